/*
 * Feeds a wealth ranking list to a RecyclerView: position 0 becomes a header drawn by
 * RankStarNumOneLayout, and every later position becomes a row inflated from rank_item.
 * getItemViewType marks position 0 with type 1, createItemViewHolder picks the layout from that
 * type, and onBindViewHolder fills the header or row from the RankBean that getItem returns for
 * that position. rankType, changed through setRankType, is used only by the header. Tapping a row
 * posts a RoomEnterEvent for the ranked user's id, and a follow button appears when the room
 * context reports a room for that id.
 */
package com.dream.toffee.hall.rank.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dream.serviceapi.hall.bean.RankBean;
import com.dream.toffee.common.LevelIcons;
import com.dream.toffee.hall.rank.layout.RankStarNumOneLayout;
import com.dream.toffee.image.ImageLoader2;
import com.dream.toffee.modules.hall.R;
import com.dream.toffee.room.entry.RoomEnterTypes;
import com.dream.toffee.widgets.adapter.BaseRecyclerAdapter;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.service.ServiceManager;
import com.galdador.xhx.serviceapi.room.RoomContext;
import com.dream.toffee.room.entry.RoomEnterService;

import app.proto2.RoomProtos2;

public class RichAdapter extends BaseRecyclerAdapter<RankBean, RecyclerView.ViewHolder> {
    /**
     * Default 2 holds until setRankType is called; it is passed only to the header's bindData.
     */
    private int rankType = 2;

    public RichAdapter(@NonNull Context context) {
        super(context);
    }

    // The first position is shown as the header
    @Override
    public int getItemViewType(int position) {
        // Type 1 is the header marker that both createItemViewHolder and onBindViewHolder test;
        // all other positions keep the base class's type.
        return position == 0 ? 1 : super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is shown, not even the header.
        return mDataList != null ? mDataList.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == 1) {
            // Inflated with no parent, so the XML root's layout params are not resolved against
            // the RecyclerView.
            View view = View.inflate(mContext, R.layout.hall_star_rank_rich_head, null);
            viewHolder = new RankRichHeaderViewHolder(view);
        } else {
            View view = View.inflate(mContext, R.layout.rank_item, null);
            viewHolder = new RankRichItemViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == 1) {
            RankRichHeaderViewHolder mHolder = ((RankRichHeaderViewHolder) holder);
            // The header always shows item 0, whatever position it is bound at, using the current
            // rankType.
            mHolder.rankOne.bindData(getItem(0), rankType);
        } else {
            RankRichItemViewHolder mHolder = (RankRichItemViewHolder) holder;
            final RankBean rankBean = getItem(position);
            if (rankBean != null) {
                mHolder.rankName.setText(rankBean.getName());
                // Rank is position + 1. Ranks up to 3 use the rankTopIndex badge and later ranks
                // use plain rankIndex. For example, position 1 is rank 2 with a badge, and
                // position 5 is rank 6 shown in rankIndex only.
                mHolder.rankTopIndex.setVisibility(position + 1 > 3 ? View.GONE : View.VISIBLE);
                mHolder.rankTopIndex.setText(String.valueOf(position + 1));
                // Any rank other than 2 gets the rank_num_3 background; since rank 1 is the
                // header, only ranks 2 and 3 reach a visible badge.
                mHolder.rankTopIndex.setBackgroundResource(position + 1 == 2 ? R.drawable.rank_num_2 : R.drawable.rank_num_3);
                mHolder.rankIndex.setVisibility(position + 1 > 3 ? View.VISIBLE : View.GONE);
                mHolder.rankIndex.setText(String.valueOf(position + 1));
                mHolder.imgWealthLevel.setImageResource(LevelIcons.getWealthLevelIcon(rankBean.getLevel()));
                // The bean's gap value is formatted into the rank_vaule_rich string.
                mHolder.rankMsg.setText(mContext.getString(R.string.rank_vaule_rich, rankBean.getGapVal()));
                // Sex values 1 and 2 pick the icon; any other value clears it.
                if (rankBean.getSex() == 1) {
                    mHolder.rankSex.setImageResource(R.drawable.skin_ic_boy);
                } else if (rankBean.getSex() == 2) {
                    mHolder.rankSex.setImageResource(R.drawable.skin_ic_dark_girl);
                } else {
                    mHolder.rankSex.setImageDrawable(null);
                }
                ImageLoader2.loadAvatar(mContext, rankBean.getIcon(), mHolder.rankImgHead, true);
                // The listener is set on every bind, so a recycled row acts on its current bean's
                // id, not a previous one's.
                mHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventBus.post(new RoomEnterTypes.RoomEnterEvent(rankBean.getId(), false));
                    }
                });
                // Room info for the ranked user's id; only a non-null result with a nonzero roomId
                // counts as a followed room.
                RoomProtos2.RoomInfo2 roomInfo = ServiceManager.getService(RoomContext.class).getRoomBasicMgr().getDeckCallback().getRoomInfo(rankBean.getId());
                boolean isRoomFollowed;
                if (roomInfo != null && roomInfo.roomId != 0L) {
                    isRoomFollowed = true;
                } else {
                    isRoomFollowed = false;
                }
                // Visibility is reset on every bind, but a click listener is set only while the
                // button is shown.
                mHolder.mIbFollowRoom.setVisibility(isRoomFollowed ? View.VISIBLE : View.GONE);
                if (isRoomFollowed) {
                    mHolder.mIbFollowRoom.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Uses the roomInfo captured in this bind, together with the bean's id
                            // and name.
                            ServiceManager.getService(RoomEnterService.class).enterRoom(roomInfo.roomId, rankBean.getId(), rankBean.getName());
                        }
                    });
                }
            }
        }
    }

    /**
     * ButterKnife.bind finds the matching ViewBinding class, which fills rankOne from
     * R.id.rank_one.
     */
    class RankRichHeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rank_one)
        RankStarNumOneLayout rankOne;

        RankRichHeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Row holder; ButterKnife.bind fills all eight fields, so rank_item must define every bound
     * id.
     */
    class RankRichItemViewHolder extends RecyclerView.ViewHolder {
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


        RankRichItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Affects only headers bound after this call; a header already on screen keeps the old value
     * until it is rebound.
     */
    public void setRankType(int rankType) {
        this.rankType = rankType;
    }
}
