/*
 * Opens the recording screen from the audit page's empty-list button, starting the activity with
 * the host's context, so the user can make a new work.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.com.wo.v45.recoder.MusicRecordActivity;

final class RecordButtonClickListener2 implements View.OnClickListener {
	private MyAuditDiyView owner;

	RecordButtonClickListener2(MyAuditDiyView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(this.owner.context, MusicRecordActivity.class);
		this.owner.context.startActivity(intent);
	}
}
