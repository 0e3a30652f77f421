/*
 * Shows a two-button dialog whose texts and colors come from a Builder. build() hands the Builder
 * to a new dialog; bindContent looks up the five text views in the root view, and applyBuilder
 * copies the Builder fields into them. Each button calls the matching ButtonListener method, if a
 * listener is set, and then dismisses.
 */
package com.dream.toffee.common;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dream.toffee.R;
import com.dream.toffee.widgets.dialog.ContentDialog;
import com.dream.toffee.widgets.dialog.ViewHolder;

public class NormalColorDialog extends ContentDialog {

    private TextView titleView;
    private TextView contentView2;
    private TextView positiveView;
    private TextView negativeView;
    private TextView subContentView;

    /**
     * Read only in bindContent, so Builder changes made after build() still appear if they happen
     * before binding.
     */
    private Builder builder;

    public NormalColorDialog(Context context, Builder builder) {
        super(context);
        this.builder = builder;
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_normal_color_dialog;
    }

    @Override
    public void bindContent(ViewHolder holder) {
        View rootView = holder.getRootView();
        titleView = (TextView) rootView.findViewById(R.id.tv_title);
        contentView2 = (TextView) rootView.findViewById(R.id.tv_content);
        positiveView = (TextView) rootView.findViewById(R.id.tv_positive);
        negativeView = (TextView) rootView.findViewById(R.id.tv_negative);
        subContentView = (TextView) rootView.findViewById(R.id.tv_sub_content);
        applyBuilder(builder);
    }

    /**
     * A null builder leaves every view as the layout defines it and sets no click handlers.
     */
    private void applyBuilder(final Builder builder) {
        if (builder != null) {
            titleView.setText(builder.title);
            contentView2.setText(builder.content);
            positiveView.setText(builder.positiveText);
            negativeView.setText(builder.negativeText);
            // Title and button colors are always applied and default to black. The content color
            // is applied only when nonzero, and its default of 0 keeps the layout color.
            titleView.setTextColor(builder.titleColor);
            positiveView.setTextColor(builder.positiveColor);
            negativeView.setTextColor(builder.negativeColor);
            if (builder.contentColor != 0) {
                contentView2.setTextColor(builder.contentColor);
            }

            // Empty or null subContent hides the row. Builder has no setter for subContent, so
            // when only Builder methods are used it stays null and the row stays hidden.
            if (TextUtils.isEmpty(builder.subContent)) {
                subContentView.setVisibility(View.GONE);
            } else {
                subContentView.setVisibility(View.VISIBLE);
                subContentView.setText(builder.subContent);
                subContentView.setTextColor(builder.subContentColor);
            }

            positiveView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is read from builder at click time, so whatever listener the
                    // Builder holds then is the one called.
                    if (builder.listener != null) {
                        builder.listener.onPositive();
                    }
                    dismiss();
                }
            });

            negativeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (builder.listener != null) {
                        builder.listener.onNegative();
                    }
                    dismiss();
                }
            });
        }
    }

    public static class Builder {

        private CharSequence content;//主要内容
        private String title = "提示";//标题提示 默认为 提示
        /**
         * negativeText and positiveText default to null, which TextView shows as empty text.
         */
        private String negativeText;//否定按钮文字
        private String positiveText;//肯定按钮文字
        private String subContent;//次要内容
        /**
         * "#000000" parses to opaque black, which differs from the 0 that contentColor uses to
         * mean unset.
         */
        private int titleColor = Color.parseColor("#000000");//标题颜色
        private int contentColor = 0x00000000;//主要内容颜色
        private int negativeColor = Color.parseColor("#000000");//否定按钮颜色
        private int positiveColor = Color.parseColor("#000000");//肯定按钮颜色
        private int subContentColor = Color.parseColor("#666666");//次要内容颜色
        private ButtonListener listener;
        private Context context;

        /**
         * The context is used only by build(), which passes it to the dialog.
         */
        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder setNegativeText(String negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public Builder setPositiveText(String positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public Builder setListener(ButtonListener listener) {
            this.listener = listener;
            return this;
        }

        public NormalColorDialog build() {
            return new NormalColorDialog(context, this);
        }
    }

    /**
     * Both methods must be implemented; whichever one matches the click runs before dismissal.
     */
    public interface ButtonListener {
        void onPositive();

        void onNegative();
    }


}
