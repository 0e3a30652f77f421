/*
 * Full-screen pager for browsing the room's background images one at a time, with left and right
 * arrows, a use button and an exit button. The images come straight from the room session's
 * settings. The use button is hidden on the page whose image is already the room's current one.
 * Tapping use sends a change request for the shown entry. The screen closes itself when a
 * change-success event arrives on the EventBus, to which it is subscribed from findView until
 * onDestroy.
 */
package com.dream.toffee.room.setting.preview;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dream.toffee.modules.room.R;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.mvp.MVPBaseActivity;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.galdador.xhx.serviceapi.room.RoomContext;
import com.galdador.xhx.serviceapi.room.callback.RoomEvents;

import java.util.Arrays;
import java.util.List;

import app.proto2.RoomProtos2;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * The background list dialog navigates to this screen by this path.
 */
@Route(path = "/room/setting/preview/RoomIntimatePreViewActivity")
public class RoomIntimatePreViewActivity extends MVPBaseActivity {
    @BindView(R.id.room_vp_preview)
    public ViewPager mViewPager;
    @BindView(R.id.room_flt_iintimate_preview_left)
    public View mLeftArrow;
    @BindView(R.id.room_flt_iintimate_preview_right)
    public View mRightArrow;
    @BindView(R.id.room_iv_iintimate_preview_use)
    public TextView mUsed;
    @BindView(R.id.room_iv_iintimate_preview_exit)
    public TextView mExit;
    /**
     * Kept so the page listener and the use button can look up the entry on the current page.
     */
    private PreViewPagerAdapter pagerAdapter;

    @NonNull
    @Override
    protected MvpPresenter createPresenter() {
        // No presenter is used; the screen calls the room service directly.
        return null;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.room_intimate_pre_view_activity;
    }

    @Override
    public void findView() {
        // Registered here and unregistered in onDestroy, so change-success events reach the screen
        // only while it exists.
        EventBus.register(this);
        // Fills the @BindView fields through RoomIntimatePreViewActivity_ViewBinding; they stay
        // null until this runs, so setView and setListener must come after it.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.unregister(this);
    }

    @Override
    public void setView() {
        // Read separately from the dialog's list, so this pager starts at the first entry whatever
        // row was tapped there.
        List<RoomProtos2.ImageEntry> items = Arrays.asList(ServiceManager.getService(RoomContext.class).getRoomSession().getSettingInfo().getRoomImages());
        pagerAdapter = new PreViewPagerAdapter(items);
        mViewPager.setAdapter(pagerAdapter);
        ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (pagerAdapter != null) {
                    RoomProtos2.ImageEntry item = pagerAdapter.getItem(position);
                    long usedImageId = ServiceManager.getService(RoomContext.class).getRoomSession().getRoomBaseInfo().getImageId();
                    // The room's image id is read at selection time, so a change made while
                    // browsing shows on the next page switch.
                    if (item.imageId == usedImageId) {
                        mUsed.setVisibility(View.GONE);
                    } else {
                        mUsed.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        mViewPager.addOnPageChangeListener(pageChangeListener);
        // ViewPager does not report the initial page to a newly added listener, so the first page
        // is checked by hand; the count check avoids getItem on an empty list.
        if (pagerAdapter.getCount() > 0) {
            pageChangeListener.onPageSelected(mViewPager.getCurrentItem());
        }
    }

    @Override
    public void setListener() {
        mLeftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stepping back from page 0 stays on page 0.
                int left = mViewPager.getCurrentItem() - 1;
                if (left < 0) {
                    left = 0;
                }
                mViewPager.setCurrentItem(left);
            }
        });
        mRightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int right = mViewPager.getCurrentItem() + 1;
                PagerAdapter adapter = mViewPager.getAdapter();
                // Stepping forward from the last page stays there: with 3 pages at index 2, the
                // target 3 becomes 2.
                if (adapter != null && right >= adapter.getCount()) {
                    right = adapter.getCount() - 1;
                }
                mViewPager.setCurrentItem(right);
            }
        });
        mUsed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pagerAdapter != null) {
                    // Sends the shown page's entry; the screen closes only when the success event
                    // arrives, not on the click itself.
                    RoomProtos2.ImageEntry item = pagerAdapter.getItem(mViewPager.getCurrentItem());
                    ServiceManager.getService(RoomContext.class).getRoomBasicMgr().getMessageCallback().changeRoomImages(item.friendId, item.imageId);
                }
            }
        });
        mExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /********************************* Event *********************************/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeRoomImageSuccess(RoomEvents.ChangeRoomImageSuccess event) {
        // Any change-success event closes the screen, and it is delivered on the main thread.
        finish();
    }
}
