/*
 * Caches the title view of a default-ringtone row, so rebinding it needs no view lookup.
 */
package unnamed;

import android.widget.TextView;

/**
 * 默认彩铃列表项视图
 *
 */
public final class DefaultMusicViewHolder {
    TextView titleView;// 默认彩铃名字     
}
