/*
 * Turns a tap on a hot word into a search. It sends statistics for code 40031 through the
 * dispatcher and the report manager, then opens SearchActivity with the keyword at the tapped
 * position.
 */
package unnamed;

import android.content.Intent;

import cn.com.wo.v4.activity.SearchActivity;

final class HotWordClickListener implements ItemClickListener {
	private HotWordsPresenter presenter;
	
	HotWordClickListener(HotWordsPresenter hotWordsPresenter) {
		presenter = hotWordsPresenter;
	}
	
	@Override
	public final void onItemClick(int position) {
		// 发送统计
		RequestDispatcher.getInstance().request(40031);
		ReportManager.getInstance().report(40031, 0, 2);

		String keyword = presenter.keywords.get(position).getName();
		
		Intent intent = new Intent(presenter.context, SearchActivity.class);
		
		CommonUtils.putSearchKey(intent, keyword);
		
		presenter.context.startActivity(intent);
	}

}
