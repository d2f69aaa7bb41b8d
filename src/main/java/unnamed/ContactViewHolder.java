/*
 * Caches one contact row's views so getItemView looks them up only when it inflates a row; the
 * adapter argument is not kept.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ContactViewHolder {
    LinearLayout container;
    ImageView checkIcon;
    TextView nameView;
    TextView numberView;

    public ContactViewHolder(ContactAdapter adapter) {
    }
}
