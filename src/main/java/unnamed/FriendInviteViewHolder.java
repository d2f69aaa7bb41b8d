/*
 * Caches the name text, invite text and invite container of one contact row, so recycled rows are
 * rebound without new lookups.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class FriendInviteViewHolder {
  public TextView nameText;
  public TextView inviteText;
  public LinearLayout inviteContainer;

  public FriendInviteViewHolder(FriendInviteAdapter adapter) {}
}
