/*
 * Shows a network reminder before an MV plays, built on a CommonDialog with its own button bar
 * hidden and three buttons placed in the body. The WLAN button sends a logged-in non-VIP user to
 * the order page and a logged-out user to login, first registering MvOrderResultCallback with
 * MenuManager to carry on afterwards; for a logged-in VIP it only closes the dialog. Continue
 * opens the video player with the MV, and cancel just closes the dialog.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import cn.com.wo.activity.LoginActivity;
import cn.com.wo.activity.MyOrderActivity;
import cn.com.wo.v45.video.VideoViewActivity;

import com.iflytek.womusicclient.R;

/**
 * 根据MV信息展示是播放还是订购对话框
 */
public final class MvNetTipDialog implements View.OnClickListener {

    /** MV数据信息*/
    MusicListItem mvInfo;

    /**
     * MvOrderResultCallback reads context and mvInfo to start activities after the login step.
     */
    Context context;
    private View view;
    private CommonDialog dialog;
    private Button wlanButton;
    private Button continueButton;
    private Button cancelButton;

    public MvNetTipDialog(Context ctx, MusicListItem mvInfo) {
        this.context = ctx;
        this.mvInfo = mvInfo;

        view = LayoutInflater.from(context).inflate(R.layout.v46_dlg_mv_net_tip, null);

        dialog = new CommonDialog(context);
        dialog.setBodyView(view);
        dialog.setBottomVisibility(View.GONE);
        dialog.setTitle("网络连接提醒");

        wlanButton = (Button) view.findViewById(R.id.v46_mv_net_tip_wlan);
        continueButton = (Button) view.findViewById(R.id.v46_mv_net_tip_continu);
        cancelButton = (Button) view.findViewById(R.id.v46_mv_net_tip_cancal);

        wlanButton.setOnClickListener(this);
        continueButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    /**
     * Fits the body to the dialog's full width; show() does the same again before it shows.
     */
    public final void prepare() {
        dialog.setContentMargins(0, 0);
    }

    public final void show() {
        dialog.setContentMargins(0, 0);
        dialog.show();
    }

    public final void dismissDialog() {
        if (dialog != null) {
            dialog.dismissIfShowing();
        }
    }

    @Override
    public final void onClick(View v) {
        if (v == wlanButton) {
            // Each branch closes the dialog first, before another activity starts.
            dialog.dismissIfShowing();
            if (UserSession.isLoggedIn() && !UserSession.isVip()) {

                // 跳转 订购页
                Intent intent = new Intent(context, MyOrderActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("mv_info", mvInfo);
                intent.putExtras(bundle);
                context.startActivity(intent);

            } else if (!UserSession.isLoggedIn()) {

                // 跳转 登录页
                MenuManager.getInstance().configure(new MvOrderResultCallback(this),
                        MenuItem2.OrderPackage, null);

                // MenuManager now holds the callback configured just above; when it fires,
                // MvOrderResultCallback routes by login and VIP state.
                Intent intent = new Intent(context, LoginActivity.class);
                context.startActivity(intent);

            }
        } else if (v == continueButton) {
            dialog.dismissIfShowing();

            // 播放 MV
            Intent intent = new Intent(context, VideoViewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("mv_info", mvInfo);
            intent.putExtras(bundle);
            context.startActivity(intent);
            // Cleared once the player is started, and not restored here.
            UserSession.splashEnabled = false;

        } else if (v == cancelButton) {
            dialog.dismissIfShowing();
        }
    }
}
