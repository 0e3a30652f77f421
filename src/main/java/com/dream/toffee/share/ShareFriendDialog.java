/*
 * Dialog that lists the user's IM friends; each row shows name, ID, sex icon, round avatar and an
 * invite button. bindContent builds the list from the IM session's friend map, with every entry
 * marked not invited. A button click, throttled by a shared ClickFilter, sends a room invite
 * carrying the current room's name, ids and user count. On success the row's bean is marked
 * invited and the adapter refreshed, which changes the button label. Invited state lives only in
 * the adapter's beans, so a new bindContent starts every row uninvited.
 */
package com.dream.toffee.share;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.dream.toffee.R;
import com.dream.toffee.data.ShareInviteBean;
import com.dream.toffee.widgets.adapter.BaseListAdapter;
import com.dream.toffee.widgets.adapter.CommonViewHolder;
import com.dream.toffee.widgets.dialog.HolderDialog;
import com.dream.toffee.widgets.dialog.ViewHolder;
import com.dream.toffee.widgets.toast.ToastUtils;
import com.dalsarel.http.HttpClient;
import com.dalsarel.util.CircleBorderTransform;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.util.ClickFilter;
import com.tencent.imsdk.TIMMessage;
import com.tencent.mars.xlog.Log;
import com.galdador.xhx.serviceapi.app.ImageUrls;
import com.galdador.xhx.serviceapi.im.ImProvider;
import com.galdador.xhx.serviceapi.im.bean.FriendItem;
import com.galdador.xhx.serviceapi.im.callback.MessageCallback;
import com.galdador.xhx.serviceapi.room.RoomContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShareFriendDialog extends HolderDialog {

    /**
     * Created in bindContent and read by the invite callback, which checks it for null first.
     */
    private BaseListAdapter<ShareInviteBean> adapter;

    /**
     * One filter serves all rows, and every row uses the same button id as its key, so clicks on
     * different rows are checked against one shared key.
     */
    private ClickFilter clickFilter = new ClickFilter();

    public ShareFriendDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.room_share_friend;
    }

    @Override
    public void bindContent(ViewHolder holder) {
        adapter = new BaseListAdapter<ShareInviteBean>(context, R.layout.room_share_friend_item) {
            @Override
            public void bind(CommonViewHolder viewHolder, final ShareInviteBean item, final int position) {
                if (item != null) {
                    final FriendItem friendItem = item.getFriendItem();
                    final Button button = (Button) viewHolder.findView(R.id.button);
                    viewHolder.setText(R.id.tv_invite_name, friendItem.getName());
                    viewHolder.setText(R.id.tv_invite_id, "ID: " + friendItem.getId());
                    ImageView ivAvatar = (ImageView) viewHolder.findView(R.id.iv_avatar);
                    // The label doubles as the invited flag: the click handler compares it to the
                    // same literal, so both must change together.
                    button.setText(item.isInvited() ? "已邀请" : "邀请");
                    ImageView friendSex = (ImageView) viewHolder.findView(R.id.friend_sex);
                    // Sex 1 gets the boy icon; any other value gets the girl icon.
                    if (item.getFriendItem().getSex() == 1)
                        friendSex.setImageResource(R.drawable.skin_ic_dark_boy);
                    else
                        friendSex.setImageResource(R.drawable.skin_ic_dark_girl);

                    // A null or empty icon falls back to the default round head drawable;
                    // otherwise the icon is turned into a URL through ImageUrls.
                    if (TextUtils.isEmpty(friendItem.getIcon()))
                        HttpClient.getGlide().load(R.drawable.skin_ic_default_round_dark_head).transform(new CircleBorderTransform())
                                .into(ivAvatar);
                    else
                        HttpClient.getGlide().load(ImageUrls.getUrl(friendItem.getIcon())).transform(new CircleBorderTransform())
                                .into(ivAvatar);

                    viewHolder.setOnClickListener(R.id.button, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // When the filter reports a fast click within its 1000 ms window, only
                            // a toast is shown and no invite is sent.
                            if (clickFilter.isFastClick(R.id.button, 1000)) {
                                ToastUtils.showToast(BaseApp.getContext().getString(
                                        R.string.openration_too_fast));
                            } else {
                                if (!"已邀请".equals(button.getText().toString())) {
                                    sendInvite(item.getFriendItem(), position);
                                }
                            }
                        }
                    });
                }

            }
        };
        holder.setAdapter(R.id.listview, adapter);
        // Friends are read once per bind, and row order follows the map's key iteration order.
        List<ShareInviteBean> list = buildInviteList(ServiceManager.getService(ImProvider.class)
                .getIImSession().getFriendItems());
        adapter.replaceItems(list);
    }

    private List<ShareInviteBean> buildInviteList(Map<Long, FriendItem> map) {
        List<ShareInviteBean> list = new ArrayList<>();
        for (long id : map.keySet()) {
            list.add(new ShareInviteBean(map.get(id), false));
        }
        return list;
    }

    /**
     * 邀请好友
     */
    private void sendInvite(FriendItem friend, final int position) {
        // Room details are read from the room session when the invite is sent, so the invite names
        // whatever room is current at that moment.
        ServiceManager.getService(ImProvider.class).getIImBasicMgr().getMessageOps()
                .sendRoomInvite(friend.getId(), ServiceManager.getService(RoomContext.class).getRoomSession().getRoomBaseInfo().getRoomName(),
                        ServiceManager.getService(RoomContext.class).getRoomSession().getRoomBaseInfo().getRoomId(),
                        ServiceManager.getService(RoomContext.class).getRoomSession().getRoomBaseInfo().getRoomId2(),
                        ServiceManager.getService(RoomContext.class).getRoomSession().getRoomBaseInfo().getUserCount(),
                        new MessageCallback() {
                            @Override
                            public void onError(int i, String s) {
                                // A failed send leaves the row uninvited, so its button still
                                // allows another try.
                                ToastUtils.showDebugPrompt("发送失败");
                                Log.d("im_log", "IM邀请好友失败 code =" + i);
                            }

                            @Override
                            public void onSuccess(TIMMessage timMessage) {
                                ToastUtils.showDebugPrompt("发送成功");
                                // position was captured when the row was bound; the bounds check
                                // skips the update if the list has since shrunk below it.
                                if (adapter != null && position < adapter.getCount()) {
                                    adapter.getItem(position).setInvited(true);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        });
    }
}
