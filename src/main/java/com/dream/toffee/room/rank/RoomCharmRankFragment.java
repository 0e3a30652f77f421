/*
 * Shows a room ranking list with three period tabs, plus the viewer's own standing. setupTabs
 * builds the tab strip. A tab click moves the indicator and calls switchRankTab, which maps the
 * tab to a rank flag, stores it in the rankFlag field and asks the presenter for type 2 data with
 * that flag. The presenter answers through showRankData. It drops responses whose type, flag or
 * room id do not match, then fills the list through bindRankList and the viewer's row through
 * bindPlayerRanking. View fields are bound in findView, so code that touches them needs that call
 * to have run.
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

import com.talmero.ui.indicateView.MagicIndicator;
import com.talmero.ui.indicateView.buildins.commonnavigator.abs.IPagerTitleView;
import com.dream.toffee.image.ImageLoader2;
import com.dream.toffee.modules.room.R;
import com.dream.toffee.room.common.RoomBaseFragment;
import com.dalsarel.Kerry;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.ui.mvp.MvpPresenter;

import java.util.Arrays;

import app.proto2.ProtoMessages;
import app.proto2.RoomProtos;

public class RoomCharmRankFragment extends RoomBaseFragment<RankDataView, RoomWealthRankPresenter> implements RankDataView {


    /**
     * Tab labels in display order. Indexes 0, 1 and 2 map to rank flags 1, 2 and 3 in
     * switchRankTab.
     */
    private static final String[] TAB_TITLES = new String[]{"日榜", "周榜", "总榜"};
    @BindView(R.id.rank_title_indicator)
    MagicIndicator mRankTitleIndicator;
    @BindView(R.id.rlv_recyclerview)
    RecyclerView mRlvRecyclerview;
    @BindView(R.id.rank_index)
    TextView mRankIndex;
    @BindView(R.id.rank_avatar)
    ImageView mRankAvatar;
    @BindView(R.id.nick_name)
    TextView mNickName;
    @BindView(R.id.rank_msg)
    TextView mRankMsg;
    @BindView(R.id.self_item)
    Group mSelfItem;
    /**
     * Flag of the tab currently selected, starting at 1 for the first tab. showRankData compares
     * each response with it, so answers for a tab the user has already left are dropped.
     */
    private int rankFlag = 1;
    @BindView(R.id.rank_head_background)
    View mRankHeaderView;

    @BindView(R.id.empty_view)
    View mEmptyView;

    private RoomRankAdapter rankAdapter;

    private com.talmero.ui.indicateView.IndicatorHelper magicIndicatorHelper = new com.talmero.ui.indicateView.IndicatorHelper();

    @NonNull
    @Override
    protected MvpPresenter createPresenter() {
        // Presenter creation goes through newPresenter, which builds a RoomWealthRankPresenter
        // bound to this view.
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
        // Binds the @BindView fields inside mContentView. setView and the bind methods dereference
        // these fields, so this binding must already be done when they run.
        ButterKnife.bind(this, mContentView);
    }

    @Override
    public void setView() {
        setupTabs();
        mRankHeaderView.setBackgroundResource(R.drawable.room_wealth_rank_header_view_bg);
        // Initial load for the first tab: type 2 with the starting flag 1.
        mPresenter.requestRankData(2, rankFlag);
    }

    @Override
    public void setListener() {

    }

    private void bindPlayerRanking(app.proto2.RoomProtos2.UserProfile myInfo) {
        Logger.info("HallService_", "RichPresenter getPlayerRanking");
        // A null profile leaves the viewer's own row unchanged.
        if (myInfo != null) {
            mNickName.setText(myInfo.name);
            ImageLoader2.loadAvatar(Kerry.getContext(), myInfo.icon, mRankAvatar, true);

            // Rankings 1 to 99 show the position and a current-rank message. A ranking of 0, a
            // negative ranking or 100 and above shows the not-ranked label instead, with gapVal
            // formatted into room_into_charm_rank_need.
            if (myInfo.ranking > 0 && myInfo.ranking < 100) {
                mRankMsg.setText(String.format(mActivity.getString(R.string.room_current_rank), myInfo.ranking));
                mRankIndex.setText(String.valueOf(myInfo.ranking));
            } else {
                mRankMsg.setText(String.format(mActivity.getString(R.string.room_into_charm_rank_need), myInfo.gapVal));
                mRankIndex.setText("未上榜");
            }
        }
    }

    private void setupTabs() {

        mRankTitleIndicator.setBackgroundResource(R.drawable.room_rank_indicator_bg);
        // The navigator adapter below creates one clickable title per TAB_TITLES entry and a
        // single line indicator.
        com.talmero.ui.indicateView.buildins.commonnavigator.CommonNavigator commonNavigator = new com.talmero.ui.indicateView.buildins.commonnavigator.CommonNavigator(getContext());
        commonNavigator.setAdapter(new com.talmero.ui.indicateView.buildins.commonnavigator.abs.CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return TAB_TITLES.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                com.talmero.ui.indicateView.buildins.commonnavigator.titles.ClipTextView simplePagerTitleView = new com.talmero.ui.indicateView.buildins.commonnavigator.titles.ClipTextView(context);
                simplePagerTitleView.setText(TAB_TITLES[position]);
                simplePagerTitleView.setTextColor(Color.WHITE);
                simplePagerTitleView.setPadding(com.talmero.ui.indicateView.buildins.UIUtil.dip2px(context, 32.0), 0, com.talmero.ui.indicateView.buildins.UIUtil.dip2px(context, 32.0), 0);
                simplePagerTitleView.setTextSize(com.talmero.ui.indicateView.buildins.UIUtil.dip2px(context, 13.0));
                simplePagerTitleView.setClipColor(context.getResources().getColor(R.color.color_EE12EB));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The indicator moves first, then switchRankTab reloads the data for the
                        // chosen tab.
                        magicIndicatorHelper.handlePageSelected(position);
                        switchRankTab(position);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public com.talmero.ui.indicateView.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
                com.talmero.ui.indicateView.buildins.commonnavigator.indicators.LinePagerIndicator indicator = new com.talmero.ui.indicateView.buildins.commonnavigator.indicators.LinePagerIndicator(context);
                // The line takes the tab height minus twice yOffset. For example, if common_32dp
                // is 96 px and 1 dp is 3 px, the line is 96 - 2*3 = 90 px tall. Its radius is then
                // 45 px, which rounds the ends into a pill.
                float lineHeight = context.getResources().getDimension(R.dimen.common_32dp);
                float yOffset = com.talmero.ui.indicateView.buildins.UIUtil.dip2px(context, 1.0);
                float lineWidth = lineHeight - 2 * yOffset;
                indicator.setLineHeight(lineWidth);
                indicator.setRoundRadius(lineWidth / 2);
                indicator.setYOffset(yOffset);
                indicator.setColors(Color.WHITE);
                return indicator;
            }
        });
        mRankTitleIndicator.setNavigator(commonNavigator);
        // Attaching the helper lets handlePageSelected in the click listener move this indicator.
        magicIndicatorHelper.attachMagicIndicator(mRankTitleIndicator);
    }

    @Override
    public void showRankData(RoomProtos.RoomRankResponse resp) {
        // The local rankFlag shadows the field. The check below uses this.rankFlag, the flag of
        // the selected tab.
        int type = resp.type;
        int rankFlag = resp.rankFlag;
        long roomId = resp.roomId;
        // Only type 2 responses for the selected flag are used, so a late answer for an earlier
        // tab is dropped.
        if (type == 2 && this.rankFlag == resp.rankFlag) {
            ProtoMessages.RoomPlayer[] players = resp.roomRankList;
            app.proto2.RoomProtos2.UserProfile myInfo = resp.myRank;
            // Responses for another room are also dropped, by comparing the room id with the
            // presenter's room clan id.
            if (roomId == mPresenter.getRoomClanId()) {
                bindRankList(players);
                bindPlayerRanking(myInfo);
            }
        }
    }

    private void bindRankList(ProtoMessages.RoomPlayer[] players) {
        // A null or empty list shows the empty view, clears any rows the adapter had and returns.
        if (players == null || players.length <= 0) {
            mEmptyView.setVisibility(View.VISIBLE);
            if (rankAdapter != null) {
                rankAdapter.setData(Arrays.asList(new ProtoMessages.RoomPlayer[0]));
            }
            return;
        }
        mEmptyView.setVisibility(View.GONE);
        // The layout manager and adapter are created on the first non-empty list and reused
        // afterwards. The 2 passed in selects the adapter's type 2 header background and level
        // icons.
        if (rankAdapter == null) {
            mRlvRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
            rankAdapter = new RoomRankAdapter(getContext(), 2);
            mRlvRecyclerview.setAdapter(rankAdapter);
        }
        // The flag is set before setData, because setData triggers the rebind whose header reads
        // it.
        rankAdapter.setRankFlag(rankFlag);
        rankAdapter.setData(Arrays.asList(players));
    }

    @NonNull
    protected RoomWealthRankPresenter newPresenter() {
        return new RoomWealthRankPresenter(this);
    }

    public void switchRankTab(int position) {
        // Starts at 1 so that any position outside 0 to 2 falls back to the first tab's flag.
        rankFlag = 1;
        switch (position) {
            case 0:
                rankFlag = 1;
                break;
            case 1:
                rankFlag = 2;
                break;
            case 2:
                rankFlag = 3;
                break;
            default:
                break;
        }
        mPresenter.requestRankData(2, rankFlag);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
