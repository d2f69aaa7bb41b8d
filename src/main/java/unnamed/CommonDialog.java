/*
 * A dialog shell anchored to the bottom of the screen, built from one inflated layout with a
 * title, text areas, an optional edit box, a do-not-remind toggle and complete and cancel buttons;
 * wrappers such as DownloadQualityDialog put their own body in with setBodyView. The setters only
 * store values or change views, and windowType and dialogHeight take effect in show(), which sets
 * the content view and window attributes on each call. Button taps go to the DialogActionListener
 * and toggle changes to the SwitchListener. dismiss() reports to the DialogDismissCallback after
 * the window closes.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.womusicclient.R;

public class CommonDialog extends Dialog implements View.OnClickListener,
        View.OnTouchListener {
    private View contentView;
    private View rootView;
    private Context context;
    private TextView titleText;
    private TextView topText;
    TextView middleText;
    private LinearLayout middleLayout;
    private LinearLayout bottomLayout;

    private Button completeButton;
    Button cancelButton;
    private TextView msisdnTipText;
    private TextView packageFreeTipText;
    private LayoutInflater inflater;
    DialogActionListener callback;

    private EditText editText;

    private LinearLayout notTipLayout;
    private TextView checkIcon;

    /**
     * -1 leaves the window height as it is; show() applies only values above 0.
     */
    private int dialogHeight = -1;
    /**
     * Holds the last value given to setCancelOnTouchOutside; onTouch reads it to decide whether a
     * touch outside the card closes the dialog.
     */
    private boolean cancelOnTouchOutside = true;
    /**
     * Flipped by taps on the notip row and set by setNotTipChecked; both paths redraw the check
     * icon to match it.
     */
    private boolean notTipChecked = false;

    /**
     * -1 keeps the default window type; show() copies any value of 0 or more into the window's
     * layout params.
     */
    private int windowType = -1;

    private SwitchListener checkListener = null;
    private DialogDismissCallback dismissListener = null;

    public CommonDialog(final Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.contentView = inflater.inflate(
                R.layout.v4_cbrt_base_dialog_layout, null);
        getWindow().setWindowAnimations(R.style.v4_cbrt_dialog_ani);
        titleText = (TextView) contentView
                .findViewById(R.id.v4_crbt_dialog_head_text);
        msisdnTipText = (TextView) contentView
                .findViewById(R.id.v4_default_dialog_content_msisdn_tip_text);
        topText = (TextView) contentView
                .findViewById(R.id.v4_default_dialog_context_top_text);
        packageFreeTipText = (TextView) contentView
                .findViewById(R.id.v4_default_dialog_package_free_tip);
        middleText = (TextView) contentView
                .findViewById(R.id.v4_default_dialog_context_middle_text);
        rootView = contentView.findViewById(R.id.v4_cbrt_root_view);
        contentView.findViewById(R.id.v4_crbt_dialog_head);
        middleLayout = (LinearLayout) contentView
                .findViewById(R.id.v4_default_dialog_context_middle);
        bottomLayout = (LinearLayout) contentView
                .findViewById(R.id.v4_default_dialog_context_Bottom);
        notTipLayout = (LinearLayout) contentView.findViewById(R.id.notip);
        checkIcon = (TextView) contentView.findViewById(R.id.check);

        completeButton = (Button) contentView
                .findViewById(R.id.v4_cbrt_dialog_complete);
        cancelButton = (Button) contentView
                .findViewById(R.id.v4_cbrt_dialog_cancel);
        editText = (EditText) contentView
                .findViewById(R.id.v4_default_dialog_context_middle_edit);

        // Matches the default of cancelOnTouchOutside, so the Dialog's own outside-touch setting
        // agrees with onTouch from the start.
        setCanceledOnTouchOutside(true);

        completeButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // The outer content view and the inner rootView both get this touch listener; onTouch
        // tells them apart so it closes only on touches outside rootView.
        rootView.setOnTouchListener(this);
        contentView.setOnTouchListener(this);

        // The notip row is clickable; onClick flips notTipChecked for it.
        notTipLayout.setOnClickListener(this);
    }

    /**
     * 将中间布局的左右margin置为0
     */
    public final void setContentMargins(int leftDpi, int rightDpi) {
        LinearLayout.LayoutParams params_root = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params_root.leftMargin = 0;
        params_root.rightMargin = 0;
        middleLayout.setLayoutParams(params_root);
    }

    /**
     * Removes whatever the middle area holds before adding bodyView, so repeated calls keep only
     * the last view.
     */
    public final void setBodyView(View bodyView) {
        middleLayout.removeAllViews();
        middleLayout.addView(bodyView);
    }

    /**
     * setMiddleText(设置中间文本信息)
     */
    public final void setMiddleText(CharSequence text) {
        middleText.setText(text);
        middleText.setVisibility(View.VISIBLE);
    }

    /**
     * setCallback(外部监听器)
     */
    public final void setCallback(DialogActionListener dialogListener) {
        this.callback = dialogListener;
    }

    public final void setCheckListener(SwitchListener listener) {
        this.checkListener = listener;
    }

    public final void setDismissListener(
            DialogDismissCallback dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * setTopTextVisibility(设置顶部文本可见性)
     */
    public final void setTopTextVisibility(int visibility) {
        topText.setVisibility(visibility);
    }

    /**
     * Reveals the notip row and sets its state without calling checkListener; only taps report
     * through that listener.
     */
    public final void setNotTipChecked(boolean valueChecked) {
        notTipLayout.setVisibility(View.VISIBLE);
        notTipChecked = valueChecked;
        if (notTipChecked) {
            checkIcon.setBackgroundResource(R.drawable.v4_default_check_bk);
        } else {
            checkIcon.setBackgroundResource(R.drawable.v4_default_uncheck_bk);
        }
    }

    @Override
    public void dismiss() {
        // dismissListener hears of it once the window is gone, so a listener that dismisses this
        // dialog again (the order flow's waiting dialog) finds it closed.
        super.dismiss();
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    /**
     * setMiddleTextVisibility(设置中间文本可见性)
     */
    public final void setMiddleTextVisibility(int visibility) {
        middleText.setVisibility(visibility);
    }

    /**
     * The text is parsed as HTML; null leaves both the tip text and its visibility as they were.
     */
    public final void setMsisdnTipText(String text) {
        if (text != null) {
            msisdnTipText.setText(Html.fromHtml(text));
            msisdnTipText.setVisibility(View.VISIBLE);
        }
    }

    public final void setCancelOnTouchOutside(boolean cancelOnOutside) {
        // The field and the Dialog's own setting are kept in step, since onTouch reads the field.
        this.cancelOnTouchOutside = cancelOnOutside;
        if (cancelOnTouchOutside) {
            setCanceledOnTouchOutside(true);
        } else {
            setCanceledOnTouchOutside(false);
        }
    }

    public final void showPackageFreeTip() {
        packageFreeTipText.setVisibility(View.VISIBLE);
    }

    /**
     * hideCancelButton(隐藏取消按钮)
     */
    public final void hideCancelButton(int visibility) {
        cancelButton.setVisibility(View.GONE);
    }

    /**
     * setCompleteText(设置完成按钮文本)
     */
    public final void setCompleteText(String text) {
        completeButton.setText(text);
    }

    public final void hidePackageFreeTip() {
        packageFreeTipText.setVisibility(View.GONE);
    }

    /**
     * setCancelText(设置取消按钮文本)
     */
    public final void setCancelText(String text) {
        cancelButton.setText(text);
    }

    /**
     * hideCompleteButton(隐藏完成按钮)
     */
    public final void hideCompleteButton(int visibility) {
        completeButton.setVisibility(View.GONE);
    }

    /**
     * hideCancelButton(隐藏取消按钮)
     */
    public final void hideCancelButton() {
        cancelButton.setVisibility(View.GONE);
    }

    /**
     * setTitle(设置标题)
     */
    public final void setTitle(String title) {
        titleText.setText(title);
    }

    public final void setBottomVisibility(int visibility) {
        bottomLayout.setVisibility(visibility);
    }

    /**
     * hideMiddleText(隐藏中间文本)
     */
    public final void hideMiddleText() {
        middleText.setVisibility(View.GONE);
    }

    public final void setTopText(String text) {
        topText.setText(text);
    }

    public final void setEditVisibility(int visibility) {
        editText.setVisibility(visibility);
    }

    public final String getInputText() {
        return editText.getText().toString();
    }

    /**
     * Stored only; it takes effect on the next show(), and values of 0 or less keep the existing
     * height.
     */
    public final void setDialogHeight(int dialogHeight) {
        this.dialogHeight = dialogHeight;
    }

    /**
     * setEditHint(设置输入框hint文字)
     */
    public final void setEditHint(String text) {
        editText.setHint(text);
    }

    /**
     * dismissIfShowing(如果正在显示，消失这一对话框)
     */
    public final void dismissIfShowing() {
        // Guards dismiss(), so dismissListener hears only when the dialog was actually showing.
        if (isShowing()) {
            this.dismiss();
        }
    }

    /**
     * Stored only; applied to the window on the next show().
     */
    public final void setWindowType(int windowType) {
        this.windowType = windowType;
    }

    public final void setEditText(String text) {
        editText.setText(text);
    }

    public final EditText getEditText() {
        return this.editText;
    }

    @Override
    public void onClick(View v) {
        // Confirm and cancel only forward to callback; neither closes the dialog, so the listener
        // must dismiss it when needed.
        switch (v.getId()) {
        case R.id.v4_cbrt_dialog_complete:
            if (callback != null) {
                callback.onConfirm();
            }
            break;
        case R.id.v4_cbrt_dialog_cancel:
            if (callback != null) {
                callback.onCancel();
            }
            break;
        case R.id.notip:
            // The state flips first, then the icon redraws and checkListener receives the new
            // value.
            notTipChecked = !notTipChecked;
            if (notTipChecked) {
                checkIcon.setBackgroundResource(R.drawable.v4_default_check_bk);
            } else {
                checkIcon
                        .setBackgroundResource(R.drawable.v4_default_uncheck_bk);
            }
            if (checkListener != null) {
                checkListener.onCheckChanged(notTipChecked);
            }
            break;
        default:
            break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A touch on rootView while showing is consumed without closing, so taps inside the card
        // never dismiss the dialog.
        if (isShowing()) {
            if (v == rootView) {
                return true;
            }
        }
        // Any other touch, such as on the outer content area, closes the dialog when
        // outside-cancel is on; the event is consumed either way.
        if (cancelOnTouchOutside) {
            dismissIfShowing();
        }
        return true;
    }

    @Override
    public void show() {
        // The content view is set on every show, and the window attributes below are applied after
        // it on each call.
        setContentView(contentView);
        int width = CommonUtils.getScreenWidth(context);
        int height = CommonUtils.getScreenHeight(context);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        if (windowType >= 0) {
            params.type = windowType;
        }

        params.gravity = Gravity.BOTTOM;
        // 宽度取屏幕宽高中的较小值
        params.width = width >= height ? height : width;
        if (dialogHeight > 0) {
            params.height = dialogHeight;
        }

        getWindow().setAttributes(params);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        // The keyboard starts hidden, and the window resizes when it opens instead of being
        // covered.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        super.show();
        // Runs after super.show(), so the cursor lands at the end of any text preset with
        // setEditText.
        editText.setSelection(editText.getText().length());
    }
}
