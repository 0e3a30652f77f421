/*
 * An ImageView whose height always follows its measured width at a fixed 1056:590 ratio, whatever
 * height the layout asks for.
 */
package com.dream.toffee.user.ui.level;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class LevelIntroImage extends ImageView {
    public LevelIntroImage(Context context) {
        super(context);
    }

    public LevelIntroImage(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LevelIntroImage(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        // Multiplies before dividing to keep integer precision, e.g. width 1080 gives 1140480 /
        // 590 = 1933.
        int height = width * 1056 / 590;

        setMeasuredDimension(width, height);

    }
}
