/*
 * Shows a list of gift rankings and opens a per-gift ranking screen. setView connects a vertical
 * RecyclerView to a GiftAdapter and calls the hall rank manager's onIntB with rank type 3.
 * GiftPresenter is attached in onCreateView. It later passes the matching RankListReq to
 * initGiftRankData, which loads the adapter. When the presenter gets a rank-bean event,
 * intoSecondLevel routes to the second-level activity with the gift id and, if the gift is known
 * locally, its name.
 */
package com.dream.toffee.hall.rank.gift;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dream.serviceapi.hall.HallService;
import com.dream.serviceapi.hall.bean.RankBean;
import com.dream.serviceapi.hall.bean.RankListReq;
import com.dream.toffee.hall.DividerItemDecoration;
import com.dream.toffee.hall.hall.HallActivity;
import com.dream.toffee.hall.rank.adapter.GiftAdapter;
import com.dream.toffee.modules.hall.R;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.mvp.MVPBaseFragment;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.galdador.xhx.serviceapi.gift.GiftService;
import com.galdador.xhx.serviceapi.gift.data.GiftsBean;

import java.util.List;

public class GiftFragment extends MVPBaseFragment implements GiftView {

    private RecyclerView recyclerView;
    private GiftAdapter adapter;
    /**
     * Rank type passed to the rank manager. GiftPresenter keeps its own copy of 3 to filter list
     * events, so a change here needs the same change there.
     */
    private int rankType = 3;
    private RankListReq rankListReq;
    /**
     * Set in onAttach by casting the host context, so a host that is not a HallActivity throws
     * ClassCastException there.
     */
    private HallActivity hallActivity;

    @Override
    protected MvpPresenter createPresenter() {
        // Returns the GiftPresenter from the overridable factory below. onCreateView casts
        // mPresenter back to GiftPresenter to attach this view.
        return createGiftPresenter();
    }

    protected GiftPresenter createGiftPresenter() {
        return new GiftPresenter();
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
        return R.layout.hall_activity_gift_rank;
    }

    @Override
    public void initBefore() {
    }

    @Override
    public void findView() {
        recyclerView = this.findViewById(R.id.rlv_recyclerview);
    }

    @Override
    public void setView() {
        adapter = new GiftAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The divider is built with hallActivity, which is only set in onAttach, so setView
        // depends on the fragment already being attached.
        recyclerView.addItemDecoration(new DividerItemDecoration(hallActivity, LinearLayoutManager.VERTICAL, R.drawable.hall_rank_gift_bg));
        recyclerView.setAdapter(adapter);
        // The return value is not read. The adapter only gets items when initGiftRankData is
        // called.
        ServiceManager.getService(HallService.class).getRankManager().onIntB(rankType);
    }

    @Override
    public void setListener() {

    }

    @Override
    public boolean isCanBackDrawView() {
        return false;
    }

    @Override
    public void onAttach(Context context) {
        // The cast runs before super.onAttach, so a wrong host type fails before the base class
        // sees the context.
        hallActivity = (HallActivity) context;
        super.onAttach(context);
    }

    @Override
    public void initGiftRankData(RankListReq rankListReq) {
        Logger.info("HallService_", "GiftFragment initGiftRankData");
        GiftFragment.this.rankListReq = rankListReq;
        // Only the first RankItemBean's ranks are shown; an empty array throws
        // IndexOutOfBoundsException here. The stored request is read only in this method.
        List<RankBean> ranks = this.rankListReq.getRankItemBeanArray().get(0).getRanks();
        adapter.setItems(ranks);
    }

    @Override
    public void intoSecondLevel(RankBean rank) {
        Logger.info("HallService_", "GiftFragment intoSecondLevel");
        if (rank != null) {
            // The path matches the @Route on RankGiftSecondLevelActivity. The int cast drops any
            // fractional part before formatting, so the extra is a plain integer string, which the
            // activity parses back with Integer.parseInt.
            Postcard postcard = ARouter.getInstance().build("/hall/RankGiftSecondLevelActivity")
                    .withString("giftid", String.valueOf((int) rank.getGiftId()));
            GiftsBean giftsBean = ServiceManager.getService(GiftService.class).getGiftDataManager().getGiftAt((int) rank.getGiftId());
            // When the local gift data has no entry for this id, no giftname extra is added.
            if (giftsBean != null) {
                postcard.withString("giftname", giftsBean.getName());
            }
            postcard.navigation();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View mRootView = super.onCreateView(inflater, container, savedInstanceState);
        // Attaching after super.onCreateView gives the presenter a non-null getView(); before
        // this, its subscribers drop every event.
        if (mPresenter != null) {
            ((GiftPresenter) mPresenter).attachView(this);
        }
        return mRootView;
    }
}
