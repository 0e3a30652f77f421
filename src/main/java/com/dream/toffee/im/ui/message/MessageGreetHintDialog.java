/*
 * Shows a hint dialog when the greeted user is not in a room. It picks between an OK-only view and
 * a follow/cancel view based on the user's active status in the IM basic ops. bindContent finds
 * the views, sets state, then wires the buttons; every button dismisses the dialog, and the follow
 * button afterwards reports state back through setStatus for the same userId.
 */
package com.dream.toffee.im.ui.message;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dream.toffee.im.R;
import com.dream.toffee.widgets.dialog.ContentDialog;
import com.dream.toffee.widgets.dialog.ViewHolder;
import com.dalvenix.core.service.ServiceManager;
import com.galdador.xhx.serviceapi.im.ImProvider;

public class MessageGreetHintDialog extends ContentDialog {
    /**
     * Target user; read in bindContent for the isActive check and again when follow is tapped.
     */
    private long userId;
    private TextView followButton;
    private TextView okButton;
    /**
     * 2 when isActive returned true for userId, otherwise 1; the value is passed unchanged to
     * setStatus when follow is tapped.
     */
    private int state;
    private TextView hintText;
    private LinearLayout bottomLayout;

    public MessageGreetHintDialog(Context context, long userId) {
        super(context);
        this.userId = userId;
    }


    @Override
    public int getLayoutId() {
        return R.layout.message_greet_hint_dialog;
    }

    @Override
    public void bindContent(ViewHolder holder) {
        followButton = (TextView) holder.getView(R.id.follow);
        hintText = (TextView) holder.getView(R.id.hintText);
        bottomLayout = (LinearLayout) holder.getView(R.id.bottom_layout);
        okButton = (TextView) holder.getView(R.id.ok);
        boolean isFollow = ServiceManager.getService(ImProvider.class).getIImBasicMgr().getBasicOps().isActive(userId);
        if (isFollow) {
            state = 2;
        } else {
            state = 1;
        }
        // State 2 shows only the OK button with the short "not in a room" text; state 1 hides OK
        // and shows the bottom layout with the longer text suggesting a follow.
        if (state == 2) {
            hintText.setText("对方不在房间中\n");
            okButton.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.GONE);
        } else {
            hintText.setText("对方现在不在房间中，你可以关注他，以后在你的关注中可以快速的找到他\n");
            bottomLayout.setVisibility(View.VISIBLE);
            okButton.setVisibility(View.GONE);
        }

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAndNotify();
            }
        });

        followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses first, then sends setStatus with the state captured when the content
                // was bound.
                dismissAndNotify();
                ServiceManager.getService(ImProvider.class).getIImBasicMgr().getBasicOps().setStatus(userId, state);
            }
        });
        holder.getView(R.id.cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAndNotify();
            }
        });
    }

}
