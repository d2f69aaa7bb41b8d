/*
 * Shows the personal ring library by building a MyRecordPanel over the personal_ring_lib_layout
 * container, and pauses playback through pauseIfNotRadio whenever the screen pauses.
 */
package cn.com.wo.v4.activity;

import android.os.Bundle;

import cn.com.wo.activity.WoBaseActivity;
import cn.com.wo.v4.player.PlayerController;

import com.iflytek.womusicclient.R;

import unnamed.ActivityStack;
import unnamed.MyRecordPanel;

public class MyRingLibActivity extends WoBaseActivity {
    private MyRecordPanel ringLibPage = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is the same layout the favourites screen uses; only the panel built over its
        // container differs.
        setContentView(R.layout.v4_my_ringlib_layout);
        ActivityStack.pushActivity(this);
        initTopBar();
        titleTextView.setText(getResources().getString(R.string.personal_ring_lib));
        if (ringLibPage == null) {
            ringLibPage = new MyRecordPanel(this, findViewById(R.id.personal_ring_lib_layout));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        PlayerController.getInstance(MyRingLibActivity.this).pauseIfNotRadio();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
