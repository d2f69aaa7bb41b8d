/*
 * Builds a CommonDialog titled as a login prompt, with cancel and confirm labels plus a visible
 * red middle button whose tap goes through LoginClickListener to open the login screen.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.iflytek.womusicclient.R;

public final class LoginPromptDialog extends CommonDialog {

    Context context = null;

    public LoginPromptDialog(Context context) {
        super(context);
        this.context = context;
        setTitle("登录提示");
        middleText.setVisibility(View.VISIBLE);
        middleText.setBackgroundResource(R.drawable.v4_base_button_click_red_bk);
        setMiddleText("修改登录号码");
        middleText.setTextColor(this.context.getResources().getColor(R.color.white));
        middleText.setOnClickListener(new LoginClickListener(this));
        setCancelText("取消");
        setCompleteText("确定");
    }

}
