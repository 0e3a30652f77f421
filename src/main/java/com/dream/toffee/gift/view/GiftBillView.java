/*
 * Shows a dialog with two tabs of gift records, income and consumption, each paged in from the
 * server as the list is scrolled to its end. The tab listener, the scroll listener and showDialog
 * set the shared fields billType and requestPage, then call requestData, which sends a query. The
 * response fills that query's own list and page counter. The adapter is then given that list on
 * the main thread, but only if its tab is still selected. On dismiss both lists are emptied.
 * Reopening resets every counter and flag and requests the first income page.
 */
package com.dream.toffee.gift.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dream.toffee.gift.R;
import com.dream.toffee.widgets.adapter.BaseListAdapter;
import com.dream.toffee.widgets.adapter.CommonViewHolder;
import com.dream.toffee.widgets.dialog.HolderDialog;
import com.dream.toffee.widgets.dialog.ViewHolder;
import com.dream.toffee.room.entry.RoomEnterTypes.RoomEnterEvent;
import com.lansabex.utils.TextUtil;
import com.dalsarel.ContextUtil;
import com.dalsarel.util.CircleBorderTransform;
import com.cyvovel.wolf.service.protocol.GiftFunction;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.util.ClickFilter;
import com.galdador.xhx.serviceapi.app.ImageUrls;
import com.galdador.xhx.serviceapi.gift.GiftService;
import com.galdador.xhx.serviceapi.gift.data.GiftsBean;

import app.proto2.GiftProto;
import app.proto2.GiftProto.FansGiftRecord;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GiftBillView {
    private HolderDialog dialog;
    /**
     * Selected tab and the type sent with each query: 1 is income, 2 is consumption, matching tab
     * position plus one.
     */
    private int billType = 1;//1:收入，2：消费
    /**
     * Page number for the next requestData call, always copied from incomePage or consumePage just
     * before the call.
     */
    private int requestPage = 1;
    private final int baseValue = 0;
    /**
     * Set once a response for this tab returns fewer than 20 records, after which scrolling to the
     * bottom requests nothing more.
     */
    private Boolean incomeEnd = false;
    private Boolean consumeEnd = false;
    /**
     * Last page requested or confirmed for each tab, raised by one on each load-more and
     * overwritten by the page the server returns.
     */
    private int incomePage = 1;
    private int consumePage = 1;
    /**
     * When true, the next income response is appended to incomeList instead of replacing it. Only
     * clearData and a reopen set it back to false.
     */
    private boolean incomeLoadingMore = false;
    private List<FansGiftRecord> incomeList;
    private List<FansGiftRecord> consumeList;
    /**
     * Scratch list reused by every response to hold that page's records that passed the filter,
     * before they are copied into the tab's list.
     */
    private List<FansGiftRecord> pageData;
    private boolean consumeLoadingMore;
    private Context context;
    private ListView listView;
    private TabLayout tabLayout;
    public BaseListAdapter<FansGiftRecord> adapter;
    private ClickFilter clickFilter;

    /**
     * Builds only the adapter and the lists here. The dialog and its views are created on the
     * first showDialog call.
     */
    public GiftBillView(Context context) {
        this.context = context;
        initAdapter();
        clickFilter = new ClickFilter();
    }

    private void initAdapter() {

        // Each row shows one gift record, with its sign and coin icon chosen by the currently
        // selected tab rather than by the record itself.
        adapter = new BaseListAdapter<FansGiftRecord>(context, R.layout.gift_bill_item) {
            @Override
            public void bind(CommonViewHolder holder, FansGiftRecord item, int position) {
                // The gift may be unknown locally, in which case no icons are loaded and the event
                // text stays empty.
                GiftsBean giftsBean = ServiceManager.getService(GiftService.class).getGiftDataManager().getGiftAt(item.giftId);
                ImageView goldIcon = (ImageView) holder.findView(R.id.gold_icon);
                ImageView giftIcon = (ImageView) holder.findView(R.id.gift_icon);
                final ImageView headIcon = (ImageView) holder.findView(R.id.iv_head);
                if (giftsBean != null) {

                    Glide.with(ContextUtil.getContext())
                            .load(giftsBean.getGiftIcon())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(giftIcon);
                    // A record without a fan icon gets the default round head, so a recycled row
                    // never keeps an earlier avatar.
                    if (!TextUtil.isEmpty(item.fansIcon)) {

                        Glide.with(ContextUtil.getContext())
                                .load(ImageUrls.getCompressedImageUrl(item.fansIcon, 0))
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .transform(new CircleBorderTransform()).into(headIcon);

                    } else {
                        Glide.with(ContextUtil.getContext())
                                .load(R.drawable.skin_ic_default_round_dark_head)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .transform(new CircleBorderTransform()).into(headIcon);
                    }

                }
                String name = "";
                String gold = "";
                // For example, a record with gold 50 and giftNum 3 shows "+50" and "×3" on the
                // income tab, and "-50" and "×3" on the consumption tab.
                if (billType == 1) {
                    if (giftsBean != null) {
                        name = "收到 " + " " + item.fansName;
                    }
                    gold = "+" + (item.gold);
                    goldIcon.setImageResource(R.drawable.gift_rank_diamond);
                } else {
                    if (giftsBean != null) {
                        name = "赠送 " + " " + item.fansName;
                    }
                    gold = "-" + (item.gold);
                    goldIcon.setImageResource(R.drawable.goldiocn);
                }
                holder.setText(R.id.time_tv, formatTime(item.createAt));
                holder.setText(R.id.event_tv, name);
                holder.setText(R.id.glod_tv, gold);
                holder.setText(R.id.num_tv, "×" + item.giftNum);
            }
        };
        incomeList = new ArrayList<>();
        consumeList = new ArrayList<>();
        pageData = new ArrayList<>();
    }

    /**
     * createAt is in seconds and is multiplied by 1000 to get milliseconds. It is formatted as
     * month-day hour:minute in the device's default time zone, so 60 seconds after the epoch comes
     * out as "01-01 00:01" in UTC.
     */
    private String formatTime(long createAt) {
        Long times = createAt * 1000;
        Date date = new Date(times);
        SimpleDateFormat myFmt = new SimpleDateFormat("MM-dd HH:mm");
        return myFmt.format(date);
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * The first call creates the dialog and binds its views. Later calls reuse it, reset all
     * paging state and fetch page 1 of income again.
     */
    @SuppressLint("ValidFragment")
    public void showDialog() {

        if (dialog == null) {
            dialog = new HolderDialog(context) {
                @Override
                public int getLayoutId() {
                    return R.layout.gift_bill_layout;
                }

                @Override
                public void bindContent(ViewHolder holder) {
                    // The null checks mean the views, tabs, adapter and scroll listener are set up
                    // only once, even if bindContent runs again. The click listener and the
                    // selection of the first tab run on every call.
                    if (listView == null) {
                        listView = (ListView) holder.getView(R.id.listview);
                    }
                    if (tabLayout == null) {
                        tabLayout = (TabLayout) holder.getView(R.id.gift_tablayout);
                        tabLayout.setTabMode(TabLayout.MODE_FIXED);
                        tabLayout.addTab(tabLayout.newTab().setText(ContextUtil.getString(R.string.gift_income)));
                        tabLayout.addTab(tabLayout.newTab().setText(ContextUtil.getString(R.string.gift_consume)));
                        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                            @Override
                            public void onTabSelected(TabLayout.Tab tab) {

                                // A tab with a non-empty list shows that list without a new
                                // request. An empty tab requests the page stored in its counter.
                                billType = tab.getPosition() + 1;//1:收入/2：消费
                                if (billType == 1) {
                                    if (incomeList.size() == 0) {
                                        requestPage = incomePage;
                                        requestData();

                                    } else {
                                        adapter.replaceItems(incomeList);
                                    }

                                } else if (billType == 2) {
                                    if (consumeList.size() == 0) {
                                        requestPage = consumePage;
                                        requestData();
                                    } else {
                                        adapter.replaceItems(consumeList);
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
                        listView.setAdapter(adapter);
                        // Loads the first income page, using the initial billType of 1 and
                        // requestPage of 1.
                        requestData();
                        //监听滚动到底部刷新数据
                        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                            @Override
                            public void onScrollStateChanged(AbsListView view, int scrollState) {
                                //当滑动到最后一个item，就获取下一页内容
                                if (scrollState == SCROLL_STATE_IDLE && listView.getLastVisiblePosition() == listView.getCount() - 1) {
                                    if (billType == 1) {
                                        if (!incomeEnd) {
                                            incomePage += 1;
                                            requestPage = incomePage;
                                            incomeLoadingMore = true;
                                            requestData();
                                        }
                                    } else if (billType == 2) {
                                        if (!consumeEnd) {
                                            consumePage += 1;
                                            requestPage = consumePage;
                                            consumeLoadingMore = true;
                                            requestData();
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                            }
                        });

                    }
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            // The click is ignored when isFastClick reports another click on this
                            // list within 1000 ms.
                            if (!clickFilter.isFastClick(listView.getId(), 1000)) {

                                if (adapter == null || adapter.getItem(position) == null) {
                                    return;
                                }
                                // Posts a room-entry event carrying the fan id of the clicked
                                // record.
                                EventBus.post(new RoomEnterEvent(adapter.getItem(position).fansId, false));
                            }
                        }
                    });
                    TabLayout.Tab tab = tabLayout.getTabAt(0);
                    if (tab != null) {
                        tab.select();
                    }
                }
            };
        } else {
            // The lists were already emptied by the dismiss listener, so only the counters and
            // flags need resetting before page 1 of income is requested.
            billType = 1;
            requestPage = 1;
            incomePage = 1;
            consumePage = 1;
            incomeLoadingMore = false;
            consumeLoadingMore = false;
            incomeEnd = false;
            consumeEnd = false;
            requestData();
        }
        dialog.setDimBehind(false);
        dialog.show();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {


            @Override
            public void onDismiss(DialogInterface dialog) {

                // Leaves the adapter showing the empty income list, so a reopened dialog does not
                // briefly show the old records.
                clearData();
                adapter.replaceItems(incomeList);
            }
        });
    }

    /**
     * Empties both lists and stops appending for both tabs. Page counters and end flags are reset
     * separately by showDialog.
     */
    private void clearData() {
        if (incomeList != null) {
            incomeList.clear();
        }
        if (consumeList != null) {
            consumeList.clear();
        }
        incomeLoadingMore = false;
        consumeLoadingMore = false;
    }

    /**
     * The response is applied to the tab it was sent for, and shown only if that tab is still
     * the current one.
     */
    private void requestData() {
        // The query captures billType and requestPage at send time. The response callbacks read
        // giftRecordQuery.type, not billType, so switching tabs while a request is in flight
        // cannot mix up the lists.
        GiftProto.GiftRecordQuery giftRecordQuery = new GiftProto.GiftRecordQuery();
        giftRecordQuery.page = requestPage;
        giftRecordQuery.type = billType;
        new GiftFunction.GiftRecordRequest(giftRecordQuery) {
            @Override
            public void onResponse(GiftProto.GiftRecordList response, boolean fromCache) {
                super.onResponse(response, fromCache);

                if (pageData == null) {
                    pageData = new ArrayList<>();
                }
                pageData.clear();
                // length counts the raw records, including the ones filtered out below. It drives
                // the end check, so a full page of 20 is not marked as the end even if some
                // records are dropped.
                int length = response.data.length;
                for (int i = 0; i < length; i++) {

                    FansGiftRecord item = response.data[i];
                    // Records that are null, or whose gift id is not in the local gift data, are
                    // dropped.
                    if (item == null
                            || ServiceManager.getService(GiftService.class).getGiftDataManager().getGiftAt(item.giftId) == null) {
                        continue;
                    }
                    pageData.add(item);

                }
                if (giftRecordQuery.type == 1) {//收入
                    incomePage = response.page;
                    // A first load or tab fill replaces the list, so a repeated page 1 cannot
                    // duplicate rows. A load-more appends.
                    if (!incomeLoadingMore && incomeList != null && incomeList.size() > 0) {
                        incomeList.clear();
                    }
                    if (incomeList == null) {
                        incomeList = new ArrayList<>();
                    }
                    incomeList.addAll(pageData);
                    // Fewer than 20 records means there is no further page. For example, a
                    // response with 12 records sets incomeEnd, and later scrolls send no request.
                    if (length < 20) {
                        incomeEnd = true;
                    }
                    // The adapter is updated through BaseApp.gMainHandle, so the list view is only
                    // touched on the main thread.
                    BaseApp.gMainHandle.post(new Runnable() {
                        @Override
                        public void run() {

                            if (billType == 1) {
                                adapter.replaceItems(incomeList);
                            }
                        }
                    });
                } else if (giftRecordQuery.type == 2) {//消费
                    consumePage = response.page;
                    if (!consumeLoadingMore && consumeList != null && consumeList.size() > 0) {
                        consumeList.clear();
                    }
                    if (consumeList == null) {
                        consumeList = new ArrayList<>();
                    }
                    consumeList.addAll(pageData);
                    if (length < 20) {
                        consumeEnd = true;
                    }
                    BaseApp.gMainHandle.post(new Runnable() {
                        @Override
                        public void run() {
                            if (billType == 2) {
                                adapter.replaceItems(consumeList);
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(com.dalvenix.core.data.exception.RequestError error, boolean fromCache) {
                // An error leaves the lists and loading flags unchanged. A failed load-more gives
                // its page back to its tab's counter, so the next scroll asks for that page again.
                super.onError(error, fromCache);
                // Page 1 is never rolled back. The counter is lowered only if it still equals the
                // failed page, so a later response that changed it is not undone. For example, if
                // page 3 fails, incomePage goes from 3 to 2, and the next scroll asks for 3 again.
                if (giftRecordQuery.type == 1 && giftRecordQuery.page > 1 && incomePage == giftRecordQuery.page) {
                    incomePage -= 1;
                } else if (giftRecordQuery.type == 2 && giftRecordQuery.page > 1 && consumePage == giftRecordQuery.page) {
                    consumePage -= 1;
                }
            }
        }.execute();
    }
}
