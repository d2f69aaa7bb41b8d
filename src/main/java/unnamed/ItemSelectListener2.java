package unnamed;

/**
 * 描述: 列表条目操作时调用的接口
 */
public interface ItemSelectListener2 {
	
	/**
	 * 描述: 当操作列表时，执行该方法
	 * @param info
	 */
	
	void onItemSelected(LocalSongDetail info);
}
