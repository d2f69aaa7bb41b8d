/*
 * Fills the four-item MV grid backed by adapter23, keeping at most the first four result items and
 * sizing grid 4 for two columns.
 */
package unnamed;

import android.widget.GridView;

import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.BoardContentListResult;
import cn.com.wo.v4.activity.MVMoreActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Callback for the grid fed by adapter23 in MVMoreActivity. While refreshing, it reports loading
 * and errors through status 10 and success through status 23.
 */
public final class MVMoreSecondaryResultCallback implements RequestCallback {

	private MVMoreActivity activity;

	public MVMoreSecondaryResultCallback(MVMoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFailure(String msg) {
		boolean running = MVMoreActivity.isRefreshing(activity);
		if (running) {
			// Failure and finish both write 1 to status 10 and refresh the status display; idle
			// writes 2 without refreshing it.
			MVMoreActivity.setStatus10(activity, 1);
			activity.updateRefreshStatus();
		}
	}

	@Override
	public final void onFinished() {
		boolean sts = MVMoreActivity.isRefreshing(activity);
		if (sts) {
			MVMoreActivity.setStatus10(activity, 1);
			activity.updateRefreshStatus();
		}
	}

	@Override
	public final void onIdle() {
		boolean running = MVMoreActivity.isRefreshing(activity);
		if (running) {
			MVMoreActivity.setStatus10(activity, 2);
		}
	}

	@Override
	public final void onSuccess(BaseResult serverResult) {
		boolean isRefreshing = MVMoreActivity.isRefreshing(activity);
		if (isRefreshing) {
			MvGridAdapter adapter23 = MVMoreActivity.getAdapter23(activity);
			// adapter23 is emptied during a refresh so the items set below are the only ones
			// shown.
			adapter23.clearItems();
			// On success this callback writes 0 to status 23, the status of its board 23.
			MVMoreActivity.setStatus23(activity, 0);
			activity.updateRefreshStatus();
		}

		List<MusicListItem> musicItems;
		BoardContentListResult result = (BoardContentListResult) serverResult;
		musicItems = result.getList(false);

		ArrayList<MusicListItem> newList = new ArrayList<MusicListItem>();
		int size = 0;
		if(musicItems!=null){
			size = musicItems.size();
			//设定显示4个数据内容
			int count = size;
			// The copy stops at 4: for example, 6 results give 4 items and 2 give 2; a null list
			// leaves the grid empty.
			if(count>4){
				count = 4;
			}
			for(int i = 0;i<count;i++){
				MusicListItem item = musicItems.get(i);
				newList.add(item);
			}
		}

		MvGridAdapter adapter = MVMoreActivity.getAdapter23(activity);
		adapter.setItems(newList);

		//设置gridview高度（2列计算高度）
		if(size>0){
			GridView grid4 = MVMoreActivity.getGrid4(activity);
			int height = ViewUtils.setGridViewHeight(grid4, 2);
			MvGridAdapter adapter23 = MVMoreActivity.getAdapter23(activity);
			adapter23.setListHeight(height);
		}
	}
}
