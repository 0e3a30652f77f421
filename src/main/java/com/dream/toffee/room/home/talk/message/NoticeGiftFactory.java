/*
 * Renders a gift broadcast notice row with four parts: a title built from the gift's notice-style
 * template, the message content, a gift logo or small card thumbnail, and optionally a
 * left-to-right gradient background. Both setMessage and the row's click handler look up the
 * GiftsBean by gift id through GiftService. Its notice style decides the images, the background
 * and the title template, and on a tap it decides whether the notice card activity or the notice
 * card dialog opens. A bind that finds a style reports an entry event, and a tap that finds one
 * reports a click event, both through AnalyticsReporter. Names in the title become spans that post
 * RoomEnterEvent for positive ids.
 */
package com.dream.toffee.room.home.talk.message;

import android.graphics.drawable.GradientDrawable;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dream.toffee.common.util.ColorParser;
import com.dream.toffee.gift.api.IGiftModuleService;
import com.dream.toffee.modules.room.R;
import com.dream.toffee.room.entry.RoomEnterTypes;
import com.dream.toffee.widgets.chat.MessageViewHolder;
import com.dalsarel.image2.ImageLoaderProvider;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.service.ServiceManager;
import com.galdador.xhx.serviceapi.app.ImageUrls;
import com.galdador.xhx.serviceapi.gift.GiftService;
import com.galdador.xhx.serviceapi.gift.data.GiftsBean;
import com.galdador.xhx.serviceapi.report.AnalyticsReporter;
import com.galdador.xhx.serviceapi.report.ReportEvent;
import com.galdador.xhx.serviceapi.room.bean.TalkBean;
import com.galdador.xhx.serviceapi.room.bean.TalkMessage;

import app.proto2.GiftProto;

public class NoticeGiftFactory extends BaseTalkFactory {

    @NonNull
    @Override
    public RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.room_chat_notice_gift, viewGroup, false);
        return new NoticeGiftHolder(view);
    }

    @Override
    public void onDataChanged() {

    }

    private static class NoticeGiftHolder extends MessageViewHolder<TalkMessage> {

        private TextView titleView;
        private TextView contentView;
        private ImageView smallCardView;
        private ImageView logoView;
        private LinearLayout backgroundLayout;

        NoticeGiftHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.gift_title_tv);
            contentView = itemView.findViewById(R.id.gift_content_tv);
            smallCardView = itemView.findViewById(R.id.gift_small_card_iv);
            logoView = itemView.findViewById(R.id.gift_logo_iv);
            backgroundLayout = itemView.findViewById(R.id.room_talk_bg_ll);
        }

        @Override
        public void setMessage(final TalkMessage message) {
            super.setMessage(message);
            TalkBean talkBean = message.getData();
            if (talkBean != null) {
                // The holder is reused for other messages, so the images, background and title are
                // reset first. Only a gift with notice data sets them again below.
                smallCardView.setVisibility(View.GONE);
                logoView.setVisibility(View.GONE);
                backgroundLayout.setBackground(null);
                titleView.setText(null);
                String title = null;
                // A gift id with no bean, or a bean with no notice data, leaves the row with just
                // the content text.
                GiftsBean giftsBean = ServiceManager.getService(GiftService.class).getIdGiftBean(talkBean.getGiftId());
                if (giftsBean != null && giftsBean.getNoticeData() != null) {
                    GiftProto.GiftStyle noticeData = giftsBean.getNoticeData();
                    loadGiftImage(noticeData, talkBean.getGiftImg(), smallCardView, logoView);
                    // The style's content prefix is the title template, with placeholders that
                    // applyNoticeText fills.
                    title = noticeData.contentPrefix;
                    if (noticeData.isBroadcastBg) {
                        int colorStart = ColorParser.parseColor(noticeData.broadcastBgColorStart, R.color.room_talk_start);
                        // The start transparency is treated as a percentage and mapped to 0..255.
                        // For example, 40 gives 0.4 × 255 = 102 after the cast truncates. The
                        // factor 1f keeps the division in floating point.
                        int alpha = (int) ((1f * noticeData.broadcastBgTransparencyStart / 100) * 255);
                        int startColor = ColorParser.withAlpha(colorStart, alpha);

                        int colorEnd = ColorParser.parseColor(noticeData.broadcastBgColorEnd, R.color.room_talk_start);
                        // The end colour gets alpha 0, so the gradient fades from the start colour
                        // to fully transparent on the right.
                        int endColor = ColorParser.withAlpha(colorEnd, 0);

                        int[] colors = new int[2];
                        colors[0] = startColor;
                        colors[1] = endColor;
                        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
                        backgroundLayout.setBackground(gradientDrawable);
                    }
                    // The entry is reported on every bind that finds notice data, so a row that is
                    // scrolled back into view reports again.
                    reportGiftEntry(giftsBean);
                }
                // The title is built only when the style supplies a non-empty prefix. Otherwise
                // titleView stays cleared from the reset above.
                if (!TextUtils.isEmpty(title)) {
                    applyNoticeText(message, talkBean, title, titleView);
                }
                // The content is set whether or not notice data was found.
                contentView.setText(message.getContent());
            }
            // The listener captures the bound message and looks up the gift again when tapped, so
            // it acts on the gift data current at that moment. A gift without notice data makes
            // the tap do nothing.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TalkBean talkBean = message.getData();
                    if (talkBean != null) {
                        GiftsBean giftsBean = ServiceManager.getService(GiftService.class).getIdGiftBean(talkBean.getGiftId());
                        if (giftsBean != null && giftsBean.getNoticeData() != null) {
                            GiftProto.GiftStyle giftStyle = giftsBean.getNoticeData();
                            // Card-style gifts open the notice card activity. Other styles show
                            // the notice card dialog from the gift module service. Either way the
                            // click is reported afterwards.
                            if (giftStyle.isCard) {
                                openNoticeCard(talkBean, message);
                            } else {
                                ServiceManager.getService(IGiftModuleService.class)
                                        .showNoticeCardDialog(talkBean.getGiftId(), message.getContent(), talkBean.getName(),
                                                talkBean.getToName(), message.getId(), talkBean.getToId());
                            }
                            reportGiftClick(giftsBean);
                        }
                    }
                }
            });
        }

        /**
         * The event gift0410 carries the gift id as k2, the gift name as k3 and the category id as
         * k4, and is sent through reportEntry.
         */
        private void reportGiftEntry(GiftsBean giftsBean) {
            ReportEvent event = new ReportEvent("gift0410");
            event.addIntParam("k2", giftsBean.getGiftId())
                    .addParam("k3", giftsBean.getName())
                    .addIntParam("k4", giftsBean.getCategoryId());
            ServiceManager.getService(AnalyticsReporter.class).reportEntry(event);
        }

        /**
         * This uses the same parameters as reportGiftEntry under event gift0411, also sent through
         * reportEntry.
         */
        private void reportGiftClick(GiftsBean giftsBean) {
            ReportEvent event = new ReportEvent("gift0411");
            event.addIntParam("k2", giftsBean.getGiftId())
                    .addParam("k3", giftsBean.getName())
                    .addIntParam("k4", giftsBean.getCategoryId());
            ServiceManager.getService(AnalyticsReporter.class).reportEntry(event);
        }

        private void openNoticeCard(TalkBean talkBean, TalkMessage message) {
            // Routes to the notice card screen. The message id is passed as fromId, alongside the
            // receiver's id, both names and icons, the content, the room name and the send time.
            ARouter.getInstance()
                    .build("/gift/noticeCardActivity")
                    .withInt("giftId", talkBean.getGiftId())
                    .withString("fromName", talkBean.getName())
                    .withString("toName", talkBean.getToName())
                    .withLong("fromId", message.getId())
                    .withLong("toId", talkBean.getToId())
                    .withString("fromIcon", talkBean.getSenderIcon())
                    .withString("toIcon", talkBean.getReceiveIcon())
                    .withString("noticeContent", message.getContent())
                    .withString("roomName", talkBean.getRoomName())
                    .withLong("sendTime", talkBean.getSendTime())
                    .withInt("fromType", 2)
                    .navigation();
        }

        private void applyNoticeText(TalkMessage message, TalkBean talkBean, String title, TextView textView) {
            // %from_id and %to_id are replaced first, so every index below is measured on a string
            // that already has the ids in place.
            String messageContent = title.replace("%from_id", String.valueOf(message.getId()))
                    .replace("%to_id", String.valueOf(talkBean.getToId()));
            // fromNameIndex is taken before %from_name is replaced, but toNameIndex is taken
            // after. So only the sender index needs correcting when the sender placeholder comes
            // after the receiver placeholder.
            int fromNameIndex = messageContent.indexOf("%from_name");
            String fromName = talkBean.getName();
            String toName = talkBean.getToName();

            if (fromNameIndex != -1) {
                messageContent = messageContent.replace("%from_name", fromName);
            }
            int toNameIndex = messageContent.indexOf("%to_name");
            if (toNameIndex != -1) {
                messageContent = messageContent.replace("%to_name", toName);
                // For example, in "%to_name got %from_name" with a 3-character receiver name,
                // fromNameIndex is 13 and toNameIndex is 0. The sender name then starts at 13 + 3
                // − 8 = 8. A sender placeholder before the receiver's needs no shift.
                if (fromNameIndex > toNameIndex) {
                    fromNameIndex += toName.length() - "%to_name".length();
                }
            }

            SpannableStringBuilder builder = new SpannableStringBuilder(messageContent);
            if (fromNameIndex != -1) {
                // The sender span uses the message id and the receiver span uses toId. Each span
                // covers only the first occurrence of its placeholder, even though replace() fills
                // every occurrence.
                setClickSpan(builder, message.getId(), fromNameIndex, fromNameIndex + fromName.length());
            }
            if (toNameIndex != -1) {
                setClickSpan(builder, talkBean.getToId(), toNameIndex, toNameIndex + toName.length());
            }
            textView.setMovementMethod(new LinkMovementMethod());
            textView.setText(builder);
        }

        private void loadGiftImage(GiftProto.GiftStyle noticeData, String giftImage, ImageView smallCard, ImageView logo) {
            // The logo, loaded from the bean's gift image, appears only when the style has no card
            // thumbnail and is not a card. Otherwise the small card view shows the thumbnail URL
            // resolved through ImageUrls.
            if (TextUtils.isEmpty(noticeData.cardThumbnailUrl) && !noticeData.isCard) {
                logo.setVisibility(View.VISIBLE);
                ImageLoaderProvider.getInstance().loadImage(logo, giftImage, R.drawable.common_ic_default_gift);
            } else {
                smallCard.setVisibility(View.VISIBLE);
                ImageLoaderProvider.getInstance().displayImage(smallCard, 3, R.drawable.common_ic_default_gift,
                        ImageUrls.getUrl(noticeData.cardThumbnailUrl));
            }
        }

        /**
         * A tap posts RoomEnterEvent with the captured id and true only when the id is positive.
         * The text is drawn without underline in the color_FFE247 resource colour.
         */
        private void setClickSpan(SpannableStringBuilder builder, final long userId, int start, int end) {
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (userId > 0) {
                        EventBus.post(new RoomEnterTypes.RoomEnterEvent(userId, true));
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);
                    ds.setColor(BaseApp.gContext.getResources().getColor(R.color.color_FFE247));
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
