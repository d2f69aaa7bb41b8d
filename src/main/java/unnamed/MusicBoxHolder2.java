/*
 * Caches the child views of one MusicBoxAdapter2 row so a recycled row needs no new lookups. The
 * adapter fills the fields and stores the holder as the row view's tag.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class MusicBoxHolder2
{
    public ImageView picture;
    public TextView title;
    public TextView price;
    public TextView validity;
    public ImageView playIcon;
    public LinearLayout playLayout;
    public TextView timeText;

    MusicBoxHolder2(MusicBoxAdapter2 adapter)
    {
    }
}
