/*
 * Renders a one-line tip that names two users and a level value, with both names clickable.
 * setMessage shortens each name with ellipsize, builds the sentence, and then attaches two
 * ClickableSpan objects. Their offsets come from the shortened lengths, so ellipsize must run
 * before the sentence is built. Taps go through the inherited openUserCard, and LinkMovementMethod
 * is set on the TextView so the spans receive touches.
 */
package com.dream.toffee.room.home.talk.message;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dream.toffee.modules.room.R;
import com.dream.toffee.widgets.chat.MessageViewHolder;
import com.dalvenix.core.app.BaseApp;
import com.galdador.xhx.serviceapi.room.bean.TalkBean;
import com.galdador.xhx.serviceapi.room.bean.TalkMessage;

public class IntimateTipFactory extends BaseTalkFactory {
    @Override
    @NonNull
    public RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup root) {
        return new IntimateTipFactory.IntimateTipHolder(LayoutInflater.from(root.getContext()).inflate(R.layout.room_talk_intimate_tip_factory, root, false));
    }

    public class IntimateTipHolder extends MessageViewHolder<TalkMessage> {
        private long messageId;
        private long toUserId;
        private TextView tipText;

        public IntimateTipHolder(View itemView) {
            super(itemView);
            this.tipText = itemView.findViewById(R.id.tv_intimate_up_level);
        }

        @Override
        public void setMessage(TalkMessage message) {
            super.setMessage(message);
            if (message != null) {
                this.messageId = message.getId();
                TalkBean data = message.getData();
                // toUserId is stored in a field and read by the second span only when it is
                // tapped.
                this.toUserId = data.getToId();
                String name = this.ellipsize(data.getName());
                String toName = this.ellipsize(data.getToName());
                String content = name + "与";
                content = content + toName;
                content = content + "的挚友升至" + data.getValue() + "级~";
                SpannableStringBuilder span = new SpannableStringBuilder(content);
                // The first span passes messageId to openUserCard, which posts only when the value
                // is positive. Both spans remove the underline and use the color_FFB109 resource.
                ClickableSpan nameSpan = new ClickableSpan() {
                    public void onClick(@NonNull View widget) {
                        IntimateTipFactory.this.openUserCard(IntimateTipHolder.this.messageId);
                    }

                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                        ds.setColor(BaseApp.gContext.getResources().getColor(com.dream.toffee.R.color.color_FFB109));
                    }
                };
                ClickableSpan toNameSpan = new ClickableSpan() {
                    public void onClick(@NonNull View widget) {
                        IntimateTipFactory.this.openUserCard(IntimateTipHolder.this.toUserId);
                    }

                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                        ds.setColor(BaseApp.gContext.getResources().getColor(com.dream.toffee.R.color.color_FFB109));
                    }
                };
                span.setSpan(nameSpan, 0, name.length(), 33);
                // The recipient name starts one character after the sender name, which skips the
                // single-character joiner. For example, "Alexander" shortens to "Ale..." (6 chars)
                // and toName "Bo" stays as is, so the second span covers 7 to 9.
                span.setSpan(toNameSpan, name.length() + 1, name.length() + 1 + toName.length(), 33);
                this.tipText.setText(span);
                this.tipText.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }

        /**
         * Keeps at most three characters and appends "...", so "Alexander" becomes "Ale..." and
         * "Bo" is unchanged. It expects a non-null name.
         */
        private String ellipsize(String name) {
            if (name.length() > 3) {
                name = name.substring(0, 3) + "...";
            }

            return name;
        }
    }
}
