/*
 * Builds and binds chat rows for egg-related notices. setMessage picks the output from the bean's
 * freeFlag. Flags -100 and -200 put plain hour or change copy in timeView. Otherwise, in order of
 * priority, server content, the 2002 charm-level case or a switch on freeFlag builds a
 * SpannableStringBuilder, shown mostly in nameView. All the span builders share applyClickSpan,
 * which colors a range and makes it open the egg panel or post a RoomEnterEvent with the message
 * id. Fixed copy comes from EggService's copywriting manager, and text templates use "%@" and "%g"
 * as the places where the user name and the gift text go.
 */
package com.dream.toffee.room.home.talk.message;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dream.toffee.egg.serviceapi.AwardPoolService;
import com.dream.toffee.egg.serviceapi.EggService;
import com.dream.toffee.egg.serviceapi.bean.EggCopywritingBean;
import com.dream.toffee.modules.room.R;
import com.dream.toffee.room.entry.RoomEnterTypes.RoomEnterEvent;
import com.dream.toffee.widgets.chat.MessageViewHolder;
import com.lansabex.utils.TextUtil;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceManager;
import com.galdador.xhx.serviceapi.gift.GiftService;
import com.galdador.xhx.serviceapi.gift.data.GiftsBean;
import com.galdador.xhx.serviceapi.room.bean.TalkBean;
import com.galdador.xhx.serviceapi.room.bean.TalkMessage;

import java.util.Calendar;
import java.util.List;

public class EggItem extends BaseTalkFactory {

    @NonNull
    @Override
    public RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.room_chat_egg_item, parent, false);
        return new EggViewHolder(view);
    }

    @Override
    public void onDataChanged() {

    }

    public class EggViewHolder extends MessageViewHolder<TalkMessage> {

        private TextView nameView;
        private TextView timeView;
        private LinearLayout awardLayout;

        public EggViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.name_text);
            timeView = (TextView) itemView.findViewById(R.id.time_prompt);
            awardLayout = (LinearLayout) itemView.findViewById(R.id.award_linear);

            // Any tap on timeView opens the egg panel, whichever copy it is showing at the time.
            timeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ServiceManager.getService(AwardPoolService.class).showEggPanel();
                }
            });
        }

        @Override
        public void setMessage(TalkMessage message) {
            super.setMessage(message);
            if (message == null || message.getData() == null) {
                return;
            }
            long messageId = message.getId();
            TalkBean talkBean = message.getData();
            // Time notices use only timeView and return before any span is built for nameView.
            if (talkBean.getFreeFlag() == -100 || talkBean.getFreeFlag() == -200) {
                String content = "";
                if (talkBean.getFreeFlag() == -100) {
                    // The bean's value is clamped to 0..23 to form an hour. For example, -3
                    // becomes 0, 30 becomes 23 and 9 stays 9.
                    int hour = talkBean.getValue() <= 0 ? 0 : (talkBean.getValue() >= 24 ? 23 : talkBean.getValue());
                    if (talkBean.getFreeFlag() == -200) {
                        content = ServiceManager.getService(EggService.class).getEggCopywritingMgr()
                                .getCopywriting().getEggChangeHappen();
                    } else {
                        content = getHourContent(hour);
                    }
                } else {
                    Calendar calendar = Calendar.getInstance();
                    // Outside the -100 case the flag here is -200, so the copy's change text is
                    // used.
                    if (talkBean.getFreeFlag() == -200) {
                        content = ServiceManager.getService(EggService.class).getEggCopywritingMgr()
                                .getCopywriting().getEggChangeHappen();
                    } else {
                        content = getHourContent(calendar.get(Calendar.HOUR_OF_DAY));
                    }
                }
                // The award layout is hidden explicitly because a recycled holder may have shown
                // it for an earlier message.
                awardLayout.setVisibility(View.GONE);
                timeView.setVisibility(View.VISIBLE);
                timeView.setText(content);
                return;
            }
            // These two lines reset the visibility for every non-time notice. Case -300 below
            // reverses them again.
            timeView.setVisibility(View.GONE);
            awardLayout.setVisibility(View.VISIBLE);
            nameView.setTextColor(Color.parseColor("#B3FFFFFF"));
            // LinkMovementMethod is what passes taps on to the ClickableSpans set by
            // applyClickSpan. Without it the spans are colored but do nothing when tapped.
            nameView.setMovementMethod(LinkMovementMethod.getInstance());
            if (!TextUtil.isEmpty(message.getContent())) {// 优先展示接口返回的文案
                nameView.setText(buildMessageSpan(message.getContent(), messageId, talkBean));
                return;
            }
            if (talkBean.getCharmLevel() == 2002) {// 新春公告
                nameView.setText(buildNewYearSpan(talkBean, messageId));
                return;
            }

            switch (talkBean.getFreeFlag()) {
                case -300: // 奖池公告
                    Logger.info("EggFactory", "show egg luck notice");
                    // The award-pool notice is written to timeView, not nameView, so it overrides
                    // the visibility set just above.
                    timeView.setVisibility(View.VISIBLE);
                    awardLayout.setVisibility(View.GONE);
                    timeView.setText(buildAwardPoolSpan(talkBean));
                    break;
                case -400: // 幸运蛋中奖公告
                    Logger.info("EggFactory", "show luck egg prize notice");
                    nameView.setText(buildLuckPrizeSpan(talkBean, messageId));
                    break;
                case 90001:
                case 111:
                case 117:
                case 102: // 跑车，水晶跑车，海盗船，蛋蛋菌尾灯
                    nameView.setText(buildFreeFlagSpan(talkBean, messageId));
                    break;
                default:
                    Logger.info("EGGFactory",talkBean.getFreeFlag()+"");
                    // Any other flag is treated as a gift id. If no gift has that id, nameView's
                    // text is cleared.
                    GiftsBean gift = ServiceManager.getService(GiftService.class).getGiftDataManager().getGiftById(talkBean.getFreeFlag());
                    if (gift != null) {
                        nameView.setText(buildLuckEggSpan(talkBean, gift, messageId));
                    } else {
                        nameView.setText("");
                    }
                    break;
            }
        }

        /**
         * 根据小时获取文案
         */
        private String getHourContent(int hour) {
            // This is a linear search for the entry whose id equals the hour. It returns "" when
            // the list is null or no id matches, so an hour with no entry shows empty text.
            List<EggCopywritingBean.EggHourInfo> eggHourInfos = ServiceManager.getService(EggService.class).getEggCopywritingMgr().getCopywriting().getEggHourInfo();
            if (eggHourInfos != null) {
                for (EggCopywritingBean.EggHourInfo hourInfo : eggHourInfos) {
                    if (hourInfo.getId() == hour) {
                        return hourInfo.getContent();
                    }
                }
            }
            return "";
        }

        @NonNull
        private SpannableStringBuilder buildLuckEggSpan(TalkBean data, GiftsBean giftsBean, long messageId) {

            // Two shapes are built. If the gift's id equals costFreeFlag, the text is name +
            // prefix + the free-flag name, and only the name (type 1) and the trailing name (type
            // 0) get spans. Otherwise ", 再赠送" and the gift's own name follow, the name takes
            // #B3FFFFFF, and the rest of desc takes #F9D100 with type 2. For example, with name
            // "Ann" and prefix "在X中获得了", desc is 9 chars long, the spans are [0,3) and [3,9), and
            // the gift name runs from 9 to the end.
            int firstSpanLength = 0;

            String userName = data.getName();
            String freeFlagName = data.getCostFreeFlagName();
            String giftName;

            firstSpanLength = userName.length();

            // The prefix wraps the copywriting name between the two fixed pieces of text, so its
            // length depends on that name.
            String prefix = "在"+ServiceManager.getService(EggService.class).getEggCopywritingMgr().getCopywriting().getName()+"中获得了";
            int isFirst;

            String desc;
            if (giftsBean.getGiftId() == data.getCostFreeFlag()) {
                desc = userName + prefix;
                isFirst = 1;
                giftName = freeFlagName;
            } else {
                desc = userName + prefix + freeFlagName + "，再赠送";
                isFirst = 0;
                giftName = giftsBean.getName();
            }

            String content = desc + giftName;

            SpannableStringBuilder spanBuilder = new SpannableStringBuilder(content);
            if (isFirst != 0) {
                applyClickSpan(spanBuilder, 0, data.getName().length(), "#F9D100", 1, messageId);
            } else {
                applyClickSpan(spanBuilder, 0, firstSpanLength, "#B3FFFFFF", 1, messageId);
                applyClickSpan(spanBuilder, firstSpanLength, desc.length(), "#F9D100", 2, messageId);
            }
            applyClickSpan(spanBuilder, desc.length(), content.length(), "#B3FFFFFF", 0, messageId);
            return spanBuilder;
        }


        @NonNull
        private SpannableStringBuilder buildFreeFlagSpan(TalkBean data, long messageId) {
            // 666666，[用户名]在获得[礼物]的同时，再赠送[礼物名称]，真是帅炸了~

            String giftName = "  ";
            // Maps the four flags routed here from the switch to their display names. Any other
            // value keeps the two-space default.
            if (data.getFreeFlag() == 102) {
                giftName = "跑车";
            } else if (data.getFreeFlag() == 111) {
                giftName = "水晶跑车";
            } else if (data.getFreeFlag() == 117) {
                giftName = "海盗船";
            } else if(data.getFreeFlag() == 90001){
                giftName = "蛋蛋菌尾灯";
            }

            // firstSpanLength is 8, the fixed opening including the bracket. With the name "Ann",
            // secondSpanLength is 11. This gives [0,8) type 2, [8,11) #F9D100 type 1, and 11 to
            // the end type 0.
            int firstSpanLength = "666666，[".length();
            String desc = "666666，[" + data.getName();

            int secondSpanLength = desc.length();
            desc += "]在获得";
            desc += data.getCostFreeFlagName();
            desc += "的同时，再赠送[";

            String content = desc + giftName + "]，真是帅炸了~";

            SpannableStringBuilder spanBuilder = new SpannableStringBuilder(content);

            applyClickSpan(spanBuilder, 0, firstSpanLength, "#B3FFFFFF", 2, messageId);
            applyClickSpan(spanBuilder, firstSpanLength, secondSpanLength, "#F9D100", 1, messageId);
            applyClickSpan(spanBuilder, secondSpanLength, content.length(), "#B3FFFFFF", 0, messageId);

            return spanBuilder;

        }

        @NonNull
        private SpannableStringBuilder buildMessageSpan(String content, long messageId, TalkBean data) {
            // 文案格式：前缀%@中段%g后缀，用户名接在前缀后，礼物名接在中段后

            String[] msgArr;
            // The template "A%@B%gC" becomes A + user name + B + gift name + C. The text must
            // contain "%@" with text after it, because split drops trailing empty strings, so
            // "A%@" yields one piece and an empty result. Without "%g", C is empty and all of B is
            // the middle part. For example, "恭喜%@在%g中奖" with name "Ann" and gift "Car" gives spans
            // [0,2), [2,5), [5,6), [6,9) and [9,11).
            msgArr = content.split("%@");
            if (msgArr.length < 2) {
                return new SpannableStringBuilder("");
            }
            String prefix = msgArr[0];
            String[] nameGiftArr = msgArr[1].split("%g");
            String gift = nameGiftArr.length < 2 ? "": nameGiftArr[1];
            String name = nameGiftArr[0];

            SpannableStringBuilder spanBuilder = new SpannableStringBuilder(prefix);
            applyClickSpan(spanBuilder, 0, spanBuilder.toString().length(), "#B3FFFFFF", 2, messageId);

            int startIndex =  spanBuilder.toString().length();
            int endIndex = startIndex + data.getName().length();

            spanBuilder.append(data.getName());

            applyClickSpan(spanBuilder, startIndex, endIndex, "#F9D100", 1, messageId);

            spanBuilder.append(name);
            applyClickSpan(spanBuilder, endIndex, spanBuilder.toString().length(), "#B3FFFFFF", 2, messageId);


            startIndex =  spanBuilder.toString().length();
            endIndex = startIndex + data.getGiftName().length();

            spanBuilder.append(data.getGiftName());

            applyClickSpan(spanBuilder, startIndex, endIndex, "#F9D100", 0, messageId);

            spanBuilder.append(gift);
            // endIndex still marks the end of the gift name here, so this span covers only the
            // appended suffix.
            applyClickSpan(spanBuilder, endIndex, spanBuilder.toString().length(), "#B3FFFFFF", 2, messageId);

            return spanBuilder;
        }


        @NonNull
        private SpannableStringBuilder buildNewYearSpan(TalkBean data, long messageId) {

            // The spans are [0,5) for the greeting with type 0, then the user name in #F9D100 with
            // type 1, then everything after it with type 0.
            int firstSpanLength = 0;

            String prefix = "大吉大利，";
            String nameGiftArr = "在新春";
            String gift = "中爆出[不渝宝石]，就问还有谁有这么6的操作？";

            firstSpanLength = prefix.length();

            String desc = prefix + data.getName();
            int secondSpanLength = desc.length();

            desc += nameGiftArr;
            desc += ServiceManager.getService(EggService.class).getEggCopywritingMgr().getCopywriting().getName();
            String content = desc + gift;
            SpannableStringBuilder spanBuilder = new SpannableStringBuilder(content);
            applyClickSpan(spanBuilder, 0, firstSpanLength, "#B3FFFFFF", 0, messageId);
            applyClickSpan(spanBuilder, firstSpanLength, secondSpanLength, "#F9D100", 1, messageId);
            applyClickSpan(spanBuilder, secondSpanLength, content.length(), "#B3FFFFFF", 0, messageId);

            return spanBuilder;
        }

        // type 0：点击打开砸蛋面板；1：点击发送用户事件（messageId 无效时不设置）；其他：仅着色
        private void applyClickSpan(SpannableStringBuilder spanBuilder, int startIndex, int endIndex, String color, int type, long messageId) {

            // A type 1 range with no valid message id gets no span at all, so it also loses its
            // color and shows nameView's base text color.
            if (type == 1 && messageId <= 0) {
                return;
            }

            // SPAN_EXCLUSIVE_EXCLUSIVE keeps a span from growing over text appended at its edge.
            // The builders depend on this because they append right after setting each span.
            spanBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    if (type == 0) {
                        ServiceManager.getService(AwardPoolService.class).showEggPanel();
                    } else if (type == 1) {
                        EventBus.post(new RoomEnterEvent(messageId,true));
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // The underline that ClickableSpan draws by default is turned off, and the
                    // range is painted with the given color.
                    ds.setUnderlineText(false);
                    ds.setColor(Color.parseColor(color));
                }
            }, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }



        /**
         * 创建奖池公告
         *
         * @param data TalkBean
         */
        public SpannableStringBuilder buildAwardPoolSpan(TalkBean data) {

            // The award-pool copy has the form "head%@tail", with the gift number placed between
            // the two parts. Head and tail are colored #F9D100 and the number #B3FFFFFF, using
            // plain color spans with no click behavior. For example, a 4-char head and the number
            // 120 put the number at [4,7). Any text after a second "%@" is dropped.
            String content = ServiceManager.getService(EggService.class).getEggCopywritingMgr().getCopywriting().getAwardPoolFull();

            if (TextUtils.isEmpty(content)) {
                return new SpannableStringBuilder("");
            }

            String[] msgArr;
            msgArr = content.split("%@");
            if (msgArr.length < 2) {
                return new SpannableStringBuilder("");
            }
            String head = msgArr[0];
            String tail = msgArr[1];
            String centre = data.getGiftNum() + "";

            SpannableStringBuilder spanBuilder = new SpannableStringBuilder(head + centre + tail);

            spanBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#F9D100")), 0, head.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#B3FFFFFF")), head.length(), (head + centre).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#F9D100")), (head + centre).length(), (head + centre + tail).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            return spanBuilder;

        }

        /**
         * 幸运蛋中奖公告
         */
        private SpannableStringBuilder buildLuckPrizeSpan(TalkBean data, long messageId) {
            Logger.debug("EggFactory", "getLuckEggPrizeNotice data %s", data.toString());

            // Unlike buildMessageSpan, this needs both markers, and it inserts the gift number
            // where buildMessageSpan puts the gift name. Every range except the user name uses
            // type 0, so tapping it opens the egg panel.
            String content = data.getMsg();
            if (TextUtils.isEmpty(content)) {
                return new SpannableStringBuilder("");
            }

            String[] msgArr;
            msgArr = content.split("%@");
            if (msgArr.length < 2) {
                return new SpannableStringBuilder("");
            }
            String prefix = msgArr[0];

            String[] nameGiftArr = msgArr[1].split("%g");
            if (nameGiftArr.length < 2) {
                return new SpannableStringBuilder("");
            }
            String name = nameGiftArr[0];
            String gift = nameGiftArr[1];


            SpannableStringBuilder spanBuilder = new SpannableStringBuilder(prefix);
            applyClickSpan(spanBuilder, 0, spanBuilder.toString().length(), "#B3FFFFFF", 0, messageId);

            int startIndex =  spanBuilder.toString().length();
            int endIndex = startIndex + data.getName().length();

            spanBuilder.append(data.getName());

            applyClickSpan(spanBuilder, startIndex, endIndex, "#F9D100", 1, messageId);

            spanBuilder.append(name);
            applyClickSpan(spanBuilder, endIndex, spanBuilder.toString().length(), "#B3FFFFFF", 0, messageId);


            String giftNum = "" + data.getGiftNum();
            startIndex =  spanBuilder.toString().length();
            endIndex = startIndex + giftNum.length();

            spanBuilder.append(giftNum);

            applyClickSpan(spanBuilder, startIndex, endIndex, "#F9D100", 0, messageId);

            spanBuilder.append(gift);
            // endIndex marks the end of the inserted number, so this last span covers only the
            // gift suffix.
            applyClickSpan(spanBuilder, endIndex, spanBuilder.toString().length(), "#B3FFFFFF", 0, messageId);

            return spanBuilder;
        }
    }


}
