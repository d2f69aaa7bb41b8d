/*
 * Forwards a click on a row's delete icon to MusicItemAdapter.confirmDelete, using the row
 * position captured when the listener was created.
 */
package unnamed;

import android.view.View;

final class DeleteClickListener
  implements View.OnClickListener
{
  private MusicItemAdapter adapter;
  private int position;

  DeleteClickListener(MusicItemAdapter adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public final void onClick(View v)
  {
    this.adapter.confirmDelete(this.position);
  }
}
