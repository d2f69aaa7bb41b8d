package unnamed;

public interface DownloadCallback {
	
	/**
	 * 下载数据存储完毕。
	 */
	void onFinished();

	/**
	 * 下载流程启动后的到服务器的回复，还没开始下载。
	 */
	void onResponse(String contenttype, long total, String realurl);

	/**
	 * 下载数据存储失败，错误码如下： {@code 0} 连接失败或网络错误。 {@code 1} 服务器返回 404。 {@code 3} 链接错误
	 */
	void onError(int errorCode);

	/**
	 * Called when open did not succeed; the download still proceeds.
	 */
	void onNotOpened();
}
