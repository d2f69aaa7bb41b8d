/*
 * Confirm handler for the prompt shown when a music box is ordered while logged out. On confirm it
 * first registers a LoginSuccessCallback with MenuManager, together with the stored menu item and
 * source, and only then starts LoginActivity; cancel does nothing. adapter and box are
 * package-visible so the callback can order that box.
 */
package unnamed;

import android.content.Intent;

import cn.com.wo.activity.LoginActivity;
import cn.com.wo.http.result.MyMusicboxsResult;

final class LoginOrderListener implements ConfirmCallback {
     final MusicBoxAdapter adapter;
     final MyMusicboxsResult.Box box;
    private MenuItem2 loginInfo;
	private MusicItem contentSource;

    LoginOrderListener(MusicBoxAdapter adapter, MyMusicboxsResult.Box box, MenuItem2 loginInfo, MusicItem sourceItem) {
        this.adapter = adapter;
        this.box = box;
        this.loginInfo = loginInfo;
        this.contentSource = sourceItem;

    }

    @Override
    public final void onConfirm() {
        MenuManager.getInstance().configure(new LoginSuccessCallback(this), this.loginInfo, this.contentSource);
        Intent intent = new Intent(this.adapter.context, LoginActivity.class);
        this.adapter.context.startActivity(intent);
    	
    }

    @Override
    public final void onCancel() {

    }
}
