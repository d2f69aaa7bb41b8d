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
    
	public LyricsPlayer(Context paramContext) {
        super(paramContext);
        initSizes(paramContext);
	}
	public LyricsPlayer(Context paramContext, AttributeSet paramAttributeSet) {
	    super(paramContext, paramAttributeSet);
        initSizes(paramContext);
	}
	public LyricsPlayer(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        initSizes(paramContext);
	}
    private void initSizes(Context paramContext) {
        // Scales 16 px relative to a 480 px screen height. For example, 800 px gives 16*800/480 =
        // 26 after integer division, and halfTextSize is 13.
        this.textSize = (16 * CommonUtils.getScreenHeight(paramContext) / 480);
        halfTextSize = textSize / 2;
    }
	@Override
	protected void onDraw(Canvas paramCanvas) {
		super.onDraw(paramCanvas);
	}
	@Override
    protected void onMeasure(int paramInt1, int paramInt2) {
        int width = MeasureSpec.getSize(paramInt1);
        int mode = MeasureSpec.getMode(paramInt2);
        int height = MeasureSpec.getSize(paramInt2);
        // The height is computed only when it is not fixed and size distinction is on. Otherwise
        // the spec size is used as given, which can be 0 under UNSPECIFIED.
        if(mode != MeasureSpec.EXACTLY && this.distinguishSizeEnabled) {
        	Paint line1 = new Paint();
            line1.setTextSize(textSize - 2);
            line1.setTextAlign(Paint.Align.CENTER);
            Paint line2 = new Paint();
            line2.setTextSize(textSize);
            line2.setTextAlign(Paint.Align.CENTER);
            // two lines in the smaller size, one in the full size, plus spacing
            int lineheight = (int) (-line1.ascent() + line1.descent()) * 2
                            + (int) (-line2.ascent() + line2.descent())
                            + 3 * halfTextSize + this.getPaddingTop() + this.getPaddingBottom();
            // AT_MOST caps the computed height at the parent's limit. UNSPECIFIED takes the full
            // computed height.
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
    public void setLyrics(LrcParser lyrics){
        if(lyrics != this.lyrics){
            this.lyrics = lyrics;
        }
    }
    public void setShowTowLine(boolean enabled){
        this.showTwoLine = enabled;
    }
    /**
     * halfTextSize is not updated here, so the spacing in onMeasure keeps the value derived from
     * the screen size.
     */
    public void setTextSize(int size){
        this.textSize = size;
    }
}
