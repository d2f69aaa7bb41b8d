/*
 * Handles the result of the share resource request for SharePreparer. On success it stores the
 * result, and the md5Hex of its picture URL as coverSource, on the preparer. It then shows the
 * share dialog at once if that file already exists or there is no picture URL; otherwise it hands
 * the URL to CoverDownloadTask. Failure and completion only dismiss the loading dialog.
 */
package unnamed;

import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.GresResult;

import java.io.File;

final class ShareResultCallback implements RequestCallback {
	private SharePreparer owner;

	ShareResultCallback(SharePreparer sharePreparer) {
		this.owner = sharePreparer;
	}

	@Override
	public final void onSuccess(BaseResult result) {
		owner.lastResult = ((GresResult) result);
		
		owner.coverSource = CommonUtils.md5Hex(owner.lastResult.getPicurl());
		String filePath = MusicDirectory.getInstance()
				.getPicFilePath(owner.coverSource);
		// A blank path is treated like a cached file, so the dialog opens without a download.
		if (CommonUtils.isBlank(filePath) || new File(filePath).exists()) {
			owner.showShare(((GresResult) result));
			if (owner.loadingDialog != null)
			{
				owner.loadingDialog.dismiss();
			}
			return;
		}
		
		String url = owner.lastResult.getPicurl();
		if (!CommonUtils.isBlank(url)) {
			new CoverDownloadTask(owner)
					.execute(url);
		} else {
			owner.showShare(((GresResult) result));
			if (owner.loadingDialog != null)
			{
				owner.loadingDialog.dismiss();
			}
		}
	}

	@Override
	public final void onFailure(String message) {
		if (owner.loadingDialog != null)
		{
			owner.loadingDialog.dismiss();
		}
	}

	@Override
	public final void onFinished() {
		if (owner.loadingDialog != null)
		{
			owner.loadingDialog.dismiss();
		}
	}
	@Override
	public final void onIdle() {
	}
}
