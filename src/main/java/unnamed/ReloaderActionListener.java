/*
 * Action registered by Reloader.openOrder. A VIP user resumes with the earlier quality selection;
 * anyone else gets the quality prompt back.
 */
package unnamed;

final class ReloaderActionListener implements ActionListener {
    private Reloader reloader;

    ReloaderActionListener(Reloader reloader) {
        this.reloader = reloader;
    }

    @Override
    public final void onAction() {
        if (UserSession.isVip()) {
            reloader.resumeDownload();
        } else {
            reloader.enablePrompt();
        }
    }
}
