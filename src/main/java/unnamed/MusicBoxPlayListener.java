package unnamed;

import java.util.List;

/**
 * 铃音盒播放监听接口
 * 
 */
public interface MusicBoxPlayListener {
	/**
	 * 停止播放
	 */
	void stop();

	/**
	 * 播放
	 * @param items List
	 * @param boxTitle String 
	 */
	void play(List items, String boxTitle);
}
