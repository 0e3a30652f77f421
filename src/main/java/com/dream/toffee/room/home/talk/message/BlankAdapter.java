/*
 * Renders system chat rows whose look depends on TalkBean.getFreeFlag(). A single holder inflated
 * from room_chat_blank picks one of these by flag: HTML text, span-parsed text, a greeting bubble,
 * an invite line, three colored gift and upgrade announcements, or a plain colored fallback.
 * Because RecyclerView reuses holders, rootLayout and greetLayout are reset before the branch, and
 * each branch then sets the sub-views and text color it depends on. createViewHolder delegates to
 * createBlankHolder, which returns the concrete BlankHolder type.
 */
package com.dream.toffee.room.home.talk.message;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dream.toffee.common.util.ColorParser;
import com.dream.toffee.common.util.TextLengthUtil;
import com.dream.toffee.modules.room.R;
import com.dream.toffee.room.entry.flow.StringFlow;
import com.dream.toffee.room.home.talk.TalkMovementMethod;
import com.dream.toffee.utils.span.SpanParser;
import com.dream.toffee.widgets.chat.MessageViewHolder;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.service.ServiceManager;
import com.galdador.xhx.serviceapi.room.bean.TalkBean;
import com.galdador.xhx.serviceapi.room.bean.TalkMessage;
import com.galdador.xhx.serviceapi.user.UserComponent;

public class BlankAdapter extends BaseTalkFactory {

    @NonNull
    @Override
    public RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent) {
        return createBlankHolder(parent);
    }

    @NonNull
    public BlankHolder createBlankHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.room_chat_blank, parent, false);
        return new BlankHolder(view);
    }

    public class BlankHolder extends MessageViewHolder<TalkMessage> {
        public LinearLayout rootLayout;
        public TextView contentView;
        public TextView tipView;
        public TextView textView;
        public TextView inviteView;
        public LinearLayout greetLayout;
        private TextView greetView;
        /**
         * Holds the content colors from the inflated layout, so flag 6 can restore them after
         * other branches have set yellow, white or grey on the same recycled view.
         */
        private final ColorStateList defaultContentColors;

        public BlankHolder(@NonNull View view) {
            super(view);
            rootLayout = view.findViewById(R.id.ll_root_chat_blank_layout);
            contentView = view.findViewById(R.id.tv_blank_content);
            defaultContentColors = contentView.getTextColors();
            tipView = view.findViewById(R.id.tv_blank_tip);
            textView = view.findViewById(R.id.tv_blank_text);
            inviteView = view.findViewById(R.id.tv_blank_invite);
            greetLayout = view.findViewById(R.id.ll_greet_layout);
            greetView = view.findViewById(R.id.tv_greet);
        }

        @Override
        public void setMessage(TalkMessage message) {
            super.setMessage(message);
            TalkBean talk = message.getData();
            if (talk != null) {
                // These two are reset before branching because only flag 3 swaps them, hiding the
                // normal row and showing the greeting bubble.
                rootLayout.setVisibility(View.VISIBLE);
                greetLayout.setVisibility(View.GONE);
                int freeFlag = talk.getFreeFlag();
                if (freeFlag == 1) {
                    // Raw newlines count as plain whitespace to Html.fromHtml, so they are turned
                    // into <br/> first to keep the line breaks.
                    String content = message.getContent().replace("\n","<br/>");
                    Spanned spanned = Html.fromHtml(content);
                    tipView.setVisibility(View.GONE);
                    textView.setVisibility(View.GONE);
                    inviteView.setVisibility(View.GONE);
                    contentView.setTextColor(BaseApp.gContext.getResources().getColor(R.color.color_app_yellow));
                    contentView.setText(spanned);
                    // LinkMovementMethod lets links in the parsed HTML respond to taps.
                    contentView.setMovementMethod(LinkMovementMethod.getInstance());
                } else if (freeFlag == 6) {
                    // Flag 6 parses the content with SpanParser and uses TalkMovementMethod in
                    // place of LinkMovementMethod, and it restores the layout's own text colors.
                    Spanned spanned = SpanParser.parse(message.getContent());
                    tipView.setVisibility(View.GONE);
                    textView.setVisibility(View.GONE);
                    inviteView.setVisibility(View.GONE);
                    contentView.setTextColor(defaultContentColors);
                    contentView.setText(spanned);
                    contentView.setMovementMethod(TalkMovementMethod.getInstance());
                } else if (freeFlag == 3) {//打招呼
                    // An empty greeting falls back to the room_greeting_default string.
                    String content = TextUtils.isEmpty(message.getContent()) ? BaseApp.getContext().getString(R.string.room_greeting_default) : message.getContent();
                    // The bubble width is 16 times the current text size in pixels, so a 40px text
                    // size gives a 640px wide bubble, and longer greetings wrap inside it.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) (16 * greetView.getTextSize()), ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.gravity = Gravity.CENTER;
                    greetView.setLayoutParams(lp);
                    greetView.setText(content);
                    greetView.setGravity(Gravity.CENTER);

                    rootLayout.setVisibility(View.GONE);
                    greetLayout.setVisibility(View.VISIBLE);
                    greetLayout.setBackgroundResource(R.drawable.shape_room_greet_bg);
                    // Setting a listener makes the bubble clickable, so taps stop at it and have
                    // no effect.
                    greetLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                } else if (freeFlag == 4) {
                    tipView.setVisibility(View.GONE);
                    textView.setVisibility(View.GONE);
                    contentView.setTextColor(BaseApp.gContext.getResources().getColor(R.color.white));
                    contentView.setText(message.getContent());
                    long uid = ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo().getId();
                    if (message.getId() == uid) {
                        inviteView.setVisibility(View.VISIBLE);
                        // The underline flag is OR-ed into the existing paint flags, so binding
                        // the same view again leaves them unchanged.
                        inviteView.getPaint().setFlags(inviteView.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
                        inviteView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                EventBus.post(new StringFlow.ValueMarker());
                            }
                        });
                    } else {
                        inviteView.setVisibility(View.GONE);
                    }
                } else if (freeFlag == 7) {
                    showGiftSent(talk);
                } else if (freeFlag == 9) {
                    showWealthUpgrade(talk);
                } else if (freeFlag == 8) {
                    showCharmUpgrade(talk);
                } else {
                    tipView.setVisibility(View.GONE);
                    textView.setVisibility(View.GONE);
                    inviteView.setVisibility(View.GONE);
                    // For the fallback, an empty default color means the notice_999999 resource is
                    // used. Otherwise ColorParser parses the string and falls back to that same
                    // resource.
                    if (TextUtils.isEmpty(message.getDefaultColor())) {
                        contentView.setTextColor(BaseApp.gContext.getResources().getColor(R.color.notice_999999));
                    } else {
                        contentView.setTextColor(ColorParser.parseColor(message.getDefaultColor(), R.color.notice_999999));
                    }
                    contentView.setText(message.getContent());
                }
            }
        }

        /**
         * Builds "恭喜 name 魅力升级到  N级" with the name cut to 5 by TextLengthUtil, then colors four
         * back-to-back segments whose bounds are running sums of their lengths. For the name
         * "Alice" and level 12, the lengths are 3, 5, 7 and 4, giving spans 0–3, 3–8, 8–15 and
         * 15–19. If any piece changes, every later bound moves with it.
         */
        private void showCharmUpgrade(TalkBean talk){
            tipView.setVisibility(View.GONE);
            textView.setVisibility(View.GONE);
            inviteView.setVisibility(View.GONE);
            String namePlaceHolder = TextLengthUtil.ellipsize(talk.getName(), 5);
            String wealthLevelPlaceHolder = String.format(" %d级", talk.getCharmLevel());
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder("恭喜 " + namePlaceHolder + " 魅力升级到 " + wealthLevelPlaceHolder);
            stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#80ffffff")), 0, "恭喜 ".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#ff82D6FC")), "恭喜 ".length(), "恭喜 ".length() + namePlaceHolder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffffff")), "恭喜 ".length() + namePlaceHolder.length(), "恭喜 ".length() + namePlaceHolder.length() + " 魅力升级到 ".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#ffFF6D5A")), "恭喜 ".length() + namePlaceHolder.length() + " 魅力升级到 ".length(), "恭喜 ".length() + namePlaceHolder.length() + " 魅力升级到 ".length() + wealthLevelPlaceHolder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            contentView.setText(stringBuilder);
        }

        /**
         * Builds "name 在房间R送出 gift 价值P钻" from four pieces, each given its own color over bounds
         * that are running sums of the piece lengths. The name is ellipsized to 5. P is giftNum
         * times giftPrice, so 3 gifts at 520 give " 价值1560钻".
         */
        private void showGiftSent(TalkBean talk) {

            tipView.setVisibility(View.GONE);
            textView.setVisibility(View.GONE);
            inviteView.setVisibility(View.GONE);
            String namePlaceHolder = TextLengthUtil.ellipsize(talk.getName(), 5);
            String roomPlaceHolder = String.format(" 在房间%s送出 ", talk.getRoomName());
            String giftPlaceHolder = talk.getGiftName();
            String pricePlaceHolder = String.format(" 价值%d钻", talk.getGiftNum() * talk.getGiftPrice());

            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(namePlaceHolder + roomPlaceHolder + giftPlaceHolder + pricePlaceHolder);
            stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#ff82d6fc")), 0, namePlaceHolder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#80ffffff")), namePlaceHolder.length(), namePlaceHolder.length() + roomPlaceHolder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFF6D5A")), namePlaceHolder.length() + roomPlaceHolder.length(), namePlaceHolder.length() + roomPlaceHolder.length() + giftPlaceHolder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffffff")), namePlaceHolder.length() + roomPlaceHolder.length() + giftPlaceHolder.length(), namePlaceHolder.length() + roomPlaceHolder.length() + giftPlaceHolder.length() + pricePlaceHolder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            contentView.setText(stringBuilder);
        }


        /**
         * Works like showCharmUpgrade but prints the wealth level after " 财富升级到 ", which has the
         * same length of 7. For the name "Alice" and level 3, the spans fall at 0–3, 3–8, 8–15 and
         * 15–18.
         */
        private void showWealthUpgrade(TalkBean talk){
            tipView.setVisibility(View.GONE);
            textView.setVisibility(View.GONE);
            inviteView.setVisibility(View.GONE);
            String namePlaceHolder = TextLengthUtil.ellipsize(talk.getName(), 5);
            String wealthLevelPlaceHolder = String.format(" %d级", talk.getWealthLevel());
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder("恭喜 " + namePlaceHolder + " 财富升级到 " + wealthLevelPlaceHolder);
            stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#80ffffff")), 0, "恭喜 ".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#ff82D6FC")), "恭喜 ".length(), "恭喜 ".length() + namePlaceHolder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffffff")), "恭喜 ".length() + namePlaceHolder.length(), "恭喜 ".length() + namePlaceHolder.length() + " 财富升级到 ".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#ffFF6D5A")), "恭喜 ".length() + namePlaceHolder.length() + " 财富升级到 ".length(), "恭喜 ".length() + namePlaceHolder.length() + " 财富升级到 ".length() + wealthLevelPlaceHolder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            contentView.setText(stringBuilder);
        }
    }

    @Override
    public void onDataChanged() {

    }
}
