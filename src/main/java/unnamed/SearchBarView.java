/*
 * Inflates the search bar into a given parent and handles its two buttons. The search button hides
 * the keyboard, reports event 40030 and opens SearchActivity with the typed keyword; the clear
 * button empties the field. The constructors differ only in look: one sets the v45_bg background,
 * the byte one sets a transparent background and ignores the byte's value, and the hint one sets
 * the edit text's hint.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.com.wo.v4.activity.SearchActivity;

import com.iflytek.womusicclient.R;

/**
 * 搜索框
 * 
 */
public final class SearchBarView implements OnClickListener {

	private String hint = null;
	private View rootView;
	private LinearLayout searchButton;
	private ImageView clearButton;
	private EditText searchEdit;
	private Context context;

	public SearchBarView(Context context, ViewGroup root){
		this.context = context;
		LayoutInflater layoutInflater = LayoutInflater
		.from(this.context);
		// Because root is passed as the parent, the layout is attached to it and inflate returns
		// root itself. rootView is therefore the parent view, and setBackgroundColor colours it.
		rootView = layoutInflater.inflate(R.layout.v41_search_view_layout,
				root);
		rootView.setBackgroundColor(context.getResources()
				.getColor(R.color.v45_bg));
		initViews();
		bindListeners();
		
	}

	public SearchBarView(Context context, ViewGroup root, String hint) {
		this.context = context;
		// Assigned before initViews, which reads it; the other constructors leave it null.
		this.hint = hint;
		LayoutInflater layoutInflater = LayoutInflater.from(this.context);
		rootView = layoutInflater.inflate(R.layout.v41_search_view_layout, root);
		initViews();
		bindListeners();
	}

	public SearchBarView(Context context, ViewGroup root,byte b) {
		this.context = context;
		
		LayoutInflater layoutInflater = LayoutInflater
		.from(this.context);
		rootView = layoutInflater.inflate(R.layout.v41_search_view_layout,
				root);
		rootView.setBackgroundColor(context.getResources()
				.getColor(R.color.transparent));
		initViews();
		bindListeners();
	}

	private void initViews() {
		searchEdit = (EditText)rootView.findViewById(R.id.search_edit);
		if (hint != null) {
			searchEdit.setHint(hint);
		}
		searchButton = (LinearLayout)rootView.findViewById(R.id.search_btn);
		clearButton = (ImageView)rootView.findViewById(R.id.delete_edit_text_iv);
	}

	/**
	 * Must run after initViews, which finds the buttons used here.
	 */
	private void bindListeners() {
		searchButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()       ) {
		case R.id.search_btn:
			InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			// Hides the soft keyboard for the window of the edit field before any input check.
			imm.hideSoftInputFromWindow(searchEdit.getApplicationWindowToken(),           0);
			RequestDispatcher.getInstance().request(40030);
			ReportManager.getInstance().report(40030,1,2);	
			String keyword = searchEdit.getText().toString();
			// Blank input shows a tip and returns, after the report above has already been sent.
			if (CommonUtils.isBlank(keyword)) {
				ToastHelper.show(context, context.getString(R.string.v4_search_empty_tip));
				return;
			}
			// The field is cleared before SearchActivity starts, so the bar is empty when it is
			// seen again.
			searchEdit.setText("");
			Intent intent = new Intent(context, SearchActivity.class);
			CommonUtils.putSearchKey(intent, keyword);
			context.startActivity(intent);
			break;
		case R.id.delete_edit_text_iv:
			searchEdit.setText("");
			break;
		default:
			break;
		}

	}

}
