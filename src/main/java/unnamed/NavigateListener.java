package unnamed;

/**
 * Told, once sign-in has succeeded, to go on to the page the user was heading for.
 */
public interface NavigateListener {
    void onNavigate();
}
