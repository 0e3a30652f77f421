/*
 * Shows room activity entrances as an auto-playing image banner in the top-right layout, with rank
 * and credit labels for the page on screen. setData feeds the list to the banner. Each page change
 * records its index and calls showEntrance, which looks up the activity's rank in ActivityService,
 * stores the display type and formats the result through updateRank. The EntrancePresenter built
 * in createPresenter drives the same labels from events through refreshCurrent and updateRank, and
 * both read the index and type this view last stored.
 */
package com.dream.toffee.room.activitys.activityentrance;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dream.toffee.modules.room.R;
import com.dream.toffee.room.activitys.EntranceImageLoader;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.mvp.BaseMvpView;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.galdador.xhx.serviceapi.activity.ActivityService;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;

import app.proto2.ActivityProtos;
import app.proto2.RoomProtos;

public class RoomActivityEntranceView extends BaseMvpView implements EntranceView {

    /**
     * Display type copied from the shown banner's roomsubinfoShow: 1 formats credits as points
     * above 100000, 2 as a head count above 10000. It stays 0 until a rank is found.
     */
    private int entranceType;
    /**
     * Index of the page last selected; refreshCurrent reuses it.
     */
    private int currentIndex;

    private RelativeLayout rootLayout;
    private TextView rankText;
    private TextView creditsText;
    private Banner banner;
    /**
     * Shared by the click listener, the page listener and refreshCurrent, each of which indexes
     * into it directly by position.
     */
    private List<RoomProtos.Banner2> entranceList;

    @NonNull
    @Override
    protected MvpPresenter createPresenter() {
        return newPresenter();
    }

    public RoomActivityEntranceView(@NonNull Context context) {
        super(context);
    }

    public RoomActivityEntranceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RoomActivityEntranceView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @NonNull
    protected EntrancePresenter newPresenter() {
        return new EntrancePresenter();
    }

    @Override
    protected void bindViews() {
        rootLayout = (RelativeLayout) findViewById(R.id.rl_root_entrance);
        creditsText = (TextView) findViewById(R.id.tv_room_credits);
        rankText = (TextView) findViewById(R.id.tv_room_rank);
        banner = (Banner) findViewById(R.id.room_activity_entrance_banner);
    }

    @Override
    protected void setupBanner() {
        //设置banner样式
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new EntranceImageLoader());
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置是否自动轮播
        banner.isAutoPlay(true);
        //设置轮播图片间隔时间
        banner.setDelayTime(3000);
        //数据先于视图初始化到达时补上展示
        if (entranceList != null) {
            setData(entranceList);
        }
    }

    @Override
    protected void setupListeners() {
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Opens the web view route with this banner's name as the title and its url.
                RoomProtos.Banner2 banner = entranceList.get(position);
                ARouter.getInstance().build("/common/webview/XWebViewActivity")
                        .withString("title", banner.name).withString("url", banner.url).navigation();
            }
        });
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Remembered so that a later refreshCurrent redraws this same page.
                currentIndex = position;
                RoomProtos.Banner2 banner = entranceList.get(position);
                showEntrance(banner);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.room_top_right_activity_entrance_layout;
    }

    public void setData(List<RoomProtos.Banner2> subInfos) {
        // Set visible first so that a non-empty list reappears after an earlier empty one hid the
        // view.
        this.setVisibility(VISIBLE);
        entranceList = subInfos;
        // Before the views are bound the banner is null, so the list is only kept and is shown
        // later from setupBanner.
        if (banner != null) {
            Logger.i("RoomTopRightActivityEntranceView", "RoomSubInfo size = %d", subInfos.size());
            banner.setImages(subInfos);
            if (subInfos.size() > 0) {
                RoomProtos.Banner2 entrance = subInfos.get(0);
                // The first entry's slipFrequency replaces the 3000 interval set in setupBanner.
                banner.setDelayTime(entrance.slipFrequency);
                banner.start();
            }
            if (subInfos.size() == 0) {
                // An empty list hides the whole entrance along with both labels.
                this.setVisibility(GONE);
                rankText.setVisibility(GONE);
                creditsText.setVisibility(GONE);
            }
        }
    }

    @Override
    public void refreshCurrent() {
        // The bounds check keeps a replaced, shorter list from failing on a stale index.
        if (entranceList != null && currentIndex >= 0 && currentIndex < entranceList.size()) {
            RoomProtos.Banner2 banner = entranceList.get(currentIndex);
            showEntrance(banner);
        }
    }

    @Override
    public void updateRank(long sort, long num) {
        // Example: sort 0 gives 无排名, 45 gives 排名 45, and 150 gives 排名 99+.
        if (sort == 0) {
            rankText.setText("无排名");
        } else if (sort <= 99) {
            rankText.setText("排名 " + sort);
        } else {
            rankText.setText("排名 " + "99+");
        }
        // Credits are rewritten only for types 1 and 2; with any other type the label keeps its
        // old text.
        if (entranceType == 1) {
            showCredits(num, 100000);
        } else if (entranceType == 2) {
            showCredits(num, 10000);
        }
    }

    private void showEntrance(RoomProtos.Banner2 banner) {
        boolean hasShow = false;
        // A non-positive roomsubinfoShow, or no cached rank for actId, leaves hasShow false and
        // both labels hidden.
        if (banner.roomsubinfoShow > 0) {
            ActivityProtos.SortedPage entrance = ServiceManager.getService(ActivityService.class)
                    .getEntranceRankByActivityId(banner.actId);
            if (entrance != null) {
                rankText.setVisibility(VISIBLE);
                creditsText.setVisibility(VISIBLE);
                // Stored before updateRank so that the threshold and prefix match this banner.
                entranceType = banner.roomsubinfoShow;
                updateRank(entrance.sort, entrance.num);
                hasShow = true;
            }
        }
        if (!hasShow) {
            rankText.setVisibility(GONE);
            creditsText.setVisibility(GONE);
        }
    }

    //超过阈值时以万为单位显示
    private void showCredits(long credits, int unit) {
        // The test is strictly greater, and the value is then divided by 10000 for both types.
        // Type 1 with 250000 shows 积分 25w+, type 2 with 12345 shows 人数 1w+, and type 2 with
        // exactly 10000 shows 人数 10000.
        if (credits > unit) {
            creditsText.setText(getPreCreditStr() + credits / 10000 + "w+");
        } else {
            creditsText.setText(getPreCreditStr() + credits);
        }
    }

    private String getPreCreditStr() {
        // Any type other than 1 falls through to the head-count prefix.
        if (entranceType == 1)
            return "积分 ";
        return "人数 ";
    }

    @Override
    public void onViewDetached() {
        if (banner != null) {
            // Stops the banner's auto-play before the base class detaches.
            banner.stopAutoPlay();
        }
        super.onViewDetached();
    }
}
