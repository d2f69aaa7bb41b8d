/*
 * Holds the index, title, singer and action icon views, found once per inflated row of
 * RingerMemberAdapter.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public final class MemberViewHolder {
    ImageView arrowView;
    TextView idView;
    TextView singerView;
    TextView titleView;

    public MemberViewHolder(RingerMemberAdapter adapter) {
    }
}
