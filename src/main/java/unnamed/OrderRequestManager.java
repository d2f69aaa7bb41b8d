/*
 * Runs the login request held in a shared OrderFlow. submit builds the request controller and the
 * login request on first use, then on every call refreshes the request's msisdn from the current
 * user and executes it. cancel dismisses and drops the flow's order controller, and cancels and
 * drops the request controller. Because of this, the next submit builds both again.
 */
package unnamed;

public class OrderRequestManager {
    public final OrderFlow state;

    public OrderRequestManager(OrderFlow orderFlow) {
        this.state = orderFlow;
    }

    public void submit() {
        OrderFlow orderFlow = this.state;
        if (orderFlow.requestHelper == null) {
            orderFlow.requestHelper = new RequestController(orderFlow.requestCallback);
            orderFlow.loginHelper = new LoginRequest(UserSession.getCurrentUser()
                    .getMsisdnFromAll(), null);
        }
        orderFlow.loginHelper.msisdn = UserSession.getCurrentUser().getMsisdnFromAll();
        orderFlow.requestHelper.execute(orderFlow.loginHelper);
    }

    public void cancel() {
        if (this.state.orderController != null) {
            this.state.orderController.waitingDialog.dismiss();
            this.state.orderController = null;
        }
        if (this.state.requestHelper != null) {
            this.state.requestHelper.cancel();
            this.state.requestHelper = null;
        }
    }
}
