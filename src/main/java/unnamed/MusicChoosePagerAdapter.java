/*
 * Pager adapter over a list of page views. Each page object is the view itself, so
 * isViewFromObject is an identity check, and views are added to the container when instantiated
 * and removed when destroyed.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import cn.com.wo.v45.edit.MusicChooseActivity;

import java.util.List;

public final class MusicChoosePagerAdapter extends PagerAdapter
{

	private List views;

	public MusicChoosePagerAdapter(MusicChooseActivity activity, List pages)
	{
		views = pages;
	}

	@Override
	public final int getCount()
	{
		return views.size();
	}

	@Override
	public final Object instantiateItem(ViewGroup container, int position)
	{
		container.addView((View)views.get(position), 0);
		return views.get(position);
	}

	@Override
	public final void destroyItem(ViewGroup container, int position, Object object)
	{
		container.removeView((View)views.get(position));
	}

	@Override
	public final boolean isViewFromObject(View view, Object object)
	{
		return view == object;
	}

	@Override
	public final int getItemPosition(Object object)
	{
		// -2 is PagerAdapter.POSITION_NONE, so notifyDataSetChanged makes the pager rebuild every
		// page.
		return -2;
	}
}
