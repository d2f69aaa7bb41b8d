/*
 * Draws the ImageView's drawable through a mask bitmap that subclasses supply. onDraw renders the
 * drawable into an offscreen layer and then composites the mask over it with DST_IN, so the
 * drawable keeps only the pixels where the mask is opaque. The mask is built lazily on the first
 * draw and cached until it is recycled.
 */
package cn.com.wo.v4.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A View that displays an {@link android.graphics.Bitmap} masked by another
 * {@link android.graphics.Bitmap}
 */
public abstract class MaskedImageView extends ImageView {
	private Paint paint;
	/**
	 * DST_IN keeps the destination (drawable) pixels scaled by the source (mask) alpha; it holds
	 * no per-view state, so all instances share it.
	 */
	private static final Xfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
	/**
	 * The cached mask is rebuilt only when it is null or recycled, not on resize, so it keeps the
	 * size the view had when it was first created.
	 */
	private Bitmap maskBitmap;

	public MaskedImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MaskedImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MaskedImageView(Context context) {
		super(context);
	}

	/**
	 * Override this to specify the mask image.
	 * 
	 * @return the bitmap used to mask the attached image.
	 */
	public abstract Bitmap createMask();

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable drawable = getDrawable();
		if (drawable == null)
			return;

		int sc = canvas.getSaveCount();
		try {
			// The paint is created once, on the first draw that has a drawable; filtering is off
			// because the mask is drawn unscaled at 0,0.
			if (paint == null) {
				paint = new Paint();
				paint.setFilterBitmap(false);
				paint.setXfermode(xfermode);
			}

			// The offscreen layer confines the compositing; without it, DST_IN would also cut into
			// whatever the parent had already drawn beneath this view.
			sc = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG
					| Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);

			// Stretches the drawable over the whole view; super.onDraw is never called, so the
			// ImageView scale type and padding do not apply.
			drawable.setBounds(0, 0, getWidth(), getHeight());
			drawable.draw(canvas);

			if (maskBitmap == null || maskBitmap.isRecycled()) {
				maskBitmap = createMask();
			}

			canvas.drawBitmap(maskBitmap, 0, 0, paint);

			canvas.restoreToCount(sc);
		} catch (Exception e) {
			// Restores the layer on failure as well, so the canvas save stack stays balanced; the
			// exception is only printed.
			canvas.restoreToCount(sc);
			// Handling for:
			// "Attempting to draw with recycled bitmap"
			StringBuilder stringBuilder = new StringBuilder();
			stringBuilder.append("Attempting to draw with recycled bitmap. View ID = ");
			System.out.println("localStringBuilder==" + stringBuilder);
		}
	}
}
