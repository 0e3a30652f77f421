/*
 * Shows exchangeable items as pages of grids in a ViewPager with a row of page dots, and lets the
 * user pick one item at a time. onCreateView makes sure a presenter exists and has this view
 * attached. Data arrives through showItems, which refills the gifts list and rebuilds the pager. A
 * click on a grid cell clears every item's selected flag on all pages, selects the clicked item,
 * posts an ExchangeItemEvent and refreshes the cached grids. findView must have run before
 * showItems, since showItems uses emptyView and giftPager.
 */
package com.almefen.slash.fish.ui.exchange.show;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.dream.toffee.widgets.adapter.BaseListAdapter;
import com.dream.toffee.widgets.adapter.CommonViewHolder;
import com.dream.toffee.widgets.adapter.ViewListPagerAdapter;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.ui.mvp.MVPBaseFragment;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.almefen.slash.fish.R;
import com.almefen.slash.fish.event.FishEvents;

import java.util.ArrayList;
import java.util.List;

public class FishExchangeShowcaseFragment extends MVPBaseFragment implements ShowcaseView {

    private LinearLayout emptyView;
    private LinearLayout dotsLayout;
    private ViewPager giftPager;
    /**
     * Holds one inner list per page, each inner list filling one grid; showItems clears and
     * refills it in place.
     */
    private List<List<ExchangeItem>> gifts = new ArrayList<>();
    private ViewListPagerAdapter pagerAdapter;
    /**
     * Kept so the previous page listener can be removed before a new one is added when the dots
     * are rebuilt.
     */
    private ViewPager.OnPageChangeListener dotsListener;


    @Override
    protected MvpPresenter createPresenter() {
        // Delegates to newPresenter, so the base class and the null fallback in onCreateView share
        // one factory.
        return newPresenter();
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Runs before super.onCreateView so the presenter exists and has this view attached first;
        // the cast below relies on the presenter being the ExchangePresenter that newPresenter
        // returns.
        if ( mPresenter == null ) {
            Logger.log("FishExchangeShowcaseFragment", "the mPresenter is null,maybe not!");
            mPresenter = newPresenter();
        }
        if (((ExchangePresenter) mPresenter).getView() == null) {
            ((ExchangePresenter) mPresenter).attachView(this);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    protected ExchangePresenter newPresenter() {
        return new ExchangePresenter();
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
        return R.layout.fish_exchange_showcase;
    }

    @Override
    public void initBefore() {

    }

    @Override
    public void findView() {
        emptyView = (LinearLayout) findViewById(R.id.ll_no_data);
        dotsLayout = (LinearLayout) findViewById(R.id.llt_gv_one_dots);
        giftPager = (ViewPager) findViewById(R.id.gift_list_pager);
    }

    @Override
    public void setView() {


    }

    private void initPager() {
        // A new adapter is created on every call, so each showItems call that carries data
        // rebuilds all pages and their dots.
        pagerAdapter = new ViewListPagerAdapter<List<ExchangeItem>>(gifts) {


            @Override
            public View onItemInstantiated(final List<ExchangeItem> items, int position) {
                View view = View.inflate(getContext(), R.layout.fish_exchange_grid_view, null);
                GridView gridView = (GridView) view.findViewById(R.id.gridview);
                // Each grid's adapter gets only that page's items, so a grid position indexes into
                // items, not into the whole gifts list.
                BaseListAdapter baseAdapter = new BaseListAdapter<ExchangeItem>(getContext(),
                        R.layout.fish_exchange_showcase_item, items) {

                    @Override
                    public void bind(CommonViewHolder holder, ExchangeItem item, int layoutPosition) {
                        ExchangeItemView itemView = (ExchangeItemView) holder.getItemView();
                        if (itemView != null){
                            itemView.setData(item);
                        }
                    }
                };
                gridView.setAdapter(baseAdapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Selection stays single across all pages: every flag is cleared first and
                        // only the clicked item is then set. For example, picking item 2 on page 1
                        // deselects whatever was chosen on page 0.
                        for (List<ExchangeItem> exchangeItemList : gifts){
                            for (ExchangeItem exchangeItem : exchangeItemList){
                                exchangeItem.setSelected(false);
                            }
                        }
                        ExchangeItem item = items.get(position);
                        // A null entry still clears all selections, but it posts no event and
                        // skips the refresh.
                        if (item != null){
                            EventBus.post(new FishEvents.ExchangeItemEvent(item));
                            item.setSelected(true);
                            refreshGrids();
                        }
                    }
                });
                return view;
            }



        };
        giftPager.setAdapter(pagerAdapter);
        addDots(dotsLayout, giftPager);
    }

    private void refreshGrids(){
        if (pagerAdapter != null){
            // Each view held in the pager adapter's cache is treated as a GridView and its adapter
            // is notified, so the bound ExchangeItemViews redraw with the new selected flags.
            SparseArray gridViews = pagerAdapter.getCachedViews();
            for (int i = 0; i < gridViews.size(); i++){
                GridView gridView = (GridView)gridViews.get(i);
                BaseListAdapter baseAdapter = (BaseListAdapter)gridView.getAdapter();
                baseAdapter.notifyDataSetChanged();
            }
        }
    }
    private void addDots(final LinearLayout dots, final ViewPager pager) {
        PagerAdapter adapter = pager.getAdapter();
        if (adapter == null) {
            return;
        }
        // One dot per page: with 3 pages, 3 dots are inflated and dot 0 starts selected. Selecting
        // page 2 later marks dot 2 selected and dots 0 and 1 normal.
        int count = adapter.getCount();
        dots.removeAllViews();
        for (int i = 0; i < count; i++) {
            dots.addView(View.inflate(dots.getContext(), R.layout.dot, null));
        }
        // With zero pages there is no dot to highlight, so the method stops before it touches the
        // page listener.
        if (dots.getChildCount() <= 0) {
            return;
        }
        dots.getChildAt(0).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.dot_selected);
        // Removing the old listener keeps listeners from piling up on the pager when initPager
        // runs again.
        if (dotsListener != null) {
            pager.removeOnPageChangeListener(dotsListener);
        }
        dotsListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                int dotCount = dots.getChildCount();
                for (int i = 0; i < dotCount; i++) {
                    if (i == position) {
                        dots.getChildAt(position).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.dot_selected);
                    } else {
                        dots.getChildAt(i).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.dot_normal);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        pager.addOnPageChangeListener(dotsListener);
    }

    @Override
    public void setListener() {

    }

    @Override
    public boolean isCanBackDrawView() {
        return false;
    }

    @Override
    public void showItems(List<List<ExchangeItem>> itemList) {
        // Null or empty data only shows the empty view; gifts and the current pager are left
        // untouched.
        if (itemList == null || itemList.isEmpty()){
            setEmptyVisible(true);
            return;
        }
        setEmptyVisible(false);
        gifts.clear();
        gifts.addAll(itemList);
        initPager();

    }

    /**
     * Toggles only the empty placeholder; the pager's visibility is not changed here.
     */
    private void setEmptyVisible(boolean isEmpty){
        if (isEmpty){
            emptyView.setVisibility(View.VISIBLE);
        }else{
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }
}
