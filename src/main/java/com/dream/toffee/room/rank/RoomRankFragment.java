/*
 * Shows a bottom dialog with two ranking pages in a ViewPager and a tab strip above it. setView
 * builds the pager with a wealth page and a charm page, then builds the tab strip from the
 * fragments array and the titles list and links it to the pager through MagicIndicatorHelper.bind.
 * Tapping a title moves the pager to that page. Tapping the root layout dismisses the dialog, and
 * the help icon opens a web page with the ranking rules through a router path. No presenter is
 * created.
 */
package com.dream.toffee.room.rank;

import android.content.Context;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.talmero.ui.indicateView.MagicIndicator;
import com.talmero.ui.indicateView.MagicIndicatorHelper;
import com.talmero.ui.indicateView.buildins.UIUtil;
import com.talmero.ui.indicateView.buildins.commonnavigator.CommonNavigator;
import com.talmero.ui.indicateView.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.talmero.ui.indicateView.buildins.commonnavigator.abs.IPagerIndicator;
import com.talmero.ui.indicateView.buildins.commonnavigator.abs.IPagerTitleView;
import com.talmero.ui.indicateView.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.talmero.ui.indicateView.text.TransitionTextView;
import com.dream.toffee.modules.room.R;
import com.dream.toffee.room.setting.dialog.RoomBottomDialogFragment;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.galdador.xhx.serviceapi.app.env.WebUrlProvider;

import java.util.Arrays;
import java.util.List;

public class RoomRankFragment extends RoomBottomDialogFragment {

    /**
     * Titles in tab order. Index 0 labels the wealth page and index 1 the charm page, matching the
     * order of fragments and of the pager's page classes.
     */
    private static final String[] tabTitles = new String[]{"财富榜", "魅力榜"};

    @BindView(R.id.rank_indicator)
    public MagicIndicator mMagicIndicator;

    @BindView(R.id.rank_view_pager)
    public ViewPager mViewPager;

    @BindView(R.id.root_view)
    public ConstraintLayout mConstraintLayout;

    @BindView(R.id.rank_help)
    public ImageView rankHelpBtn;

    /**
     * Only its length is read here, as the tab count. It must have as many entries as titles and
     * as the pager has pages.
     */
    private Class[] fragments = {RoomWealthRankFragment.class, RoomCharmRankFragment.class};

    /**
     * Fixed-size list over tabTitles. getTitleView indexes it by tab position.
     */
    private List<String> titles = Arrays.asList(tabTitles);

    @Override
    public int getContentViewId() {
        return R.layout.room_rank_fragment_view;
    }

    @Override
    public void initBefore() {
    }

    @Override
    public void findView() {
        // Fills the four @BindView fields from the inflated content view. setView reads them, so
        // this binding has to happen first.
        ButterKnife.bind(this, mContentView);
    }

    @Override
    public void setView() {
        // The pager gets its adapter before the indicator is built and bound to it.
        initViewPager();
        initIndicator();
        mConstraintLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Allows dismissal even after the host's state has been saved, where a plain
                // dismiss would throw.
                dismissAllowingStateLoss();
            }
        });

        rankHelpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes to the web view screen with the rules URL and a fixed title as string
                // extras, started from this dialog's activity.
                ARouter.getInstance().build("/common/webview/XWebViewActivity")
                        .withString("url", WebUrlProvider.INSTANCE.getRoomRankDescUrl())
                        .withString("title", "榜单规则")
                        .navigation(getActivity());
            }
        });
    }

    private void initViewPager() {
        // Page 0 is the wealth ranking and page 1 the charm ranking. The child fragment manager
        // keeps those pages owned by this dialog.
        WealthRankPagerAdapter pagerAdapter =
                new WealthRankPagerAdapter(getChildFragmentManager(),
                        new Class[]{RoomWealthRankFragment.class, RoomCharmRankFragment.class});
        mViewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void initIndicator() {

        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Null-safe count. With the two classes in fragments, this gives two tabs.
                return fragments == null ? 0 : fragments.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                TransitionTextView textView = new TransitionTextView(context);
                // Position ranges over getCount, so titles needs an entry for each fragment class
                // or this throws IndexOutOfBoundsException.
                textView.setText(titles.get(position));
                textView.setNormalColor(context.getResources().getColor(R.color.white_half));
                textView.setSelectedColor(Color.WHITE);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is final, so each listener keeps its own tab index.
                        mViewPager.setCurrentItem(position);
                    }
                });
                return textView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setColors(Color.WHITE);
                linePagerIndicator.setMode(2);
                // Fixed 10dp line width, converted to pixels for the current screen density.
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 10));
                linePagerIndicator.setRoundRadius(context.getResources().getDimensionPixelSize(R.dimen.common_8dp));
                return linePagerIndicator;
            }

        });
        mMagicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // Dividers go only between titles, so with two tabs there is a single divider, inset by
        // 15dp.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(mActivity, 15));
        MagicIndicatorHelper.bind(mMagicIndicator, mViewPager);
    }

    @Override
    public MvpPresenter createPresenter() {
        // Returns no presenter; nothing in this dialog calls one.
        return null;
    }
}
