/*
 * Caches the title view of one RankNotUnicomAdapter row.
 */
package unnamed;

import android.widget.TextView;

public final class RankNotUnicomHolder
{
    public TextView title;

    public RankNotUnicomHolder(RankNotUnicomAdapter owner)
    {
    }
}
