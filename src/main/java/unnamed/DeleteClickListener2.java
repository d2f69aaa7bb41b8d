/*
 * Handles a tap on a download row's delete icon: a tap that ViewUtils.isDoubleClick() flags is
 * ignored, and otherwise the adapter's delete helper, if set, is asked to confirm removing the
 * stored position.
 */
package unnamed;

import android.view.View;

final class DeleteClickListener2 implements View.OnClickListener {
	private DownloadAdapter adapter;
	private int position;

	DeleteClickListener2(DownloadAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		if (ViewUtils.isDoubleClick()) {
			return;
		}

		if (null != this.adapter.deleteListener) {
			this.adapter.deleteListener.showDeleteConfirm(position, this.adapter.items);
		}

	}

}
