/*
 * Shows the room search screen: a tag cloud of recent search words while idle, and a paged list of
 * matching rooms once a search starts. startSearch resets paging state, hides the history and
 * records the word. The presenter sends each request and answers with showResults or finishLoad.
 * Pulling up past the end asks for the next page with loadingMore set, so results accumulate
 * instead of replacing the list. History lives in a TreeMap keyed by time, is capped at six words,
 * is shown newest first and is stored per user in shared data.
 */
package com.dream.toffee.hall.search.fragment;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dream.serviceapi.hall.bean.HallItemBean;
import com.dream.toffee.hall.search.SearchActivity;
import com.dream.toffee.image.ImageLoader2;
import com.dream.toffee.modules.hall.R;
import com.dream.toffee.modules.hall.R2;
import com.dream.toffee.room.entry.RoomEnterService;
import com.dream.toffee.widgets.adapter.BaseListAdapter;
import com.dream.toffee.widgets.adapter.CommonViewHolder;
import com.dream.toffee.widgets.flowlayout.FlowLayout;
import com.dream.toffee.widgets.flowlayout.TagAdapter;
import com.dream.toffee.widgets.flowlayout.TagFlowLayout;
import com.dream.toffee.widgets.refresh.RefreshFooterView;
import com.dalsarel.ContextHolder;
import com.dalsarel.data.SharedData;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.mvp.MVPBaseFragment;
import com.dalvenix.core.util.ClickFilter;
import com.galdador.xhx.serviceapi.user.UserComponent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class FindByHouseFragment extends MVPBaseFragment<FindByHouseView, FindByHousePresenter> implements FindByHouseView {
    private Context context;
    private View footerView;
    @BindView(R2.id.search_list)
    ListView mSearchListView;
    private BaseListAdapter<HallItemBean> adapter;
    /**
     * Set by a pull-up load and cleared only by startSearch; showResults and finishLoad use it to
     * tell an appended page from a fresh search.
     */
    private boolean loadingMore;
    /**
     * Page of the last request: startSearch sets it to 1 and loadPage increments it before each
     * pull-up request.
     */
    private int page;
    private String keyword;
    private List<HallItemBean> items;

    private SearchActivity activity;

    @BindView(R2.id.refreshlayout)
    SmartRefreshLayout mRefreshlayout;

    @BindView(R2.id.search_his)
    TextView mSearchHisTv;
    @BindView(R2.id.search_his_layout)
    TagFlowLayout mSearchHisLayout;
    /**
     * Search words keyed by the time they were last used; TreeMap ordering puts the oldest first,
     * which saveHistory relies on to evict and refreshHistory reverses for display.
     */
    private TreeMap<Long, String> historyMap = new TreeMap<>();

    /**
     * Used by row clicks and tag selection to drop repeated taps within a time window.
     */
    protected ClickFilter clickTimer = new ClickFilter();

    private TagAdapter<String> tagAdapter ;

    /**
     * Words shown as tags, newest first; the tag adapter is built on this list, and refreshHistory
     * refills it before notifying that adapter.
     */
    private List<String> historyWords = new ArrayList<>();
    @Override
    protected FindByHousePresenter createPresenter() {
        return newHousePresenter();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        activity = (SearchActivity) context;
    }

    protected FindByHousePresenter newHousePresenter() {
        return new FindByHousePresenter(context);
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
        return R.layout.hall_fragment_find_house;
    }

    @Override
    public void initBefore() {

    }

    @Override
    public void findView() {


        // Inflated without a parent so it can be added to and removed from the list as the
        // no-more-data footer.
        footerView = getLayoutInflater().inflate(R.layout.recyclerview_no_more_data_foot, null);
        // The @BindView fields stay null until this runs, and setView and setListener both use
        // them.
        ButterKnife.bind(this, mContentView);
    }

    @Override
    public void setView() {
        mRefreshlayout.setRefreshFooter(new RefreshFooterView(context));
        mRefreshlayout.setDragRate(0.3F);
        // Pull-down refresh is off; only the pull-up load-more gesture is used.
        mRefreshlayout.setEnableRefresh(false);

        // The tag adapter must exist before setupList, because restoring saved history there calls
        // refreshHistory, which notifies it.
        setupHistory();
        setupList();

    }

    private void setupList() {
        // Restores the words saved for the current user; null means nothing was stored.
        Map<Long, String> map = loadHistory(1);
        if (map!=null && map.size()>0){
            historyMap.putAll(map);
            refreshHistory(historyMap);
        }
        if (adapter == null) {
            adapter = new BaseListAdapter<HallItemBean>(getActivity(), R.layout.hall_search_room_list_item,
                items) {
                @Override
                public void bind(CommonViewHolder holder, HallItemBean item, int position) {
                    if (item != null) {
                        ImageView imageView = (ImageView) holder.findView(R.id.civ_search_item_head);
                        TextView nameTv = (TextView) holder.findView(R.id.tv_search_item_name);
                        TextView tvGlory = (TextView) holder.findView(R.id.tv_search_item_glory);
                        TextView tvHot = (TextView) holder.findView(R.id.tv_search_hot);
                        ImageView imgLock = (ImageView) holder.findView(R.id.iv_room_lock_icon);
                        long id = item.getId();
                        String avatar = item.getIconUrl();
                        String name = item.getName();
                        tvHot.setText(String.valueOf(item.getHot()));

                        if (item.isHasPsw()) {
                            imgLock.setVisibility(View.VISIBLE);
                        } else {
                            imgLock.setVisibility(View.GONE);
                        }

                        holder.getItemView().setOnClickListener(new View.OnClickListener() {
                            @Override  //跳转房间
                            public void onClick(View view) {
                                // Ignores a second tap within 2000 ms so the room is entered only
                                // once.
                                if (clickTimer.isFastClick(this, 2000)) {
                                    return;
                                }
                                RoomEnterService roomEnterService = ServiceManager.getService(RoomEnterService.class);
                                roomEnterService.enterRoom(item.getId());
                            }
                        });
                        String convert = "<font color=\"#EE12EB\">" + keyword+"</font>";
                        // Wraps each occurrence of the keyword in a colored font tag before HTML
                        // parsing; e.g. name "Star Room" with keyword "Star" shows a colored
                        // "Star" followed by " Room", and names without the keyword are shown as
                        // is.
                        nameTv.setText(Html.fromHtml(name.contains(keyword)?name.replace(keyword,convert):name));
                        tvGlory.setText("ID: " + id);
                        ImageLoader2.loadAvatar(ContextHolder.getContext(),avatar,imageView,false);

                    }
                }
            };
        }

        mSearchListView.setAdapter(adapter);
    }

    @Override
    public void setListener() {

        mRefreshlayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // Ends the loading animation after 500 ms whether or not the request has returned.
                mRefreshlayout.finishLoadMore(500);
                // Drops the footer left by an earlier end of results before asking again.
                mSearchListView.removeFooterView(footerView);
                // An empty list means no results are shown, so there is no next page to ask for.
                if (adapter.getCount()>0) {
                    loadingMore = true;
                    loadPage(keyword);
                }
            }
        });

        mSearchHisLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // Unchecks the tag at once so a history word never stays highlighted.
                tagAdapter.clearSelection();
                if (clickTimer.isFastClick(this,1000)) return;
                for (int pos : selectPosSet) {
                    String key = historyWords.get(pos);
                    activity.setSearchText(key);
                    startSearch(key);
                    // startSearch only resets state and records the word; the first page is
                    // requested here.
                    mPresenter.requestSearch(1,key);
                }
            }
        });




    }

    private void setupHistory() {
        mSearchHisLayout.setCheckedState(true);
        LayoutInflater mInflater = LayoutInflater.from(getContext());
         tagAdapter = new TagAdapter<String>(historyWords) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.search_word_layout, mSearchHisLayout, false);
                tv.setText(s);
                return tv;
            }
        };
        mSearchHisLayout.setAdapter(tagAdapter);
    }

    private void loadPage(String keyword) {
        // Checks the field rather than the parameter; from the load-more listener both hold the
        // same word.
        if (!TextUtils.isEmpty(this.keyword)){
            // Incremented before the request: with page at 1 after startSearch, the first pull-up
            // asks for page 2.
            this.page++;
            mPresenter.requestSearch(page,keyword);
        }
    }

    @Override
    public boolean isCanBackDrawView() {
        return false;
    }

    @Override
    public void showResults(List<HallItemBean> items) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        // On load-more the rows accumulate; otherwise the old rows
        // are dropped first.
        if (!loadingMore) {
            this.items.clear();
        }
        this.items.addAll(items);
        if (adapter != null) {
            // The adapter receives the whole accumulated list in both cases.
            if (loadingMore) {
                adapter.replaceItems(this.items);
            } else {
                adapter.replaceItems(this.items);
            }
        }

    }

    @Override
    public void showNoResult() {
        if (items != null && items.size() == 0) {
        }
    }

    /**
     * Empties the result rows and shows the history tags again; before any result arrives items is
     * null and only visibility changes.
     */
    public void showHistory() {
        if (items != null) {
            items.clear();
            adapter.replaceItems(items);
        }
        mSearchHisLayout.setVisibility(View.VISIBLE);
        mSearchHisTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void finishLoad() {
        // Reached when a page is empty or failed: a fresh search clears the old rows, while a
        // load-more shows the footer and stops further pull-ups.
        if (!loadingMore) {
            adapter.clear();

        } else {
            mSearchListView.addFooterView(footerView);
            mSearchListView.setFooterDividersEnabled(false);
            mRefreshlayout.finishLoadMore();
            mRefreshlayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes pending messages with what 1 from the base fragment's handler so none are
        // handled after destruction.
        mHandler.removeMessages(1);
        if (items != null) {
            items = null;
        }
        if (adapter != null) {
            adapter.clear();
            adapter = null;
        }

    }

    //历史记录相关

    private void refreshHistory(Map<Long, String> map) {
        // Values come out in ascending time order; reversing puts the latest word first, e.g. keys
        // 100:"a", 200:"b" show as b, a.
        Collection<String> values = map.values();
        List<String> info = new ArrayList<>(values);
        if (historyWords == null) {
            historyWords = new ArrayList<>();
        } else {
            historyWords.clear();

        }

        if (info.size() > 0) {
            historyWords.addAll(info);
            Collections.reverse(historyWords);

        }
        tagAdapter.notifyDataChanged();
    }

    private void saveHistory(String s, TreeMap<Long, String> historyMap) {
        // Null or empty words are never stored.
        if (s == null || s.equals("")) {

        } else {
            boolean containsValue = false;
            // Measured before any removal, so a new seventh distinct word evicts the oldest and
            // the count stays at six.
            boolean maxCount = historyMap.size() >= 6;
            if (historyMap.containsValue(s)) {
                containsValue = true;
                // A repeated word moves to the newest position by being re-put under the current
                // time; the loop breaks right after changing the map.
                for (Map.Entry<Long, String> entry : historyMap.entrySet()) {
                    if (s.equals(entry.getValue())) {
                        historyMap.remove(entry.getKey());
                        historyMap.put(System.currentTimeMillis(), s);
                        break;
                    }
                }
            }

            if (!containsValue) {
                if (maxCount) {
                    // firstKey is the smallest timestamp, so the oldest word is the one dropped.
                    historyMap.remove(historyMap.firstKey());

                }

                historyMap.put(System.currentTimeMillis(), s);

            }

        }

    }

    public Map<Long, String> loadHistory(int type) {
        // The key ends in the signed-in user's id, so each account keeps its own history.
        String infos = SharedData.getInstance().getString("SEARCH_ROOM_HISTORY_WORD" + ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo().getId());

        if (infos != null && !infos.equals("")) {
            Map<Long, String> historyMap = new TreeMap<>();

            String[] history = infos.split(",");
            for (int i = 0; i < history.length; i++) {
                // Adding i keeps keys distinct and in split order, so the TreeMap keeps the stored
                // oldest-to-newest order even within one millisecond.
                historyMap.put(System.currentTimeMillis() + i, history[i]);
            }

            return historyMap;
        }

        return null;
    }

    public void startSearch(String examStr) {
        this.keyword = examStr;
        // With page at 1, the first pull-up asks for page 2.
        this.page = 1;
        this.loadingMore = false;

        mSearchHisTv.setVisibility(View.GONE);
        mSearchHisLayout.setVisibility(View.GONE);

        mRefreshlayout.setVisibility(View.VISIBLE);
        // Re-enables pull-up loading after an earlier search reached the end.
        mRefreshlayout.setNoMoreData(false);
        mSearchListView.removeFooterView(footerView);


        // Recorded before the tags are refreshed so the new word appears first.
        saveHistory(examStr,historyMap);

        refreshHistory(historyMap);
        if (historyMap!=null && historyMap.size()>0){
            // Persists the whole history for the current user through the presenter.
            mPresenter.saveHistory(1,historyMap);
        }






    }
}
