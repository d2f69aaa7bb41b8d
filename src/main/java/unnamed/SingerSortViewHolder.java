/*
 * Holds a singer category row's title, spacing and divider views; the adapter argument is not
 * kept.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

public final class SingerSortViewHolder {

    public TextView titleText;

    public View spacing;

    public View divider;

    public SingerSortViewHolder(SingerSortAdapter adapter) {}

}
