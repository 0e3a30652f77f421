/*
 * Shows a ranking list in a RecyclerView. Position 0 is one header row for the top three players,
 * and each later position is one row for a player from fourth place onward. getItemCount and
 * onBindViewHolder share this mapping: a position p above 0 shows data index p + 2 with rank
 * number p + 3. The constructor type chooses the header background and whether wealth or charm
 * level icons are used. The flag set through setRankFlag is passed to the header's rest-time
 * display.
 */
package com.dream.toffee.room.rank;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dream.toffee.common.LevelIcons;
import com.dream.toffee.common.util.TextLengthUtil;
import com.dream.toffee.image.ImageLoader2;
import com.dream.toffee.modules.room.R;
import com.dream.toffee.room.entry.RoomEnterTypes;
import com.dream.toffee.utils.NumberUtil;
import com.dream.toffee.widgets.adapter.BaseRecyclerAdapter;
import com.dalvenix.core.EventBus;

import java.util.List;

import app.proto2.ProtoMessages;

public class RoomRankAdapter extends BaseRecyclerAdapter<ProtoMessages.RoomPlayer, RecyclerView.ViewHolder> {

    /**
     * Only position 0 gets this view type. Every other position uses the base adapter's type.
     */
    private static final int VIEW_TYPE_HEAD = 1;
    private int rankFlag;
    private int type;

    public RoomRankAdapter(Context context, int rankType) {
        super(context);
        this.type = rankType;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return VIEW_TYPE_HEAD;
        }
        return super.getItemViewType(position);
    }

    /**
     * The header row is always counted, even for an empty list. Zero to three players give a count
     * of 1, and five players give 5 - 2 = 3: the header plus rows for players 4 and 5.
     */
    @Override
    public int getItemCount() {
        // the first three players share the header row
        return mDataList.size() <= 3 ? 1 : mDataList.size() - 2;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Type 2 uses the wealth header background, and any other type uses the charm header
        // background.
        if (viewType == VIEW_TYPE_HEAD) {
            View headView = LayoutInflater.from(mContext).inflate(R.layout.room_rank_head_view, parent, false);
            final RoomRankTopLayout topLayout = (RoomRankTopLayout) headView.findViewById(R.id.room_rank_head_view);
            if (type == 2) {
                topLayout.setBackgroundResource(R.drawable.room_wealth_rank_list_head_bg);
            } else {
                topLayout.setBackgroundResource(R.drawable.room_charm_rank_list_head_bg);
            }
            holder = new RankRichHeaderViewHolder(headView);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.room_rank_item, parent, false);
            holder = new RankRichItemViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The top layout is hidden for an empty list, and each missing podium place is made
        // invisible. With two players, for example, only the third place is hidden.
        if (holder.getItemViewType() == VIEW_TYPE_HEAD) {
            ((RankRichHeaderViewHolder) holder).mRoomRankTopLayout.setVisibility(mDataList.size() == 0 ? View.GONE : View.VISIBLE);
            // The rest time shown in the header combines the current rankFlag with the first
            // player's resTime.
            if (mDataList != null && mDataList.size() > 0) {
                ((RankRichHeaderViewHolder) holder).mRoomRankTopLayout.setTopOne(mDataList.get(0), type);
                ((RankRichHeaderViewHolder) holder).mRoomRankTopLayout.setRestTime(rankFlag, mDataList.get(0).resTime);
            } else {
                ((RankRichHeaderViewHolder) holder).mRoomRankTopLayout.setTopOneVisibility(View.INVISIBLE);
            }
            if (mDataList.size() >= 2) {
                ((RankRichHeaderViewHolder) holder).mRoomRankTopLayout.setTopTwo(mDataList.get(1), type);
            } else {
                ((RankRichHeaderViewHolder) holder).mRoomRankTopLayout.setTopTwoVisibility(View.INVISIBLE);
            }
            if (mDataList.size() >= 3) {
                ((RankRichHeaderViewHolder) holder).mRoomRankTopLayout.setTopThree(mDataList.get(2), type);
            } else {
                ((RankRichHeaderViewHolder) holder).mRoomRankTopLayout.setTopThreeVisibility(View.INVISIBLE);
            }
        } else {
            RankRichItemViewHolder itemHolder = (RankRichItemViewHolder) holder;
            // Skips the three players shown in the header: position 1 reads index 3 and displays
            // rank 4.
            final ProtoMessages.RoomPlayer player = getItem(position + 2);
            if (player != null) {
                // Names are cut to 6 characters by TextLengthUtil.limitLength.
                itemHolder.nickName.setText(TextLengthUtil.limitLength(player.name, 6));
                itemHolder.rankIndex.setText(String.valueOf(position + 3));
                if (type == 2) {
                    itemHolder.imgWealthLevel.setImageResource(LevelIcons.getWealthLevelIcon(player.level));
                } else {
                    itemHolder.imgWealthLevel.setImageResource(LevelIcons.getCharmLevelIcon(player.level));
                }
                itemHolder.playerId.setText("ID:" + getDisplayId(player));
                // Any sex value other than 1 or 2 clears the icon, so a reused row does not keep
                // its previous one.
                if (player.sex == 1) {
                    itemHolder.rankSex.setImageResource(R.drawable.skin_ic_dark_boy);
                } else if (player.sex == 2) {
                    itemHolder.rankSex.setImageResource(R.drawable.skin_ic_dark_girl);
                } else {
                    itemHolder.rankSex.setImageDrawable(null);
                }
                itemHolder.playerWealth.setText(NumberUtil.formatCount(player.value));
                ImageLoader2.loadAvatar(mContext, player.icon, itemHolder.rankImgHead, true);
                // A new listener is set on each bind, so the click posts an enter event for this
                // row's player id rather than the one the reused view showed before.
                itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventBus.post(new RoomEnterTypes.RoomEnterEvent(player.id, false));
                    }
                });
            }
        }
    }

    /**
     * Shows id2 when it is non-zero and falls back to id otherwise. For example, id 1234 with id2
     * 0 shows 1234.
     */
    private String getDisplayId(ProtoMessages.RoomPlayer player) {
        if (player.id2 == 0) {
            return player.id + "";
        }
        return player.id2 + "";
    }

    /**
     * A null or empty list leaves the data empty. The count is then still 1, so only the header
     * row remains, with its top layout hidden.
     */
    public void setData(List<ProtoMessages.RoomPlayer> list) {
        mDataList.clear();
        if (list != null && list.size() > 0) {
            this.mDataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * The flag is only stored here. It takes effect at the next header bind, such as the one
     * setData triggers.
     */
    public void setRankFlag(int rankFlag) {
        this.rankFlag = rankFlag;
    }

    /**
     * Holder for the header row. ButterKnife fills mRoomRankTopLayout from the inflated view.
     */
    class RankRichHeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.room_rank_head_view)
        RoomRankTopLayout mRoomRankTopLayout;

        RankRichHeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for a player row from fourth place down, with its widgets bound by ButterKnife.
     */
    class RankRichItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.player_index)
        TextView rankIndex;

        @BindView(R.id.rank_avatar)
        ImageView rankImgHead;

        @BindView(R.id.player_sex)
        ImageView rankSex;

        @BindView(R.id.player_level)
        ImageView imgWealthLevel;

        @BindView(R.id.nick_name)
        TextView nickName;

        @BindView(R.id.player_id)
        TextView playerId;

        @BindView(R.id.player_wealth)
        TextView playerWealth;

        RankRichItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
