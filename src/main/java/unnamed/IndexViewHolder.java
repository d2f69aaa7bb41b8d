/*
 * Holds the row layout and letter text, found once per inflated row of SingerIndexAdapter.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class IndexViewHolder {
    public LinearLayout layout;
    public TextView textView;

    public IndexViewHolder(SingerIndexAdapter adapter) {
    }
}
