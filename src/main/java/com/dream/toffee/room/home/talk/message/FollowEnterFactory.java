/*
 * Renders a chat line announcing that a user entered the room, with the entering user's name, the
 * other user's name and an optional mode name made tappable. setMessage picks a local template
 * from the bean's follow type. buildFollowText lets a server-sent template replace it, fills the
 * %enter_name%, %follow_name% and %mod_name% placeholders, and locates each name. setClickSpan
 * then attaches a span that posts a RoomEnterEvent when tapped with a positive id. The factory
 * keeps no state of its own, and onDataChanged does nothing.
 */
package com.dream.toffee.room.home.talk.message;

import android.graphics.Color;
import android.support.annotation.NonNull;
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
import android.widget.TextView;

import com.dream.toffee.modules.room.R;
import com.dream.toffee.room.entry.RoomEnterTypes;
import com.dream.toffee.widgets.chat.MessageViewHolder;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.util.StringUtil;
import com.galdador.xhx.serviceapi.room.bean.TalkBean;
import com.galdador.xhx.serviceapi.room.bean.TalkMessage;

public class FollowEnterFactory extends BaseTalkFactory {

    @NonNull
    @Override
    public RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup viewGroup) {
        final View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.follow_enter_factory, null);
        return new FollowEnterHolder(view);
    }

    @Override
    public void onDataChanged() {

    }

    static class FollowEnterHolder extends MessageViewHolder<TalkMessage> {
        private final TextView textView;

        public FollowEnterHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_follow_enter);
        }

        @Override
        public void setMessage(TalkMessage message) {
            super.setMessage(message);
            // The message id becomes the id behind the entering user's name span, and the bean's
            // followId is used for the other name.
            long messageId = message.getId();
            TalkBean talkBean = message.getData();
            if (talkBean != null) {
                SpannableStringBuilder followText;
                String followMsg = null;
                // Each follow type from 1 to 8 picks a template. Types 4, 6, 8 and any other value
                // share the same "followed into the room" wording, and 3 and 7 share another. Type
                // 5's template has no %follow_name% placeholder.
                if (talkBean.getFollowType() == 1) {
                    followMsg = "%enter_name%被%follow_name%接引进来";
                } else if (talkBean.getFollowType() == 2) {
                    followMsg = "%enter_name%从交友广场进来找%follow_name%了";
                } else if (talkBean.getFollowType() == 3) {
                    followMsg = "%follow_name%将%enter_name%接到房间啦";
                } else if (talkBean.getFollowType() == 4) {
                    followMsg = "%enter_name%跟随%follow_name%进入房间";
                } else if (talkBean.getFollowType() == 5) {
                    followMsg = "%enter_name%通过分享进入房间";
                } else if (talkBean.getFollowType() == 6) {
                    followMsg = "%enter_name%跟随%follow_name%进入房间";
                } else if (talkBean.getFollowType() == 7) {
                    followMsg = "%follow_name%将%enter_name%接到房间啦";
                } else if (talkBean.getFollowType() == 8) {
                    followMsg = "%enter_name%跟随%follow_name%进入房间";
                } else {
                    followMsg = "%enter_name%跟随%follow_name%进入房间";
                }

                followText = buildFollowText(messageId, talkBean, followMsg);
                // The text is only shown when it was built. LinkMovementMethod is what lets the
                // ClickableSpans receive taps.
                if (followText != null) {
                    textView.setMovementMethod(new LinkMovementMethod());
                    textView.setText(followText);
                }
            }
        }

        private SpannableStringBuilder buildFollowText(long messageId, @NonNull TalkBean talkBean, String followMsg) {
            SpannableStringBuilder builder = null;
            try {
                long followId = talkBean.getFollowId();
                // Null names become empty strings so replace() never receives null, and an empty
                // name then gets length 0 below.
                String enterName = talkBean.getName() == null ? "" : talkBean.getName();
                String followName = talkBean.getFollowName() == null ? "" : talkBean.getFollowName();

                int enterNameLen = TextUtils.isEmpty(enterName) ? 0 : enterName.length();
                int followNameLen = TextUtils.isEmpty(followName) ? 0 : followName.length();

                String modName;
                if (StringUtil.isEmpty(talkBean.getFollowModeName())) {
                    modName = "";
                } else {
                    modName = talkBean.getFollowModeName();
                }

                // a message sent by the server replaces the local template
                if (StringUtil.isNotEmpty(talkBean.getFollowMsg())) {
                    followMsg = talkBean.getFollowMsg();
                } else {
                    // With no server template, the error is logged and the local template from
                    // setMessage is kept.
                    Logger.e("FollowEnterFactory", "follow msg is null!");
                }
                // Each placeholder is replaced everywhere it occurs. For example,
                // "%enter_name%跟随%follow_name%进入房间" with a 3-character enter name and a
                // 5-character follow name puts the enter name at 0..3 and the follow name at
                // 5..10.
                String msg = followMsg.replace("%enter_name%", enterName)
                        .replace("%follow_name%", followName)
                        .replace("%mod_name%", modName);

                // indexOf returns only the first occurrence, so only that copy of each name gets a
                // span. A result of -1 means the name is absent and no span is set for it.
                int enterStart = msg.indexOf(enterName);
                int followStart = msg.indexOf(followName);
                int modNameIndex = msg.indexOf(modName);

                builder = new SpannableStringBuilder(msg);
                if (enterStart >= 0) {
                    setClickSpan(builder, messageId, enterStart, enterStart + enterNameLen);
                }
                if (followStart >= 0) {
                    setClickSpan(builder, followId, followStart, followStart + followNameLen);
                }
                if (modNameIndex >= 0) {
                    // The mode name span uses id 0, which the id > 0 check in setClickSpan turns
                    // into a tap that does nothing; it only gets the link colour.
                    setClickSpan(builder, 0, modNameIndex, modNameIndex + modName.length());
                }
            } catch (Exception e) {
                // Any exception is passed to EventBus.handleException instead of propagating. The
                // result is null only if the failure came before the builder was created.
                EventBus.handleException("FollowEnterFactory", e);
            }
            return builder;
        }

        /**
         * Covers [start, end) of the builder. The id is captured when the span is built, and a tap
         * posts RoomEnterEvent with that id and true only if the id is positive.
         */
        public void setClickSpan(SpannableStringBuilder builder, final long id, int start, int end) {
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (id > 0) {
                        EventBus.post(new RoomEnterTypes.RoomEnterEvent(id, true));
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Underlining is turned off and the colour is set to an opaque ARGB value,
                    // replacing the default link look for this span.
                    ds.setUnderlineText(false);
                    ds.setColor(Color.parseColor("#ff82D6FC"));
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
