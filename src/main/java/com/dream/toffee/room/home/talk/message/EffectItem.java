/*
 * Builds and binds the chat-list row for a room-enter effect message. createViewHolder inflates
 * the row and wraps it in an EffectViewHolder. setMessage fills in the name, avatar, wealth icon
 * and invite link from the message's TalkBean, then applyContainerStyle sets the container's size
 * and background from the wealth level. Tapping the name posts a RoomEnterEvent for the bound id,
 * and tapping the invite text posts a ValueMarker, both on the EventBus. Holders are reused, so
 * each visibility switch in setMessage sets both states and no state from an earlier message
 * carries over.
 */
package com.dream.toffee.room.home.talk.message;

import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dream.toffee.common.LevelIcons;
import com.dream.toffee.common.util.TextLengthUtil;
import com.dream.toffee.modules.room.R;
import com.dream.toffee.room.entry.RoomEnterTypes.RoomEnterEvent;
import com.dream.toffee.room.entry.flow.StringFlow.ValueMarker;
import com.dream.toffee.utils.ResUtil;
import com.dream.toffee.widgets.chat.MessageViewHolder;
import com.dalsarel.image2.ImageLoaderProvider;
import com.dalvenix.core.AppConfig;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.util.DensityUtil;
import com.galdador.xhx.serviceapi.app.ImageUrls;
import com.galdador.xhx.serviceapi.effect.EffectProvider;
import com.galdador.xhx.serviceapi.room.bean.TalkBean;
import com.galdador.xhx.serviceapi.room.bean.TalkMessage;
import com.galdador.xhx.serviceapi.user.UserComponent;

public class EffectItem extends BaseTalkFactory {

    private EffectProvider effectService;

    @NonNull
    @Override
    public RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.room_enter_special_effect_item, parent, false);
        // The provider is looked up again each time a holder is created, and the result overwrites
        // this shared field.
        effectService = ServiceManager.getService(EffectProvider.class);
        return new EffectViewHolder(view);
    }

    @Override
    public void onDataChanged() {

    }

    /**
     * An inner, non-static class, so each holder keeps a reference to the EffectItem that created
     * it.
     */
    public class EffectViewHolder extends MessageViewHolder<TalkMessage> {

        private RelativeLayout containerLayout;
        private FrameLayout avatarLayout;
        private TextView nameView;

        private ImageView wealthIcon;
        private ImageView avatarView;

        private TextView inviteText;
        private LinearLayout inviteLayout;

        /**
         * Holds the id of the message last bound by setMessage. It is 0 until the first bind, and
         * the name click handler checks for that.
         */
        private long userId;

        public EffectViewHolder(View itemView) {
            super(itemView);

            containerLayout = (RelativeLayout) itemView.findViewById(R.id.ll_container);
            avatarLayout = (FrameLayout) itemView.findViewById(R.id.layoutAvatar);
            nameView = (TextView) itemView.findViewById(R.id.play_name);

            avatarView = (ImageView) itemView.findViewById(R.id.ivAvatar);

            inviteText = (TextView) itemView.findViewById(R.id.img_invite);
            inviteLayout = (LinearLayout) itemView.findViewById(R.id.ll_invite);

            wealthIcon = (ImageView) itemView.findViewById(R.id.iv_wealth_icon_special);

            nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only positive ids post an event. Before any message is bound, or when the id
                    // is 0 or negative, a tap does nothing.
                    if (userId > 0) {
                        EventBus.post(new RoomEnterEvent(userId,true));
                    }
                }
            });

            // Adds the underline flag to the paint's existing flag set.
            inviteText.getPaint().setFlags(inviteText.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);

            inviteText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.post(new ValueMarker());
                }
            });

        }

        @Override
        public void setMessage(TalkMessage data) {
            super.setMessage(data);

            // A null message or bean returns early and leaves the views showing whatever the
            // recycled holder showed before.
            if (data == null || data.getData() == null) {
                return;
            }

            TalkBean talkBean = data.getData();

            // The id posted on a name tap is the message's own id, not a field of the bean.
            userId = data.getId();

            String nick = talkBean.getName();

            // Only the displayed text is cut to 6 by TextLengthUtil. The full name is kept in nick
            // for the comparison below.
            nameView.setText(TextLengthUtil.limitLength(talkBean.getName(),6));

            // The invite link shows only when the entering name is non-empty and equals the
            // logged-in user's name. This reads through the user session and user info without
            // null checks, so it assumes a session is present.
            if (TextUtils.isEmpty(nick) || !nick.equals(ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo().getName())) {
                inviteLayout.setVisibility(View.GONE);
            } else {
                inviteLayout.setVisibility(View.VISIBLE);
            }

            // The bean's head icon is passed as the candidate URL, and the dark round default head
            // drawable is used as the placeholder.
            ImageLoaderProvider.getInstance().load(
                    avatarView,
                    ImageUrls.getFirstNonEmptyImageUrl("", talkBean.getHeadIcon(), 0),
                    R.drawable.skin_ic_default_round_dark_head
            );

            // The avatar block appears from level 6 upward, the same level at which
            // applyContainerStyle stops using the plain talk background.
            if (talkBean.getWealthLevel() >= 6) {
                avatarLayout.setVisibility(View.VISIBLE);
            } else {
                avatarLayout.setVisibility(View.GONE);
            }

            // Only a level of exactly 0 hides the icon. Any other value, including a negative one,
            // is passed to LevelIcons.
            if (talkBean.getWealthLevel() == 0) {
                wealthIcon.setVisibility(View.GONE);
            } else {
                wealthIcon.setImageResource(LevelIcons.getLevelIcon(talkBean.getWealthLevel()));
                wealthIcon.setVisibility(View.VISIBLE);
            }

            // 设置背景
            applyContainerStyle(talkBean);

        }

        /**
         * Width, height, left margin and padding are reset to 254x23 dp, 0 and 0 first, because
         * the params object and padding outlast rebinds. Tiers are then tested from the highest
         * down, so the first match wins. For example, level 48 matches the 46 tier and gets
         * bg_3_3, 265x52 dp, a -15 dp margin and 12.5 dp left padding. Level 38 gets bg_3_1 at
         * 254x36 with the reset margin and padding. Level 20 gets bg_1_3 and keeps 254x23.
         */
        private void applyContainerStyle(TalkBean talkBean) {

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) containerLayout.getLayoutParams();
            layoutParams.width = DensityUtil.dipToPx(AppConfig.appContext, 254);
            layoutParams.height = DensityUtil.dipToPx(AppConfig.appContext, 23);

            layoutParams.leftMargin = 0;
            containerLayout.setPadding(0, 0, 0, 0);

            if (talkBean.getWealthLevel() >= 56){
                containerLayout.setBackgroundResource(R.drawable.room_enter_bg_4_2);
                layoutParams.width = DensityUtil.dipToPx(AppConfig.appContext, 265);
                layoutParams.height = DensityUtil.dipToPx(AppConfig.appContext, 52);

                layoutParams.leftMargin = DensityUtil.dipToPx(AppConfig.appContext, -15);
                containerLayout.setPadding(DensityUtil.dipToPx(AppConfig.appContext, 12.5f), 0, 0, 0);
            } else if (talkBean.getWealthLevel() >= 51) {
                containerLayout.setBackgroundResource(R.drawable.room_enter_bg_4_1);
                layoutParams.width = DensityUtil.dipToPx(AppConfig.appContext, 265);
                layoutParams.height = DensityUtil.dipToPx(AppConfig.appContext, 52);

                layoutParams.leftMargin = DensityUtil.dipToPx(AppConfig.appContext, -15);
                containerLayout.setPadding(DensityUtil.dipToPx(AppConfig.appContext, 12.5f), 0, 0, 0);

            } else if (talkBean.getWealthLevel() >= 46) {
                containerLayout.setBackgroundResource(R.drawable.room_enter_bg_3_3);
                layoutParams.width = DensityUtil.dipToPx(AppConfig.appContext, 265);
                layoutParams.height = DensityUtil.dipToPx(AppConfig.appContext, 52);
                layoutParams.leftMargin = DensityUtil.dipToPx(AppConfig.appContext, -15);
                containerLayout.setPadding(DensityUtil.dipToPx(AppConfig.appContext, 12.5f), 0, 0, 0);
            } else if (talkBean.getWealthLevel() >= 41) {
                containerLayout.setBackgroundResource(R.drawable.room_enter_bg_3_2);
                layoutParams.width = DensityUtil.dipToPx(AppConfig.appContext, 254);
                layoutParams.height = DensityUtil.dipToPx(AppConfig.appContext, 36);
            } else if (talkBean.getWealthLevel() >= 36) {
                containerLayout.setBackgroundResource(R.drawable.room_enter_bg_3_1);
                layoutParams.width = DensityUtil.dipToPx(AppConfig.appContext, 254);
                layoutParams.height = DensityUtil.dipToPx(AppConfig.appContext, 36);
            }  else if (talkBean.getWealthLevel() >= 31) {
                // The tiers from 31 down to 6 change only the background drawable and keep the
                // 254x23 dp size set by the reset.
                containerLayout.setBackgroundResource(R.drawable.room_enter_bg_2_3);
            } else if (talkBean.getWealthLevel() >= 26) {
                containerLayout.setBackgroundResource(R.drawable.room_enter_bg_2_2);
            } else if (talkBean.getWealthLevel() >= 21) {
                containerLayout.setBackgroundResource(R.drawable.room_enter_bg_2_1);
            } else if (talkBean.getWealthLevel() >= 16) {
                containerLayout.setBackgroundResource(R.drawable.room_enter_bg_1_3);
            } else if (talkBean.getWealthLevel() >= 11) {
                containerLayout.setBackgroundResource(R.drawable.room_enter_bg_1_2);
            } else if (talkBean.getWealthLevel() >= 6) {
                containerLayout.setBackgroundResource(R.drawable.room_enter_bg_1_1);
            } else {
                // Levels under 6, including 0 and negative values, wrap their content with 5 dp
                // padding on every side over the plain talk background.
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                int padding = DensityUtil.dipToPx(AppConfig.appContext, 5);
                containerLayout.setPadding(padding, padding, padding, padding);
                containerLayout.setBackground(ResUtil.getDrawable2(R.drawable.room_talk_bg));
            }
        }
    }
}
