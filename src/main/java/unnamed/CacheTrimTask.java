/*
 * Background job that keeps the cache at or under 1 GB (1073741824 bytes, 1024^3). It measures the
 * tree once. While the total is over the limit, it sorts the remaining files oldest first and
 * deletes from the front until a round has freed at least 50 MB.
 */
package unnamed;

import java.io.File;
import java.util.Collections;

final class CacheTrimTask implements Runnable {
	private CacheManager owner;
	private String path;

	CacheTrimTask(CacheManager host, String path) {
		super();
		this.owner = host;
		this.path = path;
	}

	@Override
	public void run() {
		owner.cacheSize = owner.calculateSize(path);

		// 超过1G
		while (owner.cacheSize > 1073741824) {
			// 按修改日期排序
			LastModifiedComparator lastComparator = new LastModifiedComparator(owner);
			Collections.sort(owner.cacheFiles, lastComparator);

			// 清空50M
			long deleteCount = 0;
			// Example: if the two oldest files are 30 MB and 25 MB, the round deletes both, frees
			// 55 MB and stops. The inner loop also ends when the list runs out.
			while (deleteCount < 50 * 1024 * 1024 && owner.cacheFiles.size() > 0) {
				File tempFile = owner.cacheFiles.get(0);
				try {
					owner.cacheFiles.remove(0);
					deleteCount += CacheManager.getFileSize(tempFile);
					tempFile.delete();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			owner.cacheSize -= deleteCount;
		}
	}
}
