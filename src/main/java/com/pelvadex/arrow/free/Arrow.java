/*
 * Models the player's arrow in a target game: drag sets the pull, shoot launches at a speed set by
 * that pull, step moves the arrow each frame under gravity, and onHit either rearms it at once on
 * a miss or starts a FadeThread that shows the cut-off arrow and points before rearming. Geometry
 * comes from Bow's static pivot, string points and angle, so Bow.init must run before setup. The
 * five best scores persist in SharedPreferences.
 */
package com.pelvadex.arrow.free;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Typeface;

public class Arrow
{
	private Paint arrowPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

	int restX;
	int restY;
	float arrowX;
	float arrowY;
	float maxPull;
	float pull; // how far the arrow is pulled back
	float velocityX; // horizontal speed
	float velocityY; // vertical speed
	float shotAngle;
	float gravity;
	float speed = 0;
	float scaleFactor;
	int lastHit;
	int arrowLength;
	int arrowHeight;
	int screenWidth;
	int screenHeight;
	int score;
	int arrowsLeft;
	/**
	 * Slots 0-4 hold the saved best scores, highest first; slot 5 only holds the finishing score
	 * while saveScores sorts.
	 */
	int[] highScores = new int[6];
	int spareCounter = 0;
	Bitmap arrowBitmap;
	Bitmap hitBitmap; // arrow cut off where it hit the target
	Point lineStart;
	Point dragPoint;
	Point lineEnd;
	Point tailPoint;

	int fadeOffset;
	boolean fadingIn;
	int alpha;
	FadeThread fadeThread;

	Context context;
	private Typeface typeface;

	boolean gameOver;

	ArrowStatus status;

	enum ArrowStatus
	{
		NONE, DRAG, SHOOTING, END
	}

	Arrow(int width, int height)
	{
		screenWidth = width;
		screenHeight = height;
		// Ratio of screen width to a 1136-pixel reference: at width 2272 it is 2.0, so scale(154)
		// gives 308.
		scaleFactor = screenWidth / (float) 1136;

		status = ArrowStatus.NONE;
	}

	int scale(int size)
	{
		return (int) (size * scaleFactor);
	}

	void setup(Resources res, Context cx)
	{
		context = cx;
		// Create our Typeface for use with our Paint objects
		if (typeface == null)
		{
			typeface = Typeface.createFromAsset(context.getAssets(), "1.ttf");
		}
		arrowLength = scale(154);
		arrowHeight = scale(27);
		arrowBitmap = BitmapFactory.decodeResource(res, R.drawable.arrow);
		arrowBitmap = Bitmap
			.createScaledBitmap(arrowBitmap, arrowLength, arrowHeight, true);
		// Longest pull is four fifths of the arrow minus the gap from string to pivot; at scale
		// 1.0 that is 123 - (57 - 6) = 72.
		maxPull = arrowLength * 4 / 5 - (Bow.pivotX - Bow.topPoint.x);

		lineStart = new Point();
		dragPoint = new Point();
		lineEnd = new Point();

		SharedPreferences scores = context.getSharedPreferences(
			"ArbowShared", Context.MODE_PRIVATE);
		for (int i = 0; i < 5; i++)
		{
			highScores[i] = scores.getInt("hs[" + i + "]", 0);
		}
		reset();
	}

	void reset()
	{
		gameOver = false;
		arrowsLeft = 20;
		score = 0;
		Bow.angle = 0;
		rearm();
		updatePositions();
	}

	void rearm()
	{
		pull = 0;
		updatePositions();
		tailPoint = new Point(restX + arrowLength / 5, restY);
		status = ArrowStatus.NONE;
	}

	void updatePositions()
	{
		// restX works out to (pivotX - topPoint.x) + pull, the pivot's offset inside the arrow
		// bitmap, so rotating about (restX, restY) turns the arrow about the bow's pivot; above it
		// runs from 51 to 123.
		restX = arrowLength * 4 / 5 - (int) (maxPull - pull);
		restY = arrowHeight / 2;
		arrowX = Bow.topPoint.x - pull; // draggable arrow position
		arrowY = Bow.pivotY - restY;

		// rotate the string points about the bow's pivot
		float angle = (float) (Bow.angle * 3.141593 / 180);
		lineStart.x = (int) ((Bow.topPoint.x - Bow.pivotX)
				* Math.cos(angle) - (Bow.topPoint.y - Bow.pivotY)
				* Math.sin(angle) + Bow.pivotX);
		lineStart.y = (int) ((Bow.topPoint.x - Bow.pivotX)
				* Math.sin(angle) + (Bow.topPoint.y - Bow.pivotY)
				* Math.cos(angle) + Bow.pivotY);
		dragPoint.x = (int) ((arrowX - Bow.pivotX + screenHeight / 100)
				* Math.cos(angle) - 0 * Math.sin(angle) + Bow.pivotX);
		dragPoint.y = (int) ((arrowX - Bow.pivotX + screenHeight / 100)
				* Math.sin(angle) + 0 * Math.cos(angle) + Bow.pivotY);
		lineEnd.x = (int) ((Bow.bottomPoint.x - Bow.pivotX)
				* Math.cos(angle) - (Bow.bottomPoint.y - Bow.pivotY)
				* Math.sin(angle) + Bow.pivotX);
		lineEnd.y = (int) ((Bow.bottomPoint.x - Bow.pivotX)
				* Math.sin(angle) + (Bow.bottomPoint.y - Bow.pivotY)
				* Math.cos(angle) + Bow.pivotY);
	}

	void drag(int x, int y)
	{
		status = ArrowStatus.DRAG;
		float distFromPivot = (float) Math.sqrt((x - Bow.pivotX)
				* (x - Bow.pivotX) + (y - Bow.pivotY)
				* (y - Bow.pivotY));
		// Touches nearer the pivot than the string give no pull: a touch 100 px behind gives 49,
		// or 12 in front.
		distFromPivot = distFromPivot - (Bow.pivotX - Bow.topPoint.x);
		if (distFromPivot < 0)
		{
			distFromPivot = 0;
		}

		if (x < Bow.pivotX)
		{
			pull = distFromPivot;
		}
		else
		{
			pull = distFromPivot / 4; // touch is in front of the bow: pull less
		}
		if (pull > maxPull)
		{
			pull = maxPull;
		}
	}

	void draw(Canvas canvas)
	{
		Matrix matrix = new Matrix();

		// draw dragging arrow
		Paint bowStrings = new Paint();
		bowStrings.setARGB(255, 255, 0, 116); // pink

		if (status == ArrowStatus.NONE)
		{
			canvas.drawLine(lineStart.x, lineStart.y, lineEnd.x, lineEnd.y,
				bowStrings);
			matrix.preTranslate(arrowX, arrowY);
			matrix.preRotate(Bow.angle, restX, restY);
			canvas.drawBitmap(arrowBitmap, matrix, arrowPaint);
		}
		else if (status == ArrowStatus.DRAG)
		{
			updatePositions();
			// The string is two segments meeting at the drag point, with the arrow drawn between
			// them.
			canvas.drawLine(lineStart.x, lineStart.y, dragPoint.x,
				dragPoint.y, bowStrings);
			matrix.preTranslate(arrowX, arrowY);
			matrix.preRotate(Bow.angle, restX, restY);
			canvas.drawBitmap(arrowBitmap, matrix, arrowPaint);
			canvas.drawLine(lineEnd.x, lineEnd.y, dragPoint.x, dragPoint.y,
				bowStrings);
		}

		// draw shooting arrow
		else if (status == ArrowStatus.SHOOTING)
		{
			canvas.drawLine(lineStart.x, lineStart.y, lineEnd.x, lineEnd.y,
				bowStrings);
			matrix.preTranslate(arrowX, arrowY);
			matrix.preRotate(shotAngle, restX, restY);
			canvas.drawBitmap(arrowBitmap, matrix, arrowPaint);
		}

		// draw end state arrow
		else if (status == ArrowStatus.END)
		{
			canvas.drawLine(lineStart.x, lineStart.y, lineEnd.x, lineEnd.y,
				bowStrings);
			Paint hitPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
			hitPaint.setColor(Color.RED);
			hitPaint.setAlpha(alpha);
			hitPaint.setTextSize(scale(40));
			matrix.preTranslate(arrowX, arrowY);
			matrix.preRotate(shotAngle, restX, restY);
			// While fading in, the stuck arrow is drawn opaque and only the points text fades; on
			// fade out both fade together.
			if (fadingIn)
			{
				canvas.drawBitmap(hitBitmap, matrix, arrowPaint);
			}
			else
			{
				canvas.drawBitmap(hitBitmap, matrix, hitPaint);
			}
			canvas.drawText("+" + lastHit, arrowX - 20, arrowY - fadeOffset
					+ 10, hitPaint);
		}

		// Draw the remaining arrows and score
		Paint textPaint = new Paint();
		textPaint.setARGB(255, 0, 104, 227);
		textPaint.setTextSize(scale(40));

		// black text
		textPaint.setARGB(255, 0, 0, 0);
		textPaint.setTypeface(typeface);
		canvas.drawText("ARROWS: " + arrowsLeft, scale(40), scale(40),
			textPaint);
		canvas.drawText("SCORE: " + score, scale(40), scale(100), textPaint);
	}

	void shoot()
	{
		// The arrow is spent on release, before the result is known.
		arrowsLeft--;
		updatePositions();
		status = ArrowStatus.SHOOTING;
		shotAngle = Bow.angle;
		// Speed runs from one to two times screenHeight/250 per step: at height 640, 2.56 with no
		// pull up to 5.12 at full pull.
		speed = (float) ((1.0 + pull / maxPull) * screenHeight / 250.0);
		velocityX = (float) (speed * (Math.cos(shotAngle * 3.141593 / 180)));
		velocityY = (float) (speed * (Math.sin(shotAngle * 3.141593 / 180)));
		// Added to velocityY each step; at height 640 that is 0.016.
		gravity = (float) (screenHeight / 40000.0);
	}

	void onHit(int points, int hitX)
	{
		if (points < 0) // shot miss
		{
			rearm();
			if (arrowsLeft == 0)
			{
				gameOver = true;
				saveScores();
			}
		}
		else if (points > 0) // scored hit
		{
			lastHit = points;
			if (lastHit == 50)
			{
				arrowsLeft++; // sneaky extra arrow prize
			}
			score += lastHit;

			// calculate where arrow line would end at target.x
			arrowX += velocityX;
			arrowY += velocityY;

			// Shaft length up to hitX is the horizontal gap over cos of the angle, e.g. gap 100 at
			// 0 degrees gives 100, capped at the full arrow; the bitmap is cropped from its left
			// edge.
			int width = (int) ((hitX - arrowX) / Math
				.cos(shotAngle * 3.141593 / 180));
			if (width > arrowLength)
			{
				width = arrowLength;
			}
			hitBitmap = Bitmap.createBitmap(arrowBitmap, 0, 0, width,
				arrowHeight);
			status = ArrowStatus.END;
			// The FadeThread constructor resets the fade fields on this thread, so draw sees alpha
			// 0 before the thread starts.
			fadeThread = new FadeThread();
			fadeThread.start();
		}
	}

	class FadeThread extends Thread
	{
		FadeThread()
		{
			fadeOffset = 0;
			fadingIn = true;
			alpha = 0;
		}

		public void run()
		{
			try
			{
				while (true)
				{
					if (fadingIn)
					{
						// Alpha steps 10 every 10 ms: 26 ticks up to 255, then 26 ticks down past
						// 0, about half a second in all.
						alpha = alpha + 10;
						if (alpha > 255)
						{
							alpha = 255;
							fadingIn = false;
						}
					}
					else
					{
						alpha = alpha - 10;
						if (alpha < 0)
						{
							alpha = 0;
							// Only after the fade ends does the arrow return to the bow and, if
							// arrows remain, Target.reset run.
							rearm();
							if (arrowsLeft == 0)
							{
								gameOver = true;
								saveScores();
							}
							else
							{
								Target.reset();
							}
							break;
						}
					}
					fadeOffset++;
					sleep(10);
				}
			}
			catch (Exception mE)
			{
			}
		}
	}

	void saveScores()
	{
		highScores[5] = score;
		// Compared with the previous best before sorting, so submission happens only for a new top
		// score.
		if (score > highScores[0])
		{
			((ArbowActivity) context).submitScoreAndAchievements(score);
		}
		// Descending exchange sort of all six slots: saved 90,70,50,30,10 with score 60 becomes
		// 90,70,60,50,30,10, and the 10 is dropped.
		for (int i = 0; i < 5; i++)
		{
			for (int j = i + 1; j < 6; j++)
			{
				if (highScores[i] < highScores[j])
				{
					int temp = highScores[i];
					highScores[i] = highScores[j];
					highScores[j] = temp;
				}
			}
		}
		SharedPreferences.Editor mScores = context
			.getSharedPreferences("ArbowShared", Context.MODE_PRIVATE).edit();

		for (int i = 0; i < 5; i++)
		{
			mScores.putInt("hs[" + i + "]", highScores[i]);
		}
		mScores.commit();
	}

	void updateTail()
	{
		// Rotates the offset (arrowLength/5, arrowHeight/2) by shotAngle and adds it to the point
		// four fifths along from arrowX; integer division truncates both offsets first.
		tailPoint.x = (int) (arrowLength / 5
				* Math.cos(shotAngle * 3.141593 / 180) - arrowHeight
				/ 2 * Math.sin(shotAngle * 3.141593 / 180) + arrowX + arrowLength
				* 4 / 5);
		tailPoint.y = (int) (arrowHeight
				/ 2
				* Math.cos(shotAngle * 3.141593 / 180)
				+ arrowLength
				/ 5
				* Math.sin(shotAngle * 3.141593 / 180) + arrowY);
	}

	void step()
	{
		arrowX += velocityX;
		arrowY += velocityY;
		updateTail();
		// angle of arrow is tangent to the arrow's trajectory
		shotAngle = (float) (Math.atan(velocityY / velocityX) * 180.0 / 3.141593);
		velocityY += gravity;
	}

	public int getArrowsLeft()
	{
		return arrowsLeft;
	}
}
