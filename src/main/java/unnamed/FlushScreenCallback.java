/*
 * On a successful splash-screen request, casts the result to FlushScreenResult and passes its list
 * to the manager, which downloads on a new thread. The other callbacks do nothing.
 */
package unnamed;

import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.FlushScreenResult;

final class FlushScreenCallback implements RequestCallback {
	
	private FlushScreenManager manager;
	
	FlushScreenCallback(FlushScreenManager manager) {
		this.manager = manager;
	}
	
	@Override
    public void onIdle() {
		
    }

	@Override
    public void onSuccess(BaseResult result) {
		
	    FlushScreenResult screenResult = (FlushScreenResult) result;
	    
	    manager.downloadList(screenResult.getList());
	    
    }

	@Override
    public void onFailure(String reason) {
    }

	@Override
    public void onFinished() {
    }

}
