/*
 * Base fragment activity that asks for a window without a title bar, pans the window for the soft
 * keyboard, and registers a ShowTipReceiver for a fixed action while resumed. The receiver is
 * created once and reused, registered in each onResume and unregistered in onPause, so the two
 * calls stay paired.
 */
package cn.com.wo.v4.activity;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.view.WindowManager;

import cn.com.wo.activity.music.ShowTipReceiver;

public class WoBaseFragmentActivity extends FragmentActivity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Must run before any content view is set, so subclasses should set their layout only
		// after calling this onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		
		super.onPause();
		// The receiver is set by the time any pause follows a resume, and each registration is
		// undone here.
		if(null != shareTipReceiver){
			WoBaseFragmentActivity.this.unregisterReceiver(shareTipReceiver);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(null == shareTipReceiver){
			shareTipReceiver = new ShowTipReceiver();
		}
		IntentFilter shareTipFilter = new IntentFilter("cn.com.wo.activity.music.ShowTipReceiver");
		// Registers the same receiver object again on every resume; this relies on the matching
		// unregister in onPause.
		registerReceiver(shareTipReceiver, shareTipFilter);
	}
	
	private ShowTipReceiver shareTipReceiver;
}
