/*
 * Drives the subject page's loader through a subject request. It shows the loading view while
 * idle, the list on success, the no-data view when the result has no rows, and a reload prompt on
 * failure. Every callback except onIdle first checks that the activity is still alive, so a late
 * reply never touches a dead screen.
 */
package unnamed;

import cn.com.wo.activity.SubjectDetailActivity;
import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.SubjectInfoResult;

import com.iflytek.application.WoApplication;

import java.util.List;

/**
 * 专题数据加载回调
 */
public final class SubjectDetailCallback implements RequestCallback {

	private SubjectDetailActivity activity;

    public SubjectDetailCallback(final SubjectDetailActivity activity) {
    	this.activity = activity;
    }

	@Override
	public final void onIdle() {
		SubjectDetailActivity.getPageLoader(activity).showLoadingForAdapter(SubjectDetailActivity.getAdapter(activity), SubjectDetailActivity.getMusicList(activity));
	}

	@Override
	public final void onFinished() {
		if (!WoApplication.isActivityDead(activity)) {
		    SubjectDetailActivity.getPageLoader(activity).showContentInstead(SubjectDetailActivity.getMusicList(activity));
		}
	}

	@Override
	public final void onSuccess(BaseResult results) {
		if (!WoApplication.isActivityDead(activity)) {
			if (SubjectDetailActivity.getMusicList(activity) != null) {
				SubjectDetailActivity.getPageLoader(activity).showContentInstead(SubjectDetailActivity.getMusicList(activity));
			}
			// The result must be a SubjectInfoResult, and the list from getHttpMusicItemV3 feeds
			// the adapter.
			List<MusicListItem> items = ((SubjectInfoResult) results).getSubjectinfo().getHttpMusicItemV3();
			// 委托加载
			CommonUtils.<MusicListItem>refreshAdapter(SubjectDetailActivity.getPageLoader(activity), SubjectDetailActivity.getAdapter(activity), items);
			// 重设列表高度
			int desiredHeight = ViewUtils.setListViewHeight(SubjectDetailActivity.getMusicList(activity));
			// The height is measured after the adapter refresh, so it includes the new rows, and
			// is then stored on the adapter.
			SubjectDetailActivity.getAdapter(activity).setListHeight(desiredHeight);
			// This check comes after the refresh, so an empty result replaces the list with the
			// no-data view even though content was shown above.
			if (SubjectDetailActivity.getAdapter(activity).getCount() == 0) {
				SubjectDetailActivity.getPageLoader(activity).showNoDataInstead(SubjectDetailActivity.getMusicList(activity));
			}
		}
	}

	@Override
	public final void onFailure(String error) {
		if (!WoApplication.isActivityDead(activity)) {
		    SubjectDetailActivity.getPageLoader(activity).showReload();
		}
	}

}
