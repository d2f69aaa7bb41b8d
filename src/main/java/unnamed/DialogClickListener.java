/*
 * Routes clicks from a VersionUploadDialog after dropping rapid repeats: the no-tip row toggles
 * the flag and reports it via onFinish, ok dismisses and calls onStart, cancel dismisses and calls
 * onError; each callback call is skipped when callback is null.
 */
package unnamed;

import android.view.View;

/**
 * 对话框按钮点击监听
 * 
 */
final class DialogClickListener implements View.OnClickListener
{
	private VersionUploadDialog dialog;

	DialogClickListener(VersionUploadDialog gCommonDialog)
	{
		dialog = gCommonDialog;
	}

	@Override
	public final void onClick(View v)
	{
		// 防止重复点击
		if (ViewUtils.isDoubleClick())
		{
			return;
		}
		if (v == dialog.noTipLayout)
		{
			dialog.toggleCheck();
			if (dialog.callback != null)
			{
				dialog.callback.onFinish(dialog.checked);
			}
		}
		else if (v == dialog.okButton)
		{
			dialog.dialog.dismiss();
			if (dialog.callback != null)
			{
				dialog.callback.onStart();
			}
		}
		else if (v == dialog.cancelButton)
		{
			dialog.dialog.dismiss();
			if (dialog.callback != null)
			{
				dialog.callback.onError();
			}
		}

	}
}
