/*
 * Reports a request result by showing its result message as a toast in the adapter's context.
 * onResult ignores the status argument, and a null result would make getResultmsg throw.
 */
package unnamed;

import android.content.Context;

import cn.com.wo.http.result.BaseResult;

final class MusicBoxResultCallback implements ResultCallback {
    private MusicBoxAdapter adapter;

    MusicBoxResultCallback(MusicBoxAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onResult(BaseResult result, int status) {
    	MusicBoxResultCallback.ResultCallback_OnResult(this, result);

    }

	private static void ResultCallback_OnResult(
			MusicBoxResultCallback musicBoxResultCallback, BaseResult result) {
		Context context = musicBoxResultCallback.adapter.context;
		String resultMsg = result.getResultmsg();
		ToastHelper.show(context, resultMsg);
	}
}
