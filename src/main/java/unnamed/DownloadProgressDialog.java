/*
 * Progress dialog with its bottom bar hidden, whose body holds a progress bar and a percent label
 * that callers update through setProgress. setupKeys turns off outside-touch cancel and hands keys
 * to ProgressKeyListener, which calls cancelCallback on Back.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.iflytek.womusicclient.R;

public final class DownloadProgressDialog extends CommonDialog {

	private LayoutInflater inflater = null;
	private Context context = null;
	private View contentView = null;

	private ProgressBar progressBar = null;
	private TextView percentText = null;

	CancelListener cancelCallback = null;

	public DownloadProgressDialog(final Context context) {
		super(context);

		this.context = context;
		inflater = LayoutInflater.from(this.context);
		contentView = inflater.inflate(R.layout.womusicprogressdlg_layout,
				null);
		this.setBodyView(contentView);
		this.setTitle("沃音乐");

		this.setBottomVisibility(View.GONE);
		contentView.findViewById(R.id.woplayer_traffic_content);

		progressBar = (ProgressBar) contentView.findViewById(R.id.download_bar);
		percentText = (TextView) contentView.findViewById(R.id.percent);
	}

	public final void setupKeys() {
		setCancelOnTouchOutside(false);
		setOnKeyListener(new ProgressKeyListener(this));
	}

	//刷新进度条数
	public final void setProgress(int progress) {
		// Both views must have been found. For example, 42 sets the bar to 42 and the label to
		// "42%"; no range check is made here.
		if (progressBar != null && percentText != null) {
			progressBar.setProgress(progress);
			percentText.setText(progress + "%");
		}
	}

	public final Dialog asDialog() {
		return this;
	}

	/**
	 * Calling this before show or a second time does nothing.
	 */
	@Override
	public final void dismiss() {
		if (this.isShowing()) {
			super.dismiss();
		}
	}
}
