/*
 * Renders a magic-wand chat row in which the caster's name and the target's name are clickable,
 * and the target's name appears twice. setMessage builds the sentence as three growing prefixes
 * (makeTxt, actionTxt, fullTxt) and reuses their lengths as span offsets. Any change to the
 * literal pieces must keep those prefixes in step with the text. Three separate ClickableSpan
 * instances are needed because setting the same span object again moves it instead of adding a
 * second range.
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

public class MagicWandFactory extends BaseTalkFactory {
    @Override
    @NonNull
    public RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup root) {
        return new MagicWandFactory.MagicWandHolder(LayoutInflater.from(root.getContext()).inflate(R.layout.room_chat_magic_wand, root, false));
    }

    public class MagicWandHolder extends MessageViewHolder<TalkMessage> {
        //魔棒 - 消息
        private TextView contentText;
        private long messageId;
        private long toUserId;

        public MagicWandHolder(View itemView) {
            super(itemView);
            this.contentText = itemView.findViewById(R.id.tv_onwheat_content);
        }

        @Override
        public void setMessage(TalkMessage message) {
            super.setMessage(message);
            if (message != null) {
                this.messageId = message.getId();
                TalkBean data = message.getData();
                // Both names come from the TalkBean, but the effect name comes from
                // message.getContent().
                String starTxt = data.getName();
                String endTxt = data.getToName();
                this.toUserId = data.getToId();
                String makeTxt = "喵咪咪喵啾" + starTxt + "对";
                String actionTxt = makeTxt + endTxt + "施展了" + message.getContent() + "，";
                String fullTxt = actionTxt + endTxt + "获得了魔法特效~";
                SpannableStringBuilder span = new SpannableStringBuilder(fullTxt);
                // The caster span passes messageId to openUserCard. The two target spans pass
                // toUserId, read from the field at tap time. All three draw in color_FAD201
                // without underline.
                ClickableSpan startTextSpan = new ClickableSpan() {
                    public void onClick(@NonNull View widget) {
                        MagicWandFactory.this.openUserCard(MagicWandHolder.this.messageId);
                    }

                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                        ds.setColor(BaseApp.gContext.getResources().getColor(com.dream.toffee.R.color.color_FAD201));
                    }
                };
                ClickableSpan endTextSpan = new ClickableSpan() {
                    public void onClick(@NonNull View widget) {
                        MagicWandFactory.this.openUserCard(MagicWandHolder.this.toUserId);
                    }

                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                        ds.setColor(BaseApp.gContext.getResources().getColor(com.dream.toffee.R.color.color_FAD201));
                    }
                };
                ClickableSpan endTextSpan1 = new ClickableSpan() {
                    public void onClick(@NonNull View widget) {
                        MagicWandFactory.this.openUserCard(MagicWandHolder.this.toUserId);
                    }

                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                        ds.setColor(BaseApp.gContext.getResources().getColor(com.dream.toffee.R.color.color_FAD201));
                    }
                };
                // Worked offsets with starTxt "Ann" and endTxt "Bo": the five-character prefix
                // puts the caster at 5 to 8. makeTxt is 9 characters long, so the first target
                // spans 9 to 11. The second target starts at actionTxt.length(), right after the
                // trailing comma.
                span.setSpan(startTextSpan, "喵咪咪喵啾".length(), "喵咪咪喵啾".length() + starTxt.length(), 33);
                span.setSpan(endTextSpan, makeTxt.length(), makeTxt.length() + endTxt.length(), 33);
                span.setSpan(endTextSpan1, actionTxt.length(), actionTxt.length() + endTxt.length(), 33);
                this.contentText.setText(span);
                // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan
                // objects.
                this.contentText.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }
}
