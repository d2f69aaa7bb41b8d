/*
 * Holds one pending listener and its PlayerSource in a lazily created process-wide instance.
 * setPending overwrites both, and PlayerBinding.startPlayback passes the target to the listener.
 */
package unnamed;

public final class PendingActionHolder {
   private static PendingActionHolder instance;
   public EventListener listener;
   public PlayerSource target;

   public static PendingActionHolder getInstance() {
      if (instance == null) {
         instance = new PendingActionHolder();
      }
      return instance;
   }

   public final void setPending(EventListener l, PlayerSource ps) {
      listener = l;
      target = ps;
   }
}
