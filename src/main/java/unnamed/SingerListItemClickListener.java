/*
 * Handles a click on the singer index list. It marks the clicked entry as selected, derives the
 * sort type from its text, resets paging and reloads the singer list.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.com.wo.v4.activity.SingerListActivity;

/**
 * 类描述：歌手列表中的列表点击事件
 * 
 */
public final class SingerListItemClickListener implements AdapterView.OnItemClickListener {
	
	private SingerListActivity activity;
	
	/**
	 * 构造器
	 */
	public SingerListItemClickListener(SingerListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 更新列表的选择状态
		for (int i = 0; i < SingerListActivity.getItems(activity).size(); i++) {
			final PairHolder item = (PairHolder) SingerListActivity.getItems(activity).get(i);
			if (i == position) {
				item.enabled = true;
			} else {
				item.enabled = false;
			}
			SingerListActivity.getItems(activity).set(i, item);
		}
		SingerListActivity.getIndexAdapter(activity).setItems(SingerListActivity.getItems(activity));
		
		// 设置排序类型
		SingerListActivity.setSortType(activity, ((PairHolder) SingerListActivity.getItems(activity).get(position)).text);
		// The entry text becomes the sort type: "热" maps to "hot", and any other text is
		// lowercased, e.g. "A" becomes "a".
		if (SingerListActivity.getSortType(activity).equals("热")) {
			SingerListActivity.setSortType(activity, "hot");
		} else {
			SingerListActivity.setSortType(activity, SingerListActivity.getSortType(activity).toLowerCase());
		}
		// Paging restarts at index 0 and the old category items are cleared, so startLoad fills
		// the list fresh for the new sort type.
		if (SingerListActivity.getRequest(activity) != null) {
			SingerListActivity.getRequest(activity).setPageIndex(0);
		}
		SingerListActivity.getCategoryAdapter(activity).clearItems();
		// 重新加载数据
		SingerListActivity.startLoad(activity);
	}
}
