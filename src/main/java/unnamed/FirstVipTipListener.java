/*
 * Both confirm and check change write the checked state to "tip_first", the key
 * FlowTipManager.showFirstVipTip tests before showing the dialog again.
 */
package unnamed;

final class FirstVipTipListener implements OrderPackageTipCallback {
	private FirstVipTipDialog owner;
	
	FirstVipTipListener(FirstVipTipDialog parent) {
		owner = parent;
	}
	
	@Override
	public final void onConfirm(boolean checked) {
		FlowTipManager.getInstance(owner.context).setTipShown("tip_first", checked);
	}

	@Override
	public final void onCheckChanged(boolean checked) {
		FlowTipManager.getInstance(owner.context).setTipShown("tip_first", checked);
	}
}
