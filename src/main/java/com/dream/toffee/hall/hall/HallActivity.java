/*
 * Builds the main screen in code: a page area holding the tab content frame, with
 * HallActivitiesView floating at its bottom end, above a 50 dp bar of text tabs. showTabs reads
 * the tab list from HallService's main tab manager and rebuilds the bar; when there are no tabs it
 * asks the manager to load and waits for a MainTabRefresh event to try again. selectTab hides
 * every fragment tagged hall_tab_ and shows or creates the page of the chosen tab's type. The
 * activity also opens the room guide and what-is-new dialogs when their events arrive.
 */
package com.dream.toffee.hall.hall;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.baseview.SupportActivity;
import com.dream.serviceapi.hall.HallService;
import com.dream.serviceapi.hall.callback.HallItemsProvider;
import com.dream.serviceapi.hall.event.HallEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.group.proto.AppMessages;
import app.proto2.RoomProtos2;
import com.dream.toffee.hall.activities.HallActivitiesView;
import com.dream.toffee.hall.hall.yule.guide.HallGuideDialogFragment;
import com.dream.toffee.hall.hall.yule.update.HallUpdateContentDialogFragment;
import com.galdador.xhx.serviceapi.app.AppHolders;

/**
 * Main screen. Its bottom tabs come from the server (70004 TabConfig, cached by MainTabManager under
 * "mm_dynamic_main_tab"); each tab type shows one page: the home hall, friends, messages or "me".
 * Pages are made by class name, so a page whose module is absent leaves its tab empty.
 */
@Route(path = "/hall/HallActivity")
public class HallActivity extends SupportActivity {
    private static final String TAG = "HallActivity";
    /** Page class of each tab type (TabItem.tabType): 1 home hall, 2 friends, 3 messages, 4 me, 5 gift ranking. */
    private static final String[] TAB_PAGES = {null, "com.dream.toffee.hall.hall.HallHomeFragment",
            "com.dream.toffee.im.ui.friend.FriendFragment", "com.dream.toffee.im.ui.main.fragment.ImFragment",
            "com.dream.toffee.user.ui.InfoFragment", "com.dream.toffee.hall.rank.gift.GiftFragment"};

    /**
     * Container of the tab pages; selectTab adds pages under the id set on it in onCreate.
     */
    private FrameLayout mContent;
    private LinearLayout mTabBar;
    /**
     * Starts as an empty array, so selectTab rejects every index until showTabs has tabs.
     */
    private AppMessages.TabItem[] mTabs = AppMessages.TabItem.emptyArray();
    /**
     * Index into mTabs of the shown tab, or -1 when none is shown.
     */
    private int mCurrent = -1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        FrameLayout page = new FrameLayout(this);
        mContent = new FrameLayout(this);
        mContent.setId(android.R.id.tabcontent);
        page.addView(mContent);
        // the newcomer gift entry floats over the pages; its check runs as the hall opens
        EventBus.postSticky(new HallEvent.NewUserGiftCheckEvent());
        page.addView(new HallActivitiesView(this), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        root.addView(page, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        mTabBar = new LinearLayout(this);
        mTabBar.setBackgroundColor(Color.WHITE);
        // 50 dp converted to pixels, e.g. 150 px at density 3.0.
        root.addView(mTabBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (50 * getResources().getDisplayMetrics().density)));
        setContentView(root);
        // Registered before showTabs, so the subscribers are live by the time a first tab load is
        // requested.
        EventBus.register(this);
        showTabs();
    }

    @Override
    protected void onDestroy() {
        EventBus.unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainTabRefresh(HallEvent.MainTabRefresh event) {
        showTabs();
    }

    /** A room's guide (push 100169) shows over the hall. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomGuide(RoomProtos2.RoomChairEvent event) {
        HallGuideDialogFragment.newInstance().showGuide(event);
    }

    /** "What is new" (push 500015) shows over the hall. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWhatIsNew(AppHolders.ProfileHolder event) {
        HallUpdateContentDialogFragment.newInstance().showUpdate(event.getProfile());
    }

    private void showTabs() {
        HallItemsProvider provider = ServiceManager.get(HallService.class).getMainTabManager();
        AppMessages.TabItem[] tabs = provider.getMenuItems();
        Logger.info(TAG, "showTabs %d", tabs.length);
        // No tabs yet: request a load and return, leaving the current bar and page as they are.
        if (tabs.length == 0) {
            provider.load();
            return;
        }
        int selected = 0;
        // Keeps the shown tab's type rather than its index, so a refreshed list stays on the same
        // page even if that tab moved; -1 when none is shown.
        int oldType = mCurrent >= 0 && mCurrent < mTabs.length ? mTabs[mCurrent].tabType : -1;
        mTabs = tabs;
        mTabBar.removeAllViews();
        for (int i = 0; i < tabs.length; i++) {
            TextView tab = new TextView(this);
            tab.setText(tabs[i].tabName);
            tab.setGravity(Gravity.CENTER);
            tab.setTag(i);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab((Integer) v.getTag());
                }
            });
            mTabBar.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            // On first show the last tab flagged isDefault wins; on a refresh the last tab of the
            // old type wins; with no match index 0 stays. Example: old type 3 and new types 1, 3,
            // 4 select index 1.
            if (oldType < 0 ? tabs[i].isDefault : tabs[i].tabType == oldType) {
                selected = i;
            }
        }
        // Reset so selectTab does not skip an index equal to the old one, since the bar was just
        // rebuilt with no tab marked.
        mCurrent = -1;
        selectTab(selected);
    }

    /** Shows the page of tab index, hiding the others; a page is made once and kept. */
    public void selectTab(int index) {
        if (index == mCurrent || index < 0 || index >= mTabs.length) {
            return;
        }
        mCurrent = index;
        for (int i = 0; i < mTabBar.getChildCount(); i++) {
            TextView tab = (TextView) mTabBar.getChildAt(i);
            tab.setSelected(i == index);
            tab.setTextColor(i == index ? Color.parseColor("#FF5C8D") : Color.GRAY);
        }
        int type = mTabs[index].tabType;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Hiding every hall_tab_ page first leaves at most one page visible after the show or add
        // below.
        for (Fragment f : fm.getFragments()) {
            if (f.getTag() != null && f.getTag().startsWith("hall_tab_")) {
                ft.hide(f);
            }
        }
        // Pages are tagged by tab type, so a page outlives tab list refreshes and tabs of the same
        // type share it.
        Fragment page = fm.findFragmentByTag("hall_tab_" + type);
        if (page != null) {
            ft.show(page);
        } else if (type > 0 && type < TAB_PAGES.length) {
            try {
                Bundle args = new Bundle();
                // Every page gets page_id 0 and home_type 0, whatever its type.
                args.putInt("page_id", 0);
                args.putInt("home_type", 0);
                page = Fragment.instantiate(this, TAB_PAGES[type], args);
                ft.add(mContent.getId(), page, "hall_tab_" + type);
            } catch (Exception e) {
                Logger.error(TAG, "no page for tab type %d: %s", type, e);
            }
        }
        // Allowing state loss lets a switch caused by an event commit even after the activity has
        // saved its state.
        ft.commitAllowingStateLoss();
    }
}
