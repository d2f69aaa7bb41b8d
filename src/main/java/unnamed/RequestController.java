/*
 * Runs one request at a time, using a shared retryCount flag. execute builds the request, seeded
 * with a cached result if a successful one exists, and then marks the controller busy.
 * ResultListener clears the busy mark when a result or network error arrives, and cancel clears it
 * too. Each step is reported to the RequestCallback.
 */
package unnamed;

import cn.com.wo.http.result.BaseResult;

import com.iflytek.application.WoApplication;

public final class RequestController{

    /**
     * retryCount is 1 while busy, 2 after success or cancel, and 3 after any failure. Only the
     * value 1 blocks execute.
     */
    RetryPolicy state = new RetryPolicy();
    
    public BaseRequest2 currentRequest=null;
    
    RequestCallback callback=null;
    
    public ResultListener listener;
    
    public RequestController(RequestCallback callback)
    {
        listener = new ResultListener(this);
        this.callback = callback;
    }

    public final void cancel(){
        this.state.retryCount=2;
        if(this.currentRequest!=null)
        {
            BaseRequest2 request = this.currentRequest;
            request.cancelled = true;
            if(request.downloader!=null)
            {
                request.downloader.stop();
            }
            this.currentRequest = null;
            if(this.callback!=null)
            {
                this.callback.onFinished();
            }
        }
    }
    
    public final synchronized void execute(RequestParams params) {
        //如果正在请求，直接返回
        boolean busy = (this.state.retryCount==1);
        // A second execute while a request is pending is dropped with no callback.
        if(busy) return;
        
        String httpParam = params.buildParams();
        BaseResult cacheResult=null;
        
        if(params.isCacheable()){
            boolean loadFirst = (httpParam!=null && httpParam.indexOf("pagenum=")!=-1);
            boolean loadMore = (httpParam!=null && httpParam.indexOf("pagenum=0")!=-1);
            // 缓存是否可用
            cacheResult = DataCache.getInstance().loadCache(params, httpParam);
            // Only a cached result whose requestSuccess is true is passed on; a failed or missing
            // one is replaced by null.
            if(cacheResult!=null && cacheResult.requestSuccess()) {
            	this.currentRequest = CommonUtils.createRequest(params,listener,httpParam,cacheResult,WoApplication.getInstance().getApplicationContext());
            } else{
            	this.currentRequest = CommonUtils.createRequest(params,listener,httpParam,null,WoApplication.getInstance().getApplicationContext());
            }
        }else{
        	this.currentRequest = CommonUtils.createRequest(params,listener,httpParam,null,WoApplication.getInstance().getApplicationContext());
        }
        // Marks the controller busy and reports onIdle once the request has been created.
        this.onFinished();
    }
    
    public void onFinished()
    {
        this.state.retryCount=1;
        if(this.callback!=null)
        {
            this.callback.onIdle();
        }
    }
}
