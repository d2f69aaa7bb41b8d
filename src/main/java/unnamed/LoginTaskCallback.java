/*
 * Confirm on the prize dialog continues into LoginTask.proceed; cancel does nothing.
 */
package unnamed;

final class LoginTaskCallback implements ConfirmCallback{
	private LoginTask loginTask;
	
	LoginTaskCallback(LoginTask loginTask){
		this.loginTask = loginTask;
	}
	@Override
	public final void onConfirm() {
		this.loginTask.proceed();
	}

	@Override
	public final void onCancel() {
			
	}

}
