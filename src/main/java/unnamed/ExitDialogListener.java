package unnamed;

/**
 * The choices of ExitDialog: leave the app, or hide it and go to the home screen.
 */
public interface ExitDialogListener {
    void onExit();

    void onHide();
}
