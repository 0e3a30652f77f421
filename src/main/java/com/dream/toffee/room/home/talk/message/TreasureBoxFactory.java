/*
 * Renders a treasure-box chat line that reads as sender, opened box, "given to" receiver, gift
 * name, gift icon and count. Each part is appended to one SpannableStringBuilder with its own
 * colour span. The sender and receiver names are ClickableSpans that post RoomEnterEvent for the
 * ids stored in holder fields at bind time. The text is shown at once with a star character in the
 * icon slot. A Glide bitmap load then either replaces the star with an 18dp image span or, on
 * failure, colours it. The holder keeps the pending target so that a rebind clears the previous
 * load first.
 */
package com.dream.toffee.room.home.talk.message;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dream.toffee.modules.room.R;
import com.dream.toffee.room.common.view.CenterAlignImageSpan;
import com.dream.toffee.room.entry.RoomEnterTypes;
import com.dream.toffee.widgets.chat.MessageViewHolder;
import com.dalsarel.util.BitmapUtil;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.util.DensityUtil;
import com.galdador.xhx.serviceapi.room.bean.TalkBean;
import com.galdador.xhx.serviceapi.room.bean.TalkMessage;

public class TreasureBoxFactory extends BaseTalkFactory {

    @NonNull
    @Override
    public RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup viewGroup) {
        final View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.gift_chat_treasure_box, viewGroup, false);
        return new TreasureBoxHolder(view);
    }

    static class TreasureBoxHolder extends MessageViewHolder<TalkMessage> {

        TextView treasureBoxView;
        /**
         * The name spans read messageId and toId at tap time, so a tap uses the ids from the
         * latest bind.
         */
        private long messageId;
        private long toId;
        /**
         * This is the icon load in flight for this holder. It is kept so the next bind can cancel
         * it before starting another.
         */
        private com.bumptech.glide.request.target.SimpleTarget<Bitmap> iconTarget;

        private TreasureBoxHolder(View view) {
            super(view);
            treasureBoxView = view.findViewById(R.id.tv_treasure_box);
        }

        @Override
        public void setMessage(TalkMessage message) {
            super.setMessage(message);
            // Without a message or a bean, the row is not rebuilt.
            if (message == null || message.getData() == null) {
                return;
            }
            TalkBean talkBean = message.getData();
            messageId = message.getId();
            toId = talkBean.getToId();
            buildTreasureText(talkBean);

        }

        private void buildTreasureText(TalkBean talkBean) {
            SpannableStringBuilder builder = new SpannableStringBuilder();

            //来源
            builder.append(talkBean.getName());
            // Each span's bounds come from builder.length() recorded before and after its append.
            // For example, a 4-character sender name covers 0..4, and " 打开 " then covers 4..8.
            int name1End = builder.length();
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (messageId > 0){
                        EventBus.post(new RoomEnterTypes.RoomEnterEvent(messageId, true));
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // super.updateDrawState applies the default link styling first, and then
                    // underline and colour are overridden.
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.setColor(Color.parseColor("#82D6FC"));
                }
            }, 0, name1End, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            int startIndex = builder.length();
            builder.append(" 打开 ");
            int endIndex = builder.length();
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            //宝箱
            startIndex = builder.length();
            builder.append(talkBean.getTreasureBoxName());
            endIndex = builder.length();
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#82D6FC")), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            //送给xxx
            startIndex = builder.length();
            builder.append(" 送给 ");
            endIndex = builder.length();
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            //转送人
            startIndex = builder.length();
            builder.append(talkBean.getToName());
            endIndex = builder.length();
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (toId > 0){
                        EventBus.post(new RoomEnterTypes.RoomEnterEvent(toId, true));
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    // The receiver name is drawn white, unlike the light-blue sender name, but it
                    // is still tappable.
                    ds.setColor(Color.parseColor("#FFFFFF"));
                }
            }, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            //礼物
            startIndex = builder.length();
            builder.append(talkBean.getGiftName());
            endIndex = builder.length();
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF6D5A")), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            //icon 宝箱icon
            int drawableIcon = builder.length();
            // A single placeholder character is reserved for the icon, and sStart and sEnd below
            // bound exactly this character.
            builder.append("★");
            int drawableStartIndex = builder.length();

            //xx个 个数
            startIndex = builder.length();
            // The count is turned into text by string concatenation and followed by 个, and it
            // shares the gift name's colour.
            builder.append(talkBean.getGiftNum() + "个");
            endIndex = builder.length();
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF6D5A")), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            final String treasurBoxIcon = talkBean.getGiftImg();
            final int sStart = drawableIcon;
            final int sEnd = drawableStartIndex;
            // the star placeholder is replaced by the gift image once it is loaded
            if (iconTarget != null) {
                // Clearing the old target stops a load started for a previously bound message from
                // writing into this reused row.
                com.bumptech.glide.Glide.clear(iconTarget);
            }
            // The text is shown right away, so the row does not wait on the image.
            treasureBoxView.setText(builder);
            treasureBoxView.setMovementMethod(LinkMovementMethod.getInstance());
            iconTarget = new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> glideAnimation) {
                    // The view first gets the text with a plain star. A null bitmap
                    // returns and keeps that text.
                    if (resource == null){
                        return;
                    }
                    // The bitmap is scaled to an 18dp square, converted to pixels for the current
                    // screen density.
                    Bitmap bitmap = BitmapUtil.scale(resource, DensityUtil.dip2px(BaseApp.getContext(), 18.0F), DensityUtil.dip2px(BaseApp.getContext(), 18.0F));
                    CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(BaseApp.getContext(), bitmap);
                    // The builder captured here is the one built above, so the image span is added
                    // on top of the name and colour spans already in it.
                    builder.setSpan(imageSpan, sStart, sEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    treasureBoxView.setText(builder);
                    treasureBoxView.setMovementMethod(LinkMovementMethod.getInstance());
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {

                    // On failure the star stays as text and takes the same colour as the gift name
                    // and count.
                    ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FF6D5A"));
                    builder.setSpan(span, sStart, sEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    treasureBoxView.setText(builder);
                    treasureBoxView.setMovementMethod(LinkMovementMethod.getInstance());
                }
            };
            // The load uses the application context, so the request is not tied to an activity's
            // lifecycle.
            com.bumptech.glide.Glide.with(BaseApp.getContext()).load(treasurBoxIcon).asBitmap().into(iconTarget);
        }
    }
}
