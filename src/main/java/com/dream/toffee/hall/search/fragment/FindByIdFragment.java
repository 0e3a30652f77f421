/*
 * Shows a paged list of people found by keyword, each row highlighting the keyword in the nickname
 * and showing a display ID. startSearch only resets the keyword and paging state. A pull-up then
 * asks the presenter for page this.page with 40 rows, and the presenter answers with showResults
 * holding rows not already listed, or finishLoad when none remain. Unlike the room search, the
 * page counter advances only when a load-more result arrives, and new rows are appended to the
 * adapter rather than replacing its contents.
 */
package com.dream.toffee.hall.search.fragment;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dream.toffee.hall.search.SearchActivity;
import com.dream.toffee.image.ImageLoader2;
import com.dream.toffee.modules.hall.R;
import com.dream.toffee.room.entry.RoomEnterService;
import com.dream.toffee.widgets.adapter.BaseListAdapter;
import com.dream.toffee.widgets.adapter.CommonViewHolder;
import com.dream.toffee.widgets.refresh.RefreshFooterView;
import com.dalsarel.ContextHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.mvp.MVPBaseFragment;
import com.dalvenix.core.util.ClickFilter;

import app.proto2.ProtoMessages2;

import java.util.ArrayList;
import java.util.List;

public class FindByIdFragment extends MVPBaseFragment<FindByIdView, FindByIdPresenter> implements FindByIdView {
    private Context context;
    private View footerView;
    private ListView listView;
    private BaseListAdapter<ProtoMessages2.ListItem> adapter;
    private boolean loadingMore;
    /**
     * Next page to request on pull-up; starts at 2 and startSearch resets it to 2.
     */
    private int page = 2;
    private String keyword;
    /**
     * Rows shown so far; the presenter reads it through getItems to drop duplicates from later
     * pages.
     */
    private List<ProtoMessages2.ListItem> items;
    private SmartRefreshLayout refreshLayout;

    private SearchActivity activity;

    protected ClickFilter clickTimer = new ClickFilter();

    @Override
    protected FindByIdPresenter createPresenter() {
        return newIdPresenter();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        activity = (SearchActivity) context;
    }

    protected FindByIdPresenter newIdPresenter() {
        return new FindByIdPresenter(context);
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
        return R.layout.hall_fragment_find_id;
    }

    @Override
    public void initBefore() {

    }

    @Override
    public void findView() {
        listView = (ListView) findViewById(R.id.search_list);

        footerView = getLayoutInflater().inflate(R.layout.recyclerview_no_more_data_foot, null);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshlayout);
        refreshLayout.setRefreshFooter(new RefreshFooterView(context));
        refreshLayout.setDragRate(0.3F);
        // Only pull-up loading is used; pull-down refresh stays disabled.
        refreshLayout.setEnableRefresh(false);

    }

    @Override
    public void setView() {


        setupList();
    }

    private void loadPage(String keyword) {
        if (!TextUtils.isEmpty(this.keyword)) {

            // The page is not advanced here; showResults increments it once the page returns rows,
            // so an empty or failed page leaves the counter unchanged.
            mPresenter.requestSearch(this.page, 40, keyword);
        }
    }

    @Override
    public void setListener() {

        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                refreshLayout.finishLoadMore(500);
                listView.removeFooterView(footerView);
                // There is nothing to extend until some rows are listed.
                if (adapter.getCount() > 0) {
                    loadingMore = true;
                    loadPage(keyword);
                }
            }
        });


    }

    /**
     * Resets state only and sends no request; setNoMoreData(false) lets pull-up work again after
     * an earlier search reached the end.
     */
    public void startSearch(String examStr) {
        this.keyword = examStr;
        this.page = 2;
        this.loadingMore = false;
        refreshLayout.setNoMoreData(false);
        listView.removeFooterView(footerView);
    }


    @Override
    public boolean isCanBackDrawView() {
        return false;
    }

    @Override
    public void showResults(List<ProtoMessages2.ListItem> items) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        // E.g. after startSearch page is 2; a pull-up requests page 2, and when its rows arrive
        // here page becomes 3 for the next pull-up.
        if (loadingMore) {
            this.page++;
        } else {
            this.items.clear();
        }
        this.items.addAll(items);
        if (adapter != null) {
            if (loadingMore) {
                // On load-more only the new batch goes to the adapter, while this.items gathers
                // every row for getItems.
                adapter.addItems(items);
            } else {
                adapter.replaceItems(this.items);
            }
        }

    }

    @Override
    public void showNoResult() {

    }

    private void setupList() {
        // Created before the adapter so the adapter is built with this list rather than null.
        if (items == null) {
            items = new ArrayList<>();
        }
        if (adapter == null) {
            adapter = new BaseListAdapter<ProtoMessages2.ListItem>(getActivity(), R.layout.hall_search_list_item,
                    items) {
                @Override
                public void bind(CommonViewHolder holder, final ProtoMessages2.ListItem item, int position) {
                    if (item != null) {
                        ImageView imageView = (ImageView) holder.findView(R.id.civ_search_item_head);
                        TextView nameTv = (TextView) holder.findView(R.id.tv_search_item_name);
                        TextView tvGlory = (TextView) holder.findView(R.id.tv_search_item_glory);
                        TextView tvHot = (TextView) holder.findView(R.id.tv_search_hot);
                        LinearLayout lineLayout = (LinearLayout) holder.findView(R.id.line_layout);
                        String avatar = item.icon;
                        long id = item.id;
                        long id2 = item.id2;
                        // Falls back to the primary id when no positive secondary id is set; e.g.
                        // id 1234 with id2 0 shows "ID 1234".
                        if (id2 <= 0) {
                            id2 = id;
                        }
                        String name = item.nickname;
                        lineLayout.setVisibility(View.GONE);

                        //头像

                        imageView.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                if (clickTimer.isFastClick(this, 2000)) {
                                    return;
                                }
                                // Opens the profile route with the row's primary id, not the
                                // displayed id2.
                                ARouter.getInstance()
                                        .build("/user/ui/MeowControl")
                                        .withLong("playerid", item.id)
                                        .navigation();
                            }
                        });

                        holder.getItemView().setOnClickListener(new View.OnClickListener() {
                            @Override //跳转房间
                            public void onClick(View view) {
                                if (clickTimer.isFastClick(this, 2000)) {
                                    return;
                                }

                                RoomEnterService roomEnterService = ServiceManager.getService(RoomEnterService.class);
                                // Enters the room keyed by the person's primary id.
                                roomEnterService.enterRoom(item.id);
                            }
                        });

                        String convert = "<font color=\"#EE12EB\">" + keyword + "</font>";

                        // The null check lets rows render before any keyword is set; e.g. keyword
                        // "ab" in "abc" shows a colored "ab" followed by "c".
                        nameTv.setText(Html.fromHtml(keyword != null && name.contains(keyword) ? name.replace(keyword,
                                convert) : name));
                        tvGlory.setText("ID " + id2);
                        ImageLoader2.loadAvatar(ContextHolder.getContext(), avatar, imageView, false);

                    }
                }
            };
        }

        listView.setAdapter(adapter);
    }

    @Override
    public void finishLoad() {
        if (!loadingMore) {
            // An empty first result clears the rows of any previous search.
            adapter.clear();

        } else {
            // On load-more the footer marks the end, and finishLoadMoreWithNoMoreData blocks
            // further pull-ups until startSearch re-enables them.
            listView.addFooterView(footerView);
            listView.setFooterDividersEnabled(false);
            refreshLayout.finishLoadMore();
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public List<ProtoMessages2.ListItem> getItems() {
        // Returns the live list, which the presenter reads to filter repeated rows.
        return items;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (items != null) {
            items = null;
        }
        if (adapter != null) {
            adapter.clear();
            adapter = null;
        }
    }

}
