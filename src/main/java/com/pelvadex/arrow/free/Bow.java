/*
 * Draws the bow bitmap rotated about a pivot near its right edge and turns touch positions into an
 * aim angle. The pivot, string end points and angle are static, so Arrow reads them directly and
 * init must run before Arrow.setup.
 */
package com.pelvadex.arrow.free;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;

public class Bow
{

	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

	int width;
	int height;
	private float scaleFactor;

	int left;
	int top;
	Bitmap bitmap;
	public static int pivotX;
	public static int pivotY;
	public static Point topPoint;
	public static Point bottomPoint;
	public static float angle;

	Bow(int w, int h)
	{
		width = w;
		height = h;
		scaleFactor = width / (float) 1136;
	}

	int scale(int cur)
	{
		return (int) (cur * scaleFactor);
	}

	void init(Resources res)
	{
		int bitmapWidth = scale(62);
		int bitmapHeight = scale(195);
		bitmap = BitmapFactory.decodeResource(res, R.drawable.bow);
		bitmap = Bitmap.createScaledBitmap(bitmap, bitmapWidth,
			bitmapHeight, true);
		angle = 0;
		left = width / 9;
		// The bow sits a ninth across and nine sixteenths down; the pivot is at 14/15 of the
		// bitmap width and half its height, and the string ends are inset a tenth of the bitmap
		// width.
		top = height * 9 / 16;
		pivotX = left + bitmapWidth * 14 / 15;
		pivotY = top + bitmapHeight / 2;
		topPoint = new Point(left + bitmapWidth / 10, top + bitmapWidth / 10);
		bottomPoint = new Point(left + bitmapWidth / 10, top + bitmapHeight
				- bitmapWidth / 10);
	}

	void draw(Canvas canvas)
	{
		Matrix matrix = new Matrix();
		matrix.preTranslate(left, top);
		matrix.preRotate(angle, pivotX - left, pivotY - top);
		canvas.drawBitmap(bitmap, matrix, paint);
	}

	void aim(int touchX, int touchY, int pullX)
	{
		// only aim while the touch stays on the same side of the pivot as the press
		if ((pullX > pivotX && touchX > pivotX)
				|| (pullX < pivotX && touchX < pivotX))
		{
			// A touch directly above or below the pivot is skipped, keeping the last angle.
			if (touchX != pivotX)
			{
				// calculate angle in radians and convert to degrees
				double angleD = Math
					.atan((1.0 * touchY - pivotY) / (touchX - pivotX));
				angleD = angleD * 180 / 3.141593;
				// Clamped to -85..45 degrees; with y growing downward, a touch behind and above
				// the pivot at slope 1 gives 45.
				if (angleD > -85 && angleD < 45)
				{
					angle = (float) angleD;
				}
				else
				{
					if (angleD <= -85)
					{
						angle = -85;
					}
					else if (angleD >= 45)
					{
						angle = 45;
					}
				}
			}
		}
	}
}
