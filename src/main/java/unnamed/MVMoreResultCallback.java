/*
 * Fills the four-item MV grid backed by adapter21. During a refresh it writes status 23 on
 * failure, finish and idle, and status 21 on success, then asks the activity to update its refresh
 * status. On success it keeps at most four items and sizes grid 3 for two columns.
 */
package unnamed;

import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.BoardContentListResult;
import cn.com.wo.v4.activity.MVMoreActivity;

import java.util.ArrayList;
import java.util.List;

public final class MVMoreResultCallback implements RequestCallback {

	private MVMoreActivity activity;

	public MVMoreResultCallback(MVMoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFailure(String msg) {
		boolean fresh = MVMoreActivity.isRefreshing(activity);
		if (fresh) {
			// Failure and finish both write 1; only these and success call updateRefreshStatus.
			MVMoreActivity.setStatus23(activity, 1);
			activity.updateRefreshStatus();
		}
	}

	@Override
	public final void onFinished() {
		boolean fresh = MVMoreActivity.isRefreshing(activity);
		if (fresh) {
			MVMoreActivity.setStatus23(activity, 1);
			activity.updateRefreshStatus();
		}
	}

	@Override
	public final void onIdle() {
		boolean fresh = MVMoreActivity.isRefreshing(activity);
		if (fresh) {
			// Idle writes 2 but leaves the refresh display alone.
			MVMoreActivity.setStatus23(activity, 2);
		}
	}

	@Override
	public final void onSuccess(BaseResult serverResult) {
		boolean isRefreshing = MVMoreActivity.isRefreshing(activity);
		if (isRefreshing) {
			// A refresh empties adapter21 before the new items are set.
			MvGridAdapter adapter21 = MVMoreActivity.getAdapter21(activity);
			adapter21.clearItems();
			MVMoreActivity.setStatus21(activity, 0);
			activity.updateRefreshStatus();
		}

		List<MusicListItem> musicItems = null;
		BoardContentListResult result = (BoardContentListResult)serverResult;
		musicItems = result.getList(false);

		ArrayList<MusicListItem> newList = new ArrayList<MusicListItem>();
		int size = 0;
		if(musicItems!=null){
			size = musicItems.size();
			//设定显示4个数据内容
			int count = size;
			// A result of 7 items shows the first 4; a result of 3 shows all 3.
			if(count>4){
				count = 4;
			}
			for(int i = 0;i<count;i++){
				MusicListItem item = musicItems.get(i);
				newList.add(item);
			}
		}

		MvGridAdapter adapter = MVMoreActivity.getAdapter21(activity);
		adapter.setItems(newList);

		//设置gridview高度（2列计算高度）
		if(size>0){
			int height = ViewUtils.setGridViewHeight(MVMoreActivity.getGrid3(activity), 2);
			MvGridAdapter adapter2 = MVMoreActivity.getAdapter21(activity);
			adapter2.setListHeight(height);
		}
	}
}
