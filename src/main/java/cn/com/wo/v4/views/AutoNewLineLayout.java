/*
 * Lays out child views left to right in rows, wrapping to a new row when the next child would pass
 * the right edge, and turns touches on tracked children into press colours and item clicks.
 * addItem adds each view as a child and also records it in childViews, and the index in that list
 * is what the click listener receives. onMeasure measures each child at its natural size. onLayout
 * then places the children, and when the rows are taller than the known content height it stores
 * the new height and requests another layout so that onMeasure can report it.
 */
package cn.com.wo.v4.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View.OnTouchListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iflytek.womusicclient.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommonUtils;
import unnamed.ItemClickListener;

public class AutoNewLineLayout extends ViewGroup implements OnTouchListener{
		
		/**
		 * Height reported by onMeasure. Zero means the size from the height spec is used instead.
		 * Only onLayout raises it, while setHeight can set any value.
		 */
		private int contentHeight;
		private int viewHeight = 0;
		/**
		 * Static, so all instances share one value, and each constructor overwrites it with 7dp
		 * converted to pixels.
		 */
		private static int spacing = 2;
		private List<View> childViews = new ArrayList<View>();
		private ItemClickListener onItemClickListener;
		
		public AutoNewLineLayout(Context context) {
			super(context);
			contentHeight = 0;
			
			spacing = CommonUtils.dpToPx(7.0F);
		}
		
		public AutoNewLineLayout(Context context, AttributeSet attrs) {
			super(context, attrs);
			contentHeight = 0;
			
			spacing = CommonUtils.dpToPx(7.0F);
		}
		
		public AutoNewLineLayout(Context context, AttributeSet attrs, int defStyle) {
			super(context, attrs, defStyle);
			contentHeight = 0;
			
			spacing = CommonUtils.dpToPx(7.0F);
		}

		/**
		 * Only empties the tracking list. Views already added stay as children, and since they are
		 * no longer found in childViews they stop producing clicks.
		 */
		final public void clearViews()
		{
		    childViews.clear();
		}
		
		final public void addItem(View view)
		{
		    childViews.add(view);
			this.addView(view);
			view.setOnTouchListener(this);
		}
		
		public int getViewHeight(){
			return viewHeight;
		}
		
		@Override
		protected void onLayout(boolean changed, int l, int t, int r, int b) {
			// l, t, r and b are in the parent's coordinates; children are placed in this view's own.
			int curLeft = 0;
			int row = 0;
			// 没有子元素时底边取 0
			int bottom = 0;
			
			int count = this.getChildCount();
			for(int i = 0; i < count; i++) {
				View childView = this.getChildAt(i);
				int width = childView.getMeasuredWidth();
				int height = childView.getMeasuredHeight();
				
				// curLeft becomes this child's right edge. With a 300px-wide view, 7px spacing and
				// three 100px children, the right edges 107 and 214 fit, but the third gives 321
				// and wraps.
				curLeft += spacing + width;
				bottom = (spacing + height) * row + spacing + height;
				
				// 超出右边界时换行
				if(curLeft > r - l) {
					// The wrapped child starts one spacing in from the left edge.
					curLeft = width + spacing;
					row++;
					// Rows are stacked using the current child's height. For example, row 1 with
					// 20px children ends at (7+20)*1+7+20 = 54.
					bottom = (spacing + height) * row + spacing + height;
				}
				childView.layout(curLeft - width,
						bottom - height, 
                        curLeft, bottom);
			}
			viewHeight = bottom;
			
			if(viewHeight > contentHeight){
				contentHeight = viewHeight;
				requestLayout();
			}
			
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			int width = MeasureSpec.getSize(widthMeasureSpec); 
			int height = MeasureSpec.getSize(heightMeasureSpec);
			
			setMeasuredDimension(width, contentHeight==0?height:contentHeight);
			
			int count = this.getChildCount();
			for(int i = 0; i < count; i++) {
				View childView = this.getChildAt(i);
				// A 0 spec is UNSPECIFIED with size 0, so each child takes its own natural size.
				childView.measure(0, 0);
			}
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			int i=childViews.indexOf(v);
			if(i<0){
				return true;
			}
			// Each tracked child is expected to contain a TextView with id look_key that shows the
			// pressed state.
			TextView ctv=(TextView)childViews.get(i).findViewById(R.id.look_key);
			switch(event.getAction())
			{
			   case MotionEvent.ACTION_DOWN:
			    
			   ctv.setBackgroundResource(R.color.v41_hot_search_text_onpress);
			    ctv.setTextColor(Color.parseColor("#ffffff"));
				break;
			   case MotionEvent.ACTION_MOVE:
			    ctv.setBackgroundResource(R.color.v41_hot_search_text_unpress);
			    ctv.setTextColor(Color.parseColor("#333333"));
				break;
			   case MotionEvent.ACTION_UP:
			    ctv.setBackgroundResource(R.color.v41_hot_search_text_unpress);
			    ctv.setTextColor(Color.parseColor("#333333"));
				if(null!=onItemClickListener)
					onItemClickListener.onItemClick(i);
				break;
			}
			// Touches are consumed in every case, including on views not in childViews.
			return true;
		}

		public void setHeight(int capacity) {
			contentHeight=capacity;			
		}
		
		public void setOnViewItemClickListener(ItemClickListener onItemClickListener) {
			this.onItemClickListener = onItemClickListener;
		}
}
