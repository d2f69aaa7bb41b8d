/*
 * Caches the name and number text views of one DiyListAdapter row.
 */
package unnamed;

import android.widget.TextView;

final class DiyListHolder
{
    TextView nameView;
    TextView numberView;

    DiyListHolder(DiyListAdapter owner)
    {
    }
}
