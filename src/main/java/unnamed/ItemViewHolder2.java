/*
 * Holds one row's text and icon views; the constructor stores nothing from its adapter argument.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public final class ItemViewHolder2
{
    TextView titleView;
    TextView subtitleView;
    TextView infoView;
    TextView extraView;
    ImageView iconView;
    
    public ItemViewHolder2(final MusicItemAdapter adapter)
    {
        
    }
}
