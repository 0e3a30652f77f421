/*
 * Works like RoomActivityEntranceView, but uses the top-left layout and sets an indicator gravity
 * in setupBanner. Entrances arrive through setData. A selected page stores its index and runs
 * showEntrance, which fetches the activity rank from ActivityService, keeps the page's display
 * type and renders rank and credits through updateRank. Presenter events reach the same labels
 * through refreshCurrent and updateRank, which rely on the index and type stored here.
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

public class RoomLeftTopEntranceView extends BaseMvpView implements EntranceView {

    /**
     * Taken from roomsubinfoShow once a rank exists: 1 means points with a 100000 threshold, 2
     * means head count with a 10000 threshold. It is 0 before the first rank is shown.
     */
    private int entranceType;
    /**
     * Last selected page position, read back by refreshCurrent.
     */
    private int currentIndex;

    private RelativeLayout rootLayout;
    private TextView rankText;
    private TextView creditsText;
    private Banner banner;
    /**
     * Indexed directly by banner positions in both listeners and in refreshCurrent.
     */
    private List<RoomProtos.Banner2> entranceList;

    @NonNull
    @Override
    protected MvpPresenter createPresenter() {
        return newPresenter();
    }

    public RoomLeftTopEntranceView(@NonNull Context context) {
        super(context);
    }

    public RoomLeftTopEntranceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RoomLeftTopEntranceView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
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
        //设置指示器位置
        banner.setIndicatorGravity(5);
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
                // Clicking a page routes to the web view, passing that entry's name as the title
                // and its url.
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
                // Kept so that presenter-driven refreshes redraw the page now visible.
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
        return R.layout.room_top_left_activity_entrance_layout;
    }

    public void setData(List<RoomProtos.Banner2> subInfos) {
        // Made visible before anything else, so that data following an empty list shows the view
        // again.
        this.setVisibility(VISIBLE);
        entranceList = subInfos;
        // With no banner bound yet, the list is only stored, and setupBanner shows it once the
        // views exist.
        if (banner != null) {
            Logger.i("RoomTopRightActivityEntranceView", "RoomSubInfo size = %d", subInfos.size());
            banner.setImages(subInfos);
            if (subInfos.size() > 0) {
                RoomProtos.Banner2 entrance = subInfos.get(0);
                // The interval comes from the first entry's slipFrequency and overrides the 3000
                // default.
                banner.setDelayTime(entrance.slipFrequency);
                banner.start();
            }
            if (subInfos.size() == 0) {
                // With nothing to show, the view and both labels are hidden.
                this.setVisibility(GONE);
                rankText.setVisibility(GONE);
                creditsText.setVisibility(GONE);
            }
        }
    }

    @Override
    public void refreshCurrent() {
        // Skips the redraw when no list exists or the stored index no longer fits the current
        // list.
        if (entranceList != null && currentIndex >= 0 && currentIndex < entranceList.size()) {
            RoomProtos.Banner2 banner = entranceList.get(currentIndex);
            showEntrance(banner);
        }
    }

    @Override
    public void updateRank(long sort, long num) {
        // For example, sort 0 shows 无排名, 7 shows 排名 7, and 100 or more shows 排名 99+.
        if (sort == 0) {
            rankText.setText("无排名");
        } else if (sort <= 99) {
            rankText.setText("排名 " + sort);
        } else {
            rankText.setText("排名 " + "99+");
        }
        // Only types 1 and 2 change the credits label; any other type leaves it as it was.
        if (entranceType == 1) {
            showCredits(num, 100000);
        } else if (entranceType == 2) {
            showCredits(num, 10000);
        }
    }

    private void showEntrance(RoomProtos.Banner2 banner) {
        boolean hasShow = false;
        // Labels are hidden unless the banner asks for rank display and ActivityService holds a
        // rank for its actId.
        if (banner.roomsubinfoShow > 0) {
            ActivityProtos.SortedPage entrance = ServiceManager.getService(ActivityService.class)
                    .getEntranceRankByActivityId(banner.actId);
            if (entrance != null) {
                rankText.setVisibility(VISIBLE);
                creditsText.setVisibility(VISIBLE);
                // Set before updateRank so that the credit prefix and threshold follow the new
                // page.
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
        // The threshold depends on the type, but the value is always shown in units of 10000. Type
        // 1 with 100001 shows 积分 10w+, and type 2 with 9999 shows 人数 9999.
        if (credits > unit) {
            creditsText.setText(getPreCreditStr() + credits / 10000 + "w+");
        } else {
            creditsText.setText(getPreCreditStr() + credits);
        }
    }

    private String getPreCreditStr() {
        // Type 1 gets the points prefix; every other type gets the head-count prefix.
        if (entranceType == 1)
            return "积分 ";
        return "人数 ";
    }

    @Override
    public void onViewDetached() {
        if (banner != null) {
            // Halts auto-play before the base class handles detachment.
            banner.stopAutoPlay();
        }
        super.onViewDetached();
    }
}
