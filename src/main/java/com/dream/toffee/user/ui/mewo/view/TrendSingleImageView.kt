/*
 * Image view that takes its drawable from image requests broadcast on the event bus, keeping only
 * those whose name matches the one set with setRequestName. It listens only while attached to a
 * window. It starts GIF animation when such a drawable arrives and stops it when the view leaves
 * the window.
 */
package com.dream.toffee.user.ui.mewo.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.support.v7.widget.AppCompatImageView
import android.util.AttributeSet
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.dalsarel.image2.ImageRequests.Request
import com.dalvenix.core.EventBus
import com.dalvenix.core.util.StringUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TrendSingleImageView @JvmOverloads constructor(context: Context,
                                                     attrs: AttributeSet? = null,
                                                     defStyleAttr: Int = 0) : AppCompatImageView(context, attrs, defStyleAttr) {
    private var tag: String = ""
    var borderRadius: Float = 0f

    /** Names the image request whose drawable this view shows. */
    fun setRequestName(name: String) {
        tag = name
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loadImageCallback(request: Request) {
        if (StringUtil.isEqual(tag, request.name)) {
            // Only cached requests are applied, and their loader object is cast directly to a
            // Drawable.
            if (request.isCache) {
                val loader = request.loader
                setImageDrawable(loader as Drawable)
                if (loader is GifDrawable) {
                    loader.start()
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        EventBus.register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.unregister(this)
        // Stopping the GIF on detach pairs with the start in loadImageCallback.
        var loader: Drawable? = drawable
        if (loader is GifDrawable) {
            loader.stop()
        }
    }
}
