/*
 * Renders a chat row for an intimate-follow event. When the bean's value is non-zero, the row
 * shows the bean's public text with the sender's and receiver's names made tappable, and each tap
 * opens that user's card. setMessage stores the message id and the bean's toId in fields that the
 * spans read when tapped. A value of 0 hides the whole container.
 */
package com.dream.toffee.room.home.talk.message;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dream.toffee.modules.room.R;
import com.dream.toffee.widgets.chat.MessageViewHolder;
import com.dalvenix.core.app.BaseApp;
import com.galdador.xhx.serviceapi.room.bean.TalkBean;
import com.galdador.xhx.serviceapi.room.bean.TalkMessage;

public class IntimateFollowFactory extends BaseTalkFactory {

    @NonNull
    @Override
    public RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup viewGroup) {
        final View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.room_intimate_follow_item, viewGroup,
                false);
        return new IntimateFollowHolder(view);
    }

    @Override
    public void onDataChanged() {

    }

    public class IntimateFollowHolder extends MessageViewHolder<TalkMessage> {
        private TextView tipContentView;
        private FrameLayout containerLayout;
        private long messageId;
        /**
         * This is the receiver's id, and messageId is used for the sender. Both are overwritten on
         * each bind.
         */
        private long toId;

        public IntimateFollowHolder(View itemView) {
            super(itemView);
            tipContentView = itemView.findViewById(R.id.tv_intimate_tip_content);
            containerLayout = itemView.findViewById(R.id.fl_layout);
        }

        @Override
        public void setMessage(TalkMessage talkMessage) {
            super.setMessage(talkMessage);
            // A null message skips all binding.
            if (talkMessage != null) {
                messageId = talkMessage.getId();
                TalkBean talkBean = talkMessage.getData();
                // The sender name comes from the message itself, while the receiver name comes
                // from the bean's getName.
                String name = talkMessage.getName();
                String toName = talkBean.getName();
                toId = talkBean.getToId();
                // Value 0 hides the container with GONE. Any other value shows it and fills the
                // text.
                if (talkBean.getValue() == 0) {
                    containerLayout.setVisibility(View.GONE);
                } else {
                    containerLayout.setVisibility(View.VISIBLE);
                    String messageText = talkBean.getPublicText();
                    if (!TextUtils.isEmpty(messageText)) {
                        applyClickSpans(messageText, name, toName);
                    } else {
                        // This clears text left from a previously bound message when the new one
                        // carries no public text.
                        tipContentView.setText("");
                    }
                }
            }
        }

        /**
         * Makes the first occurrence of each name in the text open that user's card.
         */
        private void applyClickSpans(String messageText, String name, String toName) {

            // Each span covers the first occurrence found by indexOf. For example, a 4-character
            // name found at index 6 gets a span from 6 to 10. A name that does not appear in the
            // text gets no span.
            SpannableStringBuilder builder = new SpannableStringBuilder(messageText);
            if (messageText.contains(name)) {
                builder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                       // messageId is read at tap time, so this opens the card for the message
                       // bound when the user taps.
                       openUserCard(messageId);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setUnderlineText(false);
                        // Both name spans share this style: no underline, and the colour resource
                        // is resolved through the application context each time the span is drawn.
                        ds.setColor(ContextCompat.getColor(BaseApp.getContext(), R.color.color_C8C7CC));
                    }
                }, messageText.indexOf(name), messageText.indexOf(name) + name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            if (messageText.contains(toName)) {
                builder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        // This opens the receiver's card using toId from the latest bind.
                        openUserCard(toId);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setUnderlineText(false);
                        ds.setColor(ContextCompat.getColor(BaseApp.getContext(), R.color.color_C8C7CC));
                    }
                }, messageText.indexOf(toName), messageText.indexOf(toName) + toName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tipContentView.setText(builder);
            // Without LinkMovementMethod the spans would be drawn but would not receive taps.
            tipContentView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
