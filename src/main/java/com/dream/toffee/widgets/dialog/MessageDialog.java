/*
 * Builds a title, a message and three text buttons as plain TextViews in the constructor, and
 * copies the configured text, colour and size fields into them through bindViews, which BaseDialog
 * calls on each attach. buttonMode picks which buttons are visible. Each button calls its
 * ActionCallback or, when none is set, dismisses the dialog. Subclasses must set the fields before
 * the dialog is shown, since bindViews reads them only when the window attaches.
 */
package com.dream.toffee.widgets.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class MessageDialog<T extends MessageDialog<T>> extends BaseDialog<T> {

    protected TextView titleView, messageView, leftButton, middleButton, rightButton;
    protected LinearLayout contentLayout2, buttonLayout;

    protected boolean titleVisible = true;
    protected String titleText;
    /**
     * Colours are ARGB ints; left unset they stay 0, which Android draws as fully transparent.
     */
    protected int titleColor;
    protected float titleSize;

    protected int messageGravity = Gravity.CENTER_VERTICAL;
    protected String messageText;
    protected int messageColor;
    protected float messageSize;

    /**
     * 1 shows only the right button, 2 (default) shows left and middle, and any other value leaves
     * all three visible.
     */
    protected int buttonMode = 2;

    /**
     * A null listener makes its button dismiss the dialog instead.
     */
    protected ActionCallback leftListener, middleListener, rightListener;
    protected String leftButtonText = "", middleButtonText = "", rightButtonText = "";
    protected int leftButtonColor, middleButtonColor, rightButtonColor;
    /**
     * Button text sizes, applied in sp.
     */
    protected float leftButtonSize = 15, middleButtonSize = 15, rightButtonSize = 15;

    protected int dividerColor = Color.parseColor("");
    protected float cornerRadius = 3;
    protected int borderColor = Color.parseColor("");

    public MessageDialog(Context context) {
        super(context);
        // On a 1080 px wide screen this gives a 950 px content width.
        setWidthRatio(0.88f);

        contentLayout2 = new LinearLayout(context);
        contentLayout2.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(context);
        messageView = new TextView(context);
        buttonLayout = new LinearLayout(context);
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        leftButton = new TextView(context);
        leftButton.setGravity(Gravity.CENTER);
        rightButton = new TextView(context);
        rightButton.setGravity(Gravity.CENTER);
        middleButton = new TextView(context);
        middleButton.setGravity(Gravity.CENTER);
    }

    @Override
    public void bindViews() {
        titleView.setVisibility(titleVisible ? View.VISIBLE : View.GONE);
        // A null title becomes an empty string.
        titleView.setText(TextUtils.isEmpty(titleText) ? "" : titleText);
        titleView.setTextColor(titleColor);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);

        messageView.setGravity(messageGravity);
        messageView.setText(messageText);
        messageView.setTextColor(messageColor);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, messageSize);
        messageView.setLineSpacing(0, 1.3f);

        leftButton.setText(leftButtonText);
        middleButton.setText(middleButtonText);
        rightButton.setText(rightButtonText);
        leftButton.setTextColor(leftButtonColor);
        middleButton.setTextColor(middleButtonColor);
        rightButton.setTextColor(rightButtonColor);
        leftButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, leftButtonSize);
        middleButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, middleButtonSize);
        rightButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, rightButtonSize);

        // Visibility is only ever set to GONE here, so a button hidden by an earlier bind stays
        // hidden even if buttonMode changes later.
        if (buttonMode == 1) {
            leftButton.setVisibility(View.GONE);
            middleButton.setVisibility(View.GONE);
        } else if (buttonMode == 2) {
            rightButton.setVisibility(View.GONE);
        }

        // The listener field is read at click time, so a callback assigned after bindViews still
        // takes effect.
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (leftListener != null) {
                    leftListener.onClick();
                } else {
                    dismiss();
                }
            }
        });

        middleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (middleListener != null) {
                    middleListener.onClick();
                } else {
                    dismiss();
                }
            }
        });

        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightListener != null) {
                    rightListener.onClick();
                } else {
                    dismiss();
                }
            }
        });
    }
}
