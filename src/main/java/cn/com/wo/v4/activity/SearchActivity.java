/*
 * Search screen: builds a SearchPage over the search_layout view and shows its root view. If the
 * intent carries a non-blank "SearchKey" extra, a search for that text starts at once. onPause
 * calls PlayerController.pauseIfNotRadio.
 */
package cn.com.wo.v4.activity;

import android.content.Intent;
import android.os.Bundle;

import cn.com.wo.activity.WoBaseActivity;
import cn.com.wo.v4.player.PlayerController;

import com.iflytek.womusicclient.R;

import unnamed.ActivityStack;
import unnamed.CommonUtils;
import unnamed.SearchPage;

public class SearchActivity extends WoBaseActivity {
	private SearchPage searchHelper = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.v41_search_layout);
		ActivityStack.pushActivity(this);
		
		initTopBar();
		titleTextView.setText(getString(R.string.search));
		
		searchHelper = new SearchPage(this, findViewById(R.id.search_layout));
		searchHelper.showRootView();
		
		Intent intent = getIntent();
		// getIntent is used without a null check; an absent extra gives null, which isBlank is
		// relied on to catch.
		String text = intent.getStringExtra("SearchKey");
		if (!CommonUtils.isBlank(text)) {
			searchHelper.searchKeyword(text);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		PlayerController.getInstance(this).pauseIfNotRadio();
	}
	
	
}
