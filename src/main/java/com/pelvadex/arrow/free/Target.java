/*
 * Places and draws the target board and scores arrow tips against it. The constructor stores the
 * screen size in statics and derives the board's size from it. init loads the scaled image and
 * calls reset, which picks the place that draw and getHitScore read. Because that place is static,
 * the constructor must run before any reset.
 */
package com.pelvadex.arrow.free;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

/**
 * The board the arrows fly at, seen from the side: arrows stick in its face, the left edge at
 * position, and score by the ring they reach, counted from the board's middle. Its place is
 * static, since ArbowView and Arrow's FadeThread move it through reset.
 */
public class Target
{

	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
	private static Random random = new Random();

	static int screenWidth;
	static int screenHeight;
	static int width;
	static int height;
	private float scaleFactor;

	Bitmap bitmap;
	public static int position; // x of the face, where arrows stick
	public static int top;

	Target(int w, int h)
	{
		screenWidth = w;
		screenHeight = h;
		// Sizes are scaled from the 1136-pixel design width and truncated: on a 2272-wide screen
		// the factor is 2 and the board is 80 by 400.
		scaleFactor = screenWidth / (float) 1136;
		width = scale(40);
		height = scale(200);
	}

	int scale(int cur)
	{
		return (int) (cur * scaleFactor);
	}

	void init(Resources res)
	{
		bitmap = BitmapFactory.decodeResource(res, R.drawable.target);
		bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
		reset();
	}

	// The face lands in the right third of the screen, the board wholly on it.
	static void reset()
	{
		// At 1136 by 682 with a 40 by 200 board, position falls in 757 to 1054 and top in 68 to
		// 412, so the board's bottom stays above 613. Both random bounds must stay positive for
		// nextInt.
		position = screenWidth * 2 / 3
				+ random.nextInt(screenWidth / 3 - width * 2);
		top = screenHeight / 10
				+ random.nextInt(screenHeight * 4 / 5 - height);
	}

	void draw(Canvas canvas)
	{
		canvas.drawBitmap(bitmap, position, top, paint);
	}

	/**
	 * 0 while the arrow flies on, -1 once it has missed, else the points of the ring its tip
	 * reached: five rings of a tenth of the board's height each way from the middle, from 50 for
	 * the bullseye down to 10 for the outer ring.
	 */
	int getHitScore(int x, int y)
	{
		// Leaving the screen is checked first, so a tip below the screen misses even while it is
		// still short of the face.
		if (x > screenWidth || y > screenHeight)
		{
			return -1; // left the screen
		}
		if (x < position)
		{
			return 0;
		}
		int fromMiddle = Math.abs(y - (top + height / 2));
		if (fromMiddle > height / 2)
		{
			return -1; // passed the face above or below the board
		}
		// With a 200-high board each ring is 20 pixels: a tip 25 from the middle gives ring 1 and
		// 40 points. A tip 100 away, at the board's edge, gives 5, which is clamped to the outer
		// ring's 10.
		int ring = Math.min(4, fromMiddle * 10 / height);
		return 50 - ring * 10;
	}
}
