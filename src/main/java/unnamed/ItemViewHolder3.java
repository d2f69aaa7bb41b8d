/*
 * Plain holder for the views of one local-music row, so an adapter can look them up once and then
 * reuse them. The constructor ignores its adapter argument.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.wo.v4.control.RoundProgressBar;

public final class ItemViewHolder3 {

	public ItemViewHolder3(LocalMusicAdapter localMusicAdapter) {
	}

	public LinearLayout layoutA;
	public LinearLayout layoutB;
	public LinearLayout layoutC;
	public TextView indexView;
	public ImageView iconView;
	public TextView titleView;
	public TextView timeView;
	public TextView singerView;
	public RoundProgressBar progressBar;
	public TextView statusView;
	public TextView durationView;
	public ImageView playIcon;
}
