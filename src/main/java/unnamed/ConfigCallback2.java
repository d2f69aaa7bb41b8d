/*
 * Applies the server config to the current UserSession user. A switch is on only when its field
 * equals "1"; any other value, null included, turns it off. Both success and failure end in
 * notifyConfigLoaded, so code waiting for that broadcast runs even when the request fails. Only
 * success invokes host.listener.
 */
package unnamed;

import android.content.Intent;

import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.ConfigResult;

import com.iflytek.application.WoApplication;

final class ConfigCallback2 implements RequestCallback {
	private ConfigManager host = null;

	ConfigCallback2(ConfigManager configManager) {
		host = configManager;
	}

	@Override
	public void onFailure(String reason) {
		// On failure only the lottery entry is switched off; every other flag keeps its current
		// value.
		UserSession.getCurrentUser().setLotteryStatus(host.context, false);
		notifyConfigLoaded();
	}

	@Override
	public void onSuccess(BaseResult result) {
		UserSession.getCurrentUser().setTextInvitFriend(((ConfigResult)result).getTextinvitfriend());

		UserSession.getCurrentUser().setSubjecswitch(((ConfigResult)result).getSubjecswitch());
				
		if("1".equals(((ConfigResult) result).getAdswitchs())) {
			UserSession.getCurrentUser().setSplashAdsSupport(true);
		} else {
			UserSession.getCurrentUser().setSplashAdsSupport(false);
		}
		
		if("1".equals(((ConfigResult) result).getWapflushswitchs())) {
			UserSession.getCurrentUser().setWapFlushSwitch(true);
		} else {
			UserSession.getCurrentUser().setWapFlushSwitch(false);
		}
		
		if("1".equals(((ConfigResult)result).getMutiloptuserswitchs())) {
			UserSession.getCurrentUser().setAllUserSupport(true);
		} else {
			// When multi-operator support is off, a non-CUCC user is logged out. clearUser saves
			// with notification, so this path also sends the "otherlogin" broadcast.
			if(!UserSession.isCucc()) {
				UserSession.clearUser();
			}
			UserSession.getCurrentUser().setAllUserSupport(false);
		}
		
		if("1".equals(((ConfigResult)result).getRinguploadswitchs46())) {
			UserSession.getCurrentUser().setDiyOpen(true);
		} else {
			UserSession.getCurrentUser().setDiyOpen(false);
		}
		
		if("1".equals(((ConfigResult)result).getMvshowall())) {
			UserSession.getCurrentUser().setMVShowAll(true);
		} else {
			UserSession.getCurrentUser().setMVShowAll(false);
		}
		if("1".equals(((ConfigResult)result).getMvshowmore())) {
			UserSession.getCurrentUser().setMVShowMore(true);
		} else {
			UserSession.getCurrentUser().setMVShowMore(false);
		}
		// Persists without the login side effects. saveUser writes neither the MV flags nor the
		// invite text or subject switch, so those stay in memory only.
		UserSession.saveUser(WoApplication.getInstance(), false);
		
		if ("1".equals(((ConfigResult)result).getLotterystatus())) {
			UserSession.getCurrentUser().setLotteryStatus(host.context,true);
		} else {
			UserSession.getCurrentUser().setLotteryStatus(host.context,false);
		}
		
		// First-run work happens once: right after request 181 is issued, the flag is cleared and
		// saved, so later configs skip it.
		if (UserSession.getCurrentUser().isFirstRun()) {
			RequestDispatcher.getInstance().request(181);
			UserSession.getCurrentUser().setFirstRun(false);
			UserSession.saveUser(WoApplication.getInstance(), false);
		}
		
		// The listener is optional; when it is null this step is skipped.
		if(host.listener != null) {
			host.listener.onComplete();
		}
		notifyConfigLoaded();
	}

	/**
	 * Lets MainActivity41 start the number check, which waits for the config either way.
	 */
	private void notifyConfigLoaded() {
		UserSession.getCurrentUser().setConfigLoaded(true);
		host.context.sendBroadcast(new Intent("act_config_complete"));
	}

	@Override
	public void onIdle() {
	}

	@Override
	public void onFinished() {
	}
}
