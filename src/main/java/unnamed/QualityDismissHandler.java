package unnamed;

public class QualityDismissHandler {
    public final Reloader owner;

    public QualityDismissHandler(Reloader reloader) {
        this.owner = reloader;
    }

    /**
     * Reloads the target unless the dialog was confirmed and the owner keeps state on confirm. It
     * also needs a target and isReloadNeeded.
     */
    public void handleDismiss(boolean confirmed) {
        if (!confirmed || !Reloader.isKeepOnConfirm(owner)) {
            if (Reloader.getPlayerBinding(owner) != null) {
                if (Reloader.isReloadNeeded(owner)) {
                    Reloader.getPlayerBinding(owner).reload();
                }
            }
        }
    }
}
