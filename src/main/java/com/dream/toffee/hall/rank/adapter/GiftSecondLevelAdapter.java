/*
 * Lays out a second level gift ranking as a header for the top three entries, followed by one row
 * for each remaining entry, with the same position rules as GiftAdapter. createItemViewHolder
 * picks the header or row layout by view type, and onBindViewHolder maps each adapter position to
 * an mDataList index. Header slots get an entry and its rank. Ranked rows show the entry's name,
 * level, gap value, gift count, sex icon, avatar and gift icon, and a tap on the row posts a room
 * enter event for the entry's user.
 */
package com.dream.toffee.hall.rank.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dream.serviceapi.hall.bean.RankBean;
import com.dream.toffee.common.LevelIcons;
import com.dream.toffee.hall.rank.gift.secondLevel.RankGiftSecondLevelLayout;
import com.dream.toffee.image.ImageLoader2;
import com.dream.toffee.modules.hall.R;
import com.dream.toffee.room.entry.RoomEnterTypes;
import com.dream.toffee.widgets.adapter.BaseRecyclerAdapter;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.service.ServiceManager;
import com.galdador.xhx.serviceapi.gift.GiftService;
import com.galdador.xhx.serviceapi.gift.data.GiftsBean;

public class GiftSecondLevelAdapter extends BaseRecyclerAdapter<RankBean, RecyclerView.ViewHolder> {

    public GiftSecondLevelAdapter(Context context) {
        super(context);
    }

    @Override // com.dream.toffee.widgets.adapter.BaseRecyclerAdapter
    public int getItemViewType(int i) {
        // Position 0 alone reports type 1, the value both createItemViewHolder and
        // onBindViewHolder branch on.
        return i == 0 ? 1 : super.getItemViewType(i);
    }

    // The first row is a header holding the top three entries.
    @Override // com.dream.toffee.widgets.adapter.BaseRecyclerAdapter
    public int getItemCount() {
        // With 4 entries this returns 2: the header for indices 0 to 2, plus one row at position 1
        // for index 3. Zero to three entries give just the header.
        if (this.mDataList.size() <= 3) {
            return 1;
        }
        return this.mDataList.size() - 2;
    }

    @Override // com.dream.toffee.widgets.adapter.BaseRecyclerAdapter
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder rankGiftHeaderViewHolder;
        if (i == 1) {
            // Inflated with no parent. Unlike the GiftAdapter header, this one gets no explicit
            // size in code.
            View inflate = View.inflate(this.mContext, R.layout.hall_gift_rankhead_secondlevel, null);
            rankGiftHeaderViewHolder = new RankGiftHeaderViewHolder(inflate);
            return rankGiftHeaderViewHolder;
        }
        View itemView = View.inflate(this.mContext, R.layout.hall_rank_gift_secondlevel_item, null);
        rankGiftHeaderViewHolder = new RankGiftItemViewHolder(itemView);
        return rankGiftHeaderViewHolder;
    }

    @Override // com.dream.toffee.widgets.adapter.BaseRecyclerAdapter
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The bind checks read the visibility set just above, so a slot hidden for a short list is
        // never bound and never reads past the data.
        if (viewHolder.getItemViewType() == 1) {
            final RankGiftHeaderViewHolder rankGiftHeaderViewHolder = (RankGiftHeaderViewHolder) viewHolder;
            // Each slot shows only when its entry exists, and the
            // divider needs two entries.
            rankGiftHeaderViewHolder.rankOne.setVisibility(this.mDataList.size() == 0 ? View.GONE : View.VISIBLE);
            LinearLayout linearLayout = rankGiftHeaderViewHolder.rankLine;
            int visibility = View.GONE;
            linearLayout.setVisibility(this.mDataList.size() <= 1 ? View.GONE : View.VISIBLE);
            rankGiftHeaderViewHolder.rankTwo.setVisibility(this.mDataList.size() < 2 ? View.GONE : View.VISIBLE);
            RankGiftSecondLevelLayout rankGiftSecondLevelLayout = rankGiftHeaderViewHolder.rankThree;
            if (this.mDataList.size() >= 3) {
                visibility = View.VISIBLE;
            }
            rankGiftSecondLevelLayout.setVisibility(visibility);
            if (rankGiftHeaderViewHolder.rankOne.getVisibility() == View.VISIBLE && getItem(0) != null) {
                // Each header slot gets its rank number, 1 to 3, along with the entry.
                rankGiftHeaderViewHolder.rankOne.bindRank(getItem(0), 1);
            }
            if (rankGiftHeaderViewHolder.rankTwo.getVisibility() == View.VISIBLE && getItem(1) != null) {
                rankGiftHeaderViewHolder.rankTwo.bindRank(getItem(1), 2);
            }
            if (rankGiftHeaderViewHolder.rankThree.getVisibility() == View.VISIBLE && getItem(2) != null) {
                rankGiftHeaderViewHolder.rankThree.bindRank(getItem(2), 3);
                return;
            }
            return;
        }
        RankGiftItemViewHolder rankGiftItemViewHolder = (RankGiftItemViewHolder) viewHolder;
        // Rows after the header start at the fourth entry.
        final RankBean rankBean = getItem(i + 2);
        if (rankBean != null) {
            rankGiftItemViewHolder.rankName.setText(rankBean.getName());
            // The rank text is position plus 3: position 1 shows 4 for data index 3.
            rankGiftItemViewHolder.rankIndex.setText(String.valueOf(i + 3));
            rankGiftItemViewHolder.imgWealthLevel.setImageResource(LevelIcons.getLevelIcon(rankBean.getLevel()));
            TextView textView = rankGiftItemViewHolder.rankMsg;
            Context context = this.mContext;
            // The gap value is boxed as a Long for the rank_vaule format string.
            textView.setText(context.getString(R.string.rank_vaule, Long.valueOf(rankBean.getGapVal())));
            rankGiftItemViewHolder.rankGiftNum.setText("x " + rankBean.getGiftNum());
            // Only values 1 and 2 set an icon. Other values clear the image.
            if (rankBean.getSex() == 1) {
                rankGiftItemViewHolder.rankSex.setImageResource(R.drawable.skin_ic_dark_boy);
            } else if (rankBean.getSex() == 2) {
                rankGiftItemViewHolder.rankSex.setImageResource(R.drawable.skin_ic_dark_girl);
            } else {
                rankGiftItemViewHolder.rankSex.setImageDrawable(null);
            }
            ImageLoader2.loadAvatar(this.mContext, rankBean.getIcon(), rankGiftItemViewHolder.rankImgHead, true);
            // The whole row is the tap target here, and the event is posted for any id, zero or
            // negative included. A new listener on each bind keeps the captured rankBean in step
            // with recycled holders.
            rankGiftItemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    EventBus.post(new RoomEnterTypes.RoomEnterEvent(rankBean.getId(), false));
                }
            });
            // The gift id is cast to int for the local lookup. An unknown gift clears the gift
            // image, and the gap text is never swapped for the gift name here.
            final GiftsBean giftsBean = ServiceManager.getService(GiftService.class).getGiftDataManager().getGiftAt((int) rankBean.getGiftId());
            if (giftsBean != null) {
                // context is the local copy of this.mContext, so the load follows that context's
                // lifecycle.
                Glide.with(context).load(giftsBean.getGiftIcon()).diskCacheStrategy(DiskCacheStrategy.ALL).into(rankGiftItemViewHolder.rankGiftImageView);
            } else {
                Glide.with(context).load((String) null).into(rankGiftItemViewHolder.rankGiftImageView);
            }
        }
    }

    /**
     * Header holder for hall_gift_rankhead_secondlevel. All three slots share
     * RankGiftSecondLevelLayout, and ButterKnife.bind fills them.
     */
    class RankGiftHeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rank_one)
        RankGiftSecondLevelLayout rankOne;

        @BindView(R.id.rank_three)
        RankGiftSecondLevelLayout rankThree;

        @BindView(R.id.rank_two)
        RankGiftSecondLevelLayout rankTwo;

        @BindView(R.id.rank_line)
        LinearLayout rankLine;

        RankGiftHeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Row holder for hall_rank_gift_secondlevel_item. It has no gift id text view, and
     * ButterKnife.bind fills the eight fields at construction.
     */
    class RankGiftItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rank_gift_imageview)
        ImageView rankGiftImageView;

        @BindView(R.id.rank_gift_num)
        TextView rankGiftNum;

        @BindView(R.id.rankImgHead)
        ImageView rankImgHead;

        @BindView(R.id.rankIndex)
        TextView rankIndex;

        @BindView(R.id.rankName)
        TextView rankName;

        @BindView(R.id.imgWealthLevel)
        ImageView imgWealthLevel;

        @BindView(R.id.rankSex)
        ImageView rankSex;

        @BindView(R.id.rankMsg)
        TextView rankMsg;

        RankGiftItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
