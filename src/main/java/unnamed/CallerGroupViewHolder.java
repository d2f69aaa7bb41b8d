/*
 * Holds the two text views of a caller-group row so the adapter looks them up only once per
 * inflated row.
 */
package unnamed;

import android.widget.TextView;

/**
 * 主叫分组列表项视图
 */
public final class CallerGroupViewHolder {
	TextView memberCountView;// 成员数量
	TextView groupNameView;// 分组名字
}
