/*
 * On/off switch that adds nothing to SwitchCompat but its two constructors, so layouts can inflate
 * it under this name.
 */
package com.dream.toffee.widgets.view;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;

/**
 * On/off switch of the settings pages.
 */
public class SwitchButton extends SwitchCompat {

    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
