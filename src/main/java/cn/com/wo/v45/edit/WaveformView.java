/*
 * Draws an audio waveform with a selected range, shaded outer areas, start and end time labels and
 * a time axis. setSoundFile smooths the sound file's per-frame gains and normalizes them into
 * 0..1. The first onDraw after that turns them into pixel heights and pixelsPerFrame, then paints
 * the wave and the timeline once into a cached bitmap that later draws reuse. Selection edges are
 * x positions in view pixels, left margin included. The time conversions depend on pixelsPerFrame,
 * so they only give meaningful values after a draw.
 */
package cn.com.wo.v45.edit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.iflytek.womusicclient.R;

import unnamed.SoundFile;
import unnamed.WaveformListener;

public class WaveformView extends View {
	private SoundFile soundFile;
	/**
	 * Half-height in pixels of each frame's line; null tells onDraw to recompute them and
	 * pixelsPerFrame.
	 */
	private int[] gainHeights;

	/**
	 * One value per frame, squared and clamped to 0..1 by setSoundFile.
	 */
	private double[] normalizedGains;
	private int frameCount;
	private int startPixel;
	private int endPixel;
	private int zoomLevel;
	private int samplesPerFrame;
	private int sampleRate;
	private int playbackPosition;
	/**
	 * Drawable width divided by frame count, e.g. 600 px over 1200 frames gives 0.5.
	 */
	private float pixelsPerFrame;

	private Canvas bitmapCanvas;
	private Paint bitmapPaint;
	private WaveformListener listener;

	private Drawable background;
	private Paint selectedWavePaint;
	private Paint selectedOverlayPaint;
	private Paint unselectedWavePaint;
	private Paint unselectedOverlayPaint;
	private Paint axisPaint;
	private Paint tickTextPaint;
	private Paint borderPaint;
	private Paint playbackPaint;
	private Paint timecodePaint;
	private float density;
	/**
	 * In pixels once the constructor scales it by density, e.g. density 2 turns 20 into 40.
	 */
	public int margin = 20;

	public void setListener(final WaveformListener waveformListener) {
		this.listener = waveformListener;
	}

	/**
	 * Stores only the selection edges and does not invalidate, so nothing changes on screen until
	 * the next draw.
	 */
	public void setParameters(final int start, final int end,
			final int lenByZoomCoeff) {
		this.startPixel = start;
		this.endPixel = end;
	}

	/**
	 * Builds every paint from colour resources and reads the screen density. It starts with no
	 * sound file, playback at -1 and a selection from margin to twice the margin.
	 */
	public WaveformView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFocusable(false);

		background = getResources().getDrawable(
				R.drawable.v45_audio_edit_bg_edit);

		bitmapPaint = new Paint();
		bitmapPaint.setAntiAlias(true);

		selectedWavePaint = new Paint();
		selectedWavePaint.setAntiAlias(false);
		selectedWavePaint.setColor(getResources().getColor(
				R.drawable.waveform_selected));

		selectedOverlayPaint = new Paint();
		selectedOverlayPaint.setAntiAlias(false);
		selectedOverlayPaint.setColor(getResources().getColor(
				R.drawable.waveform_selected_bkgnd_overlay));

		unselectedWavePaint = new Paint();
		unselectedWavePaint.setAntiAlias(false);
		unselectedWavePaint.setColor(getResources().getColor(
				R.drawable.waveform_unselected));

		unselectedOverlayPaint = new Paint();
		unselectedOverlayPaint.setAntiAlias(false);
		unselectedOverlayPaint.setColor(getResources().getColor(
				R.drawable.waveform_unselected_bkgnd_overlay));

		axisPaint = new Paint();
		axisPaint.setAntiAlias(true);
		axisPaint.setStrokeWidth(1);
		axisPaint.setColor(getResources().getColor(
				R.drawable.waveform_bottom_bk));

		tickTextPaint = new Paint();
		tickTextPaint.setAntiAlias(true);
		tickTextPaint.setTextSize(20);
		tickTextPaint.setStrokeWidth(20);
		tickTextPaint.setColor(getResources().getColor(
				R.drawable.waveform_bottom_bk));

		borderPaint = new Paint();
		borderPaint.setAntiAlias(true);
		borderPaint.setStrokeWidth(1.5f);
		borderPaint.setColor(getResources().getColor(
				R.drawable.selection_border));

		playbackPaint = new Paint();
		playbackPaint.setAntiAlias(false);
		playbackPaint.setColor(getResources().getColor(
				R.drawable.playback_indicator));

		timecodePaint = new Paint();
		timecodePaint.setTextSize(12);
		timecodePaint.setAntiAlias(true);
		timecodePaint.setColor(Color.parseColor("#ffffff"));
		timecodePaint.setShadowLayer(2, 1, 1,
				getResources().getColor(R.drawable.timecode_shadow));

		timeBackgroundPaint = new Paint();
		timeBackgroundPaint.setAntiAlias(true);
		timeBackgroundPaint.setColor(getResources().getColor(
				R.drawable.waveform_time_bk));

		DisplayMetrics metrics = new DisplayMetrics();
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(metrics);
		density = metrics.density;
		// The compound assignment truncates back to int, e.g. density 1.5 gives exactly 30.
		margin *= density;

		soundFile = null;
		frameCount = 0;
		normalizedGains = null;
		gainHeights = null;

		playbackPosition = -1;

		startPixel = margin;
		endPixel = margin * 2;
	}

	/**
	 * Smooths the gains and finds low and high histogram cutoffs. It then maps each gain between
	 * those cutoffs into 0..1 and squares it, which flattens quiet frames.
	 */
	public void setSoundFile(SoundFile soundFile) {
		this.soundFile = soundFile;
		sampleRate = soundFile.getSampleRate();
		samplesPerFrame = soundFile.getSamplesPerFrame();
		int rawframeCount = soundFile.getNumFrames();
		int[] rawHeights = soundFile.getFrameGains();

		double[] rawGains = new double[rawframeCount]; // unnormalized gains
		// Interior frames use a 3-point mean and the two ends a 2-point mean, e.g. heights 3, 6, 9
		// give 4.5, 6, 7.5.
		if (rawframeCount == 1) { // smooth the data somewhat
			rawGains[0] = rawHeights[0];
		} else if (rawframeCount == 2) {
			rawGains[0] = rawHeights[0];
			rawGains[1] = rawHeights[1];
		} else if (rawframeCount > 2) {
			rawGains[0] = ((double) rawHeights[0] / 2.0)
					+ ((double) rawHeights[1] / 2.0);
			for (int i = 1; i < rawframeCount - 1; i++) {
				rawGains[i] = (rawHeights[i - 1] / 3.0) + (rawHeights[i] / 3.0)
						+ (rawHeights[i + 1] / 3.0);
			}
			rawGains[rawframeCount - 1] = (rawHeights[rawframeCount - 2] / 2.0)
					+ ((double) rawHeights[rawframeCount - 1] / 2.0);
		}

		// Starting at 1.0 means scaling only happens when some gain exceeds 255, and then it
		// brings the peak down to exactly 255.
		double gainMax = 1.0;
		for (int i = 0; i < rawframeCount; i++) {
			if (rawGains[i] > gainMax) {
				gainMax = rawGains[i];
			}
		}
		double gainScale = (gainMax > 255.0) ? 255.0 / gainMax : 1.0;
		// Build histogram of 256 bins and figure out the new scaled max

		int[] histogram = new int[256];
		double newMax = 0;
		for (int i = 0; i < rawframeCount; i++) {
			int smoothedValue = (int) (rawGains[i] * gainScale);
			if (smoothedValue < 0) {
				smoothedValue = 0;
			}
			if (smoothedValue > 255) {
				smoothedValue = 255;
			}
			if (smoothedValue > newMax) {
				newMax = smoothedValue;
			}
			histogram[smoothedValue]++;
		}

		// Walks up from bin 0 until the bins passed hold one twentieth of the frames, e.g. 50 of
		// 1000. With fewer than 20 frames the limit is 0 and the cutoff stays 0.
		double smoothedMaxCutoff = 0;
		for (int i = 0; smoothedMaxCutoff < 255.0
				&& i < rawframeCount / 20; i += histogram[(int) smoothedMaxCutoff], smoothedMaxCutoff++) {
		}

		// Walks down from the highest bin until one hundredth of the frames are passed, never
		// going below 2.
		for (int i = 0; newMax > 2.0
				&& i < rawframeCount / 100; i += histogram[(int) newMax], newMax--) {
		}

		double[] smoothedGains = new double[rawframeCount];
		double scaleFor255Max = gainScale;
		// Example: cutoff 10, top 110 and a scaled gain of 60 give (60-10)/100 = 0.5, stored as
		// 0.25.
		double range = newMax - smoothedMaxCutoff;
		for (int i = 0; i < rawframeCount; i++) {
			double value = ((rawGains[i] * scaleFor255Max) - smoothedMaxCutoff)
					/ range;
			if (value < 0.0) {
				value = 0.0;
			}
			if (value > 1.0) {
				value = 1.0;
			}
			smoothedGains[i] = value * value;
		}
		frameCount = rawframeCount;

		normalizedGains = new double[frameCount];
		normalizedGains = new double[frameCount];
		for (int i = 0; i < frameCount; i++) {
			normalizedGains[i] = smoothedGains[i];
		}

		// Clearing heights and the bitmap makes the next onDraw rebuild both for the new sound.
		zoomLevel = 1;
		gainHeights = null;
		cachedBitmap = null;
	}

	/**
	 * Draws the axis bottomOffset above the bottom and tickCount+1 ticks. Even ticks reach
	 * height-20 and odd ones height-25, so even ticks are longer. The labels are 00:00 and the
	 * time spanned by the full width.
	 */
	private void drawTimeline(Canvas canvas) {
		int w = getMeasuredWidth() - margin * 2;
		int height = getActualHeight();
		canvas.drawLine(margin + 0, height - bottomOffset, margin + w, height
				- bottomOffset, axisPaint);
		// Example: 600 px over 20 ticks gives 30 px between ticks.
		float tickWidth = w / tickCount;
		for (int i = 0; i <= (int) tickCount; i++) {
			float x = margin + i * tickWidth;
			if (i % 2 == 0) {
				canvas.drawLine(x, height - bottomOffset, x, height - 20.0f,
						axisPaint);
			} else {
				canvas.drawLine(x, height - bottomOffset, x, height - 25,
						axisPaint);
			}
		}
		double seconds = pixelsToSeconds(w);
		String endTime = formatTime((int) seconds);
		
		canvas.drawText("00:00", margin - 20, height - 5, tickTextPaint);
		canvas.drawText(endTime, margin + w - 20, height - 5, tickTextPaint);
	}

	/**
	 * Draws each frame as a vertical line centred bottomOffset above mid-height and extending
	 * gainHeights[i] each way. It needs gainHeights to be filled, which onDraw does before calling
	 * it.
	 */
	private void buildBitmap() {
		int measuredWidth = getMeasuredWidth() - margin * 2;
		int height = getActualHeight();
		int[] lens = gainHeights;
		int measuredHeight = height / 2 - bottomOffset;
		int len = gainHeights.length;
		cachedBitmap = Bitmap.createBitmap(measuredWidth + margin * 2, height,
				Bitmap.Config.ARGB_8888);
		bitmapCanvas = new Canvas(cachedBitmap);
		for (int i = 0; i < len; i++) {
			float x = pixelsPerFrame * i + margin;
			bitmapCanvas.drawLine(x, measuredHeight - gainHeights[i], x,
					measuredHeight + 1 + gainHeights[i], selectedWavePaint);

			float ctrPx = x + 0;
			// The playback line appears only where a frame's x equals playbackPosition exactly. It
			// is baked into the cached bitmap, so it only updates when the bitmap is rebuilt.
			if (ctrPx == playbackPosition) {
				bitmapCanvas.drawLine(ctrPx, 0, ctrPx, height, playbackPaint);
			}
		}

		// draw time line
		drawTimeline(bitmapCanvas);

	}

	/**
	 * Formats as mm:ss without capping minutes, e.g. 125 gives "02:05" and 3725 gives "62:05".
	 */
	public static String formatTime(final int pTime) {
		StringBuffer str = new StringBuffer();
		if (pTime / 60 < 10) {
			str.append("0");
		}
		str.append(pTime / 60);
		str.append(":");
		if (pTime % 60 < 10) {
			str.append("0");
		}
		str.append(pTime % 60);
		return str.toString();
	}

	/**
	 * Paints layers in order: background, selection tint, the cached wave, shading outside the
	 * selection, border lines, then the time boxes and labels. Finally it notifies the listener.
	 */
	protected void onDraw(final Canvas canvas) {
		super.onDraw(canvas);
		if (soundFile == null) {
			return;
		}
		int measuredWidth = getMeasuredWidth() - margin * 2;
		int measuredHeight = getActualHeight();

		if (gainHeights == null) {
			// A quarter of the height is used because each line extends both up and down, e.g.
			// height 200 gives at most 49 px each way.
			int halfHeight = measuredHeight / 4 - 1;
			gainHeights = new int[frameCount];
			for (int i = 0; i < frameCount; i++) {
				gainHeights[i] = (int)(normalizedGains[i] * halfHeight);
			}
			Log.i("messagess", "haha4" + measuredWidth + "," + gainHeights.length);
			this.pixelsPerFrame = (float) (1.0 * measuredWidth / ((double)gainHeights.length));
		}

		// The margin is subtracted because the conversions count from the wave's left edge.
		double start = pixelsToSeconds(startPixel - margin);
		double end = pixelsToSeconds(endPixel - margin);

		background.setBounds(margin, 0, margin + measuredWidth, measuredHeight
				- bottomOffset);
		background.draw(canvas);

		Rect leftShade = new Rect(margin, 0, startPixel, measuredHeight
				- bottomOffset);
		Rect rightShade = new Rect(endPixel, 0, measuredWidth + margin,
				measuredHeight - bottomOffset);

		Rect selection = new Rect(startPixel, 0, endPixel, measuredHeight
				- bottomOffset);
		canvas.drawRect(selection, selectedOverlayPaint);

		// The bitmap is built once and then reused. setSoundFile clears it; setDensity clears only
		// the heights.
		if (cachedBitmap == null) {
			buildBitmap();
		}
		canvas.drawBitmap(cachedBitmap, 0, 0, bitmapPaint);
		canvas.drawRect(leftShade, unselectedOverlayPaint);
		canvas.drawRect(rightShade, unselectedOverlayPaint);

		// The 0.5 offset places the 1.5 px border on the pixel boundary.
		canvas.drawLine(0.5f + startPixel, 0, 0.5f + startPixel, measuredHeight
				- bottomOffset, borderPaint);
		canvas.drawLine(0.5f + endPixel, 0, 0.5f + endPixel, measuredHeight
				- bottomOffset, borderPaint);

		// Draw time indicator.
		Rect startTimeBox = new Rect(startPixel - 28, 25, startPixel + 35, 58);
		Rect endTimeBox = new Rect(endPixel - 28, 25, endPixel + 35, 58);
		canvas.drawRect(startTimeBox, timeBackgroundPaint);
		canvas.drawRect(endTimeBox, timeBackgroundPaint);
		
		// Casting truncates, so 15.9 s is shown as 00:15.
		int startSeconds = (int) (start);
		String startTime = formatTime(startSeconds);
		int endSeconds = (int) (end);
		String endTime = formatTime(endSeconds);

		canvas.drawText(startTime, startPixel - 20, 50,
				timecodePaint);
		canvas.drawText(endTime, endPixel - 20, 50, timecodePaint);

		if (listener != null) {
			listener.onWaveformDrawn();
		}
	}

	public final double pixelsToSeconds(final int pixels) {
		// pixels / pixelsPerFrame gives frames, and frames * samplesPerFrame / sampleRate gives
		// seconds. Example: 300 px at 0.5 is 600 frames; at 1152 samples per frame and 44100 Hz
		// that is about 15.7 s.
		return (double) pixels * (double) samplesPerFrame
				/ (sampleRate * pixelsPerFrame);

	}

	/**
	 * Multiplies by frames per second and rounds half up, without pixelsPerFrame. For example, 10
	 * s at 44100 Hz and 1152 samples per frame gives 383.
	 */
	public final int secondsToPixels(final double time) {
		double pixels = 1.0 * time * sampleRate / samplesPerFrame + 0.5;
		return (int) pixels;
	}

	public final void setDensity(final float density) {
		// Clearing the heights makes the next draw recompute them and pixelsPerFrame.
		this.gainHeights = null;
		this.density = density;
		timecodePaint.setTextSize((int) (12 * density));
		invalidate();
	}

	/**
	 * The result comes from a fixed 48 seconds. For example, pixelsPerFrame 0.5 at 44100 Hz and
	 * 1152 samples per frame gives 919.
	 */
	public final int secondsToMaxPixels(final double seconds) {
		double pixels = pixelsPerFrame * 48.0 * sampleRate / samplesPerFrame + 0.5;
		return (int) pixels;
	}

	/**
	 * Example: 1000 ms at 44100 Hz, pixelsPerFrame 0.5 and 1152 samples per frame is 19.14,
	 * rounded to 19.
	 */
	public final int millisToPixels(final int millis) {
		return (int) (1.0 * millis * sampleRate * pixelsPerFrame
				/ (1000.0 * (double) (samplesPerFrame)) + 0.5);
	}

	/**
	 * The inverse of millisToPixels with rounding, e.g. 19 px under the same values gives 993 ms.
	 */
	public final int pixelsToMillis(final int pixels) {
		return (int) ((pixels * (1000.0 * samplesPerFrame) / (sampleRate * pixelsPerFrame)) + 0.5);
	}

	public int getMarkerHeight() {
		return getResources().getDimensionPixelSize(R.dimen.marker_height);
	}

	/**
	 * Every drawing routine uses this height, not the view's measured height.
	 */
	public int getActualHeight() {
		return getResources().getDimensionPixelSize(R.dimen.wave_height)
				- getMarkerHeight();
	}

	/**
	 * Neither invalidates nor clears the cached bitmap.
	 */
	public void setPlayback(final int pos) {
		this.playbackPosition = pos;
	}

	/**
	 * Vertical space in pixels kept below the wave for the timeline.
	 */
	public int bottomOffset = 30;
	private float tickCount = 20;
	private Bitmap cachedBitmap = null;

	/**
	 * Returning false leaves touch handling to other views.
	 */
	public boolean onTouchEvent(MotionEvent event) {

		return false;
	}

	public int getStart() {
		return startPixel;
	}

	public int getEnd() {
		return endPixel;
	}

	public int getOffset() {
		return 0;
	}

	/**
	 * The rightmost position on the waveform, in the same pixels as the markers (which include the
	 * left margin).
	 */
	public int getMaxPos() {
		return getMeasuredWidth() - margin;
	}

	public int getZoomLevel() {
		return zoomLevel;
	}

	public final int getFrameCount() {
		return frameCount;
	}

	private Paint timeBackgroundPaint;

}
