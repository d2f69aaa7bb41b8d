/*
 * GridView that measures with an AT_MOST height of a very large size, so the grid reports the full
 * height of all its rows.
 */
package cn.com.wo.control;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 歌手列表的GridView
 * 
 */
public class SingerListGridView extends GridView {
	public SingerListGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SingerListGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SingerListGridView(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 以最大高度测量，使全部子项都显示出来
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		// Integer.MAX_VALUE >> 2 is the largest size that fits in the 30 size bits a MeasureSpec
		// leaves beside its mode.
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
