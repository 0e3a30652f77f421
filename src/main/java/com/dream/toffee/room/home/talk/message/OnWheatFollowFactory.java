/*
 * Renders a row from text supplied in the message bean and makes two names inside that text
 * clickable. setMessage hides the whole container when the bean's value is 0. Otherwise it hands
 * the bean's public text to highlightNames, which searches the text for the sender name and the
 * followed name. Each name it finds becomes a span that calls the inherited openUserCard.
 * onDataChanged is overridden with an empty body, so the EventBus registration from the base
 * constructor stays in place.
 */
package com.dream.toffee.room.home.talk.message;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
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

public class OnWheatFollowFactory extends BaseTalkFactory {
    @Override
    @NonNull
    public RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup root) {
        return new OnWheatFollowFactory.OnWheatFollowHolder(LayoutInflater.from(root.getContext()).inflate(R.layout.room_onwheat_follow_item, root, false));
    }

    @Override
    public void onDataChanged() {
    }

    public class OnWheatFollowHolder extends MessageViewHolder<TalkMessage> {
        // 上麦关注
        private FrameLayout container;
        private TextView contentText;
        private long messageId;
        private long toUserId;

        public OnWheatFollowHolder(View itemView) {
            super(itemView);
            this.contentText = itemView.findViewById(R.id.tv_onwheat_content);
            this.container = itemView.findViewById(R.id.fl_layout);
        }

        @Override
        public void setMessage(TalkMessage message) {
            super.setMessage(message);
            if (message != null) {
                TalkBean data = message.getData();
                this.messageId = message.getId();
                this.toUserId = data.getToId();
                // fromName comes from the message itself and followName from the bean; each is
                // matched against the text independently.
                String fromName = message.getName();
                String followName = data.getName();
                // Only a value of exactly 0 hides the container; any other value, negative ones
                // included, shows it.
                if (data.getValue() == 0) {
                    this.container.setVisibility(View.GONE);
                } else {
                    this.container.setVisibility(View.VISIBLE);
                    String showTxt = data.getPublicText();
                    // Empty public text clears contentText.
                    if (!TextUtils.isEmpty(showTxt)) {
                        highlightNames(showTxt, fromName, followName);
                    } else {
                        this.contentText.setText("");
                    }
                }

            }
        }

        private void highlightNames(String showTxt, String fromName, String followName) {
            SpannableStringBuilder spannableStr = new SpannableStringBuilder(showTxt);
            // Only the first occurrence is linked, because indexOf returns the first match. An
            // empty name passes contains and produces a zero-length span at 0.
            if (showTxt.contains(fromName)) {
                ClickableSpan fromNameSpan = new ClickableSpan() {
                    public void onClick(@NonNull View widget) {
                        // The sender span passes messageId, while the followed-name span below
                        // passes toUserId.
                        OnWheatFollowFactory.this.openUserCard(OnWheatFollowHolder.this.messageId);
                    }

                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);
                        ds.setColor(ContextCompat.getColor(BaseApp.getContext(), R.color.color_FAD201));
                    }
                };
                // Example: for the text "Ann followed Bo", fromName "Ann" gets 0 to 3 and
                // followName "Bo" gets 13 to 15.
                spannableStr.setSpan(fromNameSpan, showTxt.indexOf(fromName), showTxt.indexOf(fromName) + fromName.length(), 33);
            }

            if (showTxt.contains(followName)) {
                ClickableSpan toSpan = new ClickableSpan() {
                    public void onClick(@NonNull View widget) {
                        OnWheatFollowFactory.this.openUserCard(OnWheatFollowHolder.this.toUserId);
                    }

                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);
                        ds.setColor(ContextCompat.getColor(BaseApp.getContext(), R.color.color_FAD201));
                    }
                };
                spannableStr.setSpan(toSpan, showTxt.indexOf(followName), showTxt.indexOf(followName) + followName.length(), 33);
            }

            this.contentText.setText(spannableStr);
            // The movement method is what lets the TextView deliver taps to the spans.
            this.contentText.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
