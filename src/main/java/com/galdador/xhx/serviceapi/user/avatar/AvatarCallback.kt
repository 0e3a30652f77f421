/*
 * Delivers a ready avatar bitmap together with an int form value.
 */
package com.galdador.xhx.serviceapi.user.avatar

import android.graphics.Bitmap

interface AvatarCallback {

    fun onAvatarReady(bitmap: Bitmap, form: Int)
}
