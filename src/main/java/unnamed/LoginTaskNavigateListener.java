/*
 * Set on AccountTipManager by LoginTask.proceed. Navigating from the account tip reruns the
 * product-status check with prompting on.
 */
package unnamed;

final class LoginTaskNavigateListener implements NavigateListener {
    private LoginTask loginTask;

    LoginTaskNavigateListener(LoginTask loginTask) {
        this.loginTask = loginTask;
    }

    @Override
    public final void onNavigate() {
        LoginTask.handleProductStatus(this.loginTask, true);
    }
}
