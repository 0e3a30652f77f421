/*
 * An image view that draws its drawable itself, as a bitmap filling a rounded rectangle with 8 dp
 * corners by default. onDraw turns the drawable into a bitmap, wraps it in a clamped shader,
 * scales it to cover the view and paints a single rounded rectangle with it. super.onDraw is never
 * called, so the scale type and image matrix have no effect.
 */
package com.dream.toffee.hall.hall.viewholder.viewpool.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dalsarel.DensityUtil;

@SuppressLint("AppCompatCustomView")
public class RoundImageView extends ImageView {
    private BitmapShader shader;
    /**
     * Corner radius in pixels. setBorderRadius also takes pixels, and the new value applies at the
     * next draw.
     */
    private int radius = DensityUtil.dp2px(8.0F);
    private Matrix matrix = new Matrix();
    private Paint paint = new Paint();

    public void setBorderRadius(int borderRadius) {
        this.radius = borderRadius;
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setAntiAlias(true);
    }

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getDrawable() == null) {
            return;
        }

        Bitmap bitmap = toBitmap(getDrawable());
        if (bitmap == null) {
            return;
        }

        // A new shader is built on each draw, so a changed drawable is picked up. CLAMP repeats
        // the edge pixels wherever the scaled bitmap falls short of the view.
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        float scale = 1.0f;
        if (bitmap.getWidth() != getWidth() || bitmap.getHeight() != getHeight()) {
            // The larger ratio makes the bitmap cover both sides, and any excess is cut off at the
            // right or bottom. For example, a 200x100 bitmap in a 100x100 view gives max(0.5, 1.0)
            // = 1.0, so it draws at 200x100 and the right half is cut off.
            scale = Math.max(getWidth() * 1.0f / bitmap.getWidth(), 1.0f * getHeight() / bitmap.getHeight());
        }

        matrix.setScale(scale, scale);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);

        canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, paint);

    }

    private Bitmap toBitmap(Drawable drawable) {
        Bitmap bitmap = null;

        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            bitmap = bitmapDrawable.getBitmap();
        } else {
            // Drawables with no intrinsic size, such as plain colours, are rendered at the view's
            // own size.
            int w = drawable.getIntrinsicWidth() <= 0 ? getWidth()
                    : drawable.getIntrinsicWidth();
            int h = drawable.getIntrinsicHeight() <= 0 ? getHeight()
                    : drawable.getIntrinsicHeight();

            try {
                bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

                Canvas canvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, w, h);
                drawable.draw(canvas);
            } catch (OutOfMemoryError e) {
                // On OutOfMemoryError this returns null, and onDraw draws nothing for that frame.
                bitmap = null;
            }
        }
        return bitmap;
    }

}
