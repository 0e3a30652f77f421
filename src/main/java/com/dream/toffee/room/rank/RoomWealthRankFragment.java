/*
 * Shows one room ranking page with three period tabs, a list of ranked players and the viewer's
 * own rank. A CommonNavigator strip holds the tabs. Tapping one records the tab in
 * indicatorHelper, maps it to rankType and asks the presenter for data. Responses come back
 * through showRankData, which keeps only those matching list type 1, the current rankType and the
 * presenter's room id. It then fills the RecyclerView and the self row. The first request goes out
 * from setView with rankType 1.
 */
package com.dream.toffee.room.rank;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.constraint.Group;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talmero.ui.indicateView.IndicatorHelper;
import com.talmero.ui.indicateView.MagicIndicator;
import com.talmero.ui.indicateView.buildins.UIUtil;
import com.talmero.ui.indicateView.buildins.commonnavigator.CommonNavigator;
import com.talmero.ui.indicateView.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.talmero.ui.indicateView.buildins.commonnavigator.abs.IPagerIndicator;
import com.talmero.ui.indicateView.buildins.commonnavigator.abs.IPagerTitleView;
import com.talmero.ui.indicateView.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.talmero.ui.indicateView.buildins.commonnavigator.titles.ClipTextView;
import com.dream.toffee.image.ImageLoader2;
import com.dream.toffee.modules.room.R;
import com.dream.toffee.room.common.RoomBaseFragment;
import com.dalsarel.ContextHolder;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.ui.mvp.MvpPresenter;

import java.util.ArrayList;
import java.util.Arrays;

import app.proto2.ProtoMessages2;
import app.proto2.RoomProtos2;

public class RoomWealthRankFragment
        extends RoomBaseFragment<RankDataView, RoomWealthRankPresenter> implements RankDataView {

    /**
     * Tab labels in order. Positions 0, 1 and 2 map to rankType 1, 2 and 3 in setRankType.
     */
    private static final String[] tabTitles = new String[]{"日榜", "周榜", "总榜"};

    @BindView(R.id.nick_name)
    TextView mNickName;

    @BindView(R.id.rank_avatar)
    ImageView mRankAvatar;

    @BindView(R.id.rank_msg)
    TextView mRankMsg;

    @BindView(R.id.rlv_recyclerview)
    RecyclerView mRlvRecyclerview;

    @BindView(R.id.empty_view)
    View mEmptyView;

    @BindView(R.id.rank_head_background)
    View mRankHeaderView;

    @BindView(R.id.rank_index)
    TextView mRankIndex;

    @BindView(R.id.rank_title_indicator)
    MagicIndicator mRankTitleIndicator;

    @BindView(R.id.self_item)
    Group mSelfItem;

    /**
     * Current rank flag, from 1 to 3. It starts at 1 to match tab 0 and is compared with each
     * response's rankFlag.
     */
    private int rankType = 1;

    /**
     * Created on the first non-empty list and reused after that.
     */
    private RoomRankAdapter adapter;

    /**
     * Tracks the selected tab for the strip, since no ViewPager drives it.
     */
    private IndicatorHelper indicatorHelper = new IndicatorHelper();

    @NonNull
    @Override
    protected MvpPresenter createPresenter() {
        // Delegates to newPresenter, so a subclass can supply another presenter by overriding that
        // method.
        return newPresenter();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public boolean needCacheInMemory() {
        return false;
    }

    @Override
    public int getContainerViewId() {
        return 0;
    }

    @Override
    public int getContentViewId() {
        return R.layout.room_rank_fragmnet;
    }

    @Override
    public void initBefore() {
    }

    @Override
    public void findView() {
        // The bound fields are read in setView and in the show methods, so binding must come
        // first.
        ButterKnife.bind(this, mContentView);
    }

    @Override
    public void setView() {
        initIndicator();
        mRankHeaderView.setBackgroundResource(R.drawable.room_charm_rank_header_view_bg);
        // Initial request for the first tab. The list type argument is 1, the only type
        // showRankData accepts.
        mPresenter.requestRankData(1, rankType);
    }

    @Override
    public void setListener() {

    }

    private void showPlayerRanking(RoomProtos2.UserProfile player) {
        Logger.log("HallService_", "RichPresenter getPlayerRanking");
        // A null profile returns before touching any view, so the previous name, avatar and rank
        // text stay.
        if (player == null) {
            return;
        }
        mNickName.setText(player.name);
        ImageLoader2.loadAvatar(ContextHolder.getContext(), player.icon, mRankAvatar, true);
        // Ranks 1 to 99 show the position. A rank of 0, a negative rank, or 100 and above shows
        // the gapVal message with a fixed unranked label. Example: ranking 7 shows 7; ranking 100
        // shows the gap message.
        if (player.ranking > 0 && player.ranking < 100) {
            mRankMsg.setText(String.format(mActivity.getString(R.string.room_current_rank), player.ranking));
            mRankIndex.setText(String.valueOf(player.ranking));
        } else {
            mRankMsg.setText(String.format(mActivity.getString(R.string.room_into_rank_need), player.gapVal));
            mRankIndex.setText("未上榜");
        }
    }

    private void initIndicator() {
        mRankTitleIndicator.setBackgroundResource(R.drawable.room_rank_indicator_bg);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                ClipTextView clipPagerTitleView = new ClipTextView(context);
                clipPagerTitleView.setText(tabTitles[position]);
                clipPagerTitleView.setTextColor(Color.WHITE);
                // 32dp padding on both sides widens each tab. The text size also passes through
                // dip2px, so ClipTextView receives a pixel count.
                clipPagerTitleView.setPadding(UIUtil.dip2px(context, 32), 0, UIUtil.dip2px(context, 32), 0);
                clipPagerTitleView.setTextSize(UIUtil.dip2px(context, 13));
                clipPagerTitleView.setClipColor(context.getResources().getColor(R.color.color_EE12EB));
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The selection is recorded before the data request, so the strip updates
                        // at once.
                        indicatorHelper.handlePageSelected(position);
                        setRankType(position);
                    }
                });
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                float lineWidth = context.getResources().getDimension(R.dimen.common_32dp);
                float lineOffset = UIUtil.dip2px(context, 1);
                // Pill height leaves 1dp on each side of a 32dp band. At density 2, 64px minus 2
                // times 2px gives 60px, with a 30px radius and a 2px y offset.
                float lineHeight = lineWidth - lineOffset * 2;
                indicator.setLineHeight(lineHeight);
                indicator.setRoundRadius(lineHeight / 2);
                indicator.setYOffset(lineOffset);
                indicator.setColors(Color.WHITE);
                return indicator;
            }
        });
        mRankTitleIndicator.setNavigator(commonNavigator);
        // Attaching lets handlePageSelected drive this indicator's selection.
        indicatorHelper.attachMagicIndicator(mRankTitleIndicator);
    }

    @Override
    public void showRankData(RoomProtos2.RoomRankResponse rankResponse) {
        int rankListType = rankResponse.type;
        int rankFlag = rankResponse.rankFlag;
        long rankResponseClanId = rankResponse.roomId;
        // Drops responses of another list type or for another tab. Example: if the user taps tab 1
        // (rankType 2) while a tab 0 reply with rankFlag 1 is still pending, that reply is ignored
        // when it arrives.
        if (rankListType == 1 && rankType == rankResponse.rankFlag) {
            ProtoMessages2.RoomPlayer[] list = rankResponse.roomRankList;
            RoomProtos2.UserProfile myRankProf = rankResponse.myRank;
            // Also drops responses whose roomId differs from the room the presenter currently
            // holds.
            if (rankResponseClanId == mPresenter.getRoomClanId()) {
                showRankList(list);
                showPlayerRanking(myRankProf);
            }
        }
    }

    private void showRankList(ProtoMessages2.RoomPlayer[] list) {
        // A null or empty list shows the empty view, clears any earlier rows and returns.
        if (list == null || list.length <= 0) {
            mEmptyView.setVisibility(View.VISIBLE);
            if (adapter != null) {
                adapter.setItems(new ArrayList<ProtoMessages2.RoomPlayer>());
            }
            return;
        } else {
            mEmptyView.setVisibility(View.GONE);
        }
        if (adapter == null) {
            // The layout manager and adapter are set once; later calls only swap the items.
            mRlvRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
            adapter = new RoomRankAdapter(getContext(), 1);
            mRlvRecyclerview.setAdapter(adapter);
        }
        // The flag is set before the items, so rows bind with the current tab's flag.
        adapter.setRankFlag(rankType);
        // Arrays.asList wraps the array without copying it.
        adapter.setItems(Arrays.asList(list));
    }

    @NonNull
    protected RoomWealthRankPresenter newPresenter() {
        return new RoomWealthRankPresenter(this);
    }

    // Maps the selected tab index to the rank flag sent with the request
    public void setRankType(int type) {
        // Reset first, so an index outside 0 to 2 falls back to 1.
        rankType = 1;
        switch (type) {
            case 0:
                rankType = 1;
                break;
            case 1:
                rankType = 2;
                break;
            case 2:
                rankType = 3;
                break;
            default:
                break;
        }
        // Every tab change, including a tap on the tab already selected, sends a new request.
        mPresenter.requestRankData(1, rankType);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
