/*
 * A wrap-content popup whose whole content view acts as one button. A tap closes it and, when
 * setFriendInfo has supplied a non-zero id and a name, posts an IntimateEvents.FriendSummary on
 * the EventBus with that id, that name and the type given at construction. The caller sets the
 * friend before showing the popup and places it with showAtLocation, which shifts the requested
 * position.
 */
package com.dream.toffee.user.ui.mewo.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dream.toffee.common.popup.BasePopupWindow;
import com.dream.toffee.modules.user.R;
import com.lansabex.utils.TextUtil;
import com.dalsarel.Kerry;
import com.dalvenix.core.EventBus;
import com.galdador.xhx.serviceapi.intimate.IntimateEvents;

public class DeleteFriendDialog extends BasePopupWindow {

    private int friendType;
    private long friendId;
    private String friendName;

    public DeleteFriendDialog(Context context, int friendType) {
        super(context);
        this.friendType = friendType;
        initView(context);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void initView(Context context) {
        final View contentView = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.user_dialog_delete_friend, null);
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Before setFriendInfo runs, friendId is 0, so a tap then only dismisses the popup
                // without posting anything.
                if (friendId == 0 || TextUtil.isEmpty(friendName)) {
                    return;
                }
                IntimateEvents.FriendSummary friendSummary = new IntimateEvents.FriendSummary(friendId, friendName, friendType);
                EventBus.post(friendSummary);
            }
        });
        setContentView(contentView);
        setFocusable(true);
        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.user_miwo_delete_friend_bg));
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Moves the popup 116 dp left and 8 dp down from the requested point; an x of 500 becomes
        // 500 minus dp2px(116).
        x -= Kerry.dp2px(116);
        y += Kerry.dp2px(8);
        super.showAtLocation(parent, gravity, x, y);
    }

    public void setFriendInfo(long friendId, String friendName) {
        this.friendId = friendId;
        this.friendName = friendName;
    }
}
