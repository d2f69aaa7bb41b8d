/*
 * Routes a tap on any control of one list row to the adapter action for that row. The clicked view
 * is compared by identity against the holder's fields. Each group of views maps to exactly one
 * action, and each branch returns at once, so one tap triggers at most one action. Views in no
 * group, such as the index or title text, do nothing.
 */
package unnamed;

import android.view.View;

/**
 * 项目按钮点击适配器
 */
final class ItemViewClickListener implements View.OnClickListener {
    private MusicItemAdapter2 adapter;
    private ItemViewHolder holder;
    private int position;

    ItemViewClickListener(MusicItemAdapter2 adapter, ItemViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // Rapid repeat taps are dropped before any action runs.
        if (ViewUtils.isDoubleClick()) {
            return;
        }
        if (v == holder.voteLayout) {
            // Codes 0 and 2 both go to handleItemAction with a null last argument, and code 1 goes
            // to onItemAction.
            adapter.handleItemAction(0, holder, position, null);
            return;
        }
        if (v == holder.secondaryLayout || v == holder.arrowImage) {
            adapter.onItemAction(1, holder, position);
            return;
        }
        // The colour ring controls and the setting layout both lead to orderColorRingAt.
        if (v == holder.playLayout || v == holder.playImage || v == holder.voteLabel) {
            adapter.orderColorRingAt(position);
            return;
        }
        if (v == holder.hiddenLayout || v == holder.deleteLayout) {
            adapter.onExtraAction(position);
            return;
        }
        if (v == holder.rowLayout || v == holder.rowImage || v == holder.rowText) {
            adapter.startDownloadAt(position);
            return;
        }
        if (v == holder.ringLayout) {
            adapter.onRemoveClicked(holder, position);
            return;
        }
        if (v == holder.shareLayout || v == holder.voteText || v == holder.voteIcon) {
            adapter.shareAt(position);
            return;
        }
        if (v == holder.orderLayout || v == holder.moreIcon || v == holder.moreText) {
            // The string tag passed to downloadSong is what separates this path from the download
            // branch below, which passes the local setting tag.
            adapter.downloadSong(position, "net_ring_setting");
            return;
        }
        if (v == holder.ringSettingLayout) {
            adapter.orderColorRingAt(position);
            return;
        }
        if (v == holder.contentLayout || v == holder.playIcon) {
            adapter.handleItemAction(2, holder, position, null);
            return;
        }
        if (v == holder.extraLayout || v == holder.iconImage || v == holder.statusText) {
            adapter.playItem(holder, position, MusicType.Http);
            return;
        }
        if (v == holder.downloadLayout || v == holder.shareIcon) {
            adapter.downloadSong(position, "local_ring_setting");
            return;
        }
        // The net ring row uses downloadSongWithInfo with the same tag as the order row, while the
        // local ring row goes to onRowClicked.
        if (v == holder.netRingLayout) {
            adapter.downloadSongWithInfo(position, "net_ring_setting");
        } else if (v == holder.localRingLayout) {
            adapter.onRowClicked(holder, position);
        }

    }

}
