/*
 * Confirm handler for the order prompt: confirming orders the stored box through the adapter's
 * requestOrder, and cancelling does nothing.
 */
package unnamed;

import cn.com.wo.http.result.MyMusicboxsResult;

final class OrderConfirmListener implements ConfirmCallback {
    private MusicBoxAdapter adapter;
    private MyMusicboxsResult.Box box;

    OrderConfirmListener(MusicBoxAdapter adapter, MyMusicboxsResult.Box box) {
        this.adapter = adapter;
        this.box = box;
    }

    @Override
    public final void onConfirm() {
    	this.adapter.requestOrder(this.box);
    	
    }

    @Override
    public final void onCancel() {

    }
}
