/*
 * Caches one time-group row's three text views; the constructor stores nothing from its adapter
 * argument.
 */
package unnamed;

import android.widget.TextView;

public final class TimeGroupViewHolder
{
    TextView indexView;
    TextView nameView;
    TextView timeView;
    
    public TimeGroupViewHolder(final CbrtTimeGroupAdapter adapter)
    {
        
    }
}
