/*
 * Renders a sentence built from the bean's name and follow name, in which only the name is
 * clickable. The holder is a static nested class, so it cannot reach the inherited openUserCard.
 * Instead, applyClickSpan posts the RoomEnterEvent itself. onDataChanged is overridden with an
 * empty body, leaving the EventBus registration from the base constructor in place.
 */
package com.dream.toffee.room.home.talk.message;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dream.toffee.modules.room.R;
import com.dream.toffee.room.entry.RoomEnterTypes.RoomEnterEvent;
import com.dream.toffee.widgets.chat.MessageViewHolder;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.app.BaseApp;
import com.galdador.xhx.serviceapi.room.bean.TalkBean;
import com.galdador.xhx.serviceapi.room.bean.TalkMessage;

public class RedEnvelopeFactory extends BaseTalkFactory {
    @NonNull
    @Override
    public RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.red_envelope_factory, null);
        return new RedEnvelopeHolder(view);
    }

    @Override
    public void onDataChanged() {

    }

    static class RedEnvelopeHolder extends MessageViewHolder<TalkMessage> {

        private final TextView followText;

        public RedEnvelopeHolder(View itemView) {
            super(itemView);
            followText = itemView.findViewById(R.id.tv_follow_enter);
        }

        @Override
        public void setMessage(TalkMessage data) {
            super.setMessage(data);
            // This message id is passed to applyClickSpan as the id posted with RoomEnterEvent.
            long messageId = data.getId();
            TalkBean bean = data.getData();
            // Without a bean the method returns before touching followText, so a recycled row
            // keeps its previous text.
            if (null == bean) {
                return;
            }
            String name = bean.getName();
            String followName = bean.getFollowName();
            // The span covers the name only: "Ann" gives 0 to 3, and an empty or null name gives a
            // zero-length span.
            int spanLength = TextUtils.isEmpty(name) ? 0 : name.length();
            String generateText = name + " 领取了 " + followName + " 的红包";
            SpannableStringBuilder builder = new SpannableStringBuilder(generateText);
            applyClickSpan(builder, messageId, 0, spanLength);
            // A movement method is required for the span to receive taps; a new instance is
            // created on each bind.
            followText.setMovementMethod(new LinkMovementMethod());
            followText.setText(builder);
        }

        /**
         * Attaches one span over start to end. On tap it posts a RoomEnterEvent for positive ids,
         * and it draws that range in color_app_yellow_eight without underline. The id is captured
         * as a final parameter, so it is fixed for the span set by each bind.
         */
        public void applyClickSpan(SpannableStringBuilder builder, final long roomId, int start, int end) {
            ClickableSpan span = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (roomId > 0) {
                        EventBus.post(new RoomEnterEvent(roomId, true));
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                    ds.setColor(BaseApp.gContext.getResources().getColor(R.color.color_app_yellow_eight));
                }
            };
            builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

}
