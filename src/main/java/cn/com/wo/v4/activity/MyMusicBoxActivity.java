/*
 * Hosts a MyMusicBoxView inside the content layout. It calls the view's onVisible on every resume,
 * before super.onResume, and pauses playback on pause. On destroy it removes the view as a player
 * stop listener, which balances the view being registered with the player.
 */
package cn.com.wo.v4.activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import cn.com.wo.activity.WoBaseActivity;
import cn.com.wo.v4.player.PlayerController;

import com.iflytek.womusicclient.R;

import unnamed.ActivityStack;
import unnamed.MyMusicBoxView;

public class MyMusicBoxActivity extends WoBaseActivity {
    private MyMusicBoxView musicBoxPage = null;
    private LinearLayout contentLayout = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v4_my_musicbox_layout);
        ActivityStack.pushActivity(this);
        initTopBar();
        titleTextView.setText(getResources().getString(R.string.mymusic_ring_box));
        contentLayout = (LinearLayout) findViewById(R.id.content);
        if (musicBoxPage == null) {
            musicBoxPage = new MyMusicBoxView(this);
        }
        // The page's contentView is added to the content layout; it is not set as the activity's
        // whole content.
        contentLayout.addView(musicBoxPage.contentView);
    }

    @Override
    public void onDestroy() {
        if (this.musicBoxPage != null) {
            MyMusicBoxView page = this.musicBoxPage;
            PlayerController.getInstance(page.context).removeStopListener(page);
        }

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        PlayerController.getInstance(MyMusicBoxActivity.this).pauseIfNotRadio();
    }

    @Override
    protected void onResume() {
        if (musicBoxPage != null) {
            musicBoxPage.onVisible();
        }
        super.onResume();
    }
}
