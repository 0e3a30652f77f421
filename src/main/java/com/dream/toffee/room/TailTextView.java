/*
 * Plays an SVGA drawable frame by frame while the view is attached, and reports through
 * OnCompleteListener when an effect event matches its dynamic url. Attaching subscribes to the
 * event bus and adds the view as a FrameTickManager ticker if a drawable is already set. Detaching
 * undoes both. Each tick moves the drawable one frame and invalidates the view.
 */
package com.dream.toffee.room;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lansabex.utils.TextUtil;
import com.opensource.svgaplayer.SVGADrawable;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.log.Logger;
import com.galdador.xhx.serviceapi.effect.EffectModels;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("AppCompatCustomView")
public class TailTextView extends TextView implements FrameTicker {
    private SVGADrawable svgaDrawable;
    private OnCompleteListener listener;
    private String dynamicUrl;


    public TailTextView(Context context) {
        super(context);
    }

    public TailTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TailTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.register(this);
        // The drawable must be set before attachment to animate. setSVGADrawable alone never adds
        // a ticker.
        if (svgaDrawable != null) FrameTickManager.getInstance().addTicker(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.unregister(this);
        // Called even if the view was never added as a ticker. Removal of an absent ticker has no
        // effect.
        FrameTickManager.getInstance().removeTicker(this);
    }

    public void setSVGADrawable(SVGADrawable svgaDrawable) {
        this.svgaDrawable = svgaDrawable;
    }

    public void setDynamicUrl(String url) {
        dynamicUrl = url;
    }

    public void setListener(OnCompleteListener listener) {
        this.listener = listener;
    }

    @Override
    public void nextFrame() {
        if (svgaDrawable != null) {
            // Wraps around at the last frame. With 30 frames, frame 29 advances to 0.
            svgaDrawable.setCurrentFrame((svgaDrawable.getCurrentFrame() + 1) % svgaDrawable.getVideoItem().getFrames());
            invalidate();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void downDynamicTailCallBack(EffectModels.EffectKey key) {
        // Fires only while no drawable is set, the url is non-empty, a listener exists and the
        // event key equals the url. The listener is kept afterwards, so a repeated matching event
        // calls it again.
        if (svgaDrawable == null && !TextUtil.isEmpty(dynamicUrl) && listener != null && dynamicUrl.equals(key.getValue())) {
            Logger.logFormat("taileLight", "onComplete url: %s,path: %s", dynamicUrl, key.getValue());
            listener.onComplete();
        }
    }

    public interface OnCompleteListener {
        void onComplete();
    }
}
