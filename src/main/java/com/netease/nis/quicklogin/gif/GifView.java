/*
 * Plays an animated GIF from a raw resource. It decodes the resource with Movie, draws the frame
 * for the elapsed time into an offscreen RGB_565 bitmap, and sets that bitmap as the view's
 * background. Call setGifResId first; until then movie is null and onDraw adds nothing. Each drawn
 * frame calls invalidate, so the view keeps redrawing for as long as a movie is loaded.
 */
package com.netease.nis.quicklogin.gif;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.SystemClock;
import android.support.v7.widget.AppCompatImageView;

import com.netease.nis.quicklogin.utils.Logger;

import java.io.IOException;
import java.io.InputStream;

public class GifView extends AppCompatImageView {

    private Bitmap bitmap;
    private BitmapDrawable drawable;
    private Canvas canvas;
    private Movie movie;

    /**
     * Zero marks that no frame has been drawn yet; the first drawMovie call stamps it with the
     * current uptime, and later frames are timed from that moment.
     */
    private long startTime = 0;

    public GifView(Context context) {
        super(context);
    }

    public void setGifResId(int id) {
        if (id == 0) {
            Logger.d("[GifView#setGifResId] 0 is not a valid resource id,please check your gif resource name");
        } else {
            InputStream is = getResources().openRawResource(id);
            try {
                movie = Movie.decodeStream(is);
            } finally {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }

            // The bitmap takes the GIF's own size. The canvas and drawable share this bitmap, so
            // each frame drawn into the canvas shows up in the background drawable with no copy.
            bitmap = Bitmap.createBitmap(movie.width(), movie.height(), Bitmap.Config.RGB_565);
            canvas = new Canvas(bitmap);
            drawable = new BitmapDrawable(bitmap);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawMovie();

    }

    // Renders the current GIF frame into the offscreen bitmap and shows it as the background
    private void drawMovie() {
        if (movie != null) {
            canvas.save();
            long now = SystemClock.uptimeMillis();

            if (startTime == 0) {
                startTime = now;
            }

            int duration = movie.duration();
            // The elapsed time wraps at the GIF's length, so the animation loops. For example,
            // with a 1000 ms duration and 2500 ms elapsed, the frame at 500 ms is shown. A zero
            // duration pins the frame to 0 and avoids a modulo by zero.
            int relTime = duration == 0 ? 0 : (int) ((now - startTime) % duration);
            movie.setTime(relTime);
            movie.draw(canvas, 0f, 0f);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                setBackground(drawable);
            } else {
                setBackgroundDrawable(drawable);
            }
            canvas.restore();

            // Schedules the next onDraw, which draws the next frame; this is what keeps the
            // animation running.
            invalidate();
        }

    }
}
