/*
 * Screen reached through the "/room/VoteRecordController" route, the one StartVoteFragment opens.
 * It shows two vote-record fragments in a ViewPager linked to fixed tabs. setView builds the pager
 * before linking the tabs, and each page fragment is created by reflection from fragmentClasses.
 */
package com.dream.toffee.room.plugin.vote;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dream.toffee.modules.room.R;
import com.dream.toffee.widgets.adapter.SoftFragmentPagerAdapter;
import com.lansabex.utils.ActivityStatusBar;
import com.dalsarel.util.ViewHelper;
import com.dalvenix.core.ui.baseview.BaseFragment;
import com.dalvenix.core.ui.mvp.MVPBaseActivity;
import com.dalvenix.core.ui.mvp.MvpPresenter;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/room/VoteRecordController")
public class VoteRecordActivity extends MVPBaseActivity {

    @BindView(R.id.txtTitle)
    TextView mTittleView;
    @BindView(R.id.vp_family_viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tablayout)
    TabLayout mTabLayout;
    private SoftFragmentPagerAdapter pagerAdapter;
    private List<String> titles = new ArrayList<>();
    /**
     * Order sets the page order and must match the order of titles added in setupViewPager, since
     * getPageTitle indexes titles by the same position.
     */
    private Class[] fragmentClasses = {VoteRecordRoomFragment.class, VoteRecordOwnFragment.class};

    @NonNull
    @Override
    protected MvpPresenter createPresenter() {
        // No presenter is used by this screen.
        return null;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_vote_record;
    }

    @Override
    public void findView() {
        // Views must be bound here, before setView touches mTittleView, mViewPager or mTabLayout.
        ButterKnife.bind(this);
        ActivityStatusBar.setDrakStatusBar(VoteRecordActivity.this);
    }

    @Override
    public void setView() {
        ViewHelper.getInstance().init(this);
        mTittleView.setText(getString(R.string.vote_record));
        // The pager needs its adapter before setupWithViewPager in setupTabLayout can build tabs
        // from the page titles.
        setupViewPager();
        setupTabLayout();
    }

    private void setupViewPager() {
        titles.clear();
        titles.add(getString(R.string.vote_room_record));
        titles.add(getString(R.string.vote_own_record));

        if (pagerAdapter == null) {
            pagerAdapter = new SoftFragmentPagerAdapter(getSupportFragmentManager()) {
                @Nullable
                @Override
                public CharSequence getPageTitle(int position) {
                    return titles.get(position);
                }

                @Override
                public int getCount() {
                    return fragmentClasses.length;
                }

                @Override
                public BaseFragment createItem(int position) {
                    BaseFragment fragment = null;
                    try {
                        // Needs a public no-argument constructor on each class. If instantiation
                        // fails, the error is printed and null is returned for that page.
                        fragment = (BaseFragment) fragmentClasses[position].newInstance();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return fragment;
                }
            };
        }
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setCurrentItem(0);
    }

    private void setupTabLayout() {
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Posted so the indicator is adjusted after the tab layout has been laid out.
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                ViewHelper.setIndicator(mTabLayout, 42, 42);
            }
        });
        // Creates one tab per pager page using getPageTitle, and keeps tab and page selection in
        // step.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void setListener() {

    }

    @OnClick({R.id.btnBack})
    public void onBack() {
        onBackPressed();
    }
}
