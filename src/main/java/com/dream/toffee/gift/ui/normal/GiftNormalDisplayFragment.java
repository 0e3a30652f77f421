/*
 * Shows one gift category as paged grids that swipe horizontally, with a dot indicator below them.
 * The presenter delivers the gifts already split into pages through showGiftPages, which rebuilds
 * the pager and toggles the empty-state layouts. Selection lives on the GiftsBean objects: a tap
 * clears the flag on every bean in every page and sets it on the tapped one. It then posts a
 * GiftInfoEvent carrying this fragment's classifyId, reports the tap through the presenter and
 * rebinds the cached grids. The category id and name come from arguments that newInstance sets and
 * onAttach reads back.
 */
package com.dream.toffee.gift.ui.normal;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dream.toffee.gift.R;
import com.dream.toffee.gift.service.GiftPlayerEventBeans;
import com.dream.toffee.gift.ui.GiftItemView;
import com.dream.toffee.gift.ui.VisibilityListener;
import com.dream.toffee.widgets.adapter.BaseListAdapter;
import com.dream.toffee.widgets.adapter.CommonViewHolder;
import com.dream.toffee.widgets.adapter.ViewListPagerAdapter;
import com.dream.toffee.widgets.view.WeakCountDownTimer;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.mvp.MVPBaseFragment;
import com.galdador.xhx.serviceapi.gift.GiftService;
import com.galdador.xhx.serviceapi.gift.data.GiftsBean;

import java.util.ArrayList;
import java.util.List;

public class GiftNormalDisplayFragment extends MVPBaseFragment<GiftNormalView, GiftNormalDisplayPresenter> implements VisibilityListener, GiftNormalView {
    private static final String ARG_CLASSIFY_ID = "ARG_CLASSIFY_ID";
    private static final String ARG_CLASSIFY_NAME = "ARG_CLASSIFY_NAME";

    private WeakCountDownTimer loadingDialog;
    private TextView reloadView;
    private LinearLayout noDataLayout;
    private LinearLayout noGiftLayout;
    private ViewPager giftPager;
    private LinearLayout dotsLayout;
    private List<GiftsBean> gifts = new ArrayList<>();
    /**
     * Gifts already split into pages; the pager adapter is built over this same list object, so it
     * is cleared and refilled rather than replaced.
     */
    private List<List<GiftsBean>> giftPages = new ArrayList<>();
    private ViewListPagerAdapter pagerAdapter;
    private GiftService giftManager;
    private int classifyId;
    /**
     * Category label passed along when a gift tap is reported.
     */
    private String classifyName;

    /**
     * 表示页面是否已经加载数据
     */
    private boolean hasLoaded;


    @Override
    protected GiftNormalDisplayPresenter createPresenter() {
        return newPresenter();
    }


    /**
     * Stores the category id and name as fragment arguments so they survive re-creation; onAttach
     * reads them back.
     */
    public static GiftNormalDisplayFragment newInstance(int classifyId, String classifyName) {
        Bundle args = new Bundle();
        args.putInt(ARG_CLASSIFY_ID, classifyId);
        args.putString(ARG_CLASSIFY_NAME, classifyName);

        GiftNormalDisplayFragment fragment = new GiftNormalDisplayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            // When arguments are missing, the fields keep their defaults, 0 and null.
            classifyId = getArguments().getInt(ARG_CLASSIFY_ID, 0);
            classifyName = getArguments().getString(ARG_CLASSIFY_NAME, "");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Makes sure a presenter exists and is attached to this fragment before the base class
        // builds the view.
        if (mPresenter == null) {
            Logger.w("GiftNormalDisplayFragment", "the mPresenter is null,maybe not!");
            mPresenter = newPresenter();
        }

        if (mPresenter.getView() == null) {
            mPresenter.attachView(this);
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dismissLoading();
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

    protected GiftNormalDisplayPresenter newPresenter() {
        return new GiftNormalDisplayPresenter();
    }

    @Override
    public int getContentViewId() {
        return R.layout.gift_display_view;
    }

    @Override
    public void initBefore() {
        giftManager = ServiceManager.getService(GiftService.class);
    }

    @Override
    public void findView() {
        reloadView = (TextView) findViewById(R.id.tv_reload);
        this.noDataLayout = (LinearLayout) findViewById(R.id.ll_no_data);
        this.noGiftLayout = (LinearLayout) findViewById(R.id.ll_no_gift_data);
        dotsLayout = (LinearLayout) findViewById(R.id.llt_gv_one_dots);
        giftPager = (ViewPager) findViewById(R.id.gift_list_pager);
    }

    @Override
    public void setView() {
    }

    private void setupPager() {
        //初始化礼物页
        pagerAdapter = new ViewListPagerAdapter<List<GiftsBean>>(giftPages) {
            @Override
            public View onItemInstantiated(final List<GiftsBean> page, int position) {
                //每一页是一个grid
                View pageView = View.inflate(getContext(), R.layout.gift_grid_view, null);
                GridView gridView = (GridView) pageView.findViewById(R.id.gridview);

                // Each grid adapter wraps its own page list, so selection flags set on those beans
                // appear on the next rebind.
                BaseListAdapter<GiftsBean> adapter = new BaseListAdapter<GiftsBean>(getContext(),
                        R.layout.gift_item_view, page) {
                    @Override
                    public void bind(CommonViewHolder holder, GiftsBean data, int position) {
                        GiftItemView giftItem = (GiftItemView) holder.getItemView();
                        if (giftItem != null) {
                            giftItem.setData(data);
                        }
                    }
                };
                gridView.setAdapter(adapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Clearing every page first keeps at most one selected gift across the
                        // whole category.
                        for (List<GiftsBean> page : giftPages) {
                            for (GiftsBean data : page) {
                                data.setSelect(false);
                            }
                        }

                        // position is the index inside this page's grid, not across all pages, and
                        // the report receives this in-page index as well.
                        GiftsBean data = page.get(position);
                        EventBus.post(new GiftPlayerEventBeans.GiftInfoEvent(classifyId, data));
                        //礼物item点击上报
                        mPresenter.reportGiftEntry(data, classifyName, position);

                        // The flag is set after the event and the report, and then the cached
                        // grids are rebound so the old and new highlights update together.
                        data.setSelect(true);
                        refreshGridAdapters();
                    }
                });
                return pageView;
            }
        };
        giftPager.setAdapter(pagerAdapter);
        setupDots(dotsLayout, giftPager);
    }

    private void refreshGridAdapters() {
        if (pagerAdapter != null) {
            // Only the views held in the pager adapter's cache are rebound here.
            SparseArray<View> cachedViews = pagerAdapter.getCachedViews();
            for (int i = 0; i < cachedViews.size(); i++) {
                GridView gridView = (GridView) cachedViews.get(i);
                BaseListAdapter adapter = (BaseListAdapter) gridView.getAdapter();
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void setupDots(final LinearLayout dots, final ViewPager pager) {
        // One dot per page; page-change listeners are cleared first so that repeated setup does
        // not stack handlers.
        if (pager.getAdapter() != null) {
            int dotCount = pager.getAdapter().getCount();
            dots.removeAllViews();
            pager.clearOnPageChangeListeners();

            for (int i = 0; i < dotCount; i++) {
                View dot = View.inflate(dots.getContext(), R.layout.dot, null);
                dots.addView(dot);
            }
            // With no pages, no dot is added and no listener is registered; otherwise the first
            // dot starts highlighted to match page 0.
            if (dots.getChildCount() > 0) {
                dots.getChildAt(0).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.dot_selected);
                pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                    @Override
                    public void onPageSelected(int position) {
                        int count = dots.getChildCount();
                        // Every dot is repainted on each page change; for example, selecting page
                        // 2 of 4 highlights dot 2 and resets dots 0, 1 and 3.
                        for (int i = 0; i < count; i++) {
                            if (i == position) {
                                dots.getChildAt(position).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.dot_selected);
                            } else {
                                dots.getChildAt(i).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.dot_normal);
                            }
                        }
                    }

                    @Override
                    public void onPageScrolled(int i, float v, int i2) {
                    }

                    @Override
                    public void onPageScrollStateChanged(int arg0) {
                    }
                });
            }
        }
    }

    @Override
    public void setListener() {
        reloadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reload text asks GiftService to request the gift config again.
                ServiceManager.getService(GiftService.class).reqGiftConfig();
            }
        });
    }

    @Override
    public boolean isCanBackDrawView() {
        return false;
    }

    @Override
    public void showGifts(List<GiftsBean> gifts) {
    }

    @Override
    public void showGiftPages(List<List<GiftsBean>> pages) {
        //每次提交数据都清空
        this.giftPages.clear();
        this.giftPages.addAll(pages);

        // The pager is rebuilt even for an empty list, which also removes the previous dots.
        setupPager();
        if (pages == null || pages.isEmpty()) {
            showEmptyState(true);
        } else {
            showEmptyState(false);
        }

        hasLoaded = true;
    }

    @Override
    public void updateGift(GiftsBean gift) {
        // Any single-gift change rebinds all cached grids instead of finding the one cell.
        refreshGridAdapters();
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

    //展示无数据缺省提示
    private void showEmptyState(boolean visibility) {
        if (visibility) {
            //背包模块
            boolean bagGift = mPresenter.isBagClassify();
            if (bagGift) {
                noDataLayout.setVisibility(View.VISIBLE);
            } else {
                noGiftLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // Both empty-state layouts are hidden whenever pages exist.
            noGiftLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 页面可见状态变更事件
     */
    @Override
    public void onVisibilityChanged(int visibility) {
        // Only logged; unlike the bijou screen, the selection is not reset on a visibility change.
        Logger.i("GiftNormalDisplayFragment", "onVisibilityChanged visibility=%d", visibility);
    }

    @Override
    public int getClassifyId() {
        // Returns the category id read from the arguments, or 0 when none were set.
        return classifyId;
    }
}
