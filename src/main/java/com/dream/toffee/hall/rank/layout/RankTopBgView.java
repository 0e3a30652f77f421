/*
 * An ImageView whose height always follows its width at a 375:260 ratio, whatever the height spec
 * asks for.
 */
package com.dream.toffee.hall.rank.layout;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RankTopBgView extends ImageView {

    public RankTopBgView(Context context) {
        super(context);
    }

    public RankTopBgView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RankTopBgView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super runs first so ImageView completes its own measuring, and the result is then
        // replaced. Height comes from the width spec size: 375 px gives 260, and 1080 px gives 748
        // after truncation.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int imgWidth = MeasureSpec.getSize(widthMeasureSpec);
        float imgHeight = imgWidth * 260f / 375f;
        setMeasuredDimension(imgWidth, (int) imgHeight);
    }
}
