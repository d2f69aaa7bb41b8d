/*
 * Caches the suggestion text view of one SearchTipAdapter row.
 */
package unnamed;

import android.widget.TextView;

public final class SearchTipHolder
{
    public TextView tipView;

    public SearchTipHolder(SearchTipAdapter owner)
    {
    }
}
