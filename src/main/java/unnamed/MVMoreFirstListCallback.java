/*
 * Fills the adapter22 grid of MVMoreActivity from a BoardContentListResult, showing at most the
 * first four items. While the activity is refreshing, it also reports this grid's load state
 * through setStatus22 and updateRefreshStatus. Outside a refresh, only onSuccess acts; the other
 * three callbacks change nothing.
 */
package unnamed;

import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.BoardContentListResult;
import cn.com.wo.v4.activity.MVMoreActivity;

import java.util.ArrayList;
import java.util.List;

public final class MVMoreFirstListCallback implements RequestCallback {
    private MVMoreActivity activity;
    public MVMoreFirstListCallback(MVMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIdle() {
    	// Status 2 is written at request start, but only during a refresh.
    	if(MVMoreActivity.isRefreshing(activity)==true){
    		 MVMoreActivity.setStatus22(activity, 2);
    	}

    }

    @Override
    public void onSuccess(BaseResult result) {
				// During a refresh, the old items are cleared and status is set to 0 before the
				// new list is applied.
				if (MVMoreActivity.isRefreshing(activity)==true) {
					MVMoreActivity.getAdapter22(activity).clearItems();
					MVMoreActivity.setStatus22(activity, 0);
					activity.updateRefreshStatus();
				}
					int gridCount=0;
					// The cast assumes the request produced a BoardContentListResult; any other
					// result type throws ClassCastException here.
					List received = ((BoardContentListResult)result).getList(false);
					List shownItems = new ArrayList();
					if(received!=null){
						gridCount=received.size();
						// Caps the shown items at four. For example, 7 received items give 4, 3
						// give 3, and a null list leaves gridCount 0, so the adapter gets an empty
						// list.
						if(received.size()<4){
							gridCount=received.size();//容错处理
						}
						else
						{
							gridCount=4;
						}
						
						for(int i=0;i<gridCount;++i){
							shownItems.add(received.get(i));
							
						}
							
					}
				MVMoreActivity.getAdapter22(activity).setItems(shownItems);
				// The height is measured from grid5 only when at least one item is shown, then
				// passed to adapter22 as its item height.
				if (gridCount > 0) {
					int height = 0;
					
						height = ViewUtils
						.setGridViewHeight(MVMoreActivity.getGrid5(activity), 2);
						MVMoreActivity.getAdapter22(activity).setItemHeight(height);
				}
    }

    @Override
    public void onFailure(String errorMsg) {
    	// Failure and finish both write status 1 during a refresh and then let updateRefreshStatus
    	// react.
    	if(MVMoreActivity.isRefreshing(activity)==true){
			MVMoreActivity.setStatus22(activity, 1);
			activity.updateRefreshStatus();
    	}
    }

    @Override
    public void onFinished() {
    	if(MVMoreActivity.isRefreshing(activity)==true){
			MVMoreActivity.setStatus22(activity, 1);
			activity.updateRefreshStatus();
    	}
    }
}
