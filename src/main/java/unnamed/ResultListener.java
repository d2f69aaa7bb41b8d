/*
 * Turns each outcome of a request into a controller state and a RequestCallback call. A null
 * result, an unsuccessful result or a network error sets retryCount to 3 and reports failure. A
 * successful result sets retryCount to 2 and reports success.
 */
package unnamed;

import cn.com.wo.http.result.BaseResult;

import com.iflytek.application.WoApplication;
import com.iflytek.womusicclient.R;

public  class ResultListener {
    final RequestController controller;
    ResultListener(RequestController controller){
        this.controller = controller;
    }

    public void onResult(BaseResult result) {

        if (result == null) {// 获取异常
        	
        	this.controller.state.retryCount=3;
            if (controller.callback != null) {
                // Uses a fixed message for a missing result, not the string resource used below.
                controller.callback.onFailure("\u83b7\u53d6\u5f02\u5e38");
            }
            return;
        }

        if (result.requestSuccess()) {// 成功
        	
        	this.controller.state.retryCount=2;
            if (controller.callback != null) {
                controller.callback.onSuccess(result);
            }

        } else {// 失败
            String msg = result.getResultmsg();
            // The server's own message is preferred. Only a null or whitespace-only message falls
            // back to the retry-prompt resource.
            if (msg == null || msg.trim().length() == 0) {
                msg = WoApplication.getInstance()
                        .getApplicationContext()
                        .getString(R.string.network_exception_please_retry);
            }
            
            this.controller.state.retryCount=3;

            if (this.controller.callback != null) {
                this.controller.callback.onFailure(msg);
            }
        }
    }

    public void onNetworkError() {
    	
    	this.controller.state.retryCount=3;
        if (this.controller.callback != null) {
            this.controller.callback.onFailure(WoApplication
                    .getInstance()
                    .getApplicationContext()
                    .getString(R.string.network_exception_please_retry));
        }
    }
}
