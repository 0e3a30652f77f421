// Stand-in for the Tencent TIMChat demo's title bar (demo app code, not a published library).
package com.tencent.qcloud.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A title bar whose "more" text (the android:text it is given) runs the action set for it. */
public class TemplateTitle extends LinearLayout {
    private final TextView moreText;

    public TemplateTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        moreText = new TextView(context);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        moreText.setText(a.getText(0));
        a.recycle();
        addView(moreText);
    }

    public void setMoreTextAction(View.OnClickListener listener) {
        moreText.setOnClickListener(listener);
    }
}
