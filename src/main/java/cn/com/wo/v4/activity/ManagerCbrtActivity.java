/*
 * Shows the screen for setting the current 炫铃 through a CallGroupPresenter. onCreate inflates the
 * management layout, gives it to the presenter, shows the presenter's root view and titles the top
 * bar. Every onResume then asks the presenter for count data.
 */
package cn.com.wo.v4.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import cn.com.wo.activity.WoBaseActivity;

import com.iflytek.womusicclient.R;

import unnamed.CallGroupPresenter;

public class ManagerCbrtActivity extends WoBaseActivity {
	
	private Context context;
	private View managementView;
	private CallGroupPresenter cbrtController;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = ManagerCbrtActivity.this;
		managementView = LayoutInflater.from(context).inflate(R.layout.v4_crbt_management_layout, null);
		cbrtController = new CallGroupPresenter(context, managementView, ManagerCbrtActivity.this);
		setContentView(cbrtController.getRootView());
		initTopBar();
		titleTextView.setText("设置当前炫铃");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if(cbrtController != null){
			// onResume also follows onCreate, so the counts are requested when the screen opens
			// and again on each return.
			cbrtController.requestCountData();
		}
	}
}
