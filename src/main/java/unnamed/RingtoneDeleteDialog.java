/*
 * Confirmation dialog for deleting a ringtone. setupView sets the title, chosen by
 * UserSession.isCucc(), and the button texts; show fills the tip text with the ringtone title.
 * submitLogin sends a DelRingRequest with the mobile, the verify code and the ringtone's content
 * id. RingtoneDeleteCallback then handles progress and outcome.
 */
package unnamed;

import android.content.Context;

/**
 * 删除彩铃确认对话框
 */
public final class RingtoneDeleteDialog extends BaseConfirmDialog {
	/**
	 * Created on the first submit and reused afterwards, always with deleteCallback.
	 */
	private RequestController requester;
	private RequestCallback deleteCallback;
	private MusicItem ringtone;
	/**
	 * Package-visible so RingtoneDeleteCallback can call remove on it; it may stay null, which
	 * that callback checks.
	 */
	ItemRemover listener;
	private DelRingRequest request;

	/**
	 * 构造
	 * 
	 * @param context Context
	 */
	public RingtoneDeleteDialog(Context context) {
		super(context);
		this.deleteCallback = new RingtoneDeleteCallback(this);
	}

	@Override
	public final void setupView() {
		if (UserSession.isCucc()) {
			super.setTitle("删除炫铃");
		} else {
			super.setTitle("删除彩铃");
		}
		super.setCompleteText("确定");
		super.setCancelText("取消");
	}

	/**
	 * 设置铃音
	 * 
	 * @param ringtone MusicItem
	 */
	public final void setRingtone(MusicItem ringtone) {
		this.ringtone = ringtone;
	}

	@Override
	public final void submitLogin(String mobile, String verifyCode) {
		if (null == this.requester) {
			this.requester = new RequestController(this.deleteCallback);
		}
		// setRingtone must run before submitLogin and show, since both read the ringtone and a
		// null one throws NullPointerException.
		final String contentId = this.ringtone.getContentId();
		this.request = new DelRingRequest(mobile, contentId, verifyCode);
		this.requester.execute(this.request);
	}

	/**
	 * 设置列表项删除监听者
	 * 
	 * @param listener ItemRemover
	 */
	public final void setListener(ItemRemover listener) {
		this.listener = listener;
	}

	@Override
	public final void show() {
		StringBuffer content = new StringBuffer();
		if (UserSession.isCucc()) {
			content.append("是否删除炫铃《").append(this.ringtone.getTitle()).append("》？");
		} else {
			content.append("是否删除彩铃《").append(this.ringtone.getTitle()).append("》？");
		}
		super.setTipText(content.toString());

		super.show();
	}

}
