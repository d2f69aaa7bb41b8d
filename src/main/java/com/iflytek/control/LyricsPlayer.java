/*
 * A View for lyrics that takes an LrcParser, highlight and normal colours and display flags
 * through setters, while drawing is left to View.onDraw. Its own logic sizes the text from the
 * screen height and, when size distinction is on, measures a height for three lyric lines.
 */
package com.iflytek.control;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import unnamed.CommonUtils;
import unnamed.LrcParser;

public class LyricsPlayer extends View {
	private int halfTextSize;

	private int textSize;
    private int highlightColor;
    private int normalColor;
    private LrcParser lyrics;
    private int lineIndex = 0;
    private boolean hasLyrics = false;
    private boolean distinguishSizeEnabled = false;
    private boolean showTwoLine = true;
    
	public LyricsPlayer(Context context) {
        super(context);
        initSizes(context);
	}
	public LyricsPlayer(Context context, AttributeSet attrs) {
	    super(context, attrs);
        initSizes(context);
	}
	public LyricsPlayer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initSizes(context);
	}
    /**
     * Scales 16 px on a 480 px-high screen: an 800 px screen gives 16*800/480 = 26 after integer
     * division, and halfTextSize 13.
     */
    private void initSizes(Context context) {
        this.textSize = (16 * CommonUtils.getScreenHeight(context) / 480);
        halfTextSize = textSize / 2;
    }
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}
	@Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Width always comes from the spec. Height is computed only when the parent does not fix
        // it and size distinction is enabled; otherwise the spec size is used as given, which
        // under UNSPECIFIED may be 0.
        if(mode != MeasureSpec.EXACTLY && this.distinguishSizeEnabled) {
        	Paint smallPaint = new Paint();
            smallPaint.setTextSize(textSize - 2);
            smallPaint.setTextAlign(Paint.Align.CENTER);
            Paint fullPaint = new Paint();
            fullPaint.setTextSize(textSize);
            fullPaint.setTextAlign(Paint.Align.CENTER);
            // two lines in the smaller size, one in the full size, plus spacing
            int lineheight = (int) (-smallPaint.ascent() + smallPaint.descent()) * 2
                            + (int) (-fullPaint.ascent() + fullPaint.descent())
                            + 3 * halfTextSize + this.getPaddingTop() + this.getPaddingBottom();
            // AT_MOST caps the computed height at the parent's limit, while UNSPECIFIED takes it
            // whole.
            if (mode == MeasureSpec.AT_MOST) {
                height = Math.min(lineheight, height);
            } else {
                height = lineheight;
            }
        }
        this.setMeasuredDimension(width, height);
    }
	
    public void setDistinguishSize(boolean enabled){
        this.distinguishSizeEnabled = enabled;
    }
    public void setLyricColor(int highlightColor,int normalColor){
        this.highlightColor = highlightColor;
        this.normalColor = normalColor;
    }
    /**
     * Passing the instance already held changes nothing.
     */
    public void setLyrics(LrcParser lyrics){
        if(lyrics != this.lyrics){
            this.lyrics = lyrics;
        }
    }
    public void setShowTwoLine(boolean enabled){
        this.showTwoLine = enabled;
    }
    /**
     * Only textSize changes; halfTextSize, used for spacing in onMeasure, keeps the value set at
     * construction.
     */
    public void setTextSize(int size){
        this.textSize = size;
    }
}
