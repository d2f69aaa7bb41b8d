/*
 * Opens the radio player and chooses a radio in this order: the one named by the intent's "id" and
 * "title" extras, then RadioCache's current radio, then the one saved in the "lastradio"
 * preferences, then the first entry of RadioCache's radio list that is not "radio_local". With no
 * radio at all it shows a NoRadioPlayFragment; otherwise it shows a PlayerMainFragment built with
 * the radio and an autoPlay flag. On both paths a PlayerFinishListener is registered with
 * PendingActionHolder under PlayerSource.PLAYER. onDestroy releases the fragment's player when one
 * was created.
 */
package cn.com.wo.v4.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import cn.com.wo.http.result.RadioListResult.Radio;

import com.iflytek.application.WoApplication;
import com.iflytek.womusicclient.R;

import java.util.List;

import unnamed.ActivityStack;
import unnamed.CommonUtils;
import unnamed.NoRadioPlayFragment;
import unnamed.PendingActionHolder;
import unnamed.PlayerFinishListener;
import unnamed.PlayerMainFragment;
import unnamed.PlayerSource;
import unnamed.RadioCache;

public class PlayerActivity extends WoBaseFragmentActivity {
	/**  当前的电台. */
	private Radio currentRadio = null;
	/**  PlayerMainFragment. */
	private PlayerMainFragment  playerFragment;
	private FragmentTransaction fragmentTransaction;

	/**  自动播放. */
	private boolean autoPlay = true;
	/**  radioId. */
	private String radioId = null;
	/**  radioTitle. */
	private String radioTitle = null;
	/**  是否切换了电台. */
	private boolean radioChanged = false;

    /**
     * Sets result code 10010 before finishing, so an activity that started this one for a result
     * receives that code.
     */
    public final void finishWithResult()
    {
        this.setResult(10010);
        this.finish();
    }

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.v4_player_single);
		ActivityStack.pushActivity(this);
		
		Intent intent = getIntent();
		if (intent != null) {
			radioId = intent.getStringExtra("id");
			radioTitle = intent.getStringExtra("title");
			radioChanged  = intent.getBooleanExtra("changed_radio", false);
			// If either extra is blank, no radio comes from the intent and autoPlay is turned off,
			// so a radio found by the fallbacks below does not start playing unless radioChanged
			// is set.
			if (CommonUtils.isBlank(radioId) || CommonUtils.isBlank(radioTitle)) {
				// 未提供电台,不自动播放
				autoPlay = false;
			} else {
				currentRadio = new Radio();
				currentRadio.setRadioid(radioId);
				currentRadio.setTitle(radioTitle);
			}
		} else {
			
			autoPlay = false;
		}
		
		// Only an intent-supplied radio reaches this check, and it autoplays only when its unique
		// id differs from the key of the radio RadioCache reports as current.
		if (currentRadio != null) {
			// 当前Radio的Key与正在播放的电台Key相同时不自动播放,以正在播放的电台为准
			if (currentRadio.getUniqueId().equals(RadioCache.getInstance().getCurrentRadioKey()))  {
				autoPlay = false;
			} else {
				
				autoPlay = true;
			}
			
		}

		// The fallback chain runs only when the intent gave no radio; each step runs only if the
		// previous one left currentRadio null.
		if (currentRadio == null) {
			currentRadio = RadioCache.getInstance().currentRadio;
			if (currentRadio == null) {
				RadioCache.getInstance();
				// 读取上次保存的电台
				SharedPreferences preferences = WoApplication.getInstance().getSharedPreferences("lastradio", Context.MODE_PRIVATE);
				String lastId = preferences.getString("id", null);
				String lastTitle = preferences.getString("title", null);
				Radio lastRadio = null;
				// A saved radio is rebuilt only when both the id and the title were stored.
				if (lastId != null && lastTitle != null) {
					lastRadio = new Radio();
					lastRadio.setRadioid(lastId);
					lastRadio.setTitle(lastTitle);
				}
				currentRadio = lastRadio;
			}
			
			if (currentRadio == null) {
				List<Radio> radioList = RadioCache.getInstance().radioList;
				// For example, a list [radio_local, A] gives A, a list holding only radio_local
				// gives nothing, and a list [B, C] gives B.
				if (radioList != null && !radioList.isEmpty()) {
					int count = radioList.size();
					Radio radio = radioList.get(0);
					// 本地广播电台
					if (radio.getRadioid().equals("radio_local")) {
						if (count > 1) {
							currentRadio = radioList.get(1);
						}
					} else {
						currentRadio = radio;
					}
				}
			}
			
			// With no radio the method returns here, so playerFragment stays null and onDestroy
			// skips releasePlayer.
			if (currentRadio == null) {
				fragmentTransaction = getSupportFragmentManager().beginTransaction();
				fragmentTransaction.replace(R.id.content, new NoRadioPlayFragment(), "noradio");
				fragmentTransaction.commit();
				PendingActionHolder.getInstance().setPending(new PlayerFinishListener(this), PlayerSource.PLAYER);
				return;
			}
		}
                //是重新载入
		if (radioChanged) {
                //重新加载播放器界面、自动播放
			autoPlay = true;
			
		}
		
		if (playerFragment == null) {
			playerFragment = new PlayerMainFragment("player", currentRadio, autoPlay);
		}
		fragmentTransaction = getSupportFragmentManager().beginTransaction();
		fragmentTransaction.replace(R.id.content, playerFragment, "player");
		fragmentTransaction.commit();
		PendingActionHolder.getInstance().setPending(new PlayerFinishListener(this), PlayerSource.PLAYER);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (playerFragment != null) {
			playerFragment.releasePlayer();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// The back key finishes the activity directly and reports the event as handled; every
		// other key goes to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
	
	
	@Override
	public void onPause() {
		super.onPause();
		// In this class both flags are read only during onCreate.
		this.autoPlay = false;
		this.radioChanged = false;
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
}
