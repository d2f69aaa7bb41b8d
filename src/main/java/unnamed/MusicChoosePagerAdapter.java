package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import cn.com.wo.v45.edit.MusicChooseActivity;

import java.util.List;

public final class MusicChoosePagerAdapter extends PagerAdapter
{

	/**
	 * Held by reference, so changes to the caller's list change the pages.
	 */
	private List views;

	public MusicChoosePagerAdapter(MusicChooseActivity musicchooseactivity, List list)
	{
		views = list;
	}

	@Override
	public final int getCount()
	{
		return views.size();
	}

	@Override
	public final Object instantiateItem(ViewGroup viewgroup, int i)
	{
		// The page view itself is returned as the key, which is what the identity check in
		// isViewFromObject relies on.
		viewgroup.addView((View)views.get(i), 0);
		return views.get(i);
	}

	@Override
	public final void destroyItem(ViewGroup viewgroup, int i, Object obj)
	{
		viewgroup.removeView((View)views.get(i));
	}

	@Override
	public final boolean isViewFromObject(View view, Object obj)
	{
		return view == obj;
	}

	@Override
	public final int getItemPosition(Object object)
	{
		return -2;
	}
}
