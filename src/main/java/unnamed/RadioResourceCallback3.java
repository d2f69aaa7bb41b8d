/*
 * Loads one channel's resources for RadioPage, holding searchInProgress true from idle until the
 * request ends, and caches the list under channelId before it is played.
 */
package unnamed;

import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.RadioResourceResult;

import java.util.ArrayList;
import java.util.List;

final class RadioResourceCallback3 implements RequestCallback {

	private RadioPage page;
	private String channelId;
	
	RadioResourceCallback3(RadioPage page, String channelId) {
		this.page = page;
		this.channelId = channelId;
	}
	
	@Override
	public void onIdle() {
		page.searchInProgress = true;
	}
	
	@Override
	public void onSuccess(BaseResult ret) {
		page.searchInProgress = false;
		List<RadioMusicItem> list = ((RadioResourceResult) ret).getList();
		
		if (list != null && !list.isEmpty()) {
			RadioCache.getInstance().putResourceList(channelId, list);
			// Plays what the cache now holds for the channel rather than the list just received.
			page.playShuffled(RadioCache.getInstance().getResourceList(channelId));
		} else {
			page.playFailed();
		}
	}
	
	@Override
	public void onFinished() {
		page.searchInProgress = false;
	}
	
	@Override
	public void onFailure(String description) {
		ToastHelper.show(page.context, "加载电台资源失败");
		page.searchInProgress = false;
		// A failure stores an empty list for the channel and passes it to playShuffled, whereas an
		// empty success calls playFailed instead.
		RadioCache.getInstance().putResourceList(channelId, new ArrayList<RadioMusicItem>(0));
		page.playShuffled(RadioCache.getInstance().getResourceList(channelId));
	}
}
