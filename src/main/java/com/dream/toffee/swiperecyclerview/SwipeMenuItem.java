/*
 * Holds the settings of one swipe-menu button and builds it as a view: a centred horizontal
 * LinearLayout with a background, an optional icon and an optional label. The setters only store
 * values. createView reads them when the menu opens, so later changes do not reach a button that
 * is already built.
 */
package com.dream.toffee.swiperecyclerview;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** One button of a row's menu: size, background, image and/or text. */
public class SwipeMenuItem {
    private final Context context;
    /**
     * Width defaults to wrap content and height to match parent. image and textSize default to 0,
     * which means no icon and the TextView's own text size.
     */
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT, height = ViewGroup.LayoutParams.MATCH_PARENT, imageSize = ViewGroup.LayoutParams.WRAP_CONTENT, image, textColor = Color.WHITE, textSize;
    private int backgroundRes, backgroundColor = Color.TRANSPARENT;
    private String text;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setImageSize(int imageSize) {
        this.imageSize = imageSize;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public void setBackground(int backgroundRes) {
        this.backgroundRes = backgroundRes;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    View createView(int rowHeight) {
        LinearLayout button = new LinearLayout(context);
        button.setGravity(Gravity.CENTER);
        // A MATCH_PARENT height is replaced by the row's pixel height, so a 120px row gives a
        // 120px button. Any other height is used as given.
        button.setLayoutParams(new LinearLayout.LayoutParams(width, height == ViewGroup.LayoutParams.MATCH_PARENT ? rowHeight : height));
        // A non-zero background resource takes precedence over the background colour.
        if (backgroundRes != 0) {
            button.setBackgroundResource(backgroundRes);
        } else {
            button.setBackgroundColor(backgroundColor);
        }
        // Resource id 0 means no icon. The icon is a square with imageSize on each side and is
        // added before the label, so it comes first in the row.
        if (image != 0) {
            ImageView icon = new ImageView(context);
            icon.setImageResource(image);
            button.addView(icon, new LinearLayout.LayoutParams(imageSize, imageSize));
        }
        if (text != null) {
            TextView label = new TextView(context);
            label.setText(text);
            label.setTextColor(textColor);
            // The size is in sp and is applied only when positive.
            if (textSize > 0) {
                label.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            }
            button.addView(label);
        }
        return button;
    }
}
