/*
 * Holds the name, member count and the set, edit and delete icons, found once per inflated row of
 * RingGroupAdapter.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class GroupViewHolder {
    TextView countView;
    ImageView deleteView;
    ImageView editView;
    LinearLayout itemLayout;
    TextView nameView;
    ImageView setView;

    public GroupViewHolder(RingGroupAdapter adapter) {
    }
}
