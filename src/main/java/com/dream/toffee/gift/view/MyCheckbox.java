/*
 * A checkbox that draws gift_checkbox_selector as a 50-by-50 left compound drawable with 10 dp of
 * padding, and recolours its text on every setChecked call.
 */
package com.dream.toffee.gift.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;

import com.dream.toffee.gift.R;
import com.dalsarel.DisplayUtil;

public class MyCheckbox extends AppCompatCheckBox {

    public MyCheckbox(Context context) {
        // The shorter constructors chain to the three-argument one, so the drawable setup runs
        // whichever constructor is used.
        this(context, null);
    }

    public MyCheckbox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyCheckbox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initCompoundDrawables(context);
    }

    private void initCompoundDrawables(Context context) {
        Drawable drawable = context.getResources().getDrawable(R.drawable.gift_checkbox_selector);
        // setCompoundDrawables uses the drawable's own bounds, so they must be set explicitly; the
        // 50 here is raw pixels, not dp.
        drawable.setBounds(0, 0, 50, 50);
        setCompoundDrawablePadding(DisplayUtil.dp2px(10.0F));
        setCompoundDrawables(drawable,null,null,null);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        if (isChecked()) {
            setTextColor(getResources().getColor(R.color.COLOR_DT9));
        } else {

            setTextColor(Color.parseColor("#e5e5e5"));
        }
    }
}
