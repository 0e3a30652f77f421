/*
 * Shows the current user's own vote records as a paged list. setupList, run from setView, expects
 * findView to have bound the views; it creates the adapter, wires the refresh and load-more
 * listener and loads page 1. Each request asks for ten records for the user's account key, and the
 * reply is parsed from a JSON array. The records either replace the list in refresh mode or are
 * appended in load-more mode. nextPage and refreshMode hold the shared paging state, resetPaging
 * restores them, and an empty load-more reply shows the no-more footer.
 */
package com.dream.toffee.room.plugin.vote;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dream.toffee.hall.view2.RefreshFooterView;
import com.dream.toffee.hall.view2.RefreshHeaderView;
import com.dream.toffee.modules.room.R;
import com.dream.toffee.widgets.adapter.BaseListAdapter;
import com.dream.toffee.widgets.adapter.CommonViewHolder;
import com.dream.toffee.widgets.refresh.RefreshLayout;
import com.dalsarel.http.HttpClient;
import com.dalsarel.http.callback.HttpCallback;
import com.dalsarel.util.DateFormatter;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.baseview.BaseFragment;
import com.galdador.xhx.serviceapi.user.UserComponent;

import okhttp3.Response;

import java.util.List;

public class VoteRecordOwnFragment extends BaseFragment {

    protected RefreshLayout refreshLayout;
    /**
     * Cast from the attaching context, so the host must be a VoteRecordActivity. It serves as the
     * context for inflation, the refresh views and the adapter.
     */
    private VoteRecordActivity recordActivity;
    protected ListView listView;
    private TextView noRecordText;
    protected View footerView;

    /**
     * Refresh always loads page 1, so the first load-more asks for 2. The value grows only when a
     * load-more page returns items.
     */
    protected int nextPage = 2;

    // 控制是下拉刷新还是上拉加载，下拉刷新为true，上拉加载更多为false
    private boolean refreshMode = true;
    protected BaseListAdapter<VoteRecordOwnItemBean> adapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        recordActivity = (VoteRecordActivity) context;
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
        return R.layout.vote_record_own_fragment;
    }

    @Override
    public void initBefore() {

    }

    @Override
    public void findView() {
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout_lattest);
        listView = (ListView) findViewById(R.id.lv_lattest);
        noRecordText = (TextView) findViewById(R.id.tv_no_vote_record);

        // 提示文本
        TextView tips = (TextView) findViewById(R.id.tv_tip);
        String tip = "投票记录仅保存%s最新7日%s的信息";
        // The two %s slots wrap the seven-day part in a font tag carrying COLOR_T9's integer
        // colour value, and Html.fromHtml turns the result into styled text.
        tips.setText(Html.fromHtml(String.format(tip, "<font color='" + getContext().getResources().getColor(R.color.COLOR_T9) + "'>", "</font>")));

        // Inflated once here; resetPaging removes it and showNoMoreFooter adds it when paging runs
        // out.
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
            adapter = new BaseListAdapter<VoteRecordOwnItemBean>(recordActivity, R.layout.vote_record_own_item) {
                @Override
                public void bind(CommonViewHolder holder, VoteRecordOwnItemBean item, int pos) {

                    holder.setText2(R.id.tv_date, DateFormatter.formatMillis("yyyy.MM.dd", item.getTime()));
                    holder.setText2(R.id.tv_time, DateFormatter.formatMillis("HH:mm", item.getTime()));

                    holder.setText2(R.id.tv_vote_name, item.getVoteName());
                    holder.setText2(R.id.tv_player_name, item.getNickName());
                    holder.setText2(R.id.tv_player_id, "ID " + item.getPlayerId());

                }
            };
        }

        listView.setAdapter(adapter);

        // 下拉刷新监听
        refreshLayout.setRefreshListener(new RefreshLayout.RefreshListener() {
            @Override
            public void onRefresh(boolean isRefresh) {
                // resetPaging must run before loadPage(1) so that refreshMode is true when the
                // reply arrives and the page replaces the list.
                resetPaging();
                loadPage(1);
            }

            @Override
            public void onLoadMore(boolean isRefresh) {
                // Switching to load-more mode makes the next reply append; the flag stays false
                // until resetPaging runs again.
                refreshMode = false;
                loadPage(nextPage);
            }
        });

        resetPaging();
        loadPage(1);
    }

    private void resetPaging() {
        nextPage = 2;
        refreshMode = true;
        // Removing the footer and clearing load-complete turn paging back on after an earlier end
        // of the list.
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
        String path = "346&key=" + ServiceManager.get(UserComponent.class).getUserSession().getAccountKey()
                + "&pageSize=10&page=" + page;

        HttpClient.paramRequestWithBaseUrl().getRequest(path).enqueue(new HttpCallback() {
            @Override
            public void onSuccess(Object t, okhttp3.Call t3, Response t2) {
                // The body is the JSON list of VoteRecordOwnItemBean.
                handleSuccess(com.dalsarel.http.internal.Convert.fromJsonArray((String) t, VoteRecordOwnItemBean.class), t3, t2);
            }

            // In refresh mode, a non-empty page replaces the items, while an empty page shows the
            // no-record text and leaves the current items in place. In load-more mode, items are
            // appended and nextPage advances, so it is 3 after page 2 loads; an empty page ends
            // paging instead.
            public void handleSuccess(final List<VoteRecordOwnItemBean> list, okhttp3.Call t, Response t2) {

                if (refreshMode) {
                    if (list.size() > 0) {
                        noRecordText.setVisibility(View.GONE);
                        adapter.replaceItems(list);
                    } else {
                        noRecordText.setVisibility(View.VISIBLE);
                    }
                    finishRefresh();
                } else {
                    if (list.size() > 0) {
                        nextPage++;
                        adapter.addItems(list);
                        refreshLayout.finishLoadMore(false);
                    } else {
                        showNoMoreFooter();
                    }
                }
            }

            @Override
            public void onError(okhttp3.Call t, Response t2, Exception ex) {
                // A failed refresh sets the no-record text from what is already listed and does
                // not call finishRefresh. A failed load-more ends the loading state without
                // advancing nextPage, so the next pull retries the same page.
                if (refreshMode) {
                    if (adapter.getCount() > 0) {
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
