/*
 * Serves a fixed list of prebuilt views to a ViewPager, where each page's key object is the view
 * itself. That view is added to the container at instantiation and removed on destroy, and
 * isViewFromObject matches by identity. The list is held as passed, so changing it later needs
 * notifyDataSetChanged.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * ViewPage适配器
 *
 */
public final class ViewPagerAdapter extends PagerAdapter{

	/**界面列表*/
	private List<View> views;
	
	public ViewPagerAdapter (List<View> views){
		this.views = views;
	}
	
	@Override
	public int getCount() {
		return views.size();
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(views.get(position), 0);
		return views.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object){
		container.removeView(views.get(position));
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
	
}
