/*
 * Reloads the subject page on tap, dropping a tap that comes right after another.
 */
package unnamed;

import android.view.View;

import cn.com.wo.activity.SubjectDetailActivity;

/**
 * 专题重新加载点击回调
 */
public final class SubjectClickListener implements View.OnClickListener {
	
	private SubjectDetailActivity activity;
	
	public SubjectClickListener (SubjectDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		// Without braces, the check governs only the reload call.
		if (!ViewUtils.isDoubleClick())
		SubjectDetailActivity.reloadSubject(activity);
	}
}
