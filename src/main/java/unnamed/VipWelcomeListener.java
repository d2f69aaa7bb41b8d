/*
 * Writes the checked state under "tip4" on confirm and on check change;
 * FlowTipManager.showVipWelcome reads that key.
 */
package unnamed;

final class VipWelcomeListener implements OrderPackageTipCallback {
	
	private VipWelcomeDialog owner;

	VipWelcomeListener(VipWelcomeDialog parent) {
		owner = parent;
	}
	
	@Override
	public final void onConfirm(boolean checked) {
		owner.saveShownState(checked);
	}

	@Override
	public final void onCheckChanged(boolean checked) {
		owner.saveShownState(checked);
	}
}
