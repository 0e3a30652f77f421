package com.raltaria.view;

import android.view.View;

import com.nineoldandroids.view.animation.AnimatorProxy;

/**
 * Reads and writes a view's translation, going through {@link AnimatorProxy} when it is enabled.
 */
public final class TranslationCompat {
    /**
     * Each accessor reads AnimatorProxy.NEEDS_PROXY on every call, so toggling the flag changes
     * routing for the next read or write. When it is enabled, wrap(view) is called on every
     * access.
     */
    public static float getTranslationY(View view) {

        return AnimatorProxy.NEEDS_PROXY ? AnimatorProxy.wrap(view).getTranslationY() : BaseTranslationImpl.getTranslationY(view);
    }

    public static void setTranslationY(View view, float value) {
        if (AnimatorProxy.NEEDS_PROXY) {
            AnimatorProxy.wrap(view).setTranslationY(value);
        } else {
            BaseTranslationImpl.setTranslationY(view, value);
        }

    }

    public static float getTranslationX(View view) {
        return AnimatorProxy.NEEDS_PROXY ? AnimatorProxy.wrap(view).getTranslationX() : BaseTranslationImpl.getTranslationX(view);
    }

    public static void setTranslationX(View view, float value) {
        if (AnimatorProxy.NEEDS_PROXY) {
            AnimatorProxy.wrap(view).setTranslationX(value);
        } else {
            BaseTranslationImpl.setTranslationX(view, value);
        }

    }

    /**
     * Plain View property access, used only while the delegate is disabled. Values are pixel
     * offsets from the view's layout position.
     */
    private static final class BaseTranslationImpl {
        static float getTranslationX(View view) {
           return view.getTranslationX();
        }

        static void setTranslationX(View view, float value) {
            view.setTranslationX(value);
        }

        static float getTranslationY(View view) {
            return view.getTranslationY();
        }

        static void setTranslationY(View view, float value) {
            view.setTranslationY(value);
        }
    }
}
