package unnamed;

/**
 * Callbacks from SearchResultView. onLoadMore receives the current row count as the next offset.
 */
public interface SearchActionListener {
	
	/**
	 * 搜索或刷新
	 */
	void onSearch();
	
	/**
	 * 加载更多
	 * @param index 已加载的结果数
	 */
	void onLoadMore(int index);
	
	/**
	 * 清空结果列表
	 */
	void onClear();
}
