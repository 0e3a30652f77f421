// Stand-in for glide-transformations 2.0.2, the Glide 3 line (jp.wasabeef:glide-transformations; 2.0.2 is not on Maven Central, 1.0.6 has another API).
package jp.wasabeef.glide.transformations;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/** Shrinks the image by sampling, box-blurs it by radius, and lets the view scale it back up. */
public class BlurTransformation extends BitmapTransformation {
    private final int radius;
    private final int sampling;

    public BlurTransformation(Context context, int radius, int sampling) {
        super(context);
        this.radius = radius;
        this.sampling = sampling;
    }

    /**
     * Here the pool argument goes unused, unlike the library, which takes the downsized bitmap
     * from the pool before blurring it.
     */
    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int w = Math.max(1, toTransform.getWidth() / sampling);
        int h = Math.max(1, toTransform.getHeight() / sampling);
        Bitmap small = Bitmap.createScaledBitmap(toTransform, w, h, true);
        int[] px = new int[w * h];
        small.getPixels(px, 0, w, 0, 0, w, h);
        px = blur(blur(px, w, h, 1, w), w, h, w, 1);
        Bitmap out = small.isMutable() && small != toTransform ? small : small.copy(Bitmap.Config.ARGB_8888, true);
        out.setPixels(px, 0, w, 0, 0, w, h);
        return out;
    }

    /** One box-blur pass along rows (step 1) or columns (step w). */
    private int[] blur(int[] in, int w, int h, int step, int lineStep) {
        int[] out = new int[in.length];
        int lines = step == 1 ? h : w, len = step == 1 ? w : h;
        for (int l = 0; l < lines; l++) {
            int base = l * lineStep;
            for (int i = 0; i < len; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(len - 1, i + radius); k++, n++) {
                    int c = in[base + k * step];
                    a += c >>> 24; r += (c >> 16) & 0xff; g += (c >> 8) & 0xff; b += c & 0xff;
                }
                out[base + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
        return out;
    }

    @Override
    public String getId() {
        return "BlurTransformation(radius=" + radius + ", sampling=" + sampling + ")";
    }
}
