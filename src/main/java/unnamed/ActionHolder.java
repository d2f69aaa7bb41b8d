/*
 * Holds a page controller so that perform can ask it to refresh the user info.
 */
package unnamed;

public class ActionHolder {

    public final MyPageController action;

    public ActionHolder(MyPageController action) {
        this.action = action;
    }

    public void perform() {
        action.refreshUserInfo();
    }

}
