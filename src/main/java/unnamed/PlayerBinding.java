/*
 * Binds a PlayerController to a MusicList and a mode. applySource resets the fail count to 0,
 * makes the list current and plays the position given by mode. startPlayback pauses and stops the
 * player, fires any pending action, then applies the quality from the network download mode.
 */
package unnamed;

import cn.com.wo.v4.player.PlayerController;

public class PlayerBinding {
   public final PlayerController controller;
   public final MusicList source;
   public final int mode;

   public PlayerBinding(PlayerController controller, MusicList source, int mode) {
      this.controller = controller;
      this.source = source;
      this.mode = mode;
   }

   public void applySource() {
      PlayerController.resetFailCount(controller, 0);
      PlayerController.setCurrentListFrom(controller, source);
      PlayerController.playPosition(controller, mode);
   }

   public void startPlayback() {
      controller.pausePlayback();
      controller.stopIfPlaying();
      PendingActionHolder holder = PendingActionHolder.getInstance();
      // The holder is not cleared here, so the same listener fires again on every later call until
      // setPending replaces it.
      if (holder.listener != null) holder.listener.onAction(holder.target);
      PlayerController.setQualityFrom(controller, MusicConfig.getInstance().getNetworkDownloadMode());
   }
}
