/*
 * Fetches one radio station's track list for RecommendPage.loadRadio, stores it in RadioCache
 * under the station id, and plays it through owner.playList. owner.radioLoading is true from
 * onIdle until a result or onFinished arrives, and loadRadio reads it to cancel a request still
 * running.
 */
package unnamed;

import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.RadioResourceResult;
import cn.com.wo.v4.player.PlayerController;

import java.util.ArrayList;
import java.util.List;

final class RadioResourceCallback2 implements RequestCallback
{
	private RecommendPage owner;
	/**
	 * The station this request was made for, used as the RadioCache key.
	 */
	private String radioId;
	RadioResourceCallback2(RecommendPage page, String radioId)
	{
		this.owner = page;
		this.radioId = radioId;
	}
	@Override
	public final void onFailure(String message)
	{
		// On failure an empty list is cached for this id and handed to playList.
		ToastHelper.show(owner.context, "加载电台资源失败");
		owner.radioLoading = false;
		RadioCache.getInstance().putResourceList(radioId,
			new ArrayList<RadioMusicItem>(0));
		owner.playList(RadioCache.getInstance().getResourceList(radioId));
	}
	@Override
	public final void onFinished()
	{
		owner.radioLoading = false;
	}
	@Override
	public final void onIdle()
	{
		owner.radioLoading = true;
	}
	@Override
	public final void onSuccess(BaseResult result)
	{
		owner.radioLoading = false;
		final RadioResourceResult resourceResult = (RadioResourceResult) result;
		final List<RadioMusicItem> resourceMusicItems = resourceResult.getList();
		// A null or empty list is not cached; pending playback is cleared instead.
		if ((resourceMusicItems == null) || resourceMusicItems.isEmpty())
		{
			ToastHelper.show(owner.context, "该电台无播放资源");
			PlayerController.getInstance(owner.context).clearPending();
		}
		else
		{
			RadioCache.getInstance().putResourceList(radioId, resourceMusicItems);
			owner.playList(RadioCache.getInstance().getResourceList(radioId));
		}
	}
}
