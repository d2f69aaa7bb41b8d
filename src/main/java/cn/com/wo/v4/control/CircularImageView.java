/*
 * Gives MaskedImageView a circular mask. When the base class asks for a mask, createMask draws an
 * opaque, anti-aliased oval that fills the view's current bounds into a new ARGB bitmap. Only the
 * pixels inside that oval survive the base class's DST_IN compositing.
 */
package cn.com.wo.v4.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * A View that displays an {@link android.graphics.Bitmap} in a circular shape.
 */
public class CircularImageView extends MaskedImageView {

	public CircularImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CircularImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CircularImageView(Context context) {
		super(context);
	}

    @Override
    public final Bitmap createMask() {
        // The bitmap takes the view's size at the moment the mask is first requested; a zero width
        // or height at that point makes createBitmap throw.
        Bitmap mask = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mask);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Only the alpha matters under DST_IN: opaque marks the area to keep, and the transparent
        // corners are cut away.
        paint.setColor(0xff000000);

        float width = getWidth();
        float height = getHeight();

        canvas.drawOval(new RectF(0, 0, width, height), paint);

        return mask;
    }
}
