/*
 * Builds the chat row for a server-wide black-gold notice. createViewHolder inflates the row, and
 * AllNoticeHolder.setMessage turns one TalkBean into a single sentence made from the sender name,
 * the room id and the receiver name. Three ClickableSpans sit over parts of that sentence: the
 * sender name, the receiver name and the trailing "[点击前往]" tag. The two name spans open a user
 * card through openUserCard, and the tag span asks RoomEnterService to jump rooms. Installing
 * LinkMovementMethod after setText is what lets the TextView pass taps on to the spans.
 */
package com.dream.toffee.room.home.talk.message;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dream.toffee.modules.room.R;
import com.dream.toffee.room.entry.RoomEnterService;
import com.dream.toffee.widgets.chat.MessageViewHolder;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.service.ServiceManager;
import com.galdador.xhx.serviceapi.room.bean.TalkBean;
import com.galdador.xhx.serviceapi.room.bean.TalkMessage;

/**
 * 黑金玩家全服通知
 */

public class BlackGoldAllNoticeAdapter extends BaseTalkFactory {
    @NonNull
    @Override
    public RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.room_chat_blackgoldallnotice_item, parent, false);
        return new AllNoticeHolder(view);
    }

    @Override
    public void onDataChanged() {

    }


    public class AllNoticeHolder extends MessageViewHolder<TalkMessage> {
        private TextView contentView;

        /**
         * The click spans read senderId and toId when tapped rather than capturing them, so they
         * always use the values from the most recent setMessage on this holder.
         */
        private long senderId;
        private long lastSenderId;
        private long toId;
        long roomId;

        public AllNoticeHolder(View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.tv_blackgold_tip_content);
        }

        @Override
        public void setMessage(TalkMessage message) {
            super.setMessage(message);
            final TalkBean bean = message.getData();
            if (message != null) {
                toId = bean.getToId();
                lastSenderId = bean.getSendId();

                senderId = bean.getSendId();
                String senderName = bean.getName();
                String toName = bean.getToName();
                // A positive roomId2 wins over roomId for the id shown in the text. For example,
                // roomId2 = 0 and roomId = 1200 prints "ID:1200".
                if (bean.getRoomId2() > 0) {
                    roomId = bean.getRoomId2();
                } else {
                    roomId = bean.getRoomId();
                }

                String content = senderName + "  在ID:" + roomId + "房间挥洒万金，让 ";
                // The offset is captured before toName is appended, so the second span starts
                // exactly at the receiver name. With senderName "Ann" and roomId 5, the prefix
                // "Ann  在ID:5房间挥洒万金，让 " is 19 characters, so the receiver span starts at 19.
                int toNameStart = content.length();
                content += toName;
                content += " 登上了传说中的黑金头条，瑰丽无双，诸君快前去围观这令人窒息的操作吧！[点击前往]";
                SpannableStringBuilder spanBuilder = new SpannableStringBuilder(content);
                // This span runs from 0 to senderName.length(), which relies on the sentence
                // starting with the sender name. Its draw state drops the underline and uses the
                // gray color, like the receiver span.
                spanBuilder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        openUserCard(senderId);
                    }


                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                        int normalTextColor = BaseApp.gContext.getResources().getColor(R.color.gray);
                        ds.setColor(normalTextColor);

                    }
                }, 0, senderName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ClickableSpan toNameClick = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        openUserCard(toId);
                    }


                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                        int normalTextColor = BaseApp.gContext.getResources().getColor(R.color.gray);
                        ds.setColor(normalTextColor);

                    }
                };

                // The receiver span covers exactly toName, from toNameStart to toNameStart plus
                // its length.
                spanBuilder.setSpan(toNameClick, toNameStart, toNameStart + toName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The tag span is drawn in the app yellow with no underline, which sets it apart
                // from the gray name spans.
                spanBuilder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        // The jump uses bean.getRoomId(), not the roomId field printed in the
                        // text, so the two differ whenever roomId2 is positive.
                        ServiceManager.getService(RoomEnterService.class).jumpRoom(bean.getRoomId());
                    }


                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);

                        int normalTextColor = BaseApp.gContext.getResources().getColor(R.color.color_app_yellow);
                        ds.setColor(normalTextColor);

                    }
                }, content.length() - 6, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                contentView.setText(spanBuilder);
                // Without a movement method the ClickableSpans draw but never receive taps.
                contentView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }

    }

}
