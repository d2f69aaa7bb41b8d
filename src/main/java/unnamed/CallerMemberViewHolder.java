/*
 * Caches a member row's name and number views, which are found once when the row is inflated.
 */
package unnamed;

import android.widget.TextView;

/**
 * 主叫分组成员列表项视图
 */
public final class CallerMemberViewHolder {
    TextView nameView;// 名字
    TextView msisdnView;// 号码
}
