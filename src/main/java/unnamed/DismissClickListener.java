/*
 * On click, asks the owning CbrtDefaultGroupView to load its data again.
 */
package unnamed;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
	
	private CbrtDefaultGroupView owner;
	
	DismissClickListener(CbrtDefaultGroupView view) {
		owner = view;
	}

    @Override
    public final void onClick(View v) {
        owner.loadData();
    }

}
