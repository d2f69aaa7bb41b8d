package unnamed;

/**
 * 项目选择回调
 */
public interface ItemSelectListener {

	/**
	 * 歌曲被选中
	 */
	void onSongSelected(MusicItem item);
}
