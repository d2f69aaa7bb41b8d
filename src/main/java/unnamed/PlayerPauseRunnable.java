/*
 * Runnable that disables the action buttons on the holder's player view and writes an info log
 * line.
 */
package unnamed;

import android.util.Log;

/** 禁用播放器操作按钮 */
final class PlayerPauseRunnable implements Runnable
{
    /** 播放器执行更新的上下文 */
    private PlayerDownloadCallback playerHolder;

    /**
     * 构造方法
     * @param playerHolder 播放器执行更新的上下文
     */
    PlayerPauseRunnable(PlayerDownloadCallback playerHolder)
    {
        this.playerHolder = playerHolder;
    }

    @Override
    public final void run()
    {
        playerHolder.playerView.setActionButtonsEnabled(false);
        Log.i("playerLin", "playerViewC  244");
    }
}
