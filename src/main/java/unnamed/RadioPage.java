/*
 * Builds and drives the radio grid page. The constructor sizes three grid columns to the screen
 * and wires up the adapter, the pull-to-refresh header and the reload footer, then starts fetching
 * the radio list. List loads reuse one controller and one request. Each radio search instead gets
 * a fresh controller that asks for page 1. Local music found by the cache is shuffled and played
 * in loop-all mode. An empty local result shows a toast and stops playback.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import cn.com.wo.http.result.RadioListResult;
import cn.com.wo.v4.control.PullToRefreshView;
import cn.com.wo.v4.player.PlayerController;

import com.iflytek.application.WoApplication;
import com.iflytek.womusicclient.R;

import java.util.Collections;
import java.util.List;

public final class RadioPage implements Action {
    List<RadioListResult.Radio> radioList;
    private RequestController radioListController;
    private RadioListRequest radioListRequest;
    private RequestController resourceController;
    private RadioResourceRequest resourceRequest;
    /**
     * Set to true by execute when a header pull starts a reload.
     */
    boolean refreshing = false;
    /**
     * When true, search cancels the running resource request before starting a new one. This class
     * never changes it.
     */
    boolean searchInProgress = false;
    private RequestCallback radioListCallback = new RadioListCallback2(this);
    /**
     * Fetched lazily on the first loadLocalMusic call and reused after that.
     */
    private LocalSearchCache localMusicScanner = null;
    Context context;
    public View rootView;
    GridView gridView;
    RadioListAdapter gridAdapter;
    PullToRefreshView refreshView;
    FooterView errorView;

    public RadioPage(Context context, View rootView) {
        this.context = context;
        this.rootView = rootView;
        new SearchBarView(this.context, (LinearLayout) this.rootView.findViewById(R.id.v41_radio_search));
        gridView = (GridView) this.rootView.findViewById(R.id.radio_detail);
        int dimensionPixelSize = WoApplication.getInstance().getAppResources()
                .getDimensionPixelSize(R.dimen.v4_radiolist_item_margin41);
        Context appContext = this.context;
        // three columns with margins around and between them
        int columnWidth = (CommonUtils.getScreenWidth(appContext) - dimensionPixelSize * 5) / 3;
        gridView.setColumnWidth(columnWidth);
        gridAdapter = new RadioListAdapter(this.context, WoApplication.getInstance().getGridImages(), this);
        Log.i("message", "initViews:" + String.valueOf(columnWidth));
        gridAdapter.setItemSize(columnWidth);
        gridView.setAdapter(gridAdapter);
        refreshView = (PullToRefreshView) this.rootView.findViewById(R.id.sort_pull_refresh_view);
        // The page registers itself; its execute marks the refresh and reloads the list.
        refreshView.setOnHeaderRefreshListener(this);
        errorView = new FooterView(this.rootView);
        errorView.setReloadClickListener(new ReloadClickListener2(this));
        // Loading starts at once, so the grid fetches data as soon as the page is built.
        startLoading();
    }

    /**
     * Each query gets a new controller and callback and always asks for page 1. The previous
     * request is cancelled only while searchInProgress is true.
     */
    public final void search(String radioId) {
        if (resourceController != null && searchInProgress) {
            resourceController.cancel();
        }
        resourceController = new RequestController(new RadioResourceCallback3(this, radioId));
        resourceRequest = new RadioResourceRequest(radioId, 1);
        resourceController.execute(resourceRequest);
    }

    /**
     * Shuffles the caller's list in place, so the caller sees the new order as well. A null list
     * is ignored.
     */
    public final void playShuffled(List list) {
        if (list != null) {
            Collections.shuffle(list);
            // The shuffled list is given to the library under the current radio id first. Playback
            // then starts at index 0 of the library's playlist and switches to loop-all mode.
            MusicLibrary.getInstance(context, null).playRadio(list, RadioCache.getInstance().currentRadioId);
            PlayerController.getInstance(context).playListItem(MusicLibrary.getInstance(context, null).getPlaylist(), 0);
            PlayerController.getInstance(context).setPlayMode(new LoopAllPlayMode());
        }
    }

    @Override
    public final void execute() {
        refreshing = true;
        startLoading();
    }

    /**
     * The controller and request are created on the first call only. The initial load and each
     * later pull refresh re-execute that same request object.
     */
    void startLoading() {
        if (radioListController == null) {
            radioListController = new RequestController(radioListCallback);
            radioListRequest = new RadioListRequest();
        }
        radioListController.execute(radioListRequest);
    }

    public final void hide() {
        rootView.setVisibility(View.GONE);
    }

    public final void refreshPlayState() {
        if (gridAdapter != null) {
            gridAdapter.refreshPlayState();
        }
    }

    /**
     * loadLocalMusic calls this when no local tracks are found. It shows a toast and stops any
     * current playback.
     */
    void playFailed() {
        ToastHelper.show(context, "\u8be5\u7535\u53f0\u65e0\u64ad\u653e\u8d44\u6e90");
        PlayerController.getInstance(context).stopIfPlaying();
    }

    public final void loadLocalMusic() {
        if (localMusicScanner == null) {
            localMusicScanner = LocalSearchCache.getInstance();
            // The listener is attached only once, when the cache is first fetched.
            localMusicScanner.setListener(new EmptyCallback(this));
        }
        List list = localMusicScanner.load(context);
        // A null result and an empty result both count as failure. A non-empty list is stored
        // under the "radio_local" key before it is shuffled and played.
        if (list != null && !list.isEmpty()) {
            RadioCache.getInstance().putResourceList("radio_local", list);
            playShuffled(list);
        } else {
            playFailed();
        }
    }
}
