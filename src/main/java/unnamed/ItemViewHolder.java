/*
 * Holds references to the views of one song row. ItemViewClickListener tells taps apart by
 * comparing the clicked view with these fields. SongListAdapter shows or hides the action layouts
 * and fills the texts. The player listeners pass the holder to MusicItemAdapter2.resetItemViews.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.wo.v4.control.RoundProgressBar;

/**
 * 项目holder
 */
public final class ItemViewHolder {

	/**
	 * SongListAdapter writes the one-based row number here, so position 0 shows "1".
	 */
	public TextView indexText;
	public TextView titleText;
	public TextView singerText;
	public TextView durationText;
	public LinearLayout voteLayout;
	/**
	 * voteIcon, rowImage, rowText and ringImage are package-private, so only code in
	 * this package can read them.
	 */
	ImageView voteIcon;
	public LinearLayout netRingLayout;
	public LinearLayout orderLayout;
	public LinearLayout localRingLayout;
	public ImageView playImage;
	public TextView moreText;
	public LinearLayout deleteLayout;
	public LinearLayout rowLayout;
	ImageView rowImage;
	TextView rowText;
	public LinearLayout hiddenLayout;
	public LinearLayout ringLayout;
	ImageView ringImage;
	public LinearLayout shareLayout;
	public LinearLayout ringSettingLayout;
	public LinearLayout playLayout;
	public LinearLayout extraLayout2;
	public TextView voteLabel;
	public LinearLayout secondaryLayout;
	public ImageView arrowImage;
	public TextView countText;
	public LinearLayout extraLayout;
	public ImageView iconImage;
	public TextView statusText;
	public LinearLayout contentLayout;
	public ImageView moreIcon;
	public LinearLayout downloadLayout;
	public ImageView shareIcon;
	public ImageView playIcon;
	public TextView voteText;
	public TextView arrowText;
	public RoundProgressBar progressView;

	public ItemViewHolder(MusicItemAdapter2 adapter) {}
}
