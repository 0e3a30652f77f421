/*
 * Shows an incoming friend application built from a UserModels.UserSummary and sends the reply
 * through IntimateService. The constructor copies uid, type and name out of the summary. It then
 * inflates the layout, looks up the four text views, fills them and wires both buttons to onClick,
 * in that order. Either button calls replyApplyIntimate with the stored uid and type, passing true
 * for the submit view and false for the cancel view, and then closes the dialog.
 */
package com.dream.toffee.user.ui.mewo.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.dream.toffee.R;
import com.dream.toffee.user.model.UserModels;
import com.dalvenix.core.service.ServiceManager;
import com.galdador.xhx.serviceapi.intimate.IntimateService;

/**
 * Dialog for accepting or rejecting a best-friend request.
 */
public class CertificationDialog extends Dialog implements View.OnClickListener {

    private TextView titleText;
    private TextView messageText;
    private TextView cancelButton;
    private TextView submitButton;
    /**
     * Uid of the applying user, passed back as the first argument of replyApplyIntimate.
     */
    private long applyUserId;
    private int applyType;
    private String applyMessage;

    public int getLayoutId() {
        return R.layout.dialog_certification;
    }

    public CertificationDialog(@NonNull Context context, int themeResId, UserModels.UserSummary summary) {
        super(context, themeResId);
        applyUserId = summary.getUid();
        applyType = summary.getType();
        // The message view shows the summary's name, not a separate message text.
        applyMessage = summary.getName();
        initView(context);
    }

    private void initView(Context context) {
        // The content view has to be set before findViews, or findViewById has no layout to search
        // and returns null.
        setContentView(View.inflate(context, getLayoutId(), null));
        findViews();
        bindData();
        bindListeners();
    }

    public void findViews() {
        titleText = findViewById(com.dream.toffee.modules.user.R.id.tv_title);
        messageText = findViewById(com.dream.toffee.modules.user.R.id.tv_message);
        cancelButton = findViewById(com.dream.toffee.modules.user.R.id.tv_cancel);
        submitButton = findViewById(com.dream.toffee.modules.user.R.id.tv_submit);
    }

    public void bindData() {
        titleText.setText("挚友申请");
        messageText.setText(applyMessage);

        cancelButton.setText("拒绝");
        submitButton.setText("接受");
        // Neither a back press nor an outside tap closes the dialog, so the user has to pick one
        // of the two buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void bindListeners() {
        cancelButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.dream.toffee.modules.user.R.id.tv_submit) {//接受
            ServiceManager.getService(IntimateService.class).replyApplyIntimate(applyUserId, true, applyType);
        } else if (id == com.dream.toffee.modules.user.R.id.tv_cancel) {//拒绝
            ServiceManager.getService(IntimateService.class).replyApplyIntimate(applyUserId, false, applyType);
        }
        // Dismissal follows the service call for both buttons; the reply's outcome is not awaited.
        dismiss();
    }
}
