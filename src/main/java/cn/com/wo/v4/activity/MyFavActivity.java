/*
 * Shows the user's favourite songs by building a MyFavView over the personal_ring_lib_layout
 * container, and pauses playback whenever the screen pauses.
 */
package cn.com.wo.v4.activity;

import android.os.Bundle;
import android.view.View;

import cn.com.wo.activity.WoBaseActivity;
import cn.com.wo.v4.player.PlayerController;

import com.iflytek.womusicclient.R;

import unnamed.ActivityStack;
import unnamed.MyFavView;

public class MyFavActivity extends WoBaseActivity {
    private MyFavView favPage = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v4_my_ringlib_layout);
        ActivityStack.pushActivity(this);
        initTopBar();
        radioImageView.setVisibility(View.VISIBLE);
        titleTextView.setText(getResources().getString(R.string.my_fav_song));
        // favPage is null on every new instance, so one page view is built per onCreate.
        if (favPage == null) {
            favPage = new MyFavView(this, findViewById(R.id.personal_ring_lib_layout));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        PlayerController.getInstance(this).pauseIfNotRadio();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
