/*
 * A text view that replaces a bold style request with a bold font loaded from the app assets.
 */
package com.dream.toffee.widgets.view;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

public class HallNumTextView extends TextView {

    public HallNumTextView(Context context) {
        super(context);
    }

    public HallNumTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HallNumTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setTypeface(Typeface tf, int style) {
        // Only bold takes effect. Any other style request is dropped without reaching the base
        // class, and the font file is read from assets on every bold call.
        if(style == Typeface.BOLD){
            super.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/DINOT-Bold.OTF"));
        }
    }
}
