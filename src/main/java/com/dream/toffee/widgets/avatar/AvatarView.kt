/*
 * Image view that loads an avatar through ImageLoader2, using loadAvatar for a path or
 * loadAvatarFallback for a URL, with false as the last argument in both.
 */
package com.dream.toffee.widgets.avatar

import android.content.Context
import android.support.v7.widget.AppCompatImageView
import android.util.AttributeSet

import com.dream.toffee.image.ImageLoader2

class AvatarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatImageView(context, attrs, defStyleAttr) {

    fun setAvatarPath(path: String?) {
        ImageLoader2.loadAvatar(context, path, this, false)
    }

    fun setAvatarUrl(url: String?) {
        ImageLoader2.loadAvatarFallback(context, url, this, false)
    }
}
