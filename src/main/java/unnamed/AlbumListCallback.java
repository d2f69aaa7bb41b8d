/*
 * Fills the three album tabs of RecommendPage from an album list result and reports the album
 * section's part of a pull-to-refresh. When the request goes idle, a cached result for the same
 * request and parameters is replayed through onSuccess, so the tabs can fill before the network
 * answers. While owner.refreshing is set, each callback writes owner.albumLoadState and then calls
 * checkRefreshDone, which ends the refresh once every section has reported. The state is 2 while a
 * refresh waits, 0 after success, and 1 after onFailure or onFinished.
 */
package unnamed;

import android.view.View;

import cn.com.wo.http.result.AlbumListResult;
import cn.com.wo.http.result.BaseResult;

final class AlbumListCallback implements RequestCallback
{
	/**
	 * The page whose album views, album list and refresh state this callback updates.
	 */
	private RecommendPage owner;
	/**
	 * Holds the cached result loaded in onIdle.
	 */
	private BaseResult lastResult;
	AlbumListCallback(RecommendPage page)
	{
		this.owner = page;
		this.lastResult = null;
	}
	@Override
	public final void onFailure(String message)
	{
		if (owner.refreshing)
		{
			owner.albumLoadState = 1;
			owner.checkRefreshDone();
		}
	}
	@Override
	public final void onFinished()
	{
		if (owner.refreshing)
		{
			owner.albumLoadState = 1;
			owner.checkRefreshDone();
		}
	}
	@Override
	public final void onIdle()
	{
		// State 2 is set before the cache replay, so a successful cached result moves it straight
		// to 0 and calls checkRefreshDone.
		if (owner.refreshing)
		{
			owner.albumLoadState = 2;
		}
		// The cached result is replayed only when it exists and requestSuccess is true; otherwise
		// the tabs keep what they showed.
		lastResult = DataCache.getInstance().loadCache(owner.albumRequest,
			owner.albumRequest.buildParams());
		if (lastResult != null)
		{
			if (lastResult.requestSuccess())
			{
				onSuccess(lastResult);
			}
		}
	}
	@Override
	public final void onSuccess(BaseResult result)
	{
		final AlbumListResult albumListResult = (AlbumListResult) result;
		owner.albumList = albumListResult.getList();
		// A null list hides all three tabs. A shorter list reveals only as many tabs as it has
		// albums and leaves the rest as they were; for example, two albums reveal tabs 1 and 2.
		if (owner.albumList == null)
		{
			owner.albumTab1.setVisibility(View.GONE);
			owner.albumTab2.setVisibility(View.GONE);
			owner.albumTab3.setVisibility(View.GONE);
		}
		else
		{
			final int size = owner.albumList.size();
			if (size > 0)
			{
				owner.albumTab1.setVisibility(View.VISIBLE);
				RecommendPage.loadImage(
						owner.albumTab1Image, owner.albumList.get(0).getPicurl());
				owner.albumTab1Title.setText(owner.albumList.get(0).getAlbumname());
				owner.albumTab1.setOnClickListener(owner.clickListener);
				owner.albumTab1Image.setOnClickListener(owner.clickListener);
				owner.albumTab1Title.setOnClickListener(owner.clickListener);
			}
			if (size > 1)
			{
				owner.albumTab2.setVisibility(View.VISIBLE);
				RecommendPage.loadImage(
						owner.albumTab2Image, owner.albumList.get(1).getPicurl());
				owner.albumTab2Title.setText(owner.albumList.get(1).getAlbumname());
				owner.albumTab2.setOnClickListener(owner.clickListener);
				owner.albumTab2Image.setOnClickListener(owner.clickListener);
				owner.albumTab2Title.setOnClickListener(owner.clickListener);
			}
			if (size > 2)
			{
				owner.albumTab3.setVisibility(View.VISIBLE);
				RecommendPage.loadImage(
						owner.albumTab3Image, owner.albumList.get(2).getPicurl());
				owner.albumTab3Title.setText(owner.albumList.get(2).getAlbumname());
				owner.albumTab3.setOnClickListener(owner.clickListener);
				owner.albumTab3Image.setOnClickListener(owner.clickListener);
				owner.albumTab3Title.setOnClickListener(owner.clickListener);
			}
		}
		// Success is reported only during a refresh; on the first load the tabs are filled without
		// touching any state.
		if (owner.refreshing)
		{
			owner.albumLoadState = 0;
			owner.checkRefreshDone();
		}
	}
}
