/*
 * Handles the middle button of LoginPromptDialog: starts LoginActivity from the dialog's context,
 * then dismisses the prompt.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.com.wo.activity.LoginActivity;

final class LoginClickListener implements View.OnClickListener {

    private LoginPromptDialog dialog;

    LoginClickListener(LoginPromptDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(dialog.context, LoginActivity.class);
        dialog.context.startActivity(intent);
        dialog.dismiss();
    }

}
