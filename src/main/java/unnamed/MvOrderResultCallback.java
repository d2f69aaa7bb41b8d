/*
 * Carries on the MV flow for MvNetTipDialog when the menu action fires. A logged-in VIP gets the
 * MV player and a logged-in non-VIP gets the order page, both with mvInfo under mv_info. A user
 * who is still logged out gets nothing.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import cn.com.wo.activity.MyOrderActivity;
import cn.com.wo.v45.video.VideoViewActivity;

final class MvOrderResultCallback implements MenuItemListener {
    private MvNetTipDialog dialog;

    MvOrderResultCallback(MvNetTipDialog holder) {
        this.dialog = holder;
    }

    @Override
    public void onMenuSelected(MenuItem2 action, MusicItem song) {
        // The action and song arguments are ignored; only the current session state decides the
        // outcome.
        if (UserSession.isLoggedIn()) {
            if (UserSession.isVip()) {

                // 播放 MV
                Intent intent = new Intent(dialog.context, VideoViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("mv_info", dialog.mvInfo);
                intent.putExtras(bundle);
                dialog.context.startActivity(intent);

            } else {

                // 跳转 订购页
                Intent intent = new Intent(dialog.context, MyOrderActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("mv_info", dialog.mvInfo);
                intent.putExtras(bundle);
                dialog.context.startActivity(intent);

            }
        }
    }
}
