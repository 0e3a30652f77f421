/*
 * Feeds a charm ranking list to a RecyclerView: position 0 is a header drawn by
 * RankStarNumOneLayout, and each later position is a row from rank_item. getItemViewType marks
 * position 0 with type 1, createItemViewHolder inflates the header or row layout from that type,
 * and onBindViewHolder fills it from the RankBean that getItem returns. rankType, changed through
 * setRankType, reaches only the header. Tapping a row opens the /user/ui/MeowControl route through
 * ARouter with the user's id, and a follow button enters the user's room when the room context
 * reports one.
 */
package com.dream.toffee.hall.rank.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dream.serviceapi.hall.bean.RankBean;
import com.dream.toffee.common.LevelIcons;
import com.dream.toffee.hall.rank.layout.RankStarNumOneLayout;
import com.dream.toffee.image.ImageLoader2;
import com.dream.toffee.modules.hall.R;
import com.dream.toffee.widgets.adapter.BaseRecyclerAdapter;
import com.dalvenix.core.service.ServiceManager;
import com.galdador.xhx.serviceapi.room.RoomContext;
import com.dream.toffee.room.entry.RoomEnterService;

import app.proto2.RoomProtos2;

public class StarAdapter extends BaseRecyclerAdapter<RankBean, RecyclerView.ViewHolder> {
    /**
     * Default 1 holds until setRankType is called; only the header's bindData reads it.
     */
    private int rankType = 1;

    public StarAdapter(@NonNull Context context) {
        super(context);
    }

    // The first position is shown as the header
    @Override
    public int getItemViewType(int position) {
        // Type 1 is the header marker tested in createItemViewHolder and onBindViewHolder; other
        // positions keep the base class's type.
        return position == 0 ? 1 : super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero items, so neither header nor rows are shown.
        return mDataList != null ? mDataList.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case 1:
                // Inflating against parent without attaching lets the XML root's layout params
                // resolve for the RecyclerView, which attaches the view itself.
                viewHolder = new RankStarHeaderViewHolder(LayoutInflater.from(mContext).inflate(R.layout.hall_star_rankhead, parent, false));
                break;
            default:
                viewHolder = new RankStarItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.rank_item, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == 1) {
            StarAdapter.RankStarHeaderViewHolder mHolder = ((StarAdapter.RankStarHeaderViewHolder) holder);
            // When item 0 is null the header is left as it was last bound.
            if (getItem(0) != null) {
                mHolder.rankOne.bindData(getItem(0), rankType);
            }
        } else {
            StarAdapter.RankStarItemViewHolder mHolder = (StarAdapter.RankStarItemViewHolder) holder;
            final RankBean rankBean = getItem(position);
            if (rankBean != null) {
                mHolder.rankName.setText(rankBean.getName());
                // Rank is position + 1. Ranks 1 to 3 use the badge and later ranks the plain
                // index. For example, position 2 is rank 3 with a badge, and position 4 is rank 5
                // in rankIndex only.
                mHolder.rankTopIndex.setVisibility(position + 1 > 3 ? View.GONE : View.VISIBLE);
                mHolder.rankTopIndex.setText(String.valueOf(position + 1));
                // Every rank but 2 gets rank_num_3; with rank 1 in the header, only ranks 2 and 3
                // show a badge.
                mHolder.rankTopIndex.setBackgroundResource(position + 1 == 2 ? R.drawable.rank_num_2 : R.drawable.rank_num_3);
                mHolder.rankIndex.setVisibility(position + 1 > 3 ? View.VISIBLE : View.GONE);
                mHolder.rankIndex.setText(String.valueOf(position + 1));
                // Charm level icon from the same getLevel value that RichAdapter maps to a wealth
                // icon.
                mHolder.imgWealthLevel.setImageResource(LevelIcons.getCharmLevelIcon(rankBean.getLevel()));
                // The gap value is formatted into the rank_vaule_rich-style charm string,
                // rank_vaule_charm.
                mHolder.rankMsg.setText(mContext.getString(R.string.rank_vaule_charm, rankBean.getGapVal()));
                // Only sex values 1 and 2 show an icon; any other value clears it.
                if (rankBean.getSex() == 1) {
                    mHolder.rankSex.setImageResource(R.drawable.skin_ic_boy);
                } else if (rankBean.getSex() == 2) {
                    mHolder.rankSex.setImageResource(R.drawable.skin_ic_dark_girl);
                } else {
                    mHolder.rankSex.setImageDrawable(null);
                }
                ImageLoader2.loadAvatar(mContext, rankBean.getIcon(), mHolder.rankImgHead, true);
                // Set on every bind, so a recycled row navigates with its current bean's id.
                mHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passes the ranked user's id as playerid, with room_id 0 and room_type 0.
                        ARouter.getInstance()
                                .build("/user/ui/MeowControl")
                                .withLong("playerid", rankBean.getId())
                                .withLong("room_id", 0L)
                                .withInt("room_type", 0)
                                .navigation();
                    }
                });
                // Only a non-null room info with a nonzero roomId marks the user's room as
                // followed.
                RoomProtos2.RoomInfo2 roomInfo = ServiceManager.getService(RoomContext.class).getRoomBasicMgr().getDeckCallback().getRoomInfo(rankBean.getId());
                boolean isRoomFollowed;
                if (roomInfo != null && roomInfo.roomId != 0L) {
                    isRoomFollowed = true;
                } else {
                    isRoomFollowed = false;
                }
                // Visibility is reset each bind, while a listener is set only when the button is
                // shown.
                mHolder.mIbFollowRoom.setVisibility(isRoomFollowed ? View.VISIBLE : View.GONE);
                if (isRoomFollowed) {
                    mHolder.mIbFollowRoom.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Enters the room from the roomInfo captured in this bind, with the
                            // bean's id and name.
                            ServiceManager.getService(RoomEnterService.class).enterRoom(roomInfo.roomId, rankBean.getId(), rankBean.getName());
                        }
                    });
                }
            }
        }
    }

    /**
     * Finds rankOne with findViewById instead of ButterKnife, so there is no ViewBinding class;
     * the field is null if hall_star_rankhead lacks R.id.rank_one.
     */
    class RankStarHeaderViewHolder extends RecyclerView.ViewHolder {

        RankStarNumOneLayout rankOne;

        RankStarHeaderViewHolder(View view) {
            super(view);
            rankOne = (RankStarNumOneLayout) view.findViewById(R.id.rank_one);
        }
    }

    /**
     * ButterKnife.bind fills all eight fields, so each bound id must exist in rank_item.
     */
    class RankStarItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rankNumTopIndex)
        TextView rankTopIndex;
        @BindView(R.id.rankIndex)
        TextView rankIndex;
        @BindView(R.id.rankImgHead)
        ImageView rankImgHead;
        @BindView(R.id.rankSex)
        ImageView rankSex;
        @BindView(R.id.imgWealthLevel)
        ImageView imgWealthLevel;
        @BindView(R.id.rankName)
        TextView rankName;
        @BindView(R.id.rankMsg)
        TextView rankMsg;
        @BindView(R.id.ib_follow_room)
        ImageButton mIbFollowRoom;

        RankStarItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Only headers bound after this call see the new value; a header on screen keeps the old one
     * until rebound.
     */
    public void setRankType(int rankType) {
        this.rankType = rankType;
    }
}
