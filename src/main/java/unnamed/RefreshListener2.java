/*
 * Runs on pull-to-refresh. Raising refreshing before loadGrids makes the succeeding callback clear
 * old items and reset the header.
 */
package unnamed;

final class RefreshListener2 implements Action {
	private SongMenuPage panel;

	RefreshListener2(SongMenuPage panel) {
		this.panel = panel;
	}

	@Override
	public void execute() {
		panel.refreshing = true;
		panel.loadGrids();
	}
}
