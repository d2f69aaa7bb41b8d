/*
 * Turns the platform SeekBar upright, with the minimum at the bottom. It swaps width and height in
 * the measure and size callbacks and rotates the canvas before the superclass draws. Touch
 * handling computes progress from the finger's vertical position and reports it to a listener held
 * in this class. It also sets the system music stream volume to the matching fraction of its
 * maximum.
 */
package cn.com.wo.v4.views;

import android.content.Context;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * 竖直的seekbar
 */
public class VerticalSeekBar extends SeekBar {

	private OnSeekBarChangeListener m_onSeekBarChangeListener;
	private int m_lastProgress = 0;
	private Context context;
	
	public VerticalSeekBar(Context context) {
		super(context);
		this.context = context;
	}

	public VerticalSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}
	
	public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}
	
	public synchronized int getMaximum() {
		return super.getMax();
	}
	
	protected void onDraw(Canvas c) {
		// Rotating by -90 and then shifting by the height maps the superclass's horizontal drawing
		// onto the upright view, with its left end at the bottom.
		c.rotate(-90);//逆时针旋转
		c.translate(-getHeight(), 0);
		super.onDraw(c);
	}

	@Override
	protected synchronized void onMeasure(int widthMeasureSpec,
			int heightMeasureSpec) {
		
		// Measures with the specs swapped, then swaps the result back so the view is as tall as
		// the bar is long.
		super.onMeasure(heightMeasureSpec,widthMeasureSpec);
		
		setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
	}
	
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		 // The superclass sees the height as its width, so the track spans the vertical length.
		 super.onSizeChanged(h, w, oldh, oldw);
	}
	
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return false;
		}
		
		int pro = 0;
		switch(event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if(m_onSeekBarChangeListener != null) { 
				m_onSeekBarChangeListener.onStartTrackingTouch(this);
			}
			setPressed(true); 
			setSelected(true);
			break;
		case MotionEvent.ACTION_MOVE:
			super.onTouchEvent(event);
			
			// 更新 progress
			pro = getMax() - (int)(getMax() * event.getY() / getHeight());
			
			// 避免滚动超过最底部
			if(pro < 0 ) {
				pro = 0;    
			}
			
			if(pro > getMax()) {
				pro = getMax();
			}
			
			// 调整 progress
			setProgress(pro);
			
			//调节系统音量
			adjustMusicVolume(pro);
			
			// The listener only hears about actual changes, and always with fromUser set to true.
			if(pro != m_lastProgress)
			{
				m_lastProgress = pro;
				// Notify the listener...
				if(m_onSeekBarChangeListener != null) {   
					m_onSeekBarChangeListener.onProgressChanged(this, pro, true);
				}
			}
			// Re-running the swapped size update lets the superclass recompute the thumb position
			// for the new progress.
			onSizeChanged(getWidth(), getHeight(), 0, 0);
			setPressed(true);
			setSelected(true);
			break;
		case MotionEvent.ACTION_UP:
			if(m_onSeekBarChangeListener != null) {
				m_onSeekBarChangeListener.onStopTrackingTouch(this);
			}
			setPressed(false);
			setSelected(false);
			break;
		case MotionEvent.ACTION_CANCEL:  
			super.onTouchEvent(event);
			setPressed(false);
			setSelected(false);
			break;
		}
		return true;
	}
	
	public synchronized void setMaximum(int maximum) {
		super.setMax(maximum);
	}
	
	public void setOnSeekBarChangeListener(OnSeekBarChangeListener onSeekBarChangeListener) {
		// The listener is stored only here and not passed to super, so every notification it
		// receives comes from onTouchEvent and setProgressAndThumb.
		m_onSeekBarChangeListener = onSeekBarChangeListener;
	}
	
	public synchronized void setProgressAndThumb(int progress) {  
		
		setProgress(progress);
		onSizeChanged(getWidth(), getHeight(), 0, 0);
		if(progress != m_lastProgress)
		{
			m_lastProgress = progress;
			if(m_onSeekBarChangeListener != null) {
				m_onSeekBarChangeListener.onProgressChanged(this, progress, true); 
			}
		}
		setPressed(true);  
		setSelected(true);   
	}
	
	private void adjustMusicVolume(int progress) {
		
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // For example, progress 75 of max 100 with a stream maximum of 15 gives 11.25, truncated
        // to volume 11. Flags 0 sets the volume without showing the volume UI.
        double percentage = progress/(getMax()*1.0);
        double volume = maxVolume * percentage;
        am.setStreamVolume(AudioManager.STREAM_MUSIC, (int)volume, 0);
       	
	}
}
