/*
 * Binds download tasks to list rows, showing each task's name, singer, state and size progress. A
 * row is inflated once and its views are cached in a DownloadHolder stored as the view tag. Each
 * bind attaches a fresh DeleteClickListener2 for the row's position, which hands off to the
 * DownloadDeleteHelper set through setDeleteListener. The task's state decides whether the
 * progress bar layout or the status icon layout is visible, and what status text appears.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.iflytek.womusicclient.R;

import java.util.List;

/**
 * 下载任务适配器
 */
public final class DownloadAdapter extends BaseProgressAdapter {
	/**
	 * Receives delete requests from row icons; it stays null until setDeleteListener is called,
	 * and while it is null a delete tap does nothing.
	 */
	DownloadDeleteHelper deleteListener = null;

	private LayoutInflater inflater;
	private Context context;

	/**
	 * The task list becomes the adapter's items, so rows show that list's current contents
	 * whenever the adapter redraws.
	 */
	public DownloadAdapter(Context context, List<DownloadTask2> tasks) {
		super(false);
		this.items = tasks;
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
	}

	@Override
	public final View getItemView(int position, View convertView, ViewGroup parent) {
		DownloadHolder holder;
		// Only a new row is inflated and looked up; a recycled row reuses the holder from its tag,
		// so each value set below must be set on every bind or an older task's value would remain.
		if (convertView == null) {
			holder = new DownloadHolder();
			convertView = this.inflater.inflate(
					R.layout.v4_download_item, null);
			holder.singerName = (TextView) convertView
					.findViewById(R.id.singer_name);
			holder.songName = (TextView) convertView
					.findViewById(R.id.song_name);
			holder.statusText = (TextView) convertView
					.findViewById(R.id.download_status_tv);
			holder.progressText = (TextView) convertView
					.findViewById(R.id.download_progress_tv);
			holder.deleteIcon = (ImageView) convertView
					.findViewById(R.id.download_item_delete);
			holder.statusIcon = (ImageView) convertView.findViewById(R.id.download_status_iv);
			holder.progressLayout = (LinearLayout) convertView.findViewById(R.id.download_progress_layout);
			holder.statusLayout = (LinearLayout) convertView.findViewById(R.id.download_status_layout);
			holder.progressBar = (ProgressBar) convertView.findViewById(R.id.download_progress);
			convertView.setTag(holder);
		} else {
			holder = (DownloadHolder) convertView.getTag();
		}

		// A new listener is attached on each bind because a recycled row may now stand for a
		// different position.
		holder.deleteIcon.setOnClickListener(new DeleteClickListener2(this,
				position));

		DownloadTask2 downloadTask = null;
		// An out-of-range position leaves downloadTask null, and the row's texts and layouts then
		// stay as an earlier bind left them.
		if (position >= 0 && position < this.items.size()) {
			downloadTask = (DownloadTask2) this.items.get(position);
		}

		if (null != downloadTask) {
			String status = "";
			// States 1, 3 and 4 show the status layout with an icon and a byte count; state 2
			// shows the progress bar; state 5 shows only the total size; any other state clears
			// the size text and leaves the status text empty.
			switch (downloadTask.state) {
			case 1:
				holder.progressLayout.setVisibility(View.GONE);
				holder.statusLayout.setVisibility(View.VISIBLE);
				holder.statusIcon.setBackgroundResource(R.drawable.v4_download_waiting_icon);
				// The downloaded amount is totalLength * progress / 100, multiplied before
				// dividing; e.g. totalLength 2000 at progress 45 gives 90000 / 100 = 900, shown as
				// formatted 900 over formatted 2000.
				holder.progressText.setText(CommonUtils.formatFileSize(downloadTask.totalLength * downloadTask.progress
						/ 100L)
						+ "/" + CommonUtils.formatFileSize(downloadTask.totalLength));
				status = "等待下载";
				break;
			case 2:
				holder.progressLayout.setVisibility(View.VISIBLE);
				holder.statusLayout.setVisibility(View.GONE);
				holder.progressBar.setProgress(downloadTask.progress);
				holder.progressText.setText(CommonUtils.formatFileSize(downloadTask.totalLength * downloadTask.progress
						/ 100L)
						+ "/" + CommonUtils.formatFileSize(downloadTask.totalLength));
				// While downloading, the status text is the percentage, e.g. progress 45 shows
				// "45%".
				status = downloadTask.progress + "%";
				break;
			case 4:
				holder.progressLayout.setVisibility(View.GONE);
				holder.statusLayout.setVisibility(View.VISIBLE);
				holder.statusIcon.setBackgroundResource(R.drawable.v4_download_failed_icon);
				status = "下载失败";
				holder.progressText.setText(CommonUtils.formatFileSize(downloadTask.totalLength * downloadTask.progress
						/ 100L)
						+ "/" + CommonUtils.formatFileSize(downloadTask.totalLength));
				break;
			case 3:
				holder.progressLayout.setVisibility(View.GONE);
				holder.statusLayout.setVisibility(View.VISIBLE);
				holder.statusIcon.setBackgroundResource(R.drawable.v4_download_pause_icon);
				holder.progressText.setText(CommonUtils.formatFileSize(downloadTask.totalLength * downloadTask.progress
						/ 100L)
						+ "/" + CommonUtils.formatFileSize(downloadTask.totalLength));
				status = "下载暂停";
				break;
			case 5:
				holder.progressLayout.setVisibility(View.GONE);
				holder.statusLayout.setVisibility(View.VISIBLE);
				// Resource id 0 removes the background, so a finished task's row shows no status
				// icon even when the row is recycled.
				holder.statusIcon.setBackgroundResource(0);
				holder.progressText.setText(CommonUtils.formatFileSize(downloadTask.totalLength));
				status = "下载完成";
				break;
			default:
				holder.progressLayout.setVisibility(View.GONE);
				holder.statusLayout.setVisibility(View.VISIBLE);
				holder.progressText.setText("");
				break;
			}

			// Media types 6, 2 and 1 put a bracketed label before the song name; any other type
			// shows the name alone.
			if (downloadTask.getMediaType() == 6) {
				holder.songName.setText("(缓存)"
						+ downloadTask.songName);
			} else if (downloadTask.getMediaType() == 2) {
				holder.songName.setText("(铃音)"
						+ downloadTask.songName);
			} else if (downloadTask.getMediaType() == 1) {
				holder.songName.setText("(整曲)"
						+ downloadTask.songName);
			} else {
				holder.songName.setText(downloadTask.songName);
			}
			holder.singerName.setText(downloadTask.singer);
			holder.statusText.setText(status);
		}
		this.notifyDataSetChanged();
		return convertView;
	}

	/**
	 * Registers the helper that DeleteClickListener2 consults; passing null turns delete taps into
	 * no-ops.
	 */
	public final void setDeleteListener(DownloadDeleteHelper listener) {
		this.deleteListener = listener;
	}

	/**
	 * Redraws the visible rows, e.g. after task states or progress in the list have changed.
	 */
	public final void refresh() {
		this.notifyDataSetChanged();
	}

}
