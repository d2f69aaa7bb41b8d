/*
 * Opens the recording screen from the DIY page's empty-list button, starting the activity with the
 * host's context, so the user can make a new work.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.com.wo.v45.recoder.MusicRecordActivity;

final class RecordButtonClickListener implements View.OnClickListener {
	private MyDiyPageView owner;

	RecordButtonClickListener(MyDiyPageView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(this.owner.context, MusicRecordActivity.class);
		this.owner.context.startActivity(intent);
	}
}
