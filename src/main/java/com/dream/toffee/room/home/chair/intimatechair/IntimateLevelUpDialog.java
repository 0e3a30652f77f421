/*
 * Shows a dismissable dialog with a level-up message: the text given at construction is written
 * into the layout's text view when the content is bound and written again on each later show, and
 * the OK view only dismisses the dialog.
 */
package com.dream.toffee.room.home.chair.intimatechair;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dream.toffee.modules.room.R;
import com.dream.toffee.widgets.dialog.ContentDialog;
import com.dream.toffee.widgets.dialog.ViewHolder;

/**
 * 亲密等级开通弹窗
 */
public class IntimateLevelUpDialog extends ContentDialog {

    public IntimateLevelUpDialog(Context context, String levelUpText) {
        super(context);
        text = levelUpText;
    }

    private TextView levelText;
    private String text;

    @Override
    public int getLayoutId() {
        return R.layout.intimate_level_up_dialog;
    }

    @Override
    public void bindContent(ViewHolder holder) {
        levelText = (TextView) holder.getView(R.id.room_tv_intimate_level_up);
        View okView = holder.getView(R.id.tv_up_level_tip_ok);
        levelText.setText(text);
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * levelText stays null until bindContent has run, so the first show depends on bindContent to
     * place the text; later shows rewrite it before the dialog appears.
     */
    @Override
    public void show() {
        if (levelText != null) {
            levelText.setText(text);
        }
        super.show();
    }
}
