/*
 * Dialog that opens a ring-back tone service. It sets its title by operator, and on submit it
 * sends the phone number and code as an OpenCountRequest. OrderCallback3 handles the result and
 * calls the optional listener on success.
 */
package unnamed;

import android.content.Context;

/**
 * 开通彩铃对话框
 */
public final class NotLoginDialog extends BaseConfirmDialog {

    public NotLoginDialog(Context context) {
        super(context);
    }

    private RequestController orderTask;

    private OpenCountRequest order;

    /**
     * This is initialized after BaseConfirmDialog's constructor returns, which is after setupView
     * has run.
     */
    private RequestCallback callback3 = new OrderCallback3(this);

    ActionHolder listener;
    
    public final void setListener(ActionHolder listener) {
        this.listener = listener;
    }

    @Override
    public final void setupView() {
        if (UserSession.isCucc()) {
            setTitle("开通炫铃");
        } else {
            setTitle("开通彩铃");
        }
        setCompleteText("开通");
        setCancelText("取消");
    }

    @Override
    public final void submitLogin(String msisdn, String code) {

        // Created on the first submit and reused afterwards. Each submit builds a new request.
        if (orderTask == null) {
            orderTask = new RequestController(callback3);
        }
        order = new OpenCountRequest(msisdn, code);
        orderTask.execute(order);
    }

}
