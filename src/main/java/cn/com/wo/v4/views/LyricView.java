/*
 * Draws timed lyrics with the current line centred in a highlight paint, earlier lines stacked
 * upward and later lines downward one lineSpacing apart, until they leave the view. scrollToTime
 * picks the current line from the playback time. onSizeChanged supplies the centre and height used
 * for drawing, and the public scrollOffset shifts all lines vertically. Without lyrics, a centred
 * placeholder text is drawn instead.
 */
package cn.com.wo.v4.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.iflytek.application.WoApplication;
import com.iflytek.womusicclient.R;

import unnamed.LrcParser;

public class LyricView extends TextView {
	
	private LrcParser lyrics;
	/**
	 * 当前显示的歌词行
	 */
	private int currentLine = 0;
	/**
	 * 行间距
	 */
	private int lineSpacing = 40;
	/**
	 * view的高度
	 */
	private int viewHeight;
	/**
	 * 正常歌词paint
	 */
	private Paint normalPaint;
	/**
	 * 当前歌词paint
	 */
	private Paint currentPaint;
	/**
	 * 当前的一帧的播放offset
	 */
	public float scrollOffset;
	/**
	 * 当前滑动的一帧的offset
	 */
	public float dragOffset;
	
	private float centerX;
	private float centerY;
	/**
	 * 绘制的offset
	 */
	private float currentOffset;
	
	/**
	 * 平滑的行数
	 */
	private int smoothLine = 0;
	
	/**
	 * 是否处于滑动中
	 */
	public boolean scrolling;
	private boolean inScrolling = false;

	public void setInScrolling(boolean inScrolling) {
		this.inScrolling = inScrolling;
	}

	public LyricView(Context context) {
		super(context);
		initPaints();
	}
	
	public LyricView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints();
	}
	
	public LyricView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaints();
	}

	private void initPaints() {
		
		// The resource value replaces the default spacing of 40.
		lineSpacing = WoApplication.getInstance().getAppResources().getDimensionPixelSize(R.dimen.v4_player_lyr_linespace_size);
        int textSizd = WoApplication.getInstance().getAppResources().getDimensionPixelSize(R.dimen.v4_font_small);
		 
		setFocusable(true);
		normalPaint = new Paint();
		normalPaint.setAntiAlias(true);
		normalPaint.setTextSize(textSizd);
		normalPaint.setColor(Color.WHITE);
		normalPaint.setTypeface(Typeface.SERIF);
		currentPaint = new Paint();
		currentPaint.setAntiAlias(true);
		currentPaint.setTextSize(textSizd);
		currentPaint.setColor(Color.parseColor("#04f7f7"));
		currentPaint.setTypeface(Typeface.SANS_SERIF);
	}
	
	/**
	 * 歌词滚动
	 * @param time		播放时间
	 */
	public final void scrollToTime(int time) {
		// While inScrolling is set, playback time does not move the current line.
		if(lyrics != null && !inScrolling ) {
			// 获得歌词行数
			LrcParser lyr = lyrics;
			int lineCount = lyr.getLineCount();

			// 计算当前歌词的行数
			int i = 0;
			while(i < lineCount && lyr.times.get(i) < time) {
				i++;
			}
			if(i == 0)i = 1;
			this.currentLine = i - 1;
			// Resetting the offsets draws the new current line exactly at the centre.
			scrollOffset = 0;
			dragOffset = 0;
			this.invalidate();
		}
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		// Converts the offset to whole lines. For example, scrollOffset -100 with 40px spacing
		// gives 2.
		int line = (int) (-scrollOffset/lineSpacing);

		//动画效果显示

		if(smoothLine < line)smoothLine++;
		else if (smoothLine > line)smoothLine--;

		LrcParser lyr = lyrics;
		if(lyr == null) {
			int centerX = getWidth()/2;
			int centerY = getHeight()/2;
			currentPaint.setTextAlign(Paint.Align.CENTER);
	        canvas.drawText("本内容暂无歌词", centerX, centerY, currentPaint);
		} else {
			// 获得歌词总行数
			int lineCount = lyr.getLineCount();
			// The offset is only taken while the smoothed line stays within the lyrics, excluding
			// the last line. Otherwise the previous offset is kept, so the lines stop moving past
			// either end.
			if(currentLine + smoothLine >= 0  && (currentLine + smoothLine) < lineCount -1)
				currentOffset = scrollOffset;
			
			Paint p1 = normalPaint;
			Paint p2 = currentPaint;

			p1.setTextAlign(Paint.Align.CENTER);
			p2.setTextAlign(Paint.Align.CENTER);
			
			if(currentLine!=-1){
				canvas.drawText(lyr.getLine(currentLine), centerX,
								centerY + currentOffset, p2);
				float off = centerY + currentOffset;
				
				// 向上画
				for(int i = currentLine - 1; i >= 0; i--) {
					off -= lineSpacing;
					// Lines are drawn until their baseline passes the top, or below the bottom of
					// the view.
					if(off < 0) break;
					canvas.drawText(lyr.getLine(i), centerX,
									off, p1);
				}
				
				// 向下画
				off = centerY + currentOffset;
				
				for(int i = currentLine + 1; i < lineCount; i++) {
					off += lineSpacing;
					if(off > viewHeight)break;
					canvas.drawText(lyr.getLine(i), centerX,
									off, p1);
				}
			}
			
		}
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// onDraw uses these values, so lyrics are placed relative to the last size reported here.
		centerX = w * 0.5f;
		viewHeight = h;
		centerY = h * 0.5f;
	}
	
	public void setLyrics(LrcParser lyrics) {
		// Does not redraw. The new lyrics appear on the next invalidate, for example from
		// scrollToTime.
		if(lyrics != this.lyrics) this.lyrics = lyrics;
	}
	
	public void setCurColor(int curColor){
		if(currentPaint!=null){
			currentPaint.setColor(curColor);
		}
	}
}
