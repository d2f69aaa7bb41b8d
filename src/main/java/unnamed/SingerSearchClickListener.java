/*
 * Footer reload handler for SingerSortView: reloads the categories unless ViewUtils reports a
 * double click.
 */
package unnamed;

import android.view.View;

final class SingerSearchClickListener implements View.OnClickListener {
  SingerSearchClickListener(SingerSortView args) {
    owner = args;
  }

  @Override
  public final void onClick(View view) {
    if (!ViewUtils.isDoubleClick())
      owner.loadData();
  }
  private SingerSortView owner;
}
