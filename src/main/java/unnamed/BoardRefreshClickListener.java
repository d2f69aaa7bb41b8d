/*
 * Reload button handler for the board footer: calls BoardContentView.refresh unless ViewUtils
 * reports a double click.
 */
package unnamed;

import android.view.View;

final class BoardRefreshClickListener implements View.OnClickListener {
  BoardRefreshClickListener(BoardContentView args) {
    owner = args;
  }

  @Override
  public final void onClick(View view) {
    if (!ViewUtils.isDoubleClick())
      owner.refresh();
  }
  private BoardContentView owner;
}
