package unnamed;

import android.view.View;

/**
 * 项目按钮点击适配器
 */
final class ItemViewClickListener implements View.OnClickListener {
    private MusicItemAdapter2 adapter;
    private ItemViewHolder holder;
    private int position;

    /**
     * Bound to one row's holder and to the position captured when the listener is made.
     */
    ItemViewClickListener(MusicItemAdapter2 adapter, ItemViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // Taps inside the double-click window are ignored before any branch runs.
        if (ViewUtils.isDoubleClick()) {
            return;
        }
        // Views are compared by identity. The first match runs and returns, so a click runs at
        // most one action.
        if (v == holder.menuLayout) {
            adapter.handleItemAction(0, holder, position, null);
            return;
        }
        if (v == holder.collectLayout || v == holder.collectIcon) {
            adapter.onItemAction(1, holder, position);
            return;
        }
        // The vote controls and the loop layout both lead to showLoginDialogAt.
        if (v == holder.voteLayout || v == holder.voteIcon || v == holder.voteCountText) {
            adapter.showLoginDialogAt(position);
            return;
        }
        if (v == holder.selectLayout || v == holder.multiSelectLayout) {
            adapter.onItemSelected(position);
            return;
        }
        if (v == holder.playLaterLayout || v == holder.playLaterIcon || v == holder.playLaterText) {
            adapter.startPlaybackTaskAt(position);
            return;
        }
        if (v == holder.deletedLayout) {
            adapter.onRowRecycled(holder, position);
            return;
        }
        if (v == holder.ringDownloadLayout || v == holder.ringSettingText || v == holder.ringSettingIcon) {
            adapter.downloadAt(position);
            return;
        }
        if (v == holder.netRingLayout || v == holder.netRingIcon || v == holder.netRingText) {
            // The network and local ring buttons pass different tags to downloadSong. The info
            // layout uses downloadSongWithInfo with the network tag.
            adapter.downloadSong(position, "net_ring_setting");
            return;
        }
        if (v == holder.loopLayout) {
            adapter.showLoginDialogAt(position);
            return;
        }
        if (v == holder.moreLayout || v == holder.moreIcon) {
            adapter.handleItemAction(2, holder, position, null);
            return;
        }
        if (v == holder.lyricLayout || v == holder.lyricIcon || v == holder.lyricText) {
            adapter.playItem(holder, position, MusicType.Http);
            return;
        }
        if (v == holder.localDownloadLayout || v == holder.localDownloadIcon) {
            adapter.downloadSong(position, "local_ring_setting");
            return;
        }
        // A view that matches none of the holder fields does nothing.
        if (v == holder.netRingInfoLayout) {
            adapter.downloadSongWithInfo(position, "net_ring_setting");
        } else if (v == holder.lastUpdateLayout) {
            adapter.onRowBound(holder, position);
        }

    }

}
