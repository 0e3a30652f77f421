/*
 * Custom frame layout that shows the top three entries of a room ranking and a countdown. On
 * creation it inflates its layout into itself and binds its views. Each setTop call fills one
 * podium slot from a RoomPlayer: the avatar, the displayed id, the name, a sex icon, a level icon
 * chosen by rank flag and the formatted score. It then makes that slot's group visible. Tapping a
 * slot's avatar posts a RoomEnterEvent carrying that player's id on the EventBus. The visibility
 * setters let callers hide or show a slot on its own.
 */
package com.dream.toffee.room.rank;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dream.toffee.common.LevelIcons;
import com.dream.toffee.image.ImageLoader2;
import com.dream.toffee.modules.room.R;
import com.dream.toffee.room.entry.RoomEnterTypes;
import com.dream.toffee.utils.NumberUtil;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.log.Logger;

import app.proto2.ProtoMessages2;

public class RoomRankTopLayout extends FrameLayout {

    /**
     * Used for avatar loading in the setTop methods. It is the same context passed to the super
     * constructor.
     */
    private Context context;

    public RoomRankTopLayout(Context context) {
        super(context);
        this.context = context;
        // Both constructors inflate and bind, so the layout works whether it is created in code or
        // from XML.
        initView(context);

    }

    public RoomRankTopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    @BindView(R.id.top_one_bg)
    ImageView mTopOneBg;

    @BindView(R.id.top_one_avatar)
    ImageView mTopOneAvatar;

    @BindView(R.id.top_two_bg)
    ImageView mTopTwoBg;

    @BindView(R.id.top_two_avatar)
    ImageView mTopTwoAvatar;

    @BindView(R.id.top_three_bg)
    ImageView mTopThreeBg;

    @BindView(R.id.top_three_avatar)
    ImageView mTopThreeAvatar;

    @BindView(R.id.top_one_nick_name)
    TextView mTopOneNickName;

    @BindView(R.id.top_one_id)
    TextView mTopOneId;

    @BindView(R.id.top_one_sex)
    ImageView mTopOneSex;

    @BindView(R.id.top_one_level)
    ImageView mTopOneLevel;

    @BindView(R.id.top_one_wealth)
    TextView mTopOneWealth;

    @BindView(R.id.top_two_nick_name)
    TextView mTopTwoNickName;

    @BindView(R.id.top_two_id)
    TextView mTopTwoId;

    @BindView(R.id.top_two_sex)
    ImageView mTopTwoSex;

    @BindView(R.id.top_two_level)
    ImageView mTopTwoLevel;

    @BindView(R.id.top_two_wealth)
    TextView mTopTwoWealth;

    @BindView(R.id.top_three_nick_name)
    TextView mTopThreeNickName;

    @BindView(R.id.top_three_id)
    TextView mTopThreeId;

    @BindView(R.id.top_three_sex)
    ImageView mTopThreeSex;

    @BindView(R.id.top_three_level)
    ImageView mTopThreeLevel;

    @BindView(R.id.top_three_wealth)
    TextView mTopThreeWealth;

    @BindView(R.id.frame_layout)
    ConstraintLayout mFrameLayout;

    /**
     * Each group switches all views of one slot together. setTopOne, setTopTwo and setTopThree set
     * it to VISIBLE, and the matching visibility setter can change it again.
     */
    @BindView(R.id.top_one_group)
    Group mTopOneGroup;

    @BindView(R.id.top_two_group)
    Group mTopTwoGroup;

    @BindView(R.id.top_three_group)
    Group mTopThreeGroup;

    /**
     * Countdown view; setRestTime forwards to it.
     */
    @BindView(R.id.left_time_to_end)
    RankRestTimeView mRestTime;

    private void initView(Context context) {
        // attachToRoot is true, so the inflated views become children of this layout, and rootView
        // is this layout itself.
        View rootView = LayoutInflater.from(context).inflate(R.layout.room_rank_top_layout, this, true);
        ButterKnife.bind(this, rootView);
    }

    /**
     * player must not be null, because its fields are read directly. It is kept final so the click
     * listener can read its id later.
     */
    public void setTopOne(final ProtoMessages2.RoomPlayer player, int rankFlag) {
        Logger.logFormat("RoomRankTopLayout", "setTopOne %s", player);
        ImageLoader2.loadAvatar(context, player.icon, mTopOneAvatar, true);
        mTopOneId.setText("ID:" + formatId(player));
        mTopOneNickName.setText(player.name);
        // Only sex 1 and 2 set an icon. Any other value clears the image the view held.
        if (player.sex == 1) {
            mTopOneSex.setImageResource(R.drawable.skin_ic_dark_boy);
        } else if (player.sex == 2) {
            mTopOneSex.setImageResource(R.drawable.skin_ic_dark_girl);
        } else {
            mTopOneSex.setImageDrawable(null);
        }
        // Rank flag 2 picks the charm level icon for player.level. Any other flag, including 1 and
        // 3, picks the wealth level icon.
        if (rankFlag == 2) {
            mTopOneLevel.setImageResource(LevelIcons.getCharmLevelIcon(player.level));
        } else {
            mTopOneLevel.setImageResource(LevelIcons.getWealthLevelIcon(player.level));
        }
        // The shown score comes from player.value, formatted by NumberUtil.
        mTopOneWealth.setText(NumberUtil.formatCount(player.value));
        mTopOneAvatar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses player.id even when the label shows id2.
                EventBus.post(new RoomEnterTypes.RoomEnterEvent(player.id, false));
            }
        });
        // Shown last, so the slot becomes visible only after all its fields are filled.
        mTopOneGroup.setVisibility(View.VISIBLE);
    }

    public void setTopTwo(final ProtoMessages2.RoomPlayer player, int rankFlag) {
        // Same steps as setTopOne, without the log line, applied to the second slot.
        ImageLoader2.loadAvatar(context, player.icon, mTopTwoAvatar, true);
        mTopTwoId.setText("ID:" + formatId(player));
        mTopTwoNickName.setText(player.name);
        if (player.sex == 1) {
            mTopTwoSex.setImageResource(R.drawable.skin_ic_dark_boy);
        } else if (player.sex == 2) {
            mTopTwoSex.setImageResource(R.drawable.skin_ic_dark_girl);
        } else {
            mTopTwoSex.setImageDrawable(null);
        }
        if (rankFlag == 2) {
            mTopTwoLevel.setImageResource(LevelIcons.getCharmLevelIcon(player.level));
        } else {
            mTopTwoLevel.setImageResource(LevelIcons.getWealthLevelIcon(player.level));
        }
        mTopTwoWealth.setText(NumberUtil.formatCount(player.value));
        mTopTwoAvatar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.post(new RoomEnterTypes.RoomEnterEvent(player.id, false));
            }
        });
        mTopTwoGroup.setVisibility(View.VISIBLE);
    }

    // Prefer the secondary id when one is assigned
    private String formatId(ProtoMessages2.RoomPlayer player) {
        // Example: id2 0 and id 1024 give "1024". id2 55 gives "55" whatever id is. Callers add
        // the "ID:" prefix.
        return player.id2 == 0 ? "" + player.id : "" + player.id2;
    }

    /**
     * Takes a View visibility constant, for example View.GONE to hide a slot with no player.
     */
    public void setTopOneVisibility(int visible) {
        mTopOneGroup.setVisibility(visible);
    }

    public void setTopTwoVisibility(int visible) {
        mTopTwoGroup.setVisibility(visible);
    }

    /**
     * Third slot, filled with the same steps as the first two.
     */
    public void setTopThree(final ProtoMessages2.RoomPlayer player, int rankFlag) {
        ImageLoader2.loadAvatar(context, player.icon, mTopThreeAvatar, true);
        mTopThreeId.setText("ID:" + formatId(player));
        mTopThreeNickName.setText(player.name);
        if (player.sex == 1) {
            mTopThreeSex.setImageResource(R.drawable.skin_ic_dark_boy);
        } else if (player.sex == 2) {
            mTopThreeSex.setImageResource(R.drawable.skin_ic_dark_girl);
        } else {
            mTopThreeSex.setImageDrawable(null);
        }
        if (rankFlag == 2) {
            mTopThreeLevel.setImageResource(LevelIcons.getCharmLevelIcon(player.level));
        } else {
            mTopThreeLevel.setImageResource(LevelIcons.getWealthLevelIcon(player.level));
        }
        mTopThreeWealth.setText(NumberUtil.formatCount(player.value));
        mTopThreeAvatar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.post(new RoomEnterTypes.RoomEnterEvent(player.id, false));
            }
        });
        mTopThreeGroup.setVisibility(View.VISIBLE);
    }

    public void setTopThreeVisibility(int visible) {
        mTopThreeGroup.setVisibility(visible);
    }

    public void setRestTime(int rankFlag, int restTime) {
        // Passes the rank flag and remaining time straight through. The time's unit is whatever
        // RankRestTimeView expects.
        mRestTime.setRestTime(rankFlag, restTime);
    }
}
