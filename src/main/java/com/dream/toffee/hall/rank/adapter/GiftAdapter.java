/*
 * Feeds a gift ranking of RankBean entries into a RecyclerView as one header row for the top three
 * entries, followed by one row for each remaining entry. getItemCount and getItemViewType define
 * that shape. createItemViewHolder inflates a header or row layout by view type, and
 * onBindViewHolder maps each adapter position back to an index in mDataList. Ranked rows look up
 * their gift locally through GiftService to show its icon and name. A tap on the avatar posts a
 * room enter event, and a tap on the row opens a second level gift ranking screen through ARouter.
 */
package com.dream.toffee.hall.rank.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dream.serviceapi.hall.bean.RankBean;
import com.dream.toffee.common.LevelIcons;
import com.dream.toffee.hall.rank.layout.RankGiftItemView;
import com.dream.toffee.hall.rank.layout.RankGiftLayout;
import com.dream.toffee.image.ImageLoader2;
import com.dream.toffee.modules.hall.R;
import com.dream.toffee.room.entry.RoomEnterTypes;
import com.dream.toffee.widgets.adapter.BaseRecyclerAdapter;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.util.DensityUtil;
import com.dalvenix.core.app.BaseApp;
import com.galdador.xhx.serviceapi.gift.GiftService;
import com.galdador.xhx.serviceapi.gift.data.GiftsBean;
import com.galdador.xhx.serviceapi.user.UserComponent;

public class GiftAdapter extends BaseRecyclerAdapter<RankBean, RecyclerView.ViewHolder> {

    public GiftAdapter(Context context) {
        super(context);
    }

    @Override // com.dream.toffee.widgets.adapter.BaseRecyclerAdapter
    public int getItemViewType(int i) {
        // Only position 0 reports type 1, the value both createItemViewHolder and onBindViewHolder
        // test for. Other positions keep the base type, which must not also be 1, or a row would
        // be built as a header.
        return i == 0 ? 1 : super.getItemViewType(i);
    }

    // The first row is a header holding the top three entries.
    @Override // com.dream.toffee.widgets.adapter.BaseRecyclerAdapter
    public int getItemCount() {
        // Three or fewer entries all fit in the header, and an empty list still yields the one
        // header row. With 10 entries the count is 10 - 2 = 8: the header plus positions 1 to 7
        // for indices 3 to 9.
        if (this.mDataList.size() <= 3) {
            return 1;
        }
        return this.mDataList.size() - 2;
    }

    @Override // com.dream.toffee.widgets.adapter.BaseRecyclerAdapter
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder rankGiftHeaderViewHolder;
        if (i == 1) {
            // The inflate call passes no parent, so layout attributes on the inflated root are not
            // applied.
            View inflate = View.inflate(this.mContext, R.layout.hall_gift_rank_head, null);

            FrameLayout frameLayout_ = inflate.findViewById(R.id.frame_layout);

            // The frame is full width with a fixed 270dp height, converted to
            // pixels for the current density.
            frameLayout_.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(mContext, 270.0F)));


            rankGiftHeaderViewHolder = new RankGiftHeaderViewHolder(inflate);
        } else {
            View itemView = View.inflate(this.mContext, R.layout.hall_rank_gift_item, null);
            rankGiftHeaderViewHolder = new RankGiftItemViewHolder(itemView);
        }
        return rankGiftHeaderViewHolder;
    }

    @Override // com.dream.toffee.widgets.adapter.BaseRecyclerAdapter
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // Each slot's visibility is set first, and each bind then checks that visibility. With two
        // entries, the third slot stays hidden and getItem(2) is never read.
        if (viewHolder.getItemViewType() == 1) {
            final RankGiftHeaderViewHolder rankGiftHeaderViewHolder = (RankGiftHeaderViewHolder) viewHolder;
            // Each slot shows only when its entry exists, and the
            // divider line needs at least two entries.
            rankGiftHeaderViewHolder.rankOne.setVisibility(this.mDataList.size() == 0 ? View.GONE : View.VISIBLE);
            LinearLayout linearLayout = rankGiftHeaderViewHolder.rankLine;
            int visibility = View.GONE;
            linearLayout.setVisibility(this.mDataList.size() <= 1 ? View.GONE : View.VISIBLE);
            rankGiftHeaderViewHolder.rankTwo.setVisibility(this.mDataList.size() < 2 ? View.GONE : View.VISIBLE);
            RankGiftLayout rankGiftLayout = rankGiftHeaderViewHolder.rankThree;
            if (this.mDataList.size() >= 3) {
                visibility = View.VISIBLE;
            }
            rankGiftLayout.setVisibility(visibility);
            // rankOne is a RankGiftItemView with a three-argument bindData. The other two slots
            // are RankGiftLayout views, each bound with its rank number.
            if (rankGiftHeaderViewHolder.rankOne.getVisibility() == View.VISIBLE && getItem(0) != null) {
                rankGiftHeaderViewHolder.rankOne.bindData(getItem(0), 3, 1);
            }
            if (rankGiftHeaderViewHolder.rankTwo.getVisibility() == View.VISIBLE && getItem(1) != null) {
                rankGiftHeaderViewHolder.rankTwo.bindData(getItem(1), 2);
            }
            if (rankGiftHeaderViewHolder.rankThree.getVisibility() == View.VISIBLE && getItem(2) != null) {
                rankGiftHeaderViewHolder.rankThree.bindData(getItem(2), 3);
                return;
            }
            return;
        }
        RankGiftItemViewHolder rankGiftItemViewHolder = (RankGiftItemViewHolder) viewHolder;
        // Rows after the header start at the fourth entry.
        final RankBean rankBean = getItem(i + 2);
        if (rankBean != null) {
            rankGiftItemViewHolder.rankName.setText(rankBean.getName());
            // Position 1 maps to data index 3 and shows rank 4. Position 2 maps to index 4 and
            // shows rank 5.
            rankGiftItemViewHolder.rankIndex.setText(String.valueOf(i + 3));
            rankGiftItemViewHolder.imgWealthLevel.setImageResource(LevelIcons.getLevelIcon(rankBean.getLevel()));
            TextView textView = rankGiftItemViewHolder.rankMsg;
            Context context = this.mContext;
            // The gap value is boxed as a Long for the rank_vaule format. This text is overwritten
            // further down when the gift is found.
            textView.setText(context.getString(R.string.rank_vaule, Long.valueOf(rankBean.getGapVal())));
            // The click handler below reads this text back as the giftid extra.
            rankGiftItemViewHolder.tvId.setText(String.valueOf(rankBean.getGiftId()));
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
            // A new listener is set on each bind, so the captured rankBean matches the entry a
            // recycled holder now shows. Ids of zero or below post nothing.
            rankGiftItemViewHolder.rankImgHead.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (rankBean.getId() > 0) {
                        EventBus.post(new RoomEnterTypes.RoomEnterEvent(rankBean.getId(), false));
                    }
                }
            });
            // The gift id is cast to int for the local lookup. A null result clears the gift image
            // and leaves the gap text unchanged.
            final GiftsBean giftsBean = ServiceManager.getService(GiftService.class).getGiftDataManager().getGiftAt((int) rankBean.getGiftId());
            if (giftsBean != null) {
                Context appContext = BaseApp.getContext();
                // The load uses the application context from BaseApp rather than mContext. It
                // keeps both source and transformed images in Glide's disk cache.
                Glide.with(appContext).load(giftsBean.getGiftIcon()).diskCacheStrategy(DiskCacheStrategy.ALL).into(rankGiftItemViewHolder.rankGiftImageView);
                // Replaces the gap text set above with the gift name plus a fixed suffix.
                rankGiftItemViewHolder.rankMsg.setText(giftsBean.getName() + "之王");
            } else {
                Glide.with(BaseApp.getContext()).load((String) null).into(rankGiftItemViewHolder.rankGiftImageView);
            }
            rankGiftItemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Navigation needs a positive gift id on the entry and a found gift with a
                    // non-negative id. Otherwise the tap does nothing.
                    if (rankBean.getGiftId() <= 0 || giftsBean == null || giftsBean.getGiftId() < 0) {
                        return;
                    }
                    Postcard postcard = ARouter.getInstance().build("/hall/RankGiftSecondLevelActivity").withString("giftid", rankGiftItemViewHolder.tvId.getText().toString());
                    // A second lookup, by the found gift's own id, decides whether the giftname
                    // extra is added. The route still opens without it.
                    if (ServiceManager.getService(GiftService.class).getGiftDataManager().getGiftAt(giftsBean.getGiftId()) != null) {
                        postcard.withString("giftname", giftsBean.getName());
                    }
                    postcard.navigation();
                }
            });
            // A profile query for the entry's user id is issued on every bind, recycled rows
            // included. Its result is not read here.
            ServiceManager.getService(UserComponent.class).getUserBasicMgr().getProfileManager().queryUserInfo(0, rankBean.getId());
        }
    }

    /**
     * Holds the three top-rank slots and the divider from hall_gift_rank_head. ButterKnife.bind
     * fills these fields in the constructor.
     */
    class RankGiftHeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rank_one)
        RankGiftItemView rankOne;

        @BindView(R.id.rank_three)
        RankGiftLayout rankThree;

        @BindView(R.id.rank_two)
        RankGiftLayout rankTwo;

        @BindView(R.id.rank_line)
        LinearLayout rankLine;

        RankGiftHeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds one ranked row from hall_rank_gift_item. ButterKnife.bind fills every field, and a
     * missing id fails at construction.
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

        @BindView(R.id.tv_id)
        TextView tvId;

        RankGiftItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
