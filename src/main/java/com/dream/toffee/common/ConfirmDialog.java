/*
 * Builds a confirm dialog from values stored by chained setters. bindContent writes the title,
 * content and button texts into the layout, wires zero, one or two buttons according to
 * buttonMode, applies optional colors and a background with rounded top corners, and then decides
 * whether the icon, the content text or both are shown. Each button click calls the listener, when
 * one is set, and then dismisses the dialog. Setter values are read only inside bindContent, so
 * they must be set before binding for them to appear.
 */
package com.dream.toffee.common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dream.toffee.R;
import com.dream.toffee.widgets.dialog.ContentDialog;
import com.dream.toffee.widgets.dialog.ViewHolder;
import com.dalsarel.DensityUtil;

public class ConfirmDialog extends ContentDialog {

    /**
     * When null or empty, updateImageAndTextVisibility treats the dialog as having no text.
     */
    private CharSequence content;
    private CharSequence title = "提示";
    /**
     * Drawable resource for ivContent; 0 means no icon is set, and the icon then counts as absent.
     */
    private int iconResId;
    private CharSequence negativeText = "取消";
    private CharSequence positiveText = "确定";
    /**
     * For titleColor, contentColor and backgroundColor, 0 means keep the layout's own look, so a
     * fully transparent color (also 0) cannot be chosen.
     */
    private int titleColor;
    private int contentColor;
    private int backgroundColor;

    /**
     * Chooses the buttons in bindContent: 0 shows none, 1 only the negative, 2 only the positive,
     * and any other value both. The default of 3 shows both.
     */
    private int buttonMode = 3;

    private ConfirmListener listener;

    public ConfirmDialog(Context context) {
        super(context);
    }

    public ConfirmDialog(Context context, ConfirmListener listener) {
        super(context);
        this.listener = listener;
        // A null listener here removes all buttons. buttonMode is never recomputed, so a later
        // setListener call does not bring them back.
        if (this.listener == null) {
            buttonMode = 0;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_dialog;
    }

    @Override
    public void bindContent(ViewHolder holder) {
        holder.setText(R.id.tvTitle, title);
        holder.setText(R.id.tvContent, content);
        holder.setText(R.id.btnPositive, positiveText);
        holder.setText(R.id.btnNegative, negativeText);
        if (buttonMode == 0) {//无按钮
            holder.setVisibility(R.id.llBtnGroup, View.GONE);
        } else if (buttonMode == 1) {//只有一个按钮
            // Only the negative button remains: the divider and the positive button are hidden,
            // and the negative one takes the sel_def_gray background in place of its layout one.
            holder.setVisibility(R.id.divider, View.GONE);
            holder.setVisibility(R.id.btnPositive, View.GONE);
            holder.setBackground(R.id.btnNegative, getContext().getResources().getDrawable(R.drawable.sel_def_gray));
            holder.setOnClickListener(R.id.btnNegative, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onNegative();
                    }
                    ConfirmDialog.this.dismiss();
                }
            });
        } else if (buttonMode == 2) {//只有一个按钮
            // Mirrors the previous branch with the roles swapped: only the positive button remains
            // and takes the gray background.
            holder.setVisibility(R.id.divider, View.GONE);
            holder.setVisibility(R.id.btnNegative, View.GONE);
            holder.setBackground(R.id.btnPositive, getContext().getResources().getDrawable(R.drawable.sel_def_gray));
            holder.setOnClickListener(R.id.btnPositive, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onPositive();
                    }
                    ConfirmDialog.this.dismiss();
                }
            });
        } else {
            // Both buttons stay visible. Each click reads the listener field at click time, so a
            // listener set after binding still receives it, and the dialog is dismissed whether or
            // not a listener is set.
            holder.setOnClickListener(R.id.btnPositive, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onPositive();
                    }
                    ConfirmDialog.this.dismiss();
                }
            });
            holder.setOnClickListener(R.id.btnNegative, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onNegative();
                    }
                    ConfirmDialog.this.dismiss();
                }
            });

        }

        // With no icon, ivContent keeps its layout background; its visibility is settled later in
        // updateImageAndTextVisibility.
        if (iconResId != 0) {
            holder.setBackgroundRes(R.id.ivContent, iconResId);
        }

        // Colors and background are applied after the texts and buttons. Visibility comes last
        // because it depends on both iconResId and content.
        initWindow();
        applyBackground(holder);
        updateImageAndTextVisibility();
    }

    /**
     * Only recolors the title and content text, and only for nonzero colors.
     */
    private void initWindow() {
        if (titleColor != 0) {
            holder.setTextColor(R.id.tvTitle, titleColor);
        }
        if (contentColor != 0) {
            holder.setTextColor(R.id.tvContent, contentColor);
        }
    }

    /**
     * Fills llBkg with solid backgroundColor, with 6dp rounded top corners and square bottom
     * corners; skipped entirely when backgroundColor is 0.
     */
    private void applyBackground(ViewHolder holder) {
        if (backgroundColor != 0) {
            int rectAdius = DensityUtil.dp2px(6.0f);
            // RoundRectShape takes eight values, an x and a y radius for each corner, going
            // clockwise from top-left. The two trailing zero pairs keep the bottom corners square.
            float[] outerR = new float[] {rectAdius, rectAdius, //左上角
                    rectAdius, rectAdius, //右上角
                    0, 0, //右下角
                    0, 0};//左下角
            RoundRectShape rr = new RoundRectShape(outerR, null, null);
            ShapeDrawable mShape = new ShapeDrawable(rr);
            mShape.getPaint().setColor(backgroundColor);
            mShape.getPaint().setStyle(Paint.Style.FILL);
            holder.setBackground(R.id.llBkg, mShape);
        }
    }

    /**
     * There are four cases. With an icon and text, the text sits at the bottom over the icon on
     * black at alpha 40 of 255 (about 16% opaque). With text only, gravity is reset and the icon
     * is hidden. With the icon only, the text is hidden. With neither, both views stay as the
     * layout sets them.
     */
    private void updateImageAndTextVisibility() {
        boolean shouldShowIcon = iconResId != 0;
        boolean shouldShowTips = !TextUtils.isEmpty(content);

        ImageView ivContent = (ImageView) holder.getView(R.id.ivContent);

        TextView tvContent = (TextView) holder.getView(R.id.tvContent);
        if (shouldShowIcon && shouldShowTips) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) tvContent.getLayoutParams();
            // Gravity is changed through FrameLayout.LayoutParams, so tvContent must sit directly
            // in a FrameLayout or the cast throws.
            layoutParams.gravity = Gravity.BOTTOM;
            tvContent.setLayoutParams(layoutParams);
            tvContent.setBackgroundColor(Color.BLACK);
            tvContent.getBackground().setAlpha(40);
            tvContent.setVisibility(View.VISIBLE);
            ivContent.setVisibility(View.VISIBLE);
        } else if (shouldShowTips) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) tvContent.getLayoutParams();
            layoutParams.gravity = Gravity.NO_GRAVITY;
            tvContent.setLayoutParams(layoutParams);
            ivContent.setVisibility(View.GONE);
            tvContent.setVisibility(View.VISIBLE);
        } else if (shouldShowIcon) {
            tvContent.setVisibility(View.GONE);
            ivContent.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Each setter only stores its value and returns this for chaining; the views change only when
     * bindContent runs.
     */
    public ConfirmDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public ConfirmDialog setContent(CharSequence content) {
        this.content = content;
        return this;
    }

    public ConfirmDialog setNegativeText(String negativeText) {
        this.negativeText = negativeText;
        return this;
    }

    public ConfirmDialog setPositiveText(String positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    public ConfirmDialog setListener(ConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * All four methods have default bodies, so an implementer may override either pair or none;
     * with none, the buttons just dismiss. Overriding onPositive or onNegative bypasses onConfirm
     * or onCancel.
     */
    public interface ConfirmListener {

        // Half of the callers name the two buttons onConfirm/onCancel: both names reach the same button.
        public default void onPositive() {
            onConfirm();
        }

        public default void onNegative() {
            onCancel();
        }

        public default void onConfirm() {
        }

        public default void onCancel() {
        }
    }

}
