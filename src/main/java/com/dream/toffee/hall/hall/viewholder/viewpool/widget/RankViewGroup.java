/*
 * An MVP view group with no presenter that shows gift ranking entries in a horizontal recycler
 * view. setupViews reads rankItems once, when it builds the adapter. A later setRankItemList only
 * replaces the field and does not reach the adapter, so the list has to be set before setupViews
 * runs.
 */
package com.dream.toffee.hall.hall.viewholder.viewpool.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import app.group.proto.AppMessages;
import com.dream.toffee.modules.hall.R;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.dalvenix.core.ui.mvp.MvpViewGroup;

import java.util.List;

public class RankViewGroup extends MvpViewGroup {

    RecyclerView recyclerView;
    RankAdapter adapter;

    @Override
    @NonNull
    protected MvpPresenter createPresenter() {
        return null;
    }

    @Override
    protected void initViews() {
        recyclerView = findViewById(R.id.rank_rv);
    }

    @Override
    protected void setupViews() {
        // With reverseLayout set to true, position 0 sits at the far end. The last position, the
        // one RankAdapter marks with the top image, therefore appears at the start.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, true);
        adapter = new RankAdapter(getContext());
        adapter.setItems(rankItems);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    protected void onDataEmpty() {

    }

    @Override
    public int getContentViewId() {
        return R.layout.hall_card_rank_viewgroup;
    }

    public RankViewGroup(Context context) {
        super(context);
    }

    public RankViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RankViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    List<AppMessages.GiftRank> rankItems;


    public void setRankItemList(List<AppMessages.GiftRank> rankitems) {
        rankItems = rankitems;
    }
}
