/*
 * ImageView that paints its drawable clipped to a rounded rectangle instead of using ImageView's
 * own drawing. On each draw the drawable becomes a bitmap. The bitmap is wrapped in a clamped
 * BitmapShader scaled to cover the view and painted with drawRoundRect using borderRadius.
 */
package com.dream.toffee.common;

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

import com.dalsarel.Kerry;

@SuppressLint("AppCompatCustomView")
public class RoundImageView extends ImageView {

    private BitmapShader shader;
    /**
     * Corner radius in pixels, 8dp by default; setBorderRadius takes effect on the next draw.
     */
    private int borderRadius = Kerry.dp2px(8.0F);
    private Matrix matrix = new Matrix();
    private Paint paint = new Paint();
    public void setBorderRadius(int borderRadius) {
        this.borderRadius = borderRadius;
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setAntiAlias(true);
    }

    public RoundImageView(Context context) {
        this(context,null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn when there is no drawable, or when no bitmap can be made from it.
        if(getDrawable() == null) {
            return ;
        }

        Bitmap bitmap = toBitmap(getDrawable());
        if(bitmap == null) {
            return ;
        }

        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        float scale = 1.0f;
        // The scale is the larger of the two ratios, so the bitmap covers the whole view; e.g. a
        // 100x100 bitmap in a 200x100 view scales by 2, and with no translation the lower 100px
        // are cut off.
        if(bitmap.getWidth() != getWidth() || bitmap.getHeight() != getHeight()) {
            scale = Math.max(1.0f * getWidth() / bitmap.getWidth(), 1.0f * getHeight() / bitmap.getHeight());
        }
        matrix.setScale(scale, scale);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);

        RectF rect = new RectF(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, borderRadius, borderRadius, paint);
    }

    private Bitmap toBitmap(Drawable drawable) {
        if(drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        } else {
            // Drawables without an intrinsic size, reported as 0 or less, are rendered at the
            // view's size.
            int w = drawable.getIntrinsicWidth() <= 0 ? getWidth() : drawable.getIntrinsicWidth();
            int h = drawable.getIntrinsicHeight() <= 0 ? getHeight() : drawable.getIntrinsicHeight();
            try {
                Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, w, h);
                drawable.draw(canvas);
                return bitmap;
            } catch (OutOfMemoryError e) {
                return null;
            }
        }
    }

}
