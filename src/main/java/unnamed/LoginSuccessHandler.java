/*
 * Menu listener that, whichever menu item and music item it receives, calls requestOrder on the
 * activity held by its MusicboxLoginRequestListener.
 */
package unnamed;

final class LoginSuccessHandler implements MenuItemListener
{

    LoginSuccessHandler(MusicboxLoginRequestListener listener)
    {
        owner = listener;
    }

    @Override
    public final void onMenuSelected(MenuItem2 menuitem, MusicItem musicitem)
    {
        owner.activity.requestOrder();
    }

    private MusicboxLoginRequestListener owner;
}
