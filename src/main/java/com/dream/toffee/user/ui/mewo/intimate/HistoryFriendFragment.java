/*
 * Shows a paged list of friend-apply records and opens a user when a row is tapped. The first page
 * is requested in setView, and later pages through automatic load-more. Each response comes back
 * through IntimateRecordPresenter, which calls appendHistory on the main thread. appendHistory
 * merges new records into the shared histories list without duplicates. An empty page marks the
 * end of the list and may show the empty tip. reload starts again from page 1.
 */
package com.dream.toffee.user.ui.mewo.intimate;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dream.toffee.hall.view2.RefreshFooterView;
import com.dream.toffee.hall.view2.RefreshHeaderView;
import com.dream.toffee.modules.user.R;
import com.dream.toffee.user.model.UserModels;
import com.dream.toffee.user.ui.mewo.history.HistoryAdapter;
import com.dream.toffee.widgets.adapter.BaseListAdapter;
import com.dream.toffee.widgets.refresh.RefreshLayout;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.mvp.MVPBaseFragment;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.galdador.xhx.serviceapi.intimate.IntimateService;

import java.util.ArrayList;
import java.util.List;

import app.proto2.ProtoMessages3;

/**
 * 亲密好友记录
 */
public class HistoryFriendFragment extends MVPBaseFragment implements HistoryFriendView {

    private RefreshLayout refreshLayout;
    private TextView emptyTip;
    private ListView listView;
    private View footerView;
    /**
     * The adapter is built on this same list; appendHistory adds to it and reload clears it.
     */
    private List<ProtoMessages3.FriendApply> histories = new ArrayList<>();
    private BaseListAdapter adapter;
    /**
     * Starts at 1. Each onLoadMore adds one before requesting, and reload sets it back to 1.
     */
    private int pageIndex = 1;

    @Override
    public int getContentViewId() {
        return R.layout.user_history_friend_layout;
    }

    @Override
    public void initBefore() {

    }

    @Override
    public void findView() {
        refreshLayout = findViewById(R.id.refresh_view);
        emptyTip = findViewById(R.id.his_tip);
        listView = findViewById(R.id.history_list);
        footerView = View.inflate(getContext(),R.layout.list_foot,null);
        footerView.findViewById(R.id.footer_line).setVisibility(View.GONE);
        adapter = new HistoryAdapter(getContext(),R.layout.history_list_item,histories);
        listView.setAdapter(adapter);
        listView.setHeaderDividersEnabled(false);
        listView.setFooterDividersEnabled(true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Guards clicks outside the data rows. For example, once showNoMoreFooter adds the
                // footer, the footer's position equals histories.size() and is ignored here.
                if(i < 0 || i >= histories.size()){
                    return;
                }

                ProtoMessages3.FriendApply item = histories.get(i);

                if(item != null){
                    EventBus.post(new UserModels.UserFlags(item.friendId,false,false));
                }
            }
        });
    }

    @Override
    public void setView() {
        refreshLayout.setCustomHeaderView(new RefreshHeaderView(getContext()));
        refreshLayout.setMoveHeadWhenDisablePullRefresh(false);
        refreshLayout.setCustomFooterView(new RefreshFooterView(getContext()));
        refreshLayout.setMoveForHorizontal(true);
        // Pull-up loading is off, but auto load-more is on, so onLoadMore fires without a pull
        // gesture.
        refreshLayout.setPullLoadEnable(false);
        refreshLayout.setAutoLoadMore(true);
        // The request returns nothing. Its records arrive later through the presenter's
        // appendHistory.
        requestRecords(pageIndex);
    }

    @Override
    public void setListener() {
        refreshLayout.setRefreshListener(new RefreshLayout.RefreshListener() {
            @Override
            public void onRefresh(boolean isAuto) {
                // Pull-to-refresh fetches nothing. It removes the no-more footer, marks loading
                // complete and stops the header animation.
                finishLoad();
            }

            @Override
            public void onLoadMore(boolean isAuto) {
                // The page number goes up before the request is made, so an empty or missing
                // response still moves on to the next page.
                pageIndex++;
                requestRecords(pageIndex);
            }
        });
    }

    private void finishLoad(){
        listView.removeFooterView(footerView);
        refreshLayout.setLoadComplete(true);
        stopRefresh();
    }

    private void requestRecords(int pageIndex) {
        ServiceManager.getService(IntimateService.class).getIntimateRecord(pageIndex);
    }

    private void stopRefresh() {
        refreshLayout.finishRefresh();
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
    protected MvpPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void reload() {
        // The adapter is not notified here. The next non-empty appendHistory refreshes it through
        // replaceItems.
        pageIndex = 1;
        histories.clear();
        requestRecords(pageIndex);
    }

    @Override
    public void appendHistory(List<ProtoMessages3.FriendApply> items) {
        // An empty page means there is nothing more to load. The empty tip shows only if no
        // records were loaded before.
        if(items.size() == 0){
            updateEmptyView();
            showNoMoreFooter();
        }else{
            emptyTip.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            refreshLayout.setRefreshing(false);

            for(int i = 0;i < items.size();i++){
                // contains relies on FriendApply equality, so a record that comes back again on a
                // later page is skipped.
                if(!histories.contains(items.get(i))){
                    histories.add(items.get(i));
                }
            }
            adapter.replaceItems(histories);
        }
    }

    private void updateEmptyView(){
        if(histories != null && histories.size() > 0){
            emptyTip.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }else{
            emptyTip.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        }
    }

    private void showNoMoreFooter(){
        refreshLayout.setLoadComplete(true);
        listView.addFooterView(footerView);
    }

    protected IntimateRecordPresenter newPresenter() {
        return new IntimateRecordPresenter();
    }
}
