package unnamed;

import android.annotation.TargetApi;
import android.view.View;

import cn.com.wo.hlz.view.AdapterView;

import com.actionbarsherlock.internal.view.menu.MenuWrapper;
import com.actionbarsherlock.view.ActionMode;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;

/**
 * An action mode for adapter views.
 *
 */
@TargetApi(11)
public final class AdapterActionMode extends ActionMode
{
	private final AdapterView<?>		adapterView;
	private final android.view.ActionMode	nativeMode;
	private MenuWrapper				menuWrapper	= null;

	/**
	 * Create new wrapper for the given action mode to pass along calls to and
	 * perform conversions for. {@link Menu} implementations.
	 * 
	 * @param adapterView
	 *            {@link AdapterView} this {@link ActionMode} is for.
	 * @param nativeMode
	 *            Native {@link android.view.ActionMode} for the adapter view
	 *            passed above.
	 */
	public AdapterActionMode(AdapterView<?> adapterView, android.view.ActionMode nativeMode)
	{
		this.adapterView = adapterView;
		this.nativeMode = nativeMode;
	}

	/**
	 * Get/create the wrapper for the {@link Menu} implementation.
	 * 
	 * @return {@link MenuWrapper} instance.
	 */
	public MenuWrapper getMenuWrapper()
	{
		// The wrapper is built once and reused, so getMenu and item lookups share one MenuWrapper
		// per mode.
		if (menuWrapper == null)
		{
			menuWrapper = new MenuWrapper(nativeMode.getMenu());
		}
		return menuWrapper;
	}

	@Override
	public void finish()
	{
		nativeMode.finish();
	}

	@Override
	public View getCustomView()
	{
		return nativeMode.getCustomView();
	}

	@Override
	public Menu getMenu()
	{
		return getMenuWrapper();
	}

	@Override
	public MenuInflater getMenuInflater()
	{
		// The inflater comes from the adapter view, not from the native mode.
		return adapterView.getMenuInflater();
	}

	@Override
	public CharSequence getSubtitle()
	{
		return nativeMode.getSubtitle();
	}

	/**
	 * getTag and setTag exist on the native ActionMode only from API 14, while the rest of this
	 * class needs API 11. They fail on API 11 to 13.
	 */
	@TargetApi(14)
	@Override
	public Object getTag()
	{
		return nativeMode.getTag();
	}

	@Override
	public CharSequence getTitle()
	{
		return nativeMode.getTitle();
	}

	@Override
	public void invalidate()
	{
		nativeMode.invalidate();
	}

	@Override
	public void setCustomView(View view)
	{
		nativeMode.setCustomView(view);
	}

	@Override
	public void setSubtitle(CharSequence subtitle)
	{
		nativeMode.setSubtitle(subtitle);
	}

	@Override
	public void setSubtitle(int resId)
	{
		nativeMode.setSubtitle(resId);
	}

	@TargetApi(14)
	@Override
	public void setTag(Object tag)
	{
		nativeMode.setTag(tag);
	}

	@Override
	public void setTitle(CharSequence title)
	{
		nativeMode.setTitle(title);
	}

	@Override
	public void setTitle(int resId)
	{
		nativeMode.setTitle(resId);
	}
}
