/*
 * Shows the "more" side menu: a user header with avatar, nickname, phone and current ring, a
 * FuncMenuAdapter list, and shortcut buttons. onCreate binds the views, makes this activity their
 * click listener, and registers UserReceiver for "otherlogin" and "defaltring_change"; onDestroy
 * unregisters it. onCreate also runs a NaturalRingQryRequest whose callback is
 * NaturalRingQueryCallback. refreshUserInfo switches the header between logged-in and logged-out
 * states, and onClick sends logged-out users to login before actions that need an account.
 */
package cn.com.wo.v4.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.wo.activity.LoginActivity;
import cn.com.wo.activity.MyOrderActivity;
import cn.com.wo.activity.SettingUserNameActivity;
import cn.com.wo.activity.SystemSettingActivity;
import cn.com.wo.activity.WoBaseActivity;

import com.iflytek.application.WoApplication;
import com.iflytek.womusicclient.R;

import unnamed.AppSettings;
import unnamed.ConfirmDialog;
import unnamed.ExitDialog;
import unnamed.FuncMenuAdapter;
import unnamed.MenuItem2;
import unnamed.MenuItemListener;
import unnamed.MoreExitListener;
import unnamed.MoreLoginRedirectListener;
import unnamed.MoreMenuItemListener;
import unnamed.NaturalRingQryRequest;
import unnamed.NaturalRingQueryCallback;
import unnamed.PhotoPickerDialog;
import unnamed.ReportManager;
import unnamed.RequestCallback;
import unnamed.RequestController;
import unnamed.RequestDispatcher;
import unnamed.RequestParams;
import unnamed.UploadHeadPicCallback;
import unnamed.UserSession;

/**
 * 更多界面
 */
public class MoreActivity extends WoBaseActivity implements View.OnClickListener {
	
	/**
	 * Set to this activity in onCreate.
	 */
	private Context context;
	
	private ListView menuList;

	private FuncMenuAdapter adapter;
	
	private ImageView headIcon;
	
	private TextView phoneText;
	
	private TextView nicknameText;
	
	private TextView searchText;
	
	private TextView settingText;
	
	private TextView currentCbrtText;
	
	private ImageView loginIcon;
	
	private Button exitButton;

    private LinearLayout flowPackageView;
	
	private ExitDialog exitDialog;

    private RequestController controller;

    private RequestParams ringQueryRequest;

	/**
	 * Photo picker, built on the first avatar click by a logged-in user and then reused.
	 */
	private PhotoPickerDialog dialog = null;

	private RequestCallback requestListener = new NaturalRingQueryCallback(this);

	/**
	 * Rebuilt on every flow-package click made while logged out.
	 */
	private ConfirmDialog loginDialog = null;

	private MenuItemListener loginListener = new MoreMenuItemListener(this);
	
	/**
	 * Registered in onCreate and unregistered in onDestroy; the two must stay paired, since
	 * unregistering a receiver that isn't registered throws IllegalArgumentException.
	 */
	private BroadcastReceiver userReceiver  = new MoreActivity$UserReceiver(this);

	/**
	 * These static accessors let code outside this class reach the private fields.
	 */
	public static Context getContext(MoreActivity activity) {
		return activity.context;
	}

	public static MenuItemListener getLoginListener(MoreActivity activity) {
		return activity.loginListener;
	}

	public static ImageView getHeadIcon(MoreActivity activity) {
		return activity.headIcon;
	}

	/**
	 * Saves the settings, then brings the home screen forward in a new task without finishing this
	 * activity.
	 */
	public final void exitToHome() {
		AppSettings.getInstance();
		AppSettings.save();
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	/**
	 * When logged in, the image loader shows the user's icon in imgView. Otherwise the
	 * application's menu icon bitmap is set directly.
	 */
	public final void loadHeadIcon(ImageView imgView, boolean isLogin) {
		if(isLogin){
			WoApplication.getInstance().getUserImage(context).display(UserSession.getCurrentUser().getIcon(),
                    imgView, 98);
		}else{
			imgView.setImageBitmap(WoApplication.getInstance().getMenuIcon());
		}
	}

	/**
	 * Needs the views bound in onCreate. When logged out, the phone text becomes INVISIBLE and
	 * keeps its space, while the current ring text becomes GONE and collapses.
	 */
	public final void refreshUserInfo() {
		if(UserSession.isLoggedIn()){
			nicknameText.setText(UserSession.getCurrentUser().getNickname());
			phoneText.setText(UserSession.getCurrentUser().getMsisdnFromAll());
			phoneText.setVisibility(View.VISIBLE);
			loadHeadIcon(headIcon, true);
			loginIcon.setVisibility(View.GONE);
			currentCbrtText.setVisibility(View.VISIBLE);
			currentCbrtText.setText(UserSession.getCurrentUser().getCurrentCbrt());
		}else{
			phoneText.setVisibility(View.INVISIBLE);
			nicknameText.setText(context.getString(R.string.v4_menu_pleaselogin));
			loadHeadIcon(headIcon, false);
			loginIcon.setVisibility(View.VISIBLE);
			currentCbrtText.setVisibility(View.GONE);
		}
	}

	/**
	 * Tells other receivers to refresh through the "do_refresh" action.
	 */
	public final void sendRefreshBroadcast() {
		Intent intent = new Intent("do_refresh");
		sendBroadcast(intent);
	}

	@Override
	public void onClick(View v) {
		// Finds the clicked view by reference against the fields bound in onCreate. Avatar,
		// nickname and flow package need a login; the login icon, search, settings and exit don't.
		if (v == headIcon) {
			if(UserSession.isLoggedIn()){
				// The picker is built and given its listener only once; every click
				// refreshes and shows it.
				if (dialog == null) {
					dialog = new PhotoPickerDialog(context);
					dialog.buildDialog();
					dialog.setPhotoListener(new UploadHeadPicCallback(this));
				}
				dialog.refresh();
			}else{
				startLoginActivity();
			}
		}else if (v == nicknameText) {
			if(UserSession.isLoggedIn()){
				Intent intent = new Intent(context.getApplicationContext(), SettingUserNameActivity.class);
				context.startActivity(intent);
			}else{
				startLoginActivity();
			}
		}else if (v == currentCbrtText) {
		}else if (v == flowPackageView) {
			if (UserSession.isLoggedIn()) {
				Intent intent = new Intent(context, MyOrderActivity.class);
				context.startActivity(intent);
			} else {
				// A logged-out flow-package click shows a login prompt; MoreLoginRedirectListener
				// gets this activity and the OrderPackage item.
				final MenuItem2 item = MenuItem2.OrderPackage;
				loginDialog = new ConfirmDialog(MoreActivity.this);
                loginDialog.setTitle("温馨提示");
                loginDialog.setPositiveText(getString(R.string.v3_mymusic_logintip));
                loginDialog.setNegativeText(getString(R.string.cancel));
                loginDialog.setMessageText(getString(R.string.login_propt));
				loginDialog.applyCancelBehavior();
				loginDialog.setListener(new MoreLoginRedirectListener(this, item));
				loginDialog.show();
			}
		}else if (v == loginIcon) {
			startLoginActivity();
		}else if (v == searchText) {
			// Search and settings each send their event id to RequestDispatcher and ReportManager
			// before opening their screen.
			RequestDispatcher.getInstance().request(40012);
            ReportManager.getInstance().report(40012, 0, 2);
			startActivity(new Intent(context, cn.com.wo.activity.SearchActivity.class));
		}else if (v == settingText) {
			RequestDispatcher.getInstance().request(122);
            ReportManager.getInstance().report(122, 0, 2);
			Intent intent = new Intent(context.getApplicationContext(), SystemSettingActivity.class);
			context.startActivity(intent);
		}else if (v == exitButton) {
			// The exit dialog is built once with a MoreExitListener and shown again on later
			// clicks.
			if(exitDialog == null) {
				exitDialog = new ExitDialog(this);
				exitDialog.ensureDialog();
				exitDialog.listener = new MoreExitListener(this);
			}
			exitDialog.show();
		}
	}

	private void startLoginActivity() {
		startActivity(new Intent(MoreActivity.this, LoginActivity.class));
	}
	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registerReceiver call in onCreate.
		unregisterReceiver(userReceiver);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.v4_menu_layout);

        context = this;

		menuList = (ListView) findViewById(R.id.menuList);
		
		adapter = new FuncMenuAdapter(this);
		
		menuList.setAdapter(adapter);

		headIcon = (ImageView) findViewById(R.id.head_icon);
		phoneText = (TextView) findViewById(R.id.phone);
		nicknameText = (TextView) findViewById(R.id.nickname);
		
		searchText = (TextView) findViewById(R.id.menu_search);
		settingText = (TextView) findViewById(R.id.menu_setting);
		currentCbrtText = (TextView) findViewById(R.id.current_cbrt);
		loginIcon = (ImageView) findViewById(R.id.menu_login);
		exitButton = (Button) findViewById(R.id.exit);
        flowPackageView = (LinearLayout) findViewById(R.id.menu_flowpackage);
		
		
		headIcon.setOnClickListener(this);
		nicknameText.setOnClickListener(this);
		searchText.setOnClickListener(this);
		settingText.setOnClickListener(this);
		loginIcon.setOnClickListener(this);
        flowPackageView.setOnClickListener(this);
		exitButton.setOnClickListener(this);
		
		// The filter covers both actions that UserReceiver handles.
		IntentFilter filter = new IntentFilter();
		filter.addAction("otherlogin");
		UserSession.getCurrentUser();
        filter.addAction("defaltring_change");
		registerReceiver(userReceiver, filter);

        // Builds the controller and the ring query if missing, then executes the query on every
        // onCreate.
        if (controller == null) {
            controller = new RequestController(requestListener);
            ringQueryRequest = new NaturalRingQryRequest(1, 0, 20);
        }
		controller.execute(ringQueryRequest);
	}

}
