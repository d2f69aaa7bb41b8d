package unnamed;

import android.content.Context;
import android.view.View;

import com.iflytek.womusicclient.R;

/**
 * This class is a listener for the button that starts the scan process for local songs.
 * It listens for click events on the button, checks the memory card,
 * and then starts the scan process.
 */
final class ScanButtonListener implements View.OnClickListener {

	private LocalMusicPage page;

	/**
	 * Constructs a new ScanButtonListener with a reference to the LocalMusicPage
	 * that instantiated this listener.
	 */
	ScanButtonListener(LocalMusicPage localMusicPage) {
		page = localMusicPage;
	}

	/**
	 * Starts the local search process
	 */
	@Override
	public final void onClick(View v) {
		LocalMusicPage localMusicPage = page;
		// The card is checked twice, before and after showing the dialog. If the second check
		// fails, the dialog is closed and no scan starts.
		boolean sdCardInserted = CommonUtils.checkSdCard(localMusicPage.context, true);
		if (sdCardInserted) {
			// The dialog is built once and then reused. Dismissing it cancels the scanner.
			if (localMusicPage.scanDialog == null) {
				localMusicPage.scanDialog = new LoadingDialog2(localMusicPage.context);
				localMusicPage.scanDialog.setTitle(localMusicPage.context
						.getString(R.string.scan_localmusic));
				localMusicPage.scanDialog
						.setMessage(localMusicPage.context
								.getString(R.string.v3_scan_dlg_content));
				localMusicPage.scanDialog
						.setOnDismissListener(new ScanDialogDismissListener(localMusicPage));
			}
			localMusicPage.scanDialog.dialog.show();
			// 再次检查sd卡 check the sdcard again
			boolean isSdCardRemoved = CommonUtils.checkSdCard(
					localMusicPage.context, true);
			if (!isSdCardRemoved) {
				if (localMusicPage.scanDialog != null)
					localMusicPage.scanDialog.dismiss();
			}
			else{ 
				if (localMusicPage.localScanner == null)
					localMusicPage.localScanner = new LocalSearchManager();

				// Once a scan is about to start, the dismiss listener is replaced by another one
				// that also cancels the scanner.
				localMusicPage.scanDialog
						.setOnDismissListener(new ScanSearchDismissListener(localMusicPage));
				long currentTimeMillis = System.currentTimeMillis();
				localMusicPage.context
						.getSharedPreferences(
								"scan_time", Context.MODE_PRIVATE)
						.edit()
						.putLong("time", currentTimeMillis)
						.commit();

				// localScanner is always non-null here because of the check just above.
				if (localMusicPage.localScanner != null) {
					localMusicPage.localScanner.init(
							localMusicPage.scanListener,
							localMusicPage.context);
					localMusicPage.scanThread = new MediaScanThread(
							localMusicPage.localScanner,
							ScanCallback.LOCALSEARCH_ALLSONG);
					localMusicPage.scanThread.start();
				}
			}
		}
		// This request and report run on every click, even when the card check fails.
		RequestDispatcher.getInstance().request(144);
		ReportManager.getInstance().report(144, 1, 2);
	}
}
