/*
 * Reloads the favorites when the footer's reload control is clicked, and ignores rapid double
 * clicks.
 */
package unnamed;

import android.view.View;

final class LoadMoreClickListener2 implements View.OnClickListener {
	private MyFavView owner;

	LoadMoreClickListener2(MyFavView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		if (!ViewUtils.isDoubleClick()) {
			this.owner.loadFavorites();
		}
	}
}
