/*
 * Reloads the audit page's record list when the footer's reload control is clicked.
 */
package unnamed;

import android.view.View;

final class RefreshClickListener3 implements View.OnClickListener {
	private MyAuditDiyView owner;

	RefreshClickListener3(MyAuditDiyView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		this.owner.refreshData();
	}
}
