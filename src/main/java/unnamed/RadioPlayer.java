/*
 * Plays one radio station. It registers the station in RadioCache as current, then plays its
 * cached resource list. If that list is missing or empty, it loads one: synchronously from
 * LocalSearchCache for "radio_local", or else through an async RadioResourceRequest whose
 * RadioResourceCallback later calls playList or onEmptyResource. RadioResourceCallback sets the
 * loading flag so that a newer play can cancel a request still running.
 */
package unnamed;

import android.content.Context;

import cn.com.wo.http.result.RadioListResult;
import cn.com.wo.v4.player.PlayerController;

import java.util.Collections;
import java.util.List;

public final class RadioPlayer {
	boolean loading = false;
	public RadioListResult.Radio radio;
	Context context;
	public PlayerMainFragment controller;
	public RadioPlayer(PlayerMainFragment controller, Context context, RadioListResult.Radio radio) {
		this.radio = radio;
		this.context = context;
		this.controller = controller;

		// Runs in the constructor, so the station is current, and possibly persisted, before play
		// is called.
		RadioCache.getInstance().putRadio(radio.getRadioid(), radio);
		RadioCache.getInstance().setCurrentRadio(radio);
	}

	/**
	 * Shows the no-resource toast, asks the listener to refresh if one is set, and clears anything
	 * pending in the player controller.
	 */
	void onEmptyResource() {
		ToastHelper.show(context, "该电台无播放资源");
		if (listener != null) {
			listener.refresh();
		}
		PlayerController.getInstance(context).clearPending();

	}

	void playList(List list) {
		// A null list is ignored. An empty list still goes through, as onFailure in
		// RadioResourceCallback does.
		if (list != null) {
			// Shuffles in place, so the cached list is reordered too.
			Collections.shuffle(list);
			MusicLibrary.getInstance(context, null).playRadio(list,
					RadioCache.getInstance().currentRadioId);
			// Starts from item 0 of the library playlist that playRadio just filled, then switches
			// to loop-all play.
			PlayerController.getInstance(context).playListItem(
					MusicLibrary.getInstance(context,
							null).getPlaylist(), 0);
			PlayerController.getInstance(context).setPlayMode(
					new LoopAllPlayMode());
		}
	}

	public void play() {
		String key = radio.getRadioid();
		// Shadows the field with the cached entry for this id, which is null if setRadioList
		// dropped the id.
		RadioListResult.Radio radio = RadioCache.getInstance().radioMap
				.get(key);
		List list = RadioCache.getInstance().getResourceList(key);
		// The controller is told about the radio before its resources are known.
		controller.playRadio(radio, true);
		if (list == null || list.isEmpty()) {
			if ("radio_local".equals(key)) {
				// The local search cache and its listener are set up once per player.
				if (localLoader == null) {
					localLoader = LocalSearchCache.getInstance();
					localLoader
							.setListener(new LocalRadioCallback(this));
				}
				list = localLoader
						.load(context);
				if (list == null || list.isEmpty()) {
					onEmptyResource();
				} else {
					RadioCache.getInstance().putResourceList(
							"radio_local", list);
					playList(list);
				}
			} else {
				// Cancels the previous request only while it is still loading.
				if (this.loader != null) {
					if (loading) {
						loader.cancel();
					}
				}
				// A fresh controller and request are created on each play, paging from 1.
				this.loader = new RequestController(
						new RadioResourceCallback(
								this, key));
				this.request = new RadioResourceRequest(key, 1);
				this.loader.execute(this.request);
			}

		} else {
			playList(list);
		}
		// Sent on every play call, whatever the source of the list.
		RequestDispatcher.getInstance().request(114);
		ReportManager.getInstance().report(114, 1, 2);
	}

	public RadioStateListener listener;
	private RequestController loader;
	private RadioResourceRequest request;
	private LocalSearchCache localLoader = null;
}
