package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the views of one friend activity row, found once per inflated row.
 */
public final class DynamicViewHolder {
  public ImageView headPic;
  public ImageView playIcon;
  public TextView userIdText;
  public TextView descText;
  public TextView songNameText;
  public TextView timeText;
  public TextView voteText;
  public TextView durationText;

  public DynamicViewHolder(DynamicListAdapter adapter) {}
}
