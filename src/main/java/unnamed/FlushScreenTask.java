/*
 * Walks the splash-screen list on a worker thread and shows each image that is already on disk or
 * downloads successfully. It then saves FlushScreenManager2's state to preferences.
 */
package unnamed;

import cn.com.wo.http.result.FlushScreenResult.FScreen;

import com.iflytek.application.WoApplication;

import java.util.List;

final class FlushScreenTask implements Runnable {

	private List list;
	
	private FlushScreenManager manager;
	
	FlushScreenTask(FlushScreenManager manager, List list) {
		this.manager = manager;
		this.list = list;
	}

	@Override
	public final void run() {
		
		
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				// Each item has its own try, so one bad entry does not stop the rest.
				try {
					FScreen fs = (FScreen) list.get(i);
					
					manager.fileName = FlushScreenManager.parseTime(fs.getCtime()) + ".jpg";
					
					int downloadResult = -1;
					
					if (FlushScreenManager.fileExists(manager.fileName)) {
						
						FlushScreenManager.showWallpaper(fs);
						
					} else {
						
						String url = fs.getPicurl();
						// Without a picture URL, downloadResult stays -1 and the item is not shown.
						if (url != null) {
							downloadResult = manager.downloadFile(url, manager.fileName);
						}
						
						if (downloadResult == 0) {
							FlushScreenManager.showWallpaper(fs);
						}
						
					}
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		
		// Runs even for a null list, after every item has been tried.
		FlushScreenManager2.getInstance().saveToPrefs(WoApplication.getInstance());
	}


}
