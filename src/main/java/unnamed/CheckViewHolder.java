/*
 * Holds the check icon, name text and row layout, found once per inflated row of
 * RingerMemberCheckAdapter.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class CheckViewHolder {
    public ImageView checkIcon;
    public TextView nameView;

    public LinearLayout itemLayout;

    CheckViewHolder(RingerMemberCheckAdapter adapter) {
    }
}
