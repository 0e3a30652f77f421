/*
 * Shows a two-tab ranking list in a HolderDialog that is built on the first showRankDialog call
 * and reused afterwards. The constructor registers the object on CoreEventBus. requestRank asks
 * EggService to query the tab held in selectedTab, and the answer comes back as a ResponseHolder
 * event on the main thread in getEggRankData. Each response is appended to todayList or
 * yesterdayList by its opType and pushed to the shared rankAdapter, so switching tabs shows a
 * cached list when one exists and queries otherwise. Dismissing clears both caches, so every
 * opening fetches fresh data, and unregister must be called once the object is no longer used.
 */
package com.dream.toffee.egg.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.dream.toffee.egg.R;
import com.dream.toffee.egg.serviceapi.EggService;
import com.dream.toffee.egg.serviceapi.EggServiceModels;
import com.dream.toffee.image.ImageLoader2;
import com.dream.toffee.user.model.UserModels;
import com.dream.toffee.widgets.adapter.BaseListAdapter;
import com.dream.toffee.widgets.adapter.CommonViewHolder;
import com.dream.toffee.widgets.dialog.HolderDialog;
import com.dream.toffee.widgets.dialog.ViewHolder;
import com.dalvenix.core.CoreEventBus;
import com.dalvenix.core.service.ServiceManager;
import com.galdador.xhx.serviceapi.gift.GiftService;
import com.galdador.xhx.serviceapi.gift.data.GiftsBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import app.proto2.ActivityProtos2;

public class EggRankDialog {

    private ListView listView;
    /**
     * One adapter serves both tabs, and its items are swapped with replaceItems.
     */
    public BaseListAdapter<ActivityProtos2.LevelInfo> rankAdapter;
    private Context context;
    private HolderDialog dialog;
    private TabLayout tabLayout;
    /**
     * These caches are filled only by getEggRankData and emptied only on dismiss. An empty list is
     * the signal to query again.
     */
    private List<ActivityProtos2.LevelInfo> todayList;
    private List<ActivityProtos2.LevelInfo> yesterdayList;

    public EggRankDialog(Context context) {
        this.context = context;
        initAdapters();
        CoreEventBus.register(this);
    }

    private void initAdapters() {
        rankAdapter = new BaseListAdapter<ActivityProtos2.LevelInfo>(context, R.layout.egg_rank_item) {
            @Override
            public void bind(CommonViewHolder helper, ActivityProtos2.LevelInfo item, int position) {
                ImageView icon = (ImageView) helper.findView(R.id.egg_head);
                ImageView gift = (ImageView) helper.findView(R.id.ivAward);
                helper.setText2(R.id.name_text, item.name);
                // Values above 10000 are shown in units of ten thousand with one decimal, so 25000
                // becomes "2.5w", while exactly 10000 is shown as "10000".
                if (item.gapVal > 10000) {
                    helper.setText2(R.id.price_text, String.format("%.1fw", (float) item.gapVal / 10000f));
                } else {
                    helper.setText2(R.id.price_text, "" + item.gapVal);
                }
                ImageLoader2.loadAvatar(context, item.icon, icon, false);
                // The award count and icon are cleared first, so an item with no entries in itmes
                // shows neither. When there are several entries, only the first is shown.
                helper.setText2(R.id.tvAwardCount, "");
                gift.setImageDrawable(null);
                if (item.itmes.length > 0) {
                    helper.setText2(R.id.tvAwardCount, "x" + item.itmes[0].giftNum);
                    GiftsBean bean = ServiceManager.getService(GiftService.class).getGiftDataManager().getGiftAt(item.itmes[0].giftId);
                    // If the gift list has no entry for that id, the icon stays empty while the
                    // count is still shown.
                    if (bean != null) {
                        ImageLoader2.loadAvatarFallback(context, bean.getGiftIcon(), gift, false);
                    }

                }
            }
        };
        todayList = new ArrayList<>();
        yesterdayList = new ArrayList<>();
    }

    /**
     * The tab index doubles as the query type sent to queryEggCrackRank. Responses return opType 0 for
     * today and 1 for yesterday.
     */
    private int selectedTab = 0;

    @SuppressLint("ValidFragment")
    public void showRankDialog() {
        if (dialog == null) {
            dialog = new HolderDialog(context) {
                @Override
                public int getLayoutId() {
                    return R.layout.egg_rank;
                }

                @Override
                public void bindContent(ViewHolder holder) {
                    // The null checks keep the views, the two tabs and the listeners from being
                    // set up twice if bindContent runs again for the same dialog.
                    if (listView == null) {
                        listView = (ListView) holder.getView(R.id.listview);
                    }

                    if (tabLayout == null) {
                        tabLayout = (TabLayout) holder.getView(R.id.rank_tablayout);
                        tabLayout.addTab(tabLayout.newTab().setCustomView(R.layout.v_cube_rank_title)
                                .setText("今天").setIcon(R.drawable.cube_bg_rank_tab_bottom));
                        tabLayout.addTab(tabLayout.newTab().setCustomView(R.layout.v_cube_rank_title)
                                .setText("昨天").setIcon(R.drawable.cube_bg_rank_tab_bottom));

                        // The listener is added after both tabs, so the automatic selection of the
                        // first added tab does not fire it. The first load comes from the
                        // requestRank call below instead.
                        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                            @Override
                            public void onTabSelected(TabLayout.Tab tab) {
                                selectedTab = tab.getPosition();
                                if (selectedTab == 0) {
                                    if (todayList.size() == 0) {
                                        requestRank();
                                    } else {
                                        rankAdapter.replaceItems(todayList);
                                    }
                                } else if (selectedTab == 1) {
                                    if (yesterdayList.size() == 0) {
                                        requestRank();
                                    } else {
                                        rankAdapter.replaceItems(yesterdayList);
                                    }
                                }
                            }

                            @Override
                            public void onTabUnselected(TabLayout.Tab tab) {

                            }

                            @Override
                            public void onTabReselected(TabLayout.Tab tab) {

                            }
                        });
                        listView.setAdapter(rankAdapter);
                        requestRank();
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                if (rankAdapter == null || rankAdapter.getItem(position) == null) {
                                    return;
                                }
                                long userId = rankAdapter.getItem(position).id;
                                CoreEventBus.post(new UserModels.UserFlags(userId, false));
                            }
                        });
                    }

                }
            };
        } else {
            if (tabLayout != null) {
                // Selecting the tab that is already selected fires onTabReselected, not
                // onTabSelected, so when tab 0 is still current the request is made here.
                // Otherwise select() switches to tab 0 and onTabSelected queries, because dismiss
                // left todayList empty.
                if (tabLayout.getSelectedTabPosition() == 0) {
                    requestRank();
                }
                tabLayout.getTabAt(0).select();
                selectedTab = 0;
            }
        }
        dialog.setDimBehind(false);
        dialog.show();
        // The listener is set on every show and replaces the previous one. Clearing the caches and
        // showing the empty list means the next opening starts blank until the query answers.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                todayList.clear();
                yesterdayList.clear();
                rankAdapter.replaceItems(todayList);
            }
        });
    }

    private void requestRank() {
        // The call only starts the query. The result arrives later as an event handled by
        // getEggRankData.
        ServiceManager.getService(EggService.class).getEggMgr().queryEggCrackRank(selectedTab);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEggRankData(EggServiceModels.ResponseHolder data) {
        app.proto2.ActivityProtos2.LevelInfo[] list = data.getResponse().list;
        // Empty or null responses change nothing, so a tab whose query returns no entries keeps an
        // empty cache and is queried again on its next selection.
        if (list != null && list.length > 0) {
            if (data.getResponse().opType == 0) {
                // Entries are appended rather than replaced, and the adapter switches to the list
                // matching the response's opType.
                todayList.addAll(Arrays.asList(list));
                rankAdapter.replaceItems(todayList);
            } else if (data.getResponse().opType == 1) {
                yesterdayList.addAll(Arrays.asList(list));
                rankAdapter.replaceItems(yesterdayList);
            }
        }
    }

    public void unregister() {
        // This pairs with the registration in the constructor. Without it, the event bus keeps
        // this object and its dialog reachable and keeps calling getEggRankData.
        CoreEventBus.unregister(this);
    }
}
