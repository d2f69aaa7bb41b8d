/*
 * Keeps the song list of CbrtAddActivity in step with one request's callbacks. Each callback first
 * checks the activity's loading flag. When the flag is clear, the callback drives the footer
 * helper. When it is set, the callback clears it, and on failure or finish it also moves a page
 * index of 0 to the activity's default page. onSuccess casts the result to MyRingsResult, refills
 * the shared item list and adapter, and sizes the list view. It then shows a no-data footer when
 * the adapter is empty and, for type 0, shows or hides the hot-search view by item count.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ListView;

import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.MyRingsResult;
import cn.com.wo.v4.activity.CbrtAddActivity;

import com.iflytek.womusicclient.R;

import java.util.List;

public final class CbrtAddCallback implements RequestCallback {

	private CbrtAddActivity activity;

	public CbrtAddCallback(CbrtAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFailure(String msg) {
		// Outside the loading state a failure shows the reload footer; inside it the callback only
		// leaves that state, and no reload footer is shown.
		if(!CbrtAddActivity.isLoading(activity)){
			CbrtAddActivity.getHelper(activity).showReload();
		}
		else {
			// A request whose page index is still 0 is set to the activity's default page before
			// the loading flag is dropped; onFinished makes the same check.
			if(CbrtAddActivity.getRequest(activity)!=null &&
							CbrtAddActivity.getRequest(activity).getPageIndex()==0){
				CbrtAddActivity.getRequest(activity).setPageIndex(CbrtAddActivity.getDefaultPage(activity));
			}
			CbrtAddActivity.setLoading(activity, false);
		}
		// postInvalidate queues a redraw of the whole window and, unlike invalidate, may be called
		// from a thread other than the UI thread.
		activity.getWindow().getDecorView().postInvalidate();
	}

	@Override
	public final void onFinished() {
		if(!CbrtAddActivity.isLoading(activity)){
			CbrtAddActivity.getHelper(activity).hideFooter();
		}
		else {
			// Here the flag is cleared before the page index check, the reverse of onFailure; both
			// orders leave the same final state.
			CbrtAddActivity.setLoading(activity, false);
			if(CbrtAddActivity.getRequest(activity)!=null &&
							CbrtAddActivity.getRequest(activity).getPageIndex()==0){
				CbrtAddActivity.getRequest(activity).setPageIndex(CbrtAddActivity.getDefaultPage(activity));
			}
		}
		activity.getWindow().getDecorView().postInvalidate();
	}

	@Override
	public final void onIdle() {
		// The loading footer appears only outside the loading state; when the flag is set, idle
		// does nothing.
		if(!CbrtAddActivity.isLoading(activity)){
			FooterView helper = CbrtAddActivity.getHelper(activity);
			AddMusicAdapter adapter = CbrtAddActivity.getAdapter(activity);
			ListView listview = CbrtAddActivity.getListView(activity);
			helper.showLoadingForAdapter(adapter, listview);
			activity.getWindow().getDecorView().postInvalidate();
		}
	}

	@Override
	public final void onSuccess(BaseResult serverResult) {
		if(!CbrtAddActivity.isLoading(activity)){
			FooterView helper = CbrtAddActivity.getHelper(activity);
			ListView listview = CbrtAddActivity.getListView(activity);
			helper.showContentInstead(listview);
		}
		else {
			// In the loading state the shared item list is emptied, so the songs added below
			// replace it rather than extend it.
			CbrtAddActivity.setLoading(activity, false);
			List<MusicListItem> items = CbrtAddActivity.getItems(activity);
			items.clear();
		}

		if(null != serverResult)
		{
			// The cast requires a MyRingsResult; any other BaseResult subtype throws
			// ClassCastException here.
			MyRingsResult result = (MyRingsResult) serverResult;
			List<MusicListItem> musicItems;
			musicItems = result.getList();

			AddMusicAdapter adapter = CbrtAddActivity.getAdapter(activity);
			// The adapter is emptied while the shared list keeps its earlier items outside the
			// loading state. For example, 10 kept items plus 10 new ones hands 20 items to
			// refreshAdapter.
			adapter.clearItems();
			List<MusicListItem> items = CbrtAddActivity.getItems(activity);
			items.addAll(musicItems);
			FooterView helper = CbrtAddActivity.getHelper(activity);
			AddMusicAdapter adapter1 = CbrtAddActivity.getAdapter(activity);
			List<MusicListItem> items1 = CbrtAddActivity.getItems(activity);
			Context context = CbrtAddActivity.getContext(activity);
			CommonUtils.refreshAdapter(helper, adapter1, items1);
			ListView listView = CbrtAddActivity.getListView(activity);
			// The measured height is stored on the adapter before notifyDataSetChanged, so the
			// redraw that follows uses it.
			int height = ViewUtils.setListViewHeight(listView);

			AddMusicAdapter adapter2 = CbrtAddActivity.getAdapter(activity);
			adapter2.setListHeight(height);
			adapter2.notifyDataSetChanged();
		}

		// This check also runs when serverResult is null, so an empty adapter still gets a no-data
		// footer.
		if(CbrtAddActivity.getAdapter(activity).getCount()==0){
			// Type 0 shows the no-data footer at the small height from resources; other types swap
			// the list for the no-data view.
			if(activity.type == 0){
				Context context = CbrtAddActivity.getContext(activity);
				Resources resources = context.getResources();
				int dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.v3_footerview_nodata_small_height);
				FooterView helper = CbrtAddActivity.getHelper(activity);
				ListView listView = CbrtAddActivity.getListView(activity);
				helper.showNoDataWithHeight(dimensionPixelSize, listView);
			}
			else {
				FooterView helper = CbrtAddActivity.getHelper(activity);
				ListView listView = CbrtAddActivity.getListView(activity);
				helper.showNoDataInstead(listView);
			}
		}

		//热搜布局显示与隐藏
		if(activity.type == 0){
			// With 2 items the hot-search view is visible; with 3 or more it is gone.
			int count = CbrtAddActivity.getAdapter(activity).getCount();
			if(count >= 3){
				CbrtAddActivity.getHotSearchView(activity).setVisibility(View.GONE);
			}else{
				CbrtAddActivity.getHotSearchView(activity).setVisibility(View.VISIBLE);
			}
		}
	}
}
