/*
 * Handles play and stop for MusicBoxFragmentV41 items. stop pauses the player, resets the
 * adapter's highlight and sets currentTag to empty. play shows a toast and returns when the list
 * is null or empty; otherwise it passes list and tag to MusicLibrary, stores the tag, and plays
 * MusicLibrary's playlist from index 0.
 */
package unnamed;

import cn.com.wo.v4.player.PlayerController;

import java.util.List;

final class MusicBoxPlayCallbackV41 implements MusicBoxPlayListener {

    private MusicBoxFragmentV41 fragment;

    MusicBoxPlayCallbackV41(MusicBoxFragmentV41 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void stop() {
        PlayerController.getInstance(this.fragment.context).pausePlayback();
        this.fragment.listAdapter.resetPlaying();
        this.fragment.currentTag = "";
    }

    @Override
    public final void play(List musicList, String tag) {
        if ((musicList == null) || (musicList.isEmpty()) || (musicList.size() <= 0)) {
            ToastHelper.show(this.fragment.context, "该铃音盒无播放资源");
            return;
        }

        MusicLibrary.getInstance(fragment.context, null).playMusicBox(musicList, tag);
        this.fragment.currentTag = tag;

        // 添加播放列表并播放
        PlayerController playerController = PlayerController.getInstance(fragment.context);
        playerController.playListItem(MusicLibrary.getInstance(fragment.context, null).getPlaylist(), 0);
    }

}
