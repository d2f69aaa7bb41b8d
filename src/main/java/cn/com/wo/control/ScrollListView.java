/*
 * ListView that replaces the height spec in onMeasure, so the list measures tall enough to hold
 * every row.
 */
package cn.com.wo.control;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 高度完全展开的ListView
 */
public class ScrollListView extends ListView {

    public ScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 以最大高度测量，使全部子项都显示出来
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        // Integer.MAX_VALUE >> 2 is the largest size that fits in the 30 bits a MeasureSpec leaves
        // after its two mode bits.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
