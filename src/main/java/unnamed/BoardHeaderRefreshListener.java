/*
 * Header pull action: flags the board as refreshing, then reloads it so the callback takes its
 * refresh branch.
 */
package unnamed;

/**
 * 下拉刷新监听器
 */
final class BoardHeaderRefreshListener implements Action {
	BoardHeaderRefreshListener(BoardContentView args) {
		owner = args;
	}

	@Override
	public final void execute() {
		owner.refreshing = true;
		owner.loadBoard();
	}
	private BoardContentView owner;
}
