/*
 * Routes the number-lookup reply back into MsisdnVerifier. With autoLogin it records any number
 * found and always starts login; otherwise it picks the best available number and passes it to
 * handleMsisdn.
 */
package unnamed;

import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.GetmsisdnResult;

final class MsisdnVerifierListener implements RequestCallback {
	private MsisdnVerifier owner;
	
	MsisdnVerifierListener(MsisdnVerifier parent) {
		owner = parent;
	}
	
	@Override
	public final void onIdle() {}

	@Override
	public final void onSuccess(BaseResult result) {
		// 根据手机号获取号码请求成功
		String countStr = ((GetmsisdnResult) result).getMsisdn();
		
		if (owner.autoLogin) {
			if (!CommonUtils.isBlank(countStr)) {
				UserSession.getCurrentUser().setNetMsisdn(countStr);
			}
			owner.startLogin();
		} else {
			// Order of preference: the network-returned number (saved as netMsisdn), then the SIM
			// number, then null. With null, handleMsisdn skips the changed-number check and
			// decides from getMsisdnFromAll.
			if (!CommonUtils.isBlank(countStr)) {
				UserSession.getCurrentUser().setNetMsisdn(countStr);
			} else if (!CommonUtils.isBlank(UserSession.getCurrentUser()
					.getSimMsisdn())) {
				countStr = UserSession.getCurrentUser()
						.getSimMsisdn();
			} else {
				countStr = null;
			}
			owner.handleMsisdn(countStr);
		}
	}

	@Override
	public final void onFailure(String error) {
		// On failure the SIM number is passed on directly, even if it is blank.
		if (!owner.autoLogin) {
			owner.handleMsisdn(UserSession.getCurrentUser()
					.getSimMsisdn());
		} else {
			owner.startLogin();
		}
	}

	@Override
	public final void onFinished() {}
}
