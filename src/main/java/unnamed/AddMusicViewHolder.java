/*
 * Caches the three text views of one add-music row, so a recycled row is refilled without repeated
 * lookups.
 */
package unnamed;

import android.widget.TextView;

public final class AddMusicViewHolder{
  public TextView idText;
  public TextView titleText;
  public TextView singerText;

  public AddMusicViewHolder(AddMusicAdapter adapter) {}
}
