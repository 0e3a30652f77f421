/*
 * Bottom dialog listing the user's vote records, ten per page, through pull-to-load-more. The
 * refreshing flag and page counter are shared between the refresh listener and the HTTP callback.
 * The flag decides whether results replace the list or are appended, and the counter is the next
 * page to request. An empty load-more page marks the list complete and adds the footer.
 */
package com.dream.toffee.room.plugin.vote;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dream.toffee.hall.view2.RefreshFooterView;
import com.dream.toffee.hall.view2.RefreshHeaderView;
import com.dream.toffee.modules.room.R;
import com.dream.toffee.widgets.adapter.BaseListAdapter;
import com.dream.toffee.widgets.adapter.CommonViewHolder;
import com.dream.toffee.widgets.dialog.BottomDialogFragment;
import com.dream.toffee.widgets.dialog.ViewHolder;
import com.dream.toffee.widgets.refresh.RefreshLayout;
import com.dalsarel.http.HttpClient;
import com.dalsarel.http.callback.HttpCallback;
import com.dalsarel.util.DateFormatter;
import com.dalvenix.core.service.ServiceManager;
import com.galdador.xhx.serviceapi.user.UserComponent;

import okhttp3.Response;
import okhttp3.Call;

import java.util.List;

@SuppressLint("ValidFragment")
public class VoteRecordFragment extends BottomDialogFragment {

    private ListView listView;
    private RefreshLayout refreshLayout;
    private TextView emptyView;
    private View footerView;

    protected BaseListAdapter<VoteRecordOwnItemBean> adapter;

    private Activity activity;
    /**
     * True while the first page is loading (results replace the list); false during load-more
     * (results are appended).
     */
    private boolean refreshing;
    /**
     * Next page number for load-more; it is set to 2 whenever page 1 is requested.
     */
    private int page;

    @Override
    public int getLayoutId() {
        return R.layout.vote_record_own_fragment;
    }

    @Override
    public void bindContent(ViewHolder holder) {
        // 打开顶部的标题栏
        holder.getView(R.id.ll_title).setVisibility(View.VISIBLE);

        // 提示内容
        TextView tvTip = (TextView) holder.getView(R.id.tv_tip);
        tvTip.setText(Html.fromHtml(String.format("投票记录仅保存<font color='%s'>最新7日</font>的信息", getActivity().getResources().getColor(R.color.COLOR_T9))));

        emptyView = (TextView) holder.getView(R.id.tv_no_vote_record);
        refreshLayout = (RefreshLayout) holder.getView(R.id.refreshLayout_lattest);
        listView = (ListView) holder.getView(R.id.lv_lattest);
        activity = getActivity();
        footerView = View.inflate(activity, R.layout.list_foot, null);
        footerView.findViewById(R.id.footer_line).setVisibility(View.GONE);

        refreshLayout.setCustomHeaderView(new RefreshHeaderView(activity));
        refreshLayout.setCustomFooterView(new RefreshFooterView(activity));
        refreshLayout.setMoveForHorizontal(true);
        refreshLayout.setPullLoadEnable(true);
        // Only load-more is enabled; the onRefresh path is reachable only if pull-refresh is
        // turned on elsewhere.
        refreshLayout.setPullRefreshEnable(false);
        refreshLayout.setMoveHeadWhenDisablePullRefresh(false);
        listView.setHeaderDividersEnabled(false);

        setupAdapter();
    }

    private void setupAdapter() {
        if (adapter == null) {
            adapter = new BaseListAdapter<VoteRecordOwnItemBean>(activity, R.layout.vote_record_own_item) {
                @Override
                public void bind(CommonViewHolder commonViewHolder, VoteRecordOwnItemBean voteRecordOwnItemBean, int i) {
                    commonViewHolder.setText2(R.id.tv_date, DateFormatter.formatMillis("yyyy.MM.dd", voteRecordOwnItemBean.getTime()));
                    commonViewHolder.setText2(R.id.tv_time, DateFormatter.formatMillis("HH:mm", voteRecordOwnItemBean.getTime()));
                    commonViewHolder.setText2(R.id.tv_vote_name, voteRecordOwnItemBean.getVoteName());
                    commonViewHolder.setText2(R.id.tv_player_name, voteRecordOwnItemBean.getNickName());
                    commonViewHolder.setText2(R.id.tv_player_id, "ID " + voteRecordOwnItemBean.getPlayerId());
                }
            };
        }
        listView.setAdapter(adapter);

        refreshLayout.setRefreshListener(new RefreshLayout.RefreshListener() {
            @Override
            public void onRefresh(boolean aBoolean) {
                resetPaging();
                loadVoteRecords(1);
            }

            @Override
            public void onLoadMore(boolean aBoolean) {
                // Cleared before the request so the callback appends instead of replacing.
                refreshing = false;
                loadVoteRecords(page);
            }
        });

        resetPaging();
        loadVoteRecords(1);
    }

    private void resetPaging() {
        // Page 1 is always fetched right after a reset, so the next load-more asks for page 2.
        // This also removes the completion footer and re-enables loading.
        page = 2;
        refreshing = true;
        listView.removeFooterView(footerView);
        refreshLayout.setLoadComplete(false);
    }

    public void scheduleAutoDismiss() {
        refreshLayout.stopRefresh();
    }

    /**
     * 显示已经加载全部的的view
     */
    public void showLoadComplete() {
        // Called when a load-more page comes back empty: loading is marked complete and the
        // end-of-list footer appears.
        refreshLayout.setLoadComplete(true);
        listView.addFooterView(footerView);
    }

    private void loadVoteRecords(int page) {
        // Requests ten records for the given page using the current account key, with an empty
        // room id parameter.
        String url = "346&key=" + ServiceManager.getService(UserComponent.class).getUserSession().getAccountKey() + "&mRoomId=&pageSize=10&page=" + page;
        //http 请求结果回调
        HttpCallback callback = new HttpCallback() {
            @Override
            public void onSuccess(Object obj, Call call, Response response) {
                // The callback assumes the parsed result is a list of VoteRecordOwnItemBean.
                onRecordsLoaded((List<VoteRecordOwnItemBean>) obj, call, response);
            }

            public void onRecordsLoaded(List<VoteRecordOwnItemBean> list, Call call, Response response) {
                if (refreshing) {
                    // On the first page, an empty result shows the empty view but leaves any
                    // existing items in the adapter.
                    if (list.size() > 0) {
                        emptyView.setVisibility(View.GONE);
                        adapter.replaceItems(list);
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                    scheduleAutoDismiss();
                } else {
                    if (list.size() > 0) {
                        // The page advances only when items arrive. Trace: the first load fetches
                        // page 1 and page is 2; load-more fetches page 2, gets items, and page
                        // becomes 3; an empty page 3 leaves page at 3 and shows the footer.
                        VoteRecordFragment.this.page += 1;
                        adapter.addItems(list);
                        refreshLayout.stopLoadMore(false);
                    } else {
                        showLoadComplete();
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // On a failed first-page load, the empty view reflects whatever items the adapter
                // already holds.
                if (refreshing) {
                    if (adapter.getCount() > 0) {
                        emptyView.setVisibility(View.GONE);
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A failed load-more just ends the loading state, and page stays unchanged so
                    // the next pull retries the same page.
                    refreshLayout.stopLoadMore(false);
                }
            }
        };
        //http 请求
        HttpClient.paramRequestWithBaseUrl().appendParams(url).execute(callback);
    }
}
