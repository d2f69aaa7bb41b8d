package unnamed;

import java.util.ArrayList;

/**
 * 本地搜索的回调接口，上层通过此接口接收扫描结果和状态通知
 */
public interface SearchListener {
	//扫描完毕
	void onResults(ArrayList<LocalSong> songs);
	
	//扫描错误码
	void onStatus(int status);
}
