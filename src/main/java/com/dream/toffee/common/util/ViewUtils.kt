/*
 * Small view helpers: one loads a drawable resource as a background without decoding on the main
 * thread, the other detaches a view from its parent.
 */
package com.dream.toffee.common.util

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

object ViewUtils {

        /**
         * 在IO线程解码图片，再在主线程设置为背景
         */
        @JvmStatic
        fun setViewBackground(context: Context, view: View, resId: Int){
            // GlobalScope ties the coroutine to no view or screen, so the background is still set
            // once decoding finishes, even if the view has gone.
            GlobalScope.launch(Dispatchers.Main) {
                val bitmapDrawable = async(Dispatchers.IO) {
                    // Uses the application context for decoding and resources, so the coroutine
                    // does not hold the passed context.
                    val bitmap = BitmapUtils.createBitmap(context.applicationContext, resId)
                    BitmapDrawable(context.applicationContext.resources, bitmap)
                }.await()

                // After await the coroutine is back on Main, so the view is changed on the UI
                // thread.
                view.background = bitmapDrawable

            }

        }

        /**
         * 从父视图移除当前视图
         */
        @JvmStatic
        fun removeFromParent(view: View?){
            view?.let {
                val parent = view.parent

                // A null parent or a parent that is not a ViewGroup leaves the view untouched.
                if (parent is ViewGroup){
                    parent.removeView(view)
                }
            }
        }
}
