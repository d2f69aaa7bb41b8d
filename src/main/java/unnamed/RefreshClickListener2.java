/*
 * Reloads the DIY page's record list when the footer's reload control is clicked.
 */
package unnamed;

import android.view.View;

final class RefreshClickListener2 implements View.OnClickListener {
	private MyDiyPageView owner;

	RefreshClickListener2(MyDiyPageView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		this.owner.refreshData();
	}
}
