/*
 * Declares message operations keyed by a long conversation id: sending text, greet, invite and
 * prebuilt messages, paged loading, read marking, drafts, unread checks, deletion and refresh.
 */
package com.galdador.xhx.serviceapi.im.ops;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.message.TIMMessageDraft;

import java.util.List;

import app.proto2.ProtoMessages3;
import com.galdador.xhx.serviceapi.im.callback.MessageCallback;

public interface ImMessageOps {
    void sendTextMessage(final long converId, String msg, @Nullable MessageCallback callback);

    void sendBroadcastGreet(final long converId, String playIcon, long playId, String playName, @Nullable MessageCallback callback);

    /**
     * CustomMessage shows roomId2 as the room ID unless it is 0, in which case it shows roomId.
     */
    void sendRoomInvite(final long converId, String roomName, long roomId, long roomId2, long count, @Nullable MessageCallback callback);

    /**
     * Unlike the sends, this delivers the loaded list only through the required TIMValueCallBack.
     */
    void loadMessages(long converId, int limit, TIMMessage last, @NonNull TIMValueCallBack<List<TIMMessage>> callBack);

    void sendMessageWithCallback(long converId, TIMMessage msg, @Nullable MessageCallback callback);

    void setReadMessage(long converId, TIMMessage msg);

    void sendAutoFollowMessage(ProtoMessages3.ChatMessage message);

    void sendOnlineMessage(final long converId, TIMMessage msg, @Nullable MessageCallback callback);

    void saveDraft(final long converId, TIMMessage msg);

    boolean hasUnread(long id);

    void deleteConversation(long id);

    void refresh();

    TIMMessageDraft getDraft(long id);
}
