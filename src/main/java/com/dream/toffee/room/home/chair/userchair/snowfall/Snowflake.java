/*
 * Models one snow particle. create picks a random start point in the area, a heading near straight
 * down, a step length of 2 to 4 px and a size of 7 to 20. Each draw first moves the flake one step
 * along its heading, nudges the heading slightly, and respawns it just above the top edge at a
 * random x once it leaves the area; it then decodes and scales the bitmap to a box derived from
 * size and sizeLevel and paints it at the flake's position.
 */
package com.dream.toffee.room.home.chair.userchair.snowfall;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;

import com.dalsarel.SizeUtils;

class Snowflake {

	public static Snowflake create(int screenW, int screenH, Paint paint)
	{
		RandomHelper random = new RandomHelper();
		int startX = random.nextInt(screenW);
		int startY = random.nextInt(screenH);
		Point point = new Point(startX, startY);
		// heading close to straight down (PI / 2), jittered by up to 0.05 rad either way
		final float angle = (random.nextFloat(25) / 25f) * 0.1f + (float)Math.PI / 2 - 0.05f;
		float speed = random.nextFloatInRange(2, 4);
		final float size = random.nextFloatInRange(7, 20);
		return new Snowflake(random, point, angle, speed, size, paint);
	}
	
	private final RandomHelper random;
	private final Point position;
	private float angle;
	private final float length;
	private final float size;
	private final Paint paint;
	
	Snowflake(RandomHelper random, Point position, float startAngle, float length, float size, Paint paint) {
		this.random = random;
		this.position= position;
		this.angle = startAngle;
		this.length = length;
		this.size = size;
		this.paint = paint;
	}

	private void move(int areaW, int areaH) {
		double dX = length * Math.cos(angle);
		double dY = length * Math.sin(angle);
		double newX = position.x + dX;
		double newY = position.y + dY;
		// The heading drifts by at most 25/10000 = 0.0025 rad per step, and the changes add up
		// over steps.
		angle += random.nextFloatInRange(-25f, 25f) / 10000f;
		position.set((int)newX, (int)newY);
		if (!isOnScreen(areaW, areaH))
		{
			reset(areaW);
		}
	}

	private boolean isOnScreen(int areaW, int areaH) {
		int x = position.x;
		int y = position.y;
		// Allows the flake up to size + 1 above the top edge, where reset places it, and requires
		// its right edge inside the width; for size 10 and width 300, x from -11 to 290 passes.
		return x >= -size - 1 && x+size <= areaW && y >= -size - 1 && y-size < areaH;
	}

	private void reset(int areaW) {
		position.x = random.nextInt(areaW);
		// Puts the flake at the top bound that isOnScreen accepts, so a freshly reset flake stays
		// in play on the next step.
		position.y = (int)(-size - 1);
		angle = (random.nextFloat(25) / 25f) * 0.1f + (float)Math.PI / 2 - 0.05f;
	}

	public void draw(Resources res, Canvas canvas, int imageResId, int sizeLevel) {
		move(canvas.getWidth(), canvas.getHeight());
		float width = size * 1.5f;
		float height = size * 1.5f;
		// Level 0 gives a box wider than tall (size 10: 15 by about 12.8), level 1 a square of 1.5
		// × size, level 2 a square of 1.7 × size; any other level keeps the 1.5 × size square.
		if (sizeLevel == 0) {
			width = size * 1.5f;
			height = width / 1.17f;
		} else if (sizeLevel == 1) {
			width = size * 1.5f;
			height = size * 1.5f;
		} else if (sizeLevel == 2) {
			width = size * 1.7f;
			height = size * 1.7f;
		}
		Bitmap bmp = BitmapFactory.decodeResource(res, imageResId);
		bmp = scaleBitmap(bmp, SizeUtils.dp2px(width), SizeUtils.dp2px(height));
		canvas.drawBitmap(bmp,position.x, position.y, paint);
	}

	/**
	 * 对图片进行缩放
	 */
	public Bitmap scaleBitmap(Bitmap bitmap, float newWidth, float newHeight) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();

		// Each axis scales by target over source, so the output takes the target box's aspect
		// ratio; a 40×40 source with a 30×24 target gives factors 0.75 and 0.6.
		float scaleW = newWidth / width;
		float scaleH = newHeight / height;

		Matrix matrix = new Matrix();
		matrix.postScale(scaleW, scaleH);
		return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
	}
}
