/*
 * Keeps a button's two images and its two rectangles together. init scales both images to
 * drawRect. draw paints the image that highlighted selects at drawRect's corner. isTouched answers
 * a hit test on touchRect and also sets that flag, so the next draw shows the outcome of the last
 * touch it checked.
 */
package com.pelvadex.arrow.free;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * A menu button drawn by ArbowView: a normal and a highlighted image scaled to drawRect, and a
 * touch area that may be larger than what is drawn.
 */
public class Button
{

	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

	Rect drawRect;
	Rect touchRect;
	Bitmap normalBitmap;
	Bitmap highlightBitmap;
	boolean highlighted;

	void init(Resources res, Rect drawRect, Rect touchRect, int[] drawables)
	{
		this.drawRect = drawRect;
		this.touchRect = touchRect;
		// load reads drawRect's size, so both rectangles must be set before this line. Index 0 is
		// the normal image and index 1 the highlighted one.
		normalBitmap = load(res, drawables[0]);
		highlightBitmap = load(res, drawables[1]);
	}

	private Bitmap load(Resources res, int drawable)
	{
		Bitmap bitmap = BitmapFactory.decodeResource(res, drawable);
		return Bitmap.createScaledBitmap(bitmap, drawRect.width(),
			drawRect.height(), true);
	}

	void draw(Canvas canvas)
	{
		canvas.drawBitmap(highlighted ? highlightBitmap : normalBitmap,
			drawRect.left, drawRect.top, paint);
	}

	// Lights the button while the point is inside its touch area.
	boolean isTouched(int x, int y)
	{
		// A touch outside the area clears the highlight as well as reporting the miss.
		highlighted = touchRect.contains(x, y);
		return highlighted;
	}
}
