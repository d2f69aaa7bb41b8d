/*
 * Drives the loading dialog around a music box order request: onIdle shows it with the order title
 * and an in-progress message, and success, failure and finish each dismiss it if it exists.
 * Success then opens the ring setting dialog for the stored box, and failure shows the failure
 * message as a toast.
 */
package unnamed;

import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.MyMusicboxsResult;

import com.iflytek.womusicclient.R;

final class OrderCallback2 implements RequestCallback {
    private MusicBoxAdapter adapter;
    private MyMusicboxsResult.Box box;

	public OrderCallback2(MusicBoxAdapter adapter, MyMusicboxsResult.Box box) {
		this.adapter = adapter;
		this.box = box;
	}

	@Override
	public final void onIdle() {
		MusicBoxAdapter.showLoading(this.adapter, this.adapter.context.getString(R.string.v3_order_musicbox),
				"订购铃音盒中...");
	}

	@Override
	public final void onSuccess(BaseResult param) {
		if (null != this.adapter.loadingDialog) {
			this.adapter.loadingDialog.dismiss();
		}
		this.adapter.showBoxDialog(this.box);
	}

	@Override
	public final void onFailure(String param) {
		if (null != this.adapter.loadingDialog) {
			this.adapter.loadingDialog.dismiss();
		}
		ToastHelper.show(this.adapter.context, param);
	}

	@Override
	public final void onFinished() {
		if (null != this.adapter.loadingDialog) {
			this.adapter.loadingDialog.dismiss();
		}
	}
}
