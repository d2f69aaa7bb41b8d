/*
 * Orders a ring by its id for the current user and shows the outcome. startOrder builds the
 * request controller and the order request once and reuses them until OrderCallback's success
 * handler clears them. That callback also drives the requesting flag and the waiting dialog set up
 * in the constructor. Results appear in a one-button message dialog; a limit failure gets a
 * two-button dialog whose confirm opens MyCrbtLibActivity.
 */
package unnamed;

import android.content.Context;

import com.iflytek.womusicclient.R;

public final class RingOrderController {
    String ringId = null;
    RequestParams request = null;
    public Context context = null;
    public String ringName = null;
    public LoadingDialog2 waitingDialog = null;
    public RequestController requestExecutor = null;
    public boolean requesting = false;
    public OrderRequestManager orderRequestManager = null;
    public DownloadDialog dialog = null;
    ConfirmDialog messageDialog = null;
    private RequestCallback requestCallback = null;

    public RingOrderController(Context context, String str) {
        new SetDefaultRingCallback(this);
        this.requestCallback = new OrderCallback(this);
        this.ringId = str;
        this.context = context;
        initWaitingDialog();
    }

    /**
     * Each call builds a new ConfirmDialog and replaces messageDialog. Its NoopDialogListener
     * means the button triggers no further action here.
     */
    void showResultDialog(String str) {
        this.messageDialog = new ConfirmDialog(this.context);
        ConfirmDialog confirmDialog = this.messageDialog;
        confirmDialog.setTitle("温馨提示");
        ConfirmDialog confirmDialog2 = this.messageDialog;
        confirmDialog2.setPositiveText("知道了");
        ConfirmDialog confirmDialog3 = this.messageDialog;
        // Only the positive acknowledgment button remains.
        confirmDialog3.hideCancelButton();
        ConfirmDialog confirmDialog4 = this.messageDialog;
        confirmDialog4.setMessageText(str);
        ConfirmDialog confirmDialog5 = this.messageDialog;
        confirmDialog5.hideSubText(false);
        ConfirmDialog confirmDialog6 = this.messageDialog;
        confirmDialog6.applyCancelBehavior();
        ConfirmDialog confirmDialog7 = this.messageDialog;
        confirmDialog7.setListener(new NoopDialogListener(this));
        this.messageDialog.show();
    }

    /**
     * Called from the constructor; the title and the message come from string resources.
     */
    public final void initWaitingDialog() {
        waitingDialog = new LoadingDialog2(context);
        waitingDialog.setTitle(context.getString(R.string.tip));
        waitingDialog.setMessage(context.getString(R.string.waiting));
        waitingDialog.cancelListener = new WaitingCancelListener(this);
    }

    /**
     * Unlike showResultDialog, this keeps both buttons, and only confirm acts, through
     * OpenCrbtLibListener.
     */
    public final void showLimitDialog(String str) {
        this.messageDialog = new ConfirmDialog(this.context);
        ConfirmDialog confirmDialog = this.messageDialog;
        confirmDialog.setTitle("温馨提示");
        ConfirmDialog confirmDialog2 = this.messageDialog;
        confirmDialog2.setPositiveText("确定");
        ConfirmDialog confirmDialog3 = this.messageDialog;
        confirmDialog3.setNegativeText("取消");
        ConfirmDialog confirmDialog4 = this.messageDialog;
        confirmDialog4.setMessageText(str);
        ConfirmDialog confirmDialog5 = this.messageDialog;
        confirmDialog5.hideSubText(false);
        ConfirmDialog confirmDialog6 = this.messageDialog;
        confirmDialog6.applyCancelBehavior();
        ConfirmDialog confirmDialog7 = this.messageDialog;
        confirmDialog7.setListener(new OpenCrbtLibListener(this));
        this.messageDialog.show();
    }

    /**
     * The request captures msisdn and ringId when it is first built, so a retry after a failure
     * sends the same request again. Only success resets them.
     */
    public final void startOrder() {
        if (this.requestExecutor == null) {
            this.requestExecutor = new RequestController(this.requestCallback);
            this.request = new OrderRingRequest(UserSession.getCurrentUser().getMsisdn(), "", this.ringId);
        }
        this.requestExecutor.execute(this.request);
    }

    /**
     * The null check makes this safe to call after waitingDialog has been cleared.
     */
    public final void dismissWaitingDialog() {
        if (this.waitingDialog != null) {
            this.waitingDialog.dismiss();
        }
    }
}
