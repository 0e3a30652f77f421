/*
 * Renders a leaderboard header entry for one player: a screen-scaled avatar, sex and level icons,
 * a formatted gap value, a countdown text and a badge shown while the player is in a room.
 * bindData records playerId and playerName, which refreshUserInRoom and the badge click handler
 * read later, so those only act on real data after a bind. Room state comes from RoomContext and
 * can be refreshed on its own without rebinding.
 */
package com.dream.toffee.hall.rank.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dream.module.hallpage.util.image.ImageLoaderProvider;
import com.dream.serviceapi.hall.bean.RankBean;
import com.dream.toffee.common.LevelIcons;
import com.dream.toffee.modules.hall.R;
import com.dream.toffee.modules.hall.R2;
import com.dalsarel.core.SysEnv;
import com.dalvenix.core.service.ServiceManager;
import com.galdador.xhx.serviceapi.app.ImageUrls;
import com.galdador.xhx.serviceapi.room.RoomContext;
import com.dream.toffee.room.entry.RoomEnterService;

import java.util.Locale;

import app.proto2.RoomProtos2;

import proto.client.Common;

public class RankStarNumOneLayout extends RelativeLayout {
    /**
     * Stored before initView runs in every constructor, because initView inflates from it and
     * reads the screen width through it.
     */
    private Context context;
    /**
     * Stays 0 until the first bindData, and inRoomClick ignores taps while it is not positive.
     */
    private long playerId = 0;
    private String playerName = "";

    @BindView(R2.id.top_bg_image)
    ImageView mTopImageBg;
    @BindView(R2.id.head_image)
    ImageView mHeadImage;
    @BindView(R2.id.sex_iamge)
    ImageView mSexIamge;
    @BindView(R2.id.iv_level_image)
    ImageView mIvLevel;
    @BindView(R2.id.name_text)
    TextView mNameText;
    @BindView(R2.id.count_num)
    TextView mCountNum;
    @BindView(R2.id.left_time_to_end)
    TextView leftTimeToEnd;
    @BindView(R2.id.user_in_room)
    ImageView userInRoom;

    public RankStarNumOneLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public RankStarNumOneLayout(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public RankStarNumOneLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.hall_rank_top_one_star_head_item, this);
        ButterKnife.bind(this);
        // The cast requires head_image's parent to be a RelativeLayout. Sizes scale from a
        // 375-wide design: a 375 px screen gives a 133 px square avatar with a 67 px top margin,
        // and 1080 px gives 383 and 192 after integer division. The params object is edited in
        // place before the first layout pass.
        LayoutParams params = (LayoutParams) mHeadImage.getLayoutParams();
        params.height = SysEnv.getScreenWidth(context) * 133 / 375;
        params.width = params.height;
        params.topMargin = SysEnv.getScreenWidth(context) * 67 / 375;
    }


    public void bindData(final RankBean rank, int rankNo) {
        playerId = rank.getId();
        playerName = rank.getName();
        ImageLoaderProvider.getInstance().displayImage(mHeadImage, ImageUrls.getFirstNonEmptyImageUrl("", rank.getIcon(), 3), R.drawable.skin_ic_default_round_dark_head);
        if (rank.getSex() == Common.SexType.MAIL.getNumber()) {
            mSexIamge.setImageResource(R.drawable.skin_ic_boy);
        } else if (rank.getSex() == Common.SexType.FEMAIL.getNumber()) {
            mSexIamge.setImageResource(R.drawable.skin_ic_dark_girl);
        }

        // The countdown is hidden when there is no time string or rankNo is 5 or 6. Its text is
        // set in every case.
        String time = rank.getResTimeString();
        leftTimeToEnd.setVisibility((time == null || rankNo == 5 || rankNo == 6) ? View.GONE : View.VISIBLE);
        leftTimeToEnd.setText(rank.getResTimeString());
        mCountNum.setText(formatGap(rank));
        // rankNo 2 draws from the secondary level icon set, and every other rank uses the standard
        // set.
        int levelIconId = rankNo == 2 ? LevelIcons.getSecondaryLevelIcon(rank.getLevel()) : LevelIcons.getLevelIcon(rank.getLevel());
        mIvLevel.setImageResource(levelIconId);
        // Opens the user route with this player's id and a zero room id and type. The id comes
        // from the captured rank, not from the playerId field.
        mHeadImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/user/ui/MeowControl").withLong("playerid", rank.getId())
                        .withLong("room_id", 0L)
                        .withInt("room_type", 0).navigation();
            }
        });
        String name = rank.getName();
        // Names longer than 8 characters keep their first 8 plus "...", so a 9-character name
        // shows as 11 characters.
        if (name.length() > 8) {
            name = name.substring(0, Math.min(name.length(), 8)) + "...";
        }
        mNameText.setText(name);
        // The badge lookup uses playerId, so it runs only after that field has been updated above.
        refreshUserInRoom();
    }

    /**
     * Values below 10000, including negatives, print as plain integers. Larger values are divided
     * by 10000 and shown with two decimals and a w suffix, so 123456 gives 12.35w. The default
     * locale decides the decimal separator.
     */
    private String formatGap(RankBean rank) {
        if (rank.getGapVal() < 10000)
            return String.valueOf(rank.getGapVal());
        return String.format(Locale.getDefault(), "%.2fw", rank.getGapVal() / 10000f);
    }

    /**
     * Callers can update the badge when room state changes without a full rebind. Before any bind
     * it queries playerId 0. The badge shows only for room info with a nonzero roomId.
     */
    public void refreshUserInRoom() {
        RoomProtos2.RoomInfo2 roomInfo = ServiceManager.getService(RoomContext.class).getRoomBasicMgr().getDeckCallback().getRoomInfo(playerId);
        userInRoom.setVisibility(roomInfo != null && roomInfo.roomId != 0 ? View.VISIBLE : View.GONE);
    }

    @OnClick(R2.id.user_in_room)
    public void inRoomClick() {
        if (playerId > 0) {
            RoomProtos2.RoomInfo2 roomInfo = ServiceManager.getService(RoomContext.class).getRoomBasicMgr().getDeckCallback().getRoomInfo(playerId);
            if (roomInfo != null) ServiceManager.getService(RoomEnterService.class).enterRoom(roomInfo.roomId, playerId, playerName);
        }
    }
}
