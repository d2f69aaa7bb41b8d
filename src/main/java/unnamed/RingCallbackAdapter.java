/*
 * Refresh listener for the ring adapter; onAction looks up the panel's action listener through
 * getActionListener when one is set.
 */
package unnamed;

final class RingCallbackAdapter implements ActionListener {

	private MyRecordPanel panel;
	
	RingCallbackAdapter(MyRecordPanel panel) {
		this.panel = panel;
	}
	
	@Override
	public void onAction() {
		if (MyRecordPanel.getActionListener(panel) != null) {
			MyRecordPanel.getActionListener(panel);
		}
	}
}
