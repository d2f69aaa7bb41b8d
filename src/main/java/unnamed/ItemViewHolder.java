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
	 * Views for one list row. The constructor sets nothing, so every field stays null until
	 * assigned. Click handling compares views against these fields by identity.
	 */
	public TextView indexText;
	public TextView titleText;
	public TextView singerText;
	public TextView labelText;
	public LinearLayout voteLayout;
	/**
	 * voteIcon, playLaterIcon, playLaterText and deletedIcon are package-private, so only code in
	 * this package can read them.
	 */
	ImageView voteIcon;
	public LinearLayout netRingLayout;
	public LinearLayout netRingInfoLayout;
	public LinearLayout lastUpdateLayout;
	public ImageView netRingIcon;
	public TextView netRingText;
	public LinearLayout multiSelectLayout;
	public LinearLayout playLaterLayout;
	ImageView playLaterIcon;
	TextView playLaterText;
	public LinearLayout selectLayout;
	public LinearLayout deletedLayout;
	ImageView deletedIcon;
	public LinearLayout ringDownloadLayout;
	public LinearLayout loopLayout;
	public LinearLayout menuLayout;
	public LinearLayout likeLayout;
	public TextView voteCountText;
	public LinearLayout collectLayout;
	public ImageView collectIcon;
	public TextView satisfactionText;
	public LinearLayout lyricLayout;
	public ImageView lyricIcon;
	public TextView lyricText;
	public LinearLayout moreLayout;
	public ImageView moreIcon;
	public LinearLayout localDownloadLayout;
	public ImageView localDownloadIcon;
	public ImageView ringSettingIcon;
	public TextView ringSettingText;
	public TextView permissionHintText;
	public RoundProgressBar rippleProgressBar;

	public ItemViewHolder(MusicItemAdapter2 adapter) {}
}
