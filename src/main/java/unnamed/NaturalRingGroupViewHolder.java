/*
 * Keeps the index, title and date views of a date-group row, found once at inflation.
 */
package unnamed;

import android.widget.TextView;

/**
 * 时间铃音分组列表项视图
 */
public final class NaturalRingGroupViewHolder {
    TextView indexView; //序号
    TextView titleView; //彩铃名字        
    TextView singerView; //设置时间 
}
