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
    	if(MVMoreActivity.isRefreshing(activity)==true){
    		 MVMoreActivity.setStatus22(activity, 2);
    	}

    }

    @Override
    public void onSuccess(BaseResult result) {
				if (MVMoreActivity.isRefreshing(activity)==true) {
					MVMoreActivity.getAdapter22(activity).clearItems();
					MVMoreActivity.setStatus22(activity, 0);
					activity.updateRefreshStatus();
				}
					int gridCount2=0;
					List grid2 = ((BoardContentListResult)result).getList(false);
					List objWork42 = new ArrayList();
					if(grid2!=null){
						gridCount2=grid2.size();
						if(grid2.size()<4){
							gridCount2=grid2.size();//容错处理
						}
						else
						{
							gridCount2=4;
						}
						
						for(int i=0;i<gridCount2;++i){
							objWork42.add(grid2.get(i));
							
						}
							
					}
				MVMoreActivity.getAdapter22(activity).setItems(objWork42);
				if (gridCount2 > 0) {
					int length2 = 0;
					
						length2 = ViewUtils
						.setGridViewHeight(MVMoreActivity.getGrid5(activity), 2);
						MVMoreActivity.getAdapter22(activity).setItemHeight(length2);
				}
    }

    @Override
    public void onFailure(String errorMsg) {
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
