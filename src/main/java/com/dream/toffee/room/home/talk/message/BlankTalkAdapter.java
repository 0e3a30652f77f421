/*
 * Binds one talk message into a row holding three text views and makes exactly one of them
 * visible, chosen by the free flag of the message's TalkBean. Flag 0 shows the content as HTML in
 * contentView. Flag 1 shows it as plain text in tipView. Any other flag shows it in tipView with
 * three tappable ranges: sender name, receiver name, and a trailing room jump. createViewHolder
 * delegates to createBlankHolder, which inflates room_chat_blank without attaching it, as
 * RecyclerView requires.
 */
package com.dream.toffee.room.home.talk.message;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.dalsarel.util.StringUtil;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.service.ServiceManager;
import com.galdador.xhx.serviceapi.room.bean.TalkBean;
import com.galdador.xhx.serviceapi.room.bean.TalkMessage;

public class BlankTalkAdapter extends BaseTalkFactory {

    @NonNull
    @Override
    public RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent) {
        return createBlankHolder(parent);
    }

    @NonNull
    public BlankViewHolder createBlankHolder(@NonNull ViewGroup parent) {
        // Passing false for attachToRoot lets RecyclerView add the row itself; the parent is used
        // only for layout params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.room_chat_blank, parent, false);
        return new BlankViewHolder(itemView);
    }

    public class BlankViewHolder extends MessageViewHolder<TalkMessage> {
        public TextView contentView;
        public TextView tipView;
        public TextView textView;

        public BlankViewHolder(@NonNull View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.tv_blank_content);
            tipView = itemView.findViewById(R.id.tv_blank_tip);
            textView = itemView.findViewById(R.id.tv_blank_text);

            // Registering a listener makes contentView clickable, so taps on it are handled here
            // instead of reaching the row behind it.
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Consumes the click without further action
                }
            });
        }

        @Override
        public void setMessage(TalkMessage message) {
            super.setMessage(message);
            // When data is null nothing below runs, so a recycled holder keeps the text and
            // visibility from its previous message.
            TalkBean data = message.getData();
            if (data != null) {
                int free = data.getFreeFlag();
                if (free == 0) {
                    contentView.setTextColor(BaseApp.gContext.getResources().getColor(R.color.color_app_yellow));
                    // HTML markup in the content becomes styled spans, and any links become
                    // URLSpans.
                    Spanned spannedContent = Html.fromHtml(message.getContent());
                    contentView.setText(spannedContent);
                    contentView.setVisibility(View.VISIBLE);
                    // Without LinkMovementMethod, link spans in the HTML would be drawn but would
                    // not respond to taps.
                    contentView.setMovementMethod(LinkMovementMethod.getInstance());
                    tipView.setVisibility(View.GONE);
                    textView.setVisibility(View.GONE);
                } else if (free == 1) {
                    tipView.setVisibility(View.VISIBLE);
                    tipView.setTextColor(BaseApp.gContext.getResources().getColor(R.color.color_app_yellow));
                    tipView.setText(message.getContent());
                    contentView.setVisibility(View.GONE);
                    textView.setVisibility(View.GONE);
                } else {
                    tipView.setVisibility(View.VISIBLE);
                    tipView.setTextColor(BaseApp.gContext.getResources().getColor(R.color.color_app_yellow));
                    // The ids are copied into final locals so the span listeners can capture them
                    // after this bind returns.
                    final long sendId = data.getSendId();
                    final long receiveId = data.getReceiveId();
                    String name = data.getName();
                    String userName = data.getToName();
                    SpannableString content = new SpannableString(message.getContent());
                    content.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            // Ids of zero or below are ignored, so a message without a real sender
                            // has an inert name span.
                            if (sendId > 0)
                                openUserCard(sendId);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            // Overrides the default link look: a gray color and no underline, so
                            // the name reads as plain text that can still be tapped.
                            ds.setColor(BaseApp.gContext.getResources().getColor(R.color.notice_999999));
                            ds.setUnderlineText(false);
                        }
                    }, 3, 3 + StringUtil.formatName(name).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    content.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            // Only positive receiver ids open a card, as with the sender span.
                            if (receiveId > 0)
                                openUserCard(receiveId);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(BaseApp.gContext.getResources().getColor(R.color.notice_999999));
                            ds.setUnderlineText(false);
                        }
                    }, 3 + 3 + StringUtil.formatName(name).length(), 3 + 3 + StringUtil.formatName(name).length() + StringUtil.formatName(userName).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    content.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            // message is captured from the setMessage parameter; its id is what
                            // gets passed to jumpRoom.
                            ServiceManager.getService(RoomEnterService.class).jumpRoom(message.getId());
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(BaseApp.gContext.getResources().getColor(R.color.color_app_yellow));
                            ds.setUnderlineText(false);
                        }
                    }, message.getContent().length() - 7, message.getContent().length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // ClickableSpans receive taps only when the TextView has a LinkMovementMethod.
                    tipView.setMovementMethod(LinkMovementMethod.getInstance());
                    tipView.setText(content);
                    contentView.setVisibility(View.GONE);
                    textView.setVisibility(View.GONE);
                }
            }
        }
    }
}
