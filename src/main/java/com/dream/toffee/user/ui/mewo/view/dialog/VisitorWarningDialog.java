/*
 * Shows a message with one confirm button that only dismisses the dialog; a null message is shown
 * as empty text.
 */
package com.dream.toffee.user.ui.mewo.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dream.toffee.modules.user.R;
import com.dream.toffee.widgets.dialog.ContentDialog;
import com.dream.toffee.widgets.dialog.ViewHolder;

public class VisitorWarningDialog extends ContentDialog {

    private String contentText;

    /**
     * The content is held until bindContent places it in the layout.
     */
    public VisitorWarningDialog(Context ctx, String content) {
        super(ctx);
        this.contentText = content;
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_zone_dialog_visitor_warning;
    }

    @Override
    public void bindContent(final ViewHolder holder) {
        holder.getRootView().findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ((TextView) holder.getRootView().findViewById(R.id.tv_content)).setText(contentText != null ? contentText : "");
    }

    @Override
    public void show() {
        // Adds nothing beyond the base show.
        super.show();
    }
}
