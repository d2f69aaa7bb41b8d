/*
 * Stops RingOrderController's pending order work when a waiting dialog is cancelled.
 */
package unnamed;

public class WaitingCancelListener {
	public final RingOrderController controller;
	
	public WaitingCancelListener(RingOrderController controller) {
		this.controller = controller;
	}

	public void onCancel() {
		if (controller.orderRequestManager != null) {
			controller.orderRequestManager.cancel();
		}
		// The executor is cancelled only while requesting is true. It is then set to null, so a
		// later cancel skips it.
		if (controller.requesting && controller.requestExecutor != null) {
			controller.requestExecutor.cancel();
			controller.requestExecutor = null;
		}	
	}
}
