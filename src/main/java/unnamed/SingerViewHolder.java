/*
 * Holds the avatar, name text and background container of one singer row; the container gets the
 * striped background on every bind.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.wo.v4.control.CircularImageView;

public final class SingerViewHolder {
  public CircularImageView headPic;
  public TextView nameText;
  public LinearLayout container;

  public SingerViewHolder(SingerListAdapter adapter) {}
}
