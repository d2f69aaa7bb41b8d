/*
 * Caches a directory row's container and name view in the row's tag; the adapter argument is not
 * kept.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class DirectoryViewHolder {
    LinearLayout dirContainer;
    TextView dirNameView;

    public DirectoryViewHolder(DirectoryAdapter adapter) {
    }
}
