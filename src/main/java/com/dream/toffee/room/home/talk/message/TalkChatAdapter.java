/*
 * Builds the rows of a room's chat list. createHolder inflates one row and caches the context and
 * effect provider that every holder uses. TalkMessageHolder.setMessage turns a TalkMessage into
 * one string: tag placeholders (#Wealth, #New or #Charge), then the nickname and content, then one
 * ★ for each tail icon, while it records a RoomItemInfo in tails in the same order.
 * appendTailSpans then swaps the tags and stars for image spans, adds click spans and sets the
 * text. The #New icon loads through Glide and, if the holder still shows the same message when it
 * arrives, the spans are applied again to the same builder.
 */
package com.dream.toffee.room.home.talk.message;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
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

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dream.toffee.common.LevelIcons;
import com.dream.toffee.common.router.RouterHelper;
import com.dream.toffee.modules.room.R;
import com.dream.toffee.room.SvgaImageSpan;
import com.dream.toffee.room.TailTextView;
import com.dream.toffee.room.common.view.CenterImageSpan;
import com.dream.toffee.room.entry.flow.StringFlow;
import com.dream.toffee.room.entry.info.RoomItemInfo;
import com.dream.toffee.widgets.chat.MessageViewHolder;
import com.dalsarel.util.BitmapUtil;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceManager;
import com.galdador.xhx.serviceapi.effect.EffectProvider;
import com.galdador.xhx.serviceapi.room.bean.TalkBean;
import com.galdador.xhx.serviceapi.room.bean.TalkMessage;
import com.galdador.xhx.serviceapi.user.UserComponent;

import app.proto2.GameMessages.AssetItem;
import app.proto2.GameMessages.ItemId;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Both fields are overwritten on every createHolder call and shared by all holders of this
 * factory, so they hold the values from the most recent parent.
 */
public class TalkChatAdapter extends com.dream.toffee.room.home.talk.message.BaseTalkFactory {
    /**
     * Context of the last inflated parent; holders pass it to CenterImageSpan for the #Charge,
     * #New and #Wealth icons.
     */
    private Context context;
    /**
     * Looked up in createHolder and stays null until the first holder exists; holders use it for
     * effect configs, static tail bitmaps and SVGA entities.
     */
    private EffectProvider effectService;

    @NonNull
    @Override
    public RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent) {
        // Delegates so callers that need the concrete TalkMessageHolder type can call createHolder
        // directly.
        return createHolder(parent);
    }

    @NonNull
    public TalkMessageHolder createHolder(@NonNull ViewGroup parent) {
        context = parent.getContext();
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.room_chat_item, parent, false);
        effectService = ServiceManager.getService(EffectProvider.class);
        return new TalkMessageHolder(view);
    }

    @Override
    public void onDataChanged() {

    }

    /**
     * Its state (tails, tailIndex, messageId, newPlayerIcon) is rebuilt on each bind, because
     * RecyclerView recycles the holder across messages.
     */
    public class TalkMessageHolder extends MessageViewHolder<TalkMessage> {
        public TailTextView contentView;
        /**
         * Order matters: the nth entry belongs to the nth ★ appended in setMessage, and
         * appendTailSpans pairs them by position.
         */
        private List<RoomItemInfo> tails = new ArrayList<>();
        /**
         * Shared loop counter for appendTailSpans; each tail ClickableSpan copies its current
         * value into its own index field, so later increments do not change which tail a span
         * opens.
         */
        private int tailIndex = 0;
        /**
         * The tag strings serve both as literal text prefixes and as regex patterns compiled in
         * setMessage; they contain no characters with special regex meaning, so they match
         * literally.
         */
        private String chargeTag = "#Charge";
        private String newTag = "#New";
        private String wealthTag = "#Wealth";
        private String selfNameTag = "#selfName";
        /**
         * Id of the message currently bound; click handlers read it at click time, and the Glide
         * callback compares it with its own copy to detect that the holder was rebound.
         */
        private long messageId;
        /**
         * Holds the most recently scaled #Charge or #New icon.
         */
        private android.graphics.Bitmap newPlayerIcon;

        public TalkMessageHolder(@NonNull View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.chatContent);
            ViewGroup mHead = itemView.findViewById(R.id.head);
            // The listener is installed once per holder and reads messageId when clicked, so it
            // always opens the card of the message bound at that moment.
            mHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openUserCard(messageId);
                }
            });
            // Set once per holder; it keeps working across rebinds because it calls back into this
            // holder.
            contentView.setListener(new TailTextView.OnCompleteListener() {
                @Override
                public void onComplete() {
                    notifyChanged();
                }
            });
        }

        /**
         * Builds the marked-up text in two passes. The first pass builds a plain string with tag
         * prefixes and trailing stars and fills tails. The second pass, in appendTailSpans, places
         * spans over those markers. The tags and stars are only placeholders, so every marker
         * added here must be added together with its matching tails entry or span logic.
         */
        @Override
        public void setMessage(TalkMessage message) {
            super.setMessage(message);
            messageId = message.getId();
            String talkContent = message.getContent();

            TalkBean talkBean = message.getData();

            // Clears what the previous bound message left behind; without this, old tails would be
            // matched to the new message's stars.
            tails.clear();
            contentView.setSVGADrawable(null);
            contentView.setDynamicUrl(null);

            // With no TalkBean the content is shown as plain text: no nickname, no tags, no tail
            // icons and no click spans.
            if (talkBean != null) {
                String nickName = talkBean.getName();
                boolean isFirstCharge = talkBean.isFirstCharge();
                int wealthLevel = talkBean.getWealthLevel();
                talkBean.getFreeFlag();

                //类型 7 的特效用 #New 标签显示其图标
                ItemId chanEffect = findEffectByType(talkBean, 7);
                // The nickname and the full-width colon form the clickable name span later, which
                // is why its length is nickName.length() + 1.
                String talkContentWithName = nickName + "：" + talkContent;
                // The color is reset on every bind, since a recycled view keeps whatever color it
                // had before.
                contentView.setTextColor(BaseApp.gContext.getResources().getColor(R.color.white));

                // Prefixes are added innermost first, so the final order is "#New #Wealth name：…"
                // or "#Charge #Wealth name：…". Example: wealth 3, first charge, no type-7 effect
                // gives "#Charge #Wealth Amy：hi".
                if (wealthLevel > 0) {
                    talkContentWithName = wealthTag + " " + talkContentWithName;
                }

                // #New and #Charge exclude each other, and the effect wins, so a first-charge user
                // with a type-7 effect gets only #New.
                if (chanEffect != null) {
                    talkContentWithName = newTag + " " + talkContentWithName;
                } else if (isFirstCharge) {
                    talkContentWithName = chargeTag + " " + talkContentWithName;
                }

                // Gold, index 10, is checked before silver, index 9, so at most one of the two
                // adds a tail. Their ids 1 and 2 are handled separately when clicked.
                boolean flagPayGold = ServiceManager.getService(UserComponent.class).getUserSession().getRelation().isBlocked(message.getFlags(), 10);
                boolean flagPaySilver = ServiceManager.getService(UserComponent.class).getUserSession().getRelation().isBlocked(message.getFlags(), 9);

                // Each branch appends exactly one ★ and one tails entry; this pairing is what lets
                // appendTailSpans map stars to tails by position.
                if (flagPayGold) {
                    talkContentWithName += "★";
                    Bitmap goldBitmap = BitmapFactory.decodeResource(BaseApp.gContext.getResources(), R.drawable.gold_icon);
                    // Both gold and silver icons are decoded from resources on each bind and
                    // scaled to a 14dp square.
                    addTailIcon(1, BitmapUtil.scaleBitmap(goldBitmap, DensityUtil.dp2px(14), DensityUtil.dp2px(14)), "");

                } else if (flagPaySilver) {
                    talkContentWithName += "★";
                    Bitmap silverBitmap = BitmapFactory.decodeResource(BaseApp.gContext.getResources(), R.drawable.silver_icon);
                    addTailIcon(2, BitmapUtil.scaleBitmap(silverBitmap, DensityUtil.dp2px(14), DensityUtil.dp2px(14)), "");
                }

                // The first groups of checks read getFlags() with isBlocked, and the groups from
                // here on read getFlags2() with isFollowing.
                long talkFlag = message.getFlags();
                long talkFlag2 = message.getFlags2();

                boolean flagCpWealth = ServiceManager.getService(UserComponent.class).getUserSession().getRelation().isBlocked(talkFlag, 20);
                boolean flagCpCharm = ServiceManager.getService(UserComponent.class).getUserSession().getRelation().isBlocked(talkFlag, 19);

                //两个cp
                if (flagCpWealth) {
                    talkContentWithName += "★";
                    Bitmap icon = BitmapFactory.decodeResource(BaseApp.gContext.getResources(), R.drawable.love_wealth);
                    addTailIcon(3, BitmapUtil.scaleBitmap(icon, DensityUtil.dp2px(21), DensityUtil.dp2px(16)), "heart520_2.jpg");
                } else if (flagCpCharm) {
                    talkContentWithName += "★";
                    Bitmap icon = BitmapFactory.decodeResource(BaseApp.gContext.getResources(), R.drawable.love_charm);
                    addTailIcon(3, BitmapUtil.scaleBitmap(icon, DensityUtil.dp2px(21), DensityUtil.dp2px(16)), "heart520_1.jpg");
                }

                //队长尾灯
                boolean captainSmallLeader = ServiceManager.getService(UserComponent.class).getUserSession().getRelation().isBlocked(talkFlag, 27);
                boolean captainLeader = ServiceManager.getService(UserComponent.class).getUserSession().getRelation().isBlocked(talkFlag, 28);
                boolean captainBigLeader = ServiceManager.getService(UserComponent.class).getUserSession().getRelation().isBlocked(talkFlag, 29);
                boolean captainSuperLeader = ServiceManager.getService(UserComponent.class).getUserSession().getRelation().isBlocked(talkFlag, 31);
                // Checked from index 31 down through 29, 28 and 27, so only the first match adds a
                // captain tail.
                if (captainSuperLeader) {
                    talkContentWithName += "★";
                    Bitmap icon = BitmapFactory.decodeResource(BaseApp.gContext.getResources(), R.drawable.leader_super);
                    addTailIcon(3, BitmapUtil.scaleBitmap(icon, DensityUtil.dp2px((float) 16), DensityUtil.dp2px((float) 16)), "teamLeader4.jpg");
                } else if (captainBigLeader) {
                    talkContentWithName += "★";
                    Bitmap icon = BitmapFactory.decodeResource(BaseApp.gContext.getResources(), R.drawable.leader_big);
                    addTailIcon(3, BitmapUtil.scaleBitmap(icon, DensityUtil.dp2px((float) 16), DensityUtil.dp2px((float) 16)), "teamLeader3.jpg");
                } else if (captainLeader) {
                    talkContentWithName += "★";
                    Bitmap icon = BitmapFactory.decodeResource(BaseApp.gContext.getResources(), R.drawable.leader_medial);
                    // This icon is narrower than the other captain icons: 13.2dp wide by 16dp
                    // high.
                    addTailIcon(3, BitmapUtil.scaleBitmap(icon, DensityUtil.dp2px((float) 13.2), DensityUtil.dp2px(16)), "teamLeader2.jpg");
                } else if (captainSmallLeader) {
                    talkContentWithName += "★";
                    Bitmap icon = BitmapFactory.decodeResource(BaseApp.gContext.getResources(), R.drawable.leader_small);
                    addTailIcon(3, BitmapUtil.scaleBitmap(icon, DensityUtil.dp2px(16), DensityUtil.dp2px(16)), "teamLeader1.jpg");
                }

                boolean flagCatEgg = ServiceManager.getService(UserComponent.class).getUserSession().getRelation().isFollowing(talkFlag2, 13);
                // Flag checks that stand alone, such as this one, can each add their own tail, so
                // one message may carry several stars.
                if (flagCatEgg) {
                    talkContentWithName += "★";
                    Bitmap icon = BitmapFactory.decodeResource(BaseApp.gContext.getResources(), R.drawable.cat_egg_icon);
                    addTailIcon(3, BitmapUtil.scaleBitmap(icon, DensityUtil.dp2px((float) 24), DensityUtil.dp2px((float) 17)), "catBall_link.png");
                }


                boolean chick = ServiceManager.getService(UserComponent.class).getUserSession().getRelation().isFollowing(talkFlag2, 14);
                boolean phoenix = ServiceManager.getService(UserComponent.class).getUserSession().getRelation().isFollowing(talkFlag2, 15);
                // Phoenix, index 15, takes priority over chick, index 14.
                if (phoenix) {
                    talkContentWithName += "★";
                    Bitmap icon = BitmapFactory.decodeResource(BaseApp.gContext.getResources(), R.drawable.icon_taillight_phoenix);
                    addTailIcon(3, BitmapUtil.scaleBitmap(icon, DensityUtil.dp2px((float) 18), DensityUtil.dp2px((float) 14.4)), "phoenix.png");
                } else if (chick) {
                    talkContentWithName += "★";
                    // This drawable comes from a different module's R class than the rest.
                    Bitmap icon = BitmapFactory.decodeResource(BaseApp.gContext.getResources(), com.dream.toffee.R.drawable.icon_taillight_chick);
                    addTailIcon(3, BitmapUtil.scaleBitmap(icon, DensityUtil.dp2px((float) 18), DensityUtil.dp2px((float) 14.4)), "chick.png");
                }

                boolean flagCpAnniversary = ServiceManager.getService(UserComponent.class).getUserSession().getRelation().isFollowing(talkFlag2, 16);
                if (flagCpAnniversary) {
                    talkContentWithName += "★";
                    Bitmap icon = BitmapFactory.decodeResource(BaseApp.gContext.getResources(), R.drawable.anniversary);
                    addTailIcon(3, BitmapUtil.scaleBitmap(icon, DensityUtil.dp2px((float) 50), DensityUtil.dp2px((float) 16)), "anniversary.png");
                }

                boolean moonFestivalCake = ServiceManager.getService(UserComponent.class).getUserSession().getRelation().isFollowing(talkFlag2, 19);
                boolean moonFestivalRabbit = ServiceManager.getService(UserComponent.class).getUserSession().getRelation().isFollowing(talkFlag2, 20);
                // Rabbit, index 20, takes priority over cake, index 19, so at most one moon tail
                // is added.
                if (moonFestivalRabbit) {
                    talkContentWithName += "★";
                    Bitmap icon = BitmapFactory.decodeResource(BaseApp.gContext.getResources(), R.drawable.moon_festival_rabbit);
                    addTailIcon(3, BitmapUtil.scaleBitmap(icon, DensityUtil.dp2px((float) 22), DensityUtil.dp2px((float) 15.2)), "moonFestival_rabbit.png");
                } else if (moonFestivalCake) {
                    talkContentWithName += "★";
                    Bitmap icon = BitmapFactory.decodeResource(BaseApp.gContext.getResources(), R.drawable.moon_festival_cake);
                    addTailIcon(3, BitmapUtil.scaleBitmap(icon, DensityUtil.dp2px((float) 22), DensityUtil.dp2px((float) 15.2)), "moonFestival_moon.png");
                }

                boolean flagPlayLovely = ServiceManager.getService(UserComponent.class).getUserSession().getRelation().isFollowing(talkFlag2, 22);
                if (flagPlayLovely) {
                    talkContentWithName += "★";
                    Bitmap icon = BitmapFactory.decodeResource(BaseApp.gContext.getResources(), R.drawable.lovely_taillight);
                    addTailIcon(3, BitmapUtil.scaleBitmap(icon, DensityUtil.dp2px((float) 22), DensityUtil.dp2px((float) 15.2)), "de_Lovely.png");
                }

                boolean flagDoubleEleven = ServiceManager.getService(UserComponent.class).getUserSession().getRelation().isFollowing(talkFlag2, 26);
                if (flagDoubleEleven) {
                    talkContentWithName += "★";
                    Bitmap icon = BitmapFactory.decodeResource(BaseApp.gContext.getResources(), R.drawable.double_eleven_taillight);
                    addTailIcon(3, BitmapUtil.scaleBitmap(icon, DensityUtil.dp2px((float) 22), DensityUtil.dp2px((float) 16.2)), "double_Eleven.png");
                }

                boolean flagFungus = ServiceManager.getService(UserComponent.class).getUserSession().getRelation().isFollowing(talkFlag2, 25);
                if (flagFungus) {
                    talkContentWithName += "★";
                    Bitmap icon = BitmapFactory.decodeResource(BaseApp.gContext.getResources(), R.drawable.ic_egg_fungus);
                    addTailIcon(3, BitmapUtil.scaleBitmap(icon, DensityUtil.dp2px((float) 22), DensityUtil.dp2px((float) 15.2)), "egg_fungus.png");
                }

                //Together
                boolean carot = ServiceManager.getService(UserComponent.class).getUserSession().getRelation().isFollowing(talkFlag2, 32);
                if (carot) {
                    talkContentWithName += "★";
                    Bitmap icon = BitmapFactory.decodeResource(BaseApp.gContext.getResources(), R.drawable.ic_together);
                    addTailIcon(3, BitmapUtil.scaleBitmap(icon, DensityUtil.dp2px((float) 27.2), DensityUtil.dp2px((float) 16)), "cp.png");
                }

                boolean flagPlayBestCp = ServiceManager.getService(UserComponent.class).getUserSession().getRelation().isFollowing(talkFlag2, 31);
                if (flagPlayBestCp) {
                    talkContentWithName += "★";
                    Bitmap icon = BitmapFactory.decodeResource(BaseApp.gContext.getResources(), R.drawable.ic_best_together);
                    addTailIcon(3, BitmapUtil.scaleBitmap(icon, DensityUtil.dp2px((float) 26), DensityUtil.dp2px((float) 16)), "bestcp.png");
                }

                // Adds one tail for each configured effect. An effect whose bgUrl contains "svga"
                // becomes an animated tail with id 4 if its video entity is available. Any other
                // effect becomes a static bitmap tail at half its pixel size in dp. Example: a
                // 61×40 px bitmap gives dp2px(30) × dp2px(20), because the halving uses integer
                // division.
                if (talkBean.getEffects() != null && talkBean.getEffects().size() > 0) {
                    ItemId effectByType;
                    AssetItem assetItem;
                    int start = 0;
                    for (start = 0; start < talkBean.getEffects().size(); ++start) {
                        assetItem = talkBean.getEffects().get(start);
                        // Asset ids with no effect config are skipped and add no star.
                        effectByType = effectService.getEffectById(assetItem.id);
                        if (effectByType != null) {
                            if (!TextUtils.isEmpty(effectByType.bgUrl) && effectByType.bgUrl.contains("svga")) {
                                Logger.verbose("taileLight", "effectConfig.bgUrl: %s", effectByType.bgUrl);
                                SVGAVideoEntity dynamicTailBean = effectService.getDynamicTailVideoEntity(effectByType.bgUrl);
                                if (dynamicTailBean != null) {
                                    talkContentWithName += "★";
                                    addSvgaTail(effectByType.bgUrl, effectByType.showUrl, effectByType.routerUrl);
                                }
                                // The dynamic URL is handed to contentView even when no entity was
                                // available, so no star was added for it.
                                contentView.setDynamicUrl(effectByType.bgUrl);
                            } else {
                                // This local variable shadows the newPlayerIcon field, so the
                                // field is left unchanged here.
                                Bitmap newPlayerIcon = effectService.getTaiLightBitmap(effectByType.url);
                                Logger.verbose("taileLight", "effectConfig.url: %s", effectByType.url);
                                if (newPlayerIcon != null) {
                                    talkContentWithName += "★";
                                    // Effect tails keep showUrl as name and routerUrl as tag, so a
                                    // click can route to that URL.
                                    addTailEntry(3, BitmapUtil.scaleBitmap(newPlayerIcon, DensityUtil.dp2px((float) (newPlayerIcon.getWidth() / 2)), DensityUtil.dp2px((float) (newPlayerIcon.getHeight() / 2))), effectByType.showUrl, effectByType.routerUrl);
                                }
                            }
                        }
                    }
                }
                // These are final copies, so the Glide listener below can use the finished text
                // and builder after setMessage returns.
                final String newTalkContent = talkContentWithName;
                final SpannableStringBuilder ssb = new SpannableStringBuilder(talkContentWithName);

                // Matchers run over the finished string, so tag positions already include every
                // prefix added above.
                Matcher chargeMatchers = Pattern.compile(chargeTag).matcher(newTalkContent);
                Matcher newPlayerMatchers = Pattern.compile(newTag).matcher(newTalkContent);
                Matcher wealthMatchers = Pattern.compile(wealthTag).matcher(newTalkContent);

                // Counts the characters taken by the tag prefixes that get an icon, one space each
                // included; appendTailSpans uses it as the start of the name span. Example:
                // "#Charge " adds 8.
                int start = 0;
                // Requires isFirstCharge as well, since the #Charge prefix was only added without
                // a type-7 effect.
                if (isFirstCharge && chargeMatchers.find()) {
                    start += chargeTag.length() + 1;

                    newPlayerIcon = BitmapUtil.scaleBitmap(BitmapFactory.decodeResource(BaseApp.gContext.getResources(), R.drawable.new_player_change), DensityUtil.dp2px((float) 26), DensityUtil.dp2px((float) 16));
                    ssb.setSpan(new com.dream.toffee.room.common.view.CenterImageSpan(context, newPlayerIcon), chargeMatchers.start(), chargeMatchers.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                }

                // start is advanced before loading, so the immediate appendTailSpans call below
                // already places the name span after "#New ". The image span is added only once
                // the bitmap arrives.
                if (newPlayerMatchers.find() && chanEffect != null) {
                    start += newTag.length() + 1;
                    Logger.debug("RoomService_ChairCtrlTag_talkLog", "load chanEffect label url %s", chanEffect.url);
                    final int newStart = start;
                    // Copies messageId as it is now; if the holder is rebound before the bitmap
                    // arrives, the ids differ and the callback returns without touching the view.
                    final long boundId = messageId;
                    Glide.with(BaseApp.gContext).load(chanEffect.url).asBitmap().placeholder(R.drawable.new_player_icon).error(R.drawable.new_player_icon).listener(new RequestListener<String, android.graphics.Bitmap>() {
                        @Override
                        public boolean onResourceReady(android.graphics.Bitmap resource, String model, Target<android.graphics.Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            if (boundId != messageId) {
                                return true;
                            }
                            int bitmapWidth = resource.getWidth();
                            int bitmapHeight = resource.getHeight();
                            float requestHeight = DensityUtil.dp2px((float) 16);
                            // Keeps the aspect ratio at a height of 16dp. Example: a 120×60 px
                            // bitmap with requestHeight 48 px gives width 2 × 48 = 96 px.
                            float requestWidth = (float) bitmapWidth / bitmapHeight * requestHeight;

                            newPlayerIcon = BitmapUtil.scaleBitmap(resource, (int) requestWidth, (int) requestHeight);
                            ssb.setSpan(new com.dream.toffee.room.common.view.CenterImageSpan(context, newPlayerIcon), newPlayerMatchers.start(), newPlayerMatchers.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            // Runs the full span pass again on the same builder so the text is set
                            // once more, now with the #New icon. Returning true tells Glide the
                            // resource was handled, so it does not deliver it to the target.
                            appendTailSpans(wealthLevel, wealthMatchers, newStart, ssb, nickName, newTalkContent);
                            return true;
                        }

                        @Override
                        public boolean onException(Exception e, String model, Target<android.graphics.Bitmap> target, boolean isFirstResource) {
                            // Returning false leaves error handling to Glide; the text already set
                            // by the immediate pass stays as it is.
                            return false;
                        }
                    }).preload();
                }
                // Always runs before any Glide callback, so every message gets its name and tail
                // spans right away.
                appendTailSpans(wealthLevel, wealthMatchers, start, ssb, nickName, newTalkContent);

            } else {
                // Plain text replaces any spans from the previous bound message.
                contentView.setText(talkContent);
            }
        }

        /**
         * Finishes the span pass and sets the text. It can run twice for one bind, once right away
         * and once from the Glide callback, so every step must give the same result on repeated
         * calls on the same builder.
         */
        private void appendTailSpans(int wealthLevel, Matcher wealthMatchers, int start, final SpannableStringBuilder ssb, final String nickName, final String talkContent) {
            // A reset is needed because a second call reuses the matcher; without it, find() would
            // continue after the earlier match and fail.
            wealthMatchers.reset();
            if (wealthLevel > 0 && wealthMatchers.find()) {
                start += wealthTag.length() + 1;
                // The wealth level picks its icon resource through LevelIcons, and the icon is
                // scaled to 38×15dp.
                Bitmap wealthBitmap = BitmapFactory.decodeResource(BaseApp.gContext.getResources(), LevelIcons.getWealthIconRes(wealthLevel));
                wealthBitmap = BitmapUtil.scaleBitmap(wealthBitmap, DensityUtil.dp2px((float) 38), DensityUtil.dp2px(15));
                ssb.setSpan(new com.dream.toffee.room.common.view.CenterImageSpan(context, wealthBitmap), wealthMatchers.start(), wealthMatchers.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // The nickname click span starts at start, the summed length of the tags that got an
            // icon plus one separating space each, and runs nickName.length() + 1 characters. With
            // only "#Wealth Amy：hi", start is 8 and the span [8, 12) covers "Amy：".
            ssb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    // Ids of zero or less open nothing when the name is tapped.
                    if (messageId > 0) {
                        openUserCard(messageId);
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.setColor(BaseApp.gContext.getResources().getColor(R.color.color_82D6FC));
                }
            }, start, start + 1 + nickName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The number of tails equals the number of stars appended after the content, because
            // each was added as a pair.
            final int tailCount = tails.size();
            if (tailCount > 0) {
                // The nth ★ appended after the content gets the nth entry of tails. For "Amy：hi★★" with two
                // tails, the first star shows tails[0] and the second shows tails[1].
                Matcher scoreMatchers = Pattern.compile("★").matcher(talkContent);
                // Limits the search to the last tailCount characters, so ★ characters in the
                // user's own message are never taken as tails. Example: "Amy：hi★★" (length 8) with
                // two tails searches [6, 8).
                scoreMatchers.region(talkContent.length() - tailCount, talkContent.length());
                // Reset here because this method may run again for the same bind.
                tailIndex = 0;
                while (scoreMatchers.find() && tailIndex < tailCount) {
                    //类型 4 为动态特效的尾灯
                    if (tails.get(tailIndex).getId() == 4) {
                        // For id-4 tails the SVGA URL is stored in the description; if no entity
                        // is available the star keeps no image span but still gets the click span
                        // below.
                        SVGAVideoEntity entity = effectService.getDynamicTailVideoEntity(tails.get(tailIndex).getDescription());
                        if (entity != null) {
                            SVGADrawable drawable = new SVGADrawable(entity);
                            drawable.setCleared(false);
                            ssb.setSpan(new SvgaImageSpan(drawable), scoreMatchers.start(), scoreMatchers.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            // contentView receives the drawable of each animated tail it finds.
                            contentView.setSVGADrawable(drawable);
                        }
                    } else {
                        //静态尾灯
                        ssb.setSpan(new com.dream.toffee.room.common.view.CenterImageSpan(BaseApp.getContext(), tails.get(tailIndex).getIcon()), scoreMatchers.start(), scoreMatchers.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    ssb.setSpan(new ClickableSpan() {
                        // The initializer runs while the span is constructed, so index stays fixed
                        // at this star's position.
                        private int index = tailIndex;

                        @Override
                        public void onClick(View widget) {
                            // Reads tails at click time, so the entry is whatever the list holds
                            // for that position when the user taps.
                            if (index < tailCount) {
                                RoomItemInfo item = tails.get(index);
                                int id = item.getId();
                                Logger.info("RoomService_ChairCtrlTag_talkLog", " addTails index " + index + " tailType: " + id + " tailIconPath：" + item.getName());
                                // Gold and silver tails, ids 1 and 2, post an EmptyMarker. Every
                                // other tail routes to its tag when the tag is non-empty;
                                // otherwise it posts the item itself.
                                if (id == 2 || id == 1) {
                                    EventBus.post(new StringFlow.EmptyMarker());
                                } else {
                                    if (!TextUtils.isEmpty(item.getTag())) {
                                        // Route failures are caught and printed, so a malformed
                                        // tag cannot crash the click.
                                        try {
                                            RouterHelper.route(Uri.parse(item.getTag()), BaseApp.gStack.getTopActivity(), new NavCallback() {
                                                @Override
                                                public void onArrival(Postcard postcard) {

                                                }
                                            });
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    } else {
                                        EventBus.post(new StringFlow.ItemHolder(item));
                                    }
                                }
                            }
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            // Keeps the star text undecorated; the image span draws over the
                            // character.
                            ds.setUnderlineText(false);
                            ds.setColor(BaseApp.gContext.getResources().getColor(R.color.color_chat_name));
                        }
                    }, scoreMatchers.start(), scoreMatchers.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tailIndex++;
                }
            }

            contentView.setText(ssb);
            // LinkMovementMethod is required for the ClickableSpans to receive taps.
            contentView.setMovementMethod(LinkMovementMethod.getInstance());
        }

        /**
         * Records a static tail with an empty scheme, so clicking it posts an ItemHolder event
         * instead of routing (except ids 1 and 2).
         */
        private void addTailIcon(int flag, Bitmap tailIcon, String tailIconPath) {
            addTailEntry(flag, tailIcon, tailIconPath, "");
        }

        /**
         * Stores the flag as id, the asset path as name and the scheme as tag; appendTailSpans
         * reads the id and tag when the star is clicked.
         */
        private void addTailEntry(int flag, Bitmap tailIcon, String tailIconPath, String scheme) {
            Logger.info("RoomService_ChairCtrlTag_talkLog", " addTails bitmap " + tailIcon + " flagType: " + flag + " tailIconPath：" + tailIconPath);
            RoomItemInfo info = new RoomItemInfo();
            info.setIcon(tailIcon);
            info.setId(flag);
            info.setName(tailIconPath);
            info.setTag(scheme);
            tails.add(info);
        }

        /**
         * Animated tails carry no bitmap; appendTailSpans builds their drawable from the
         * description when it runs.
         */
        private void addSvgaTail(String bgUrl, String showUrl, String routerUrl) {
            RoomItemInfo info = new RoomItemInfo();
            // 4 尾灯动画
            info.setId(4);
            // 特效名称用name存储保存
            info.setName(showUrl);
            // 特效下载URL用description存储保存
            info.setDescription(bgUrl);
            // The router URL is kept as the tag, so clicking this tail routes to it when it is
            // non-empty.
            info.setTag(routerUrl);
            tails.add(info);
        }

        /**
         * Returns the config of the first effect, in list order, that getEffectByType maps to the
         * given type. It returns null when the bean or its effect list is null or empty, or when
         * no effect matches.
         */
        private ItemId findEffectByType(TalkBean talkBean, int type) {
            ItemId config = null;
            if (talkBean != null && talkBean.getEffects() != null && talkBean.getEffects().size() > 0) {
                ItemId config2 = null;

                ItemId effectByType;
                AssetItem assetItem;
                Iterator iterator = talkBean.getEffects().iterator();

                while (iterator.hasNext()) {
                    assetItem = (AssetItem) iterator.next();
                    effectByType = effectService.getEffectByType(assetItem.id, type);
                    if (effectByType != null) {
                        config2 = effectByType;
                        break;
                    }
                }

                if (config2 != null) {
                    config = config2;
                }

            }
            return config;
        }
    }
}
