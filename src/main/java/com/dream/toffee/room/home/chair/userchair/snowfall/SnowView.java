/*
 * Animates falling snow. When the view gets a new non-zero size it builds 35 flakes for that area,
 * and each onDraw moves and paints every flake, then posts an invalidate 5 ms later, so frames
 * keep following one another. setStyle swaps the bitmap and size level, which apply from the next
 * frame on.
 */
package com.dream.toffee.room.home.chair.userchair.snowfall;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.dream.toffee.modules.room.R;

public class SnowView extends View {

	private Snowflake[] flakes;
	private int imageResId = R.drawable.date_honest_snow;
	private int sizeLevel;

	public void setStyle(int resId, int sizeLevel) {
		this.imageResId = resId;
		this.sizeLevel = sizeLevel;
	}

	public SnowView(Context context) {
		super(context);
	}

	private Runnable redrawTask = new Runnable() {
		@Override
		public void run() {
			invalidate();
		}
	};

	protected void createFlakes(int w, int h) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.WHITE);
		paint.setStyle(Paint.Style.FILL);
		flakes = new Snowflake[35];
		for (int i = 0; i < flakes.length; ++i)
		{
			flakes[i] = Snowflake.create(w, h, paint);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
		// Zero sizes are skipped because Snowflake.create draws start positions with nextInt(w)
		// and nextInt(h), and Random.nextInt rejects a bound of zero.
		if ((w != oldw || h != oldh) && w > 0 && h > 0)
		{
			createFlakes(w, h);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Flakes exist only after the first valid size change, so until then nothing is drawn and
		// no redraw is scheduled.
		if (flakes != null)
		{
			for (Snowflake sf : flakes)
			{
				sf.draw(getResources(), canvas, imageResId, sizeLevel);
			}
			getHandler().postDelayed(redrawTask, 5);
		}
	}
}
