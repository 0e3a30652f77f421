/*
 * Small dialog shown before the greeting settings, with a setting button and a cancel button. Both
 * buttons close it; the setting button then calls onSettingClick, which MessageGreetController
 * uses to open the greeting fragment.
 */
package com.dream.toffee.im.ui.message;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dream.toffee.im.R;
import com.dream.toffee.widgets.dialog.ContentDialog;
import com.dream.toffee.widgets.dialog.ViewHolder;

/**
 * 招呼语设置前置弹窗
 *
 */
public class GreetPreDialog extends ContentDialog {
    /**
     * May be null, in which case the setting button only closes the dialog.
     */
    private OnPreDialogListener listener;
    private TextView settingView;

    public GreetPreDialog(Context context, OnPreDialogListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.message_greet_pre_dialog;
    }

    @Override
    public void bindContent(ViewHolder holder) {
        settingView = (TextView) holder.getView(R.id.setting);
        settingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal happens before the callback, so the listener runs with this dialog
                // already closing.
                if (isShowing()) {
                    dismiss();
                }
                if (listener != null) {
                   listener.onSettingClick();
                }
            }
        });
        // Cancel only closes the dialog and tells the listener nothing.
        holder.getView(R.id.cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    dismiss();
                }
            }
        });
    }

    public interface OnPreDialogListener {
        void onSettingClick();
    }
}
