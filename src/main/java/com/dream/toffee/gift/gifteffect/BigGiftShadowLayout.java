/*
 * A FrameLayout that inflates a shadow background layout into itself when it is built, and returns
 * false from onTouchEvent so it declines every touch delivered there. GiftEffectManager2 adds it
 * to the room container for the black-gold effect.
 */
package com.dream.toffee.gift.gifteffect;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.dream.toffee.gift.R;

public class BigGiftShadowLayout extends FrameLayout {

    /**
     * Root returned by inflating with this as parent, which is this frame itself rather than the
     * inflated child.
     */
    private View layout;

    public BigGiftShadowLayout(@NonNull Context context) {
        super(context);
        inflateLayout(context);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    private void inflateLayout(Context context){
        LayoutInflater inflater = LayoutInflater.from(context);
        layout = inflater.inflate(R.layout.biggift_background_shadowlayout,this);
    }
}
