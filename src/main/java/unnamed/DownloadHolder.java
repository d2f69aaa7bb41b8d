/*
 * Caches the views of one download row: name, singer, status and progress texts, the status icon
 * and layout, the progress bar and layout, and the delete icon.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 下载任务列表项holder
 */
public final class DownloadHolder {
    public ImageView statusIcon;
    public LinearLayout statusLayout;
    public LinearLayout progressLayout;
    public TextView progressText;
    public ProgressBar progressBar;
    public ImageView deleteIcon;
    public TextView singerName;
    public TextView statusText;
    public TextView songName;
}
