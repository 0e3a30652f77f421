// Stand-in for glide-transformations 2.0.2, the Glide 3 line (jp.wasabeef:glide-transformations; 2.0.2 is not on Maven Central, 1.0.6 has another API).
package jp.wasabeef.glide.transformations;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class RoundedCornersTransformation extends BitmapTransformation {
    /** Which corners are rounded; OTHER_X rounds all corners but X. */
    public enum CornerType { ALL, OTHER_TOP_LEFT, OTHER_TOP_RIGHT }

    private final int radius;
    private final int margin;
    private final CornerType cornerType;

    public RoundedCornersTransformation(Context context, int radius, int margin) {
        this(context, radius, margin, CornerType.ALL);
    }

    public RoundedCornersTransformation(Context context, int radius, int margin, CornerType cornerType) {
        super(context);
        this.radius = radius;
        this.margin = margin;
        this.cornerType = cornerType;
    }

    /**
     * Only ALL and two OTHER_ types are drawn here, while the library's CornerType also has
     * single-corner, side and diagonal types.
     */
    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        int w = source.getWidth(), h = source.getHeight();
        Bitmap out = pool.get(w, h, Bitmap.Config.ARGB_8888);
        if (out == null) out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float right = w - margin, bottom = h - margin;
        canvas.drawRoundRect(new RectF(margin, margin, right, bottom), radius, radius, paint);
        // the corner left square is painted over the rounding
        if (cornerType == CornerType.OTHER_TOP_LEFT) canvas.drawRect(new RectF(margin, margin, margin + radius, margin + radius), paint);
        if (cornerType == CornerType.OTHER_TOP_RIGHT) canvas.drawRect(new RectF(right - radius, margin, right, margin + radius), paint);
        return out;
    }

    /**
     * The library's id also names the diameter, so ids from this stub differ from the library's.
     */
    @Override
    public String getId() {
        return "RoundedTransformation(radius=" + radius + ", margin=" + margin + ", cornerType=" + cornerType + ")";
    }
}
