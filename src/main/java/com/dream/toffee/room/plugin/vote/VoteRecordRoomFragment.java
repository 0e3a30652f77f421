/*
 * Shows the current room's vote records as an expandable list of groups, requested ten per page by
 * account key and room id. setupList builds the adapter, wires refresh and load-more, attaches the
 * list and loads page 1. Replies are parsed into VoteExpandlistGroupBean groups that either
 * replace the groups in refresh mode or are appended in load-more mode. refreshMode and nextPage
 * hold the paging state, and resetPaging restores them. Tapping a child posts a room-enter event
 * for that child's player id on the event bus.
 */
package com.dream.toffee.room.plugin.vote;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.dream.toffee.hall.view2.RefreshFooterView;
import com.dream.toffee.hall.view2.RefreshHeaderView;
import com.dream.toffee.modules.room.R;
import com.dream.toffee.room.entry.RoomEnterTypes;
import com.dream.toffee.widgets.refresh.RefreshLayout;
import com.dalsarel.http.HttpClient;
import com.dalsarel.http.callback.HttpCallback;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.baseview.BaseFragment;
import com.galdador.xhx.serviceapi.room.RoomContext;
import com.galdador.xhx.serviceapi.user.UserComponent;

import okhttp3.Response;
import okhttp3.Call;

import java.util.List;

public class VoteRecordRoomFragment extends BaseFragment {

    /**
     * Next page to request on load-more. It starts at 2 because refresh fetches page 1, and it
     * advances only when a load-more page returns groups.
     */
    protected int nextPage = 2;
    protected VoteExpandlistAdapter adapter;
    protected RefreshLayout refreshLayout;
    private VoteRecordActivity recordActivity;
    protected ExpandableListView listView;
    private TextView noRecordText;
    protected View footerView;
    // 下拉刷新为true，上拉加载更多为false
    private boolean refreshMode = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Cast from the attaching context, so the host must be a VoteRecordActivity; it serves as
        // the context for the adapter, the footer and the refresh views.
        recordActivity = (VoteRecordActivity) context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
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
        return R.layout.vote_record_room_fragment;
    }

    @Override
    public void initBefore() {

    }

    @Override
    public void findView() {
        // 提示文本
        TextView tips = (TextView) findViewById(R.id.tv_tip);
        String tip = "投票记录仅保存%s最新7日%s的信息";
        // The two %s slots wrap the seven-day part in a font tag carrying COLOR_T9's integer
        // colour value.
        tips.setText(Html.fromHtml(String.format(tip, "<font color='" + getContext().getResources().getColor(R.color.COLOR_T9) + "'>", "</font>")));

        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout_lattest);
        listView = (ExpandableListView) findViewById(R.id.ev_view);
        noRecordText = (TextView) findViewById(R.id.tv_no_vote_record);
        // Inflated once; the paging methods add it at the end of the list and remove it again on
        // reset.
        footerView = View.inflate(recordActivity, R.layout.list_foot, null);
        // 隐藏底部分割线
        footerView.findViewById(R.id.footer_line).setVisibility(View.GONE);
        refreshLayout.setCustomHeaderView(new RefreshHeaderView(recordActivity));
        refreshLayout.setCustomFooterView(new RefreshFooterView(recordActivity));
        refreshLayout.setMoveForHorizontal(true);
        refreshLayout.setPullLoadEnable(true);
        refreshLayout.setPullRefreshEnable(false);
        refreshLayout.setMoveHeadWhenDisablePullRefresh(false);
        listView.setHeaderDividersEnabled(false);
        // Passing null removes the default expand and collapse indicator from the groups.
        listView.setGroupIndicator(null);
    }

    @Override
    public void setView() {
        setupList();
    }

    @Override
    public void setListener() {
    }

    public void setupList() {
        if (adapter == null) {
            //初始化
            adapter = new VoteExpandlistAdapter(recordActivity);
        }

        // 下拉刷新监听
        refreshLayout.setRefreshListener(new RefreshLayout.RefreshListener() {
            @Override
            public void onRefresh(boolean isRefresh) {
                // Paging is reset first so that refreshMode is true and the reply replaces the
                // groups instead of being appended.
                resetPaging();
                loadPage(1);
            }

            @Override
            public void onLoadMore(boolean isRefresh) {
                // The next reply is appended; the flag stays false until resetPaging runs.
                refreshMode = false;
                loadPage(nextPage);
            }

        });

        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // The child is cast to VoteExpandlistChildBean, and its player id goes into the
                // room-enter event with true. Returning true marks the click as handled.
                VoteExpandlistChildBean item = (VoteExpandlistChildBean) adapter.getChild(groupPosition, childPosition);
                EventBus.post(new RoomEnterTypes.RoomEnterEvent(item.getPlayerId(), true));
                return true;
            }
        });
        // The adapter is attached before the first load so the reply has a list to fill.
        listView.setAdapter(adapter);
        resetPaging();
        loadPage(1);
    }

    private void resetPaging() {
        nextPage = 2;
        refreshMode = true;
        // Removing the footer and clearing load-complete turn paging back on after the end of the
        // list was reached.
        listView.removeFooterView(footerView);
        refreshLayout.setLoadComplete(false);
    }

    public void finishRefresh() {
        refreshLayout.finishRefreshing();
    }

    public void showNoMoreFooter() {
        // Marks the list as fully loaded and shows the end-of-list footer.
        refreshLayout.setLoadComplete(true);
        listView.addFooterView(footerView);
    }

    private void loadPage(int page) {

        // 接口回调
        String path = "356&key=" + ServiceManager.get(UserComponent.class).getUserSession().getAccountKey()
                + "&roomId=" + ServiceManager.get(RoomContext.class).getRoomSession().getRoomInfo().getRoomId()
                + "&pageSize=10&page=" + page;

        HttpClient.paramRequestWithBaseUrl().getRequest(path).enqueue(new HttpCallback() {
            @Override
            public void onSuccess(Object t, Call t3, Response t2) {
                // The body is the JSON list of VoteExpandlistGroupBean.
                handleSuccess(com.dalsarel.http.internal.Convert.fromJsonArray((String) t, VoteExpandlistGroupBean.class), t3, t2);
            }

            public void handleSuccess(final List<VoteExpandlistGroupBean> list, Call t, Response t2) {
                // On refresh, setGroups replaces the groups, or the no-record text appears when
                // the page is empty. On load-more, appendGroups also receives the list view, and
                // nextPage advances only when groups arrive; an empty page ends paging.
                if (refreshMode) {
                    if (list.size() > 0) {
                        noRecordText.setVisibility(View.GONE);
                        adapter.setGroups(list);
                    } else {
                        noRecordText.setVisibility(View.VISIBLE);
                    }
                    finishRefresh();
                } else {
                    if (list.size() > 0) {
                        nextPage++;
                        adapter.appendGroups(listView, list);
                        refreshLayout.finishLoadMore(false);
                    } else {
                        showNoMoreFooter();
                    }
                }
            }

            @Override
            public void onError(Call t, Response t2, Exception ex) {
                // A failed refresh sets the no-record text from the groups already shown and does
                // not call finishRefresh. A failed load-more ends the loading state and leaves
                // nextPage unchanged, so the same page is requested again.
                if (refreshMode) {
                    if (adapter.getGroupCount() > 0) {
                        noRecordText.setVisibility(View.GONE);
                    } else {
                        noRecordText.setVisibility(View.VISIBLE);
                    }
                } else {
                    refreshLayout.finishLoadMore(false);
                }
            }
        });
    }
}
