package unnamed;

public class QualityDismissHandler {
    public final Reloader owner;

    public QualityDismissHandler(Reloader reloader) {
        this.owner = reloader;
    }

    /**
     * Starts playback at the current quality unless a confirmed choice was already handled. It
     * also needs a binding, and is skipped while the membership prompt has taken over.
     */
    public void handleDismiss(boolean confirmed) {
        if (!confirmed || !Reloader.isQualityHandled(owner)) {
            if (Reloader.getPlayerBinding(owner) != null) {
                if (Reloader.isPromptEnabled(owner)) {
                    Reloader.getPlayerBinding(owner).startPlayback();
                }
            }
        }
    }
}
