/*
 * Changes a password for the current user's number. onClick checks the old, new and confirmation
 * fields in order, encrypts the old and new passwords and passes them to requestChange, which
 * sends an EditPasswordRequest through a RequestController built once with a
 * ChangePasswordCallback. A second button builds a ForgetPasswordManager for the same number and
 * submits it. Static getters expose the private dialog and context to outside classes.
 */
package cn.com.wo.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.womusicclient.R;

import unnamed.ChangePasswordCallback;
import unnamed.CommonUtils;
import unnamed.EditPasswordRequest;
import unnamed.ForgetPasswordManager;
import unnamed.JsResultHandler;
import unnamed.LoadingDialog2;
import unnamed.RequestCallback;
import unnamed.RequestController;
import unnamed.RequestDispatcher;
import unnamed.ReportManager;
import unnamed.ToastHelper;
import unnamed.UserSession;

public class CbrtChangePasswordActivity extends WoBaseActivity implements View.OnClickListener
{
    private Context context = null;
    private LoadingDialog2 progressDialog = null;
    private RequestCallback callback = null;
    private RequestController requestHelper = null;
    private Button okButton = null;
    private Button cancelButton = null;
    private Button getPwdButton = null;
    private EditText newPassEdit = null;
    private EditText confirmPassEdit = null;
    private EditText oldPassEdit = null;
    private EditPasswordRequest requestParams;

    private LinearLayout backLayout;
    private TextView headerText;

    private ForgetPasswordManager smsHelper;

    public static LoadingDialog2 getProgressDialog(CbrtChangePasswordActivity activity)
    {
        return activity.progressDialog;
    }

    public static Context getContext(CbrtChangePasswordActivity activity)
    {
        return activity.context;
    }

    /**
     * A new dialog is built on every call and replaces the field, so only the newest one stays
     * reachable through getProgressDialog.
     */
    public void showProgressDialog()
    {
        progressDialog = new LoadingDialog2(context);
        progressDialog.setTitle(context.getString(R.string.tip));
        progressDialog.setMessage(context.getString(R.string.waiting));
        progressDialog.dialog.show();

    }

    private synchronized void requestChange(String oldPast, String newPass)
    {
        // The controller and callback are created on first use and then reused, while each call
        // still builds a new request object.
        if (requestHelper == null)
        {
            callback = new ChangePasswordCallback(this);
            requestHelper = new RequestController(callback);
        }

        requestParams = new EditPasswordRequest();
        requestParams.password = oldPast;
        requestParams.newPassword = newPass;
        // Assumes UserSession holds a current user when the request is built.
        requestParams.msisdn = UserSession.getCurrentUser().getMsisdn();
        requestParams.passwordMode = "1"; // 炫铃密码

        requestHelper.execute(requestParams);

    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.ok:
                // This dispatch and report run on every OK tap, before and regardless of
                // validation.
                RequestDispatcher.getInstance().request(40004);
                ReportManager.getInstance().report(40004, 1, 2);
                final String oldPass = oldPassEdit.getText().toString();
                final String newPass = newPassEdit.getText().toString();
                // The checks stop at the first failure: blank old password, then blank new
                // password, then a new password that differs from the confirmation; only when all
                // three pass is a request sent.
                if (CommonUtils.isBlank(oldPass))
                {
                    ToastHelper.show(context, context.getString(R.string.v3_login_old_hint));
                }
                else if (CommonUtils.isBlank(newPass))
                {
                    ToastHelper.show(context, context.getString(R.string.v3_login_new_hint));
                }
                else if (!newPass.equals(confirmPassEdit.getText().toString()))
                {
                    ToastHelper.show(context, "两次输入的新密码不一致");
                }
                else
                {
                    // Both passwords are encrypted before they reach the request, and the second
                    // dispatch and report follow only a sent request.
                    requestChange(JsResultHandler.encrypt(oldPass), JsResultHandler.encrypt(newPass));
                    RequestDispatcher.getInstance().request(142);
                    ReportManager.getInstance().report(142, 1, 1);
                }
                break;
            case R.id.get_pwd:
                // The dispatch runs only on the first tap in this activity's life, while the
                // report runs on every tap; each tap builds and submits a new
                // ForgetPasswordManager.
                if (smsHelper == null)
                {
                    RequestDispatcher.getInstance().request(40001);
                }
                ReportManager.getInstance().report(40001, 1, 2);
                smsHelper = new ForgetPasswordManager(context, UserSession.getCurrentUser()
                        .getMsisdn());
                smsHelper.submit();
                break;
            case R.id.cancel:
                finish();
                break;
            // The top bar back container behaves like cancel.
            case R.id.top_btn_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.v4_cbrt_change_password_layout);
        // Set right after the layout, before any dialog or toast reads it.
        context = this;

        headerText = (TextView) findViewById(R.id.head_common_tv);
        backLayout = (LinearLayout) findViewById(R.id.top_btn_back);
        headerText.setText("修改炫铃密码");

        okButton = (Button) findViewById(R.id.ok);
        cancelButton = (Button) findViewById(R.id.cancel);
        getPwdButton = (Button) findViewById(R.id.get_pwd);
        oldPassEdit = (EditText) findViewById(R.id.pass);
        newPassEdit = (EditText) findViewById(R.id.new_pass);
        confirmPassEdit = (EditText) findViewById(R.id.second_new_pass);

        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        getPwdButton.setOnClickListener(this);
        backLayout.setOnClickListener(this);

    }
}
