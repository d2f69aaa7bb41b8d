/*
 * Runs any request passed to loadScreen behind a loading dialog, and ScreenRequestCallback reports
 * success to listener.
 */
package unnamed;

import android.content.Context;

import com.iflytek.womusicclient.R;

/**
 * 带进度条的请求控制类
 * 
 */
public final class ScreenRequester {
	
	private RequestController httpTask;
	private RequestCallback callback;
	
	public ResultCallback listener;
	
	/** 进度条 */
	LoadingDialog2 progressDialog;
	
	Context context;

	/**
	 * Returned with each result so that one listener can tell several requesters apart.
	 */
	public int tag;
	
	public ScreenRequester(Context context) {
		
		this.context = context;
		
		// 设置进度条
    	progressDialog = new LoadingDialog2(this.context);
    	progressDialog.setTitle(this.context.getString(R.string.tip));
    	progressDialog.setMessage(this.context.getString(R.string.waiting));

        // 设置回调
        callback = new ScreenRequestCallback(this);
        httpTask = new RequestController(callback);
	}
	
    /**
     * 执行请求
     */
	public final void loadScreen(RequestParams params) {
        // Results arrive through ScreenRequestCallback, not as a return value.
        httpTask.execute(params);
    }
}
