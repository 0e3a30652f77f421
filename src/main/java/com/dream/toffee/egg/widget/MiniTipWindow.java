/*
 * Shows a small popup holding a single piece of tip text, sized to its content, with the text
 * given once at construction.
 */
package com.dream.toffee.egg.widget;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dream.toffee.common.popup.BasePopupWindow;
import com.dream.toffee.egg.R;

public class MiniTipWindow extends BasePopupWindow {

    public MiniTipWindow(Context context, String text) {
        super(context);
        View contentView = View.inflate(context, R.layout.cube_mini_tip_window, null);
        ((TextView) contentView.findViewById(R.id.tv_tip)).setText(text);

        setContentView(contentView);

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A style of 0 tells PopupWindow to use no animation, so on Lollipop and later the tip
        // appears and disappears at once.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            setAnimationStyle(0);
        }
    }

    @Override
    public void showAt(@NonNull View parentView, int xOffsetFromParent, int yOffsetFromParent) {
        super.showAt(parentView, xOffsetFromParent, yOffsetFromParent);
    }
}
