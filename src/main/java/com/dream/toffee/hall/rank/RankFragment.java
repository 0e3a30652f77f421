/*
 * Shows a two-page rank screen in a view pager: the wealth list on page 0 and the charm list on
 * page 1. Each page has a title tab, and the screen also has back and rules buttons. findView
 * looks up the pager and the tabs. setView attaches the adapter, makes the status bar translucent
 * over the title bar and selects page 0. setListener wires page changes and all clicks. Tab clicks
 * move the pager and page changes highlight the matching tab, so the tabs and pages stay in step
 * both ways. The on/off status the presenter pushes through RankView is ignored here.
 */
package com.dream.toffee.hall.rank;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dream.toffee.hall.rank.layout.TitleTab;
import com.dream.toffee.hall.rank.rich.RichFragment;
import com.dream.toffee.hall.rank.star.StarFragment;
import com.dream.toffee.modules.hall.R;
import com.lansabex.utils.StatusBarUtil;
import com.dalvenix.core.ui.mvp.MVPBaseFragment;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.galdador.xhx.serviceapi.app.env.WebUrlProvider;

import java.util.ArrayList;
import java.util.List;

public class RankFragment extends MVPBaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener, RankView {
    private RankPagerAdapter pagerAdapter;
    private ViewPager viewPager;
    /**
     * Rebuilt by initTabs; index i must hold the tab for page i of fragmentClasses.
     */
    private List<TitleTab> titleTabs = new ArrayList();
    // 页面顺序与标题栏一致
    private Class[] fragmentClasses = new Class[]{RichFragment.class, StarFragment.class};

    @Override
    protected MvpPresenter createPresenter() {
        return newPresenter();
    }

    protected RankPresenter newPresenter() {
        return new RankPresenter();
    }

    public boolean onBackPressed() {
        return false;
    }

    public boolean needCacheInMemory() {
        return false;
    }

    public int getContainerViewId() {
        return 0;
    }

    @Override
    public int getContentViewId() {
        return R.layout.hall_activity_rankfragment;
    }

    @Override
    public void initBefore() {
    }

    @Override
    public void findView() {
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        initTabs();
    }

    private void initTabs() {
        titleTabs = new ArrayList();
        // The order of adding sets each tab's index: the rich tab is 0 and the charm tab is 1,
        // matching fragmentClasses.
        TitleTab tab = (TitleTab) this.findViewById(R.id.rich_title);
        tab.setTitle("财富榜");
        titleTabs.add(tab);
        tab = (TitleTab) this.findViewById(R.id.charm_title);
        tab.setTitle("魅力榜");
        titleTabs.add(tab);
    }

    @Override
    public void setView() {
        // Needs the pager and the tabs that findView looked up.
        initAdapter();
        StatusBarUtil.setTranslucentForImageView(this.mActivity, 0, this.findViewById(R.id.rank_title));
        selectTab(0);
    }


    private void selectTab(int position) {
        // Switches without smooth scroll. highlightTab is also called directly, so the tab is
        // marked even when no page-change callback arrives, for example when the pager is already
        // at that position.
        viewPager.setCurrentItem(position, false);
        highlightTab(position);

    }

    private void highlightTab(int position) {
        // Selects only the tab whose index equals position and clears the rest; a position outside
        // the list clears all tabs.
        for (int i = 0; i < titleTabs.size(); i++) {
            titleTabs.get(i).setTabSelected(position == i);
        }
    }


    @Override
    public void setListener() {
        viewPager.addOnPageChangeListener(this);
        for (TitleTab tab : titleTabs) {
            tab.setOnClickListener(this);
        }
        // The back and rules buttons share the same click handler as the tabs.
        findViewById(R.id.btnBack).setOnClickListener(this);
        findViewById(R.id.rank_help).setOnClickListener(this);
    }

    public boolean isCanBackDrawView() {
        return false;
    }

    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void setOnOffStatus(boolean status) {

    }

    private void initAdapter() {
        // Uses the child fragment manager, so the page fragments belong to this fragment.
        pagerAdapter = new RankPagerAdapter(this.getChildFragmentManager(), fragmentClasses);
        viewPager.setAdapter(pagerAdapter);
        // With two page classes the limit is 2, so both pages are kept once they have been
        // created.
        viewPager.setOffscreenPageLimit(fragmentClasses.length); // 一个屏幕外：3个； 两个屏幕外：5个
    }


    public void onPageScrolled(int i, float v, int i2) {
    }

    public void onPageSelected(int i) {
        // Keeps the tab highlight in step with swipes.
        highlightTab(i);
    }

    public void onPageScrollStateChanged(int i) {
    }

    public void onClick(View v) {
        // Dispatches on view id: the charm tab selects page 1 and the rich tab selects page 0.
        if (v.getId() == R.id.charm_title) { // 魅力榜
            selectTab(1);
        } else if (v.getId() == R.id.rich_title) { // 财富榜
            selectTab(0);
        } else if (v.getId() == R.id.btnBack) { // 关闭按钮
            // Finishes the hosting activity, not just this fragment.
            getActivity().finish();
        } else if (v.getId() == R.id.rank_help) { // 榜单规则
            // Opens the web view route with the rank description URL and the rules title.
            ARouter.getInstance().build("/common/webview/XWebViewActivity")
                    .withString("url", WebUrlProvider.INSTANCE.getRankDescUrl())
                    .withString("title", "榜单规则")
                    .navigation(getActivity());
        }
    }
}
