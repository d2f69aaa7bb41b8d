/*
 * Holds a function row's icon view, which is set once at inflation and reused by recycled rows.
 */
package unnamed;

import android.widget.ImageView;

final class FuncViewHolder
{
  public ImageView icon;
}
