/*
 * Shows the bijou gifts as a four-column grid, or a tappable empty-state text when no gifts
 * arrive. The presenter pushes lists through showGifts or updateGifts; the fragment keeps its own
 * copy in gifts, gives the caller's list to the adapter, and selects the first entry. A tap moves
 * the adapter's selection and posts a GiftInfoEvent with the chosen gift on EventBus, the same
 * event the first-entry selection posts. On request from the presenter it shows a buy confirmation
 * dialog whose confirm button opens a store screen through ARouter.
 */
package com.dream.toffee.gift.ui.bijou;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dream.toffee.common.ConfirmDialog;
import com.dream.toffee.gift.R;
import com.dream.toffee.gift.service.GiftPlayerEventBeans;
import com.dream.toffee.gift.ui.VisibilityListener;
import com.dream.toffee.widgets.adapter.BaseRecyclerAdapter;
import com.dream.toffee.widgets.decoration.GridSpacingDecoration;
import com.dalsarel.ResourceUtils;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.mvp.MVPBaseFragment;
import com.galdador.xhx.serviceapi.gift.GiftService;
import com.galdador.xhx.serviceapi.gift.data.GiftsBean;
import com.galdador.xhx.serviceapi.room.RoomContext;
import com.galdador.xhx.serviceapi.user.UserComponent;

import java.util.ArrayList;
import java.util.List;

public class GiftBijouDisplayFragment extends MVPBaseFragment<GiftBijouView, GiftBijouPresenter>
        implements VisibilityListener, GiftBijouView {
    private static final String TAG = "GiftBijouDisplayView";

    private RecyclerView recyclerView;
    private TextView emptyView;
    private GiftBijouAdapter adapter;
    /**
     * Copy of the last non-empty list given to showGifts; click handling and onGiftChanged index
     * into it, so its order must match the adapter's items.
     */
    private List<GiftsBean> gifts = new ArrayList<>();

    /**
     * Only one dialog is held at a time; showConfirmDialog dismisses the previous one before
     * replacing this reference.
     */
    private ConfirmDialog confirmDialog;

    @Override
    @NonNull
    protected GiftBijouPresenter createPresenter() {
        return newPresenter();
    }

    @NonNull
    protected GiftBijouPresenter newPresenter() {
        return new GiftBijouPresenter();
    }

    @Override
    public boolean isCanBackDrawView() {
        return false;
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

    @Override
    public int getContentViewId() {
        return R.layout.gift_display_view;
    }

    @Override
    public void initBefore() {

    }

    @Override
    public void findView() {
        recyclerView = (RecyclerView) findViewById(R.id.git_display_recycler_view);
        emptyView = (TextView) findViewById(R.id.tv_no_data);
    }

    @Override
    public void setView() {
        Logger.d(TAG, "setView");
        // Four cells per row, and the spacing decoration below adds a zero-pixel gap between them.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);

        recyclerView.setLayoutManager(gridLayoutManager);

        GridSpacingDecoration gridSpacingDecoration = new GridSpacingDecoration(
                ResourceUtils.dip2px(0), false);
        recyclerView.addItemDecoration(gridSpacingDecoration);

        adapter = new GiftBijouAdapter(getContext());
        recyclerView.setAdapter(adapter);

        // With no item animator, notifyItemChanged on a selection change swaps the marker without
        // the default change animation.
        recyclerView.setItemAnimator(null);
    }

    @Override
    public void setListener() {
        //RecyclerView点击事件处理类
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Object data, int position, View itemView) {
                Logger.i(TAG, "onItemClick position=%d", position);
                // The bounds check skips clicks whose index lies beyond the fragment's copy of the
                // list.
                if (position < gifts.size()) {
                    GiftsBean giftsData = gifts.get(position);
                    if (giftsData != null) {
                        // Both the previous and the new cell are rebound so the old marker clears
                        // and the new one appears; for example, moving from 0 to 3 refreshes cells
                        // 0 and 3.
                        int lastPosition = adapter.getSelectedPosition();
                        adapter.setSelectedPosition(position);
                        adapter.notifyItemChanged(lastPosition);
                        adapter.notifyItemChanged(position);

                        GiftsBean giftsData1 = gifts.get(position);
                        // Posted with the same first argument, 1, that selectFirstGift uses.
                        EventBus.post(new GiftPlayerEventBeans.GiftInfoEvent(1, giftsData1));
                    }
                }
            }
        });
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the empty text asks GiftService to request the gift config again.
                ServiceManager.getService(GiftService.class).reqGiftConfig();
            }
        });
    }

    @Override
    public void showGifts(List<GiftsBean> gifts) {
        //数据为空，不展示界面
        if (null == gifts || gifts.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            return;
        }
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        // The list is copied into gifts, while the adapter receives the caller's list object
        // itself.
        this.gifts.clear();
        this.gifts.addAll(gifts);
        adapter.setItems(gifts);
        // Every non-empty list resets the selection to the first cell and announces that gift.
        selectFirstGift();
    }

    @Override
    public void updateGifts(List<GiftsBean> gifts) {
        // Refreshes are handled exactly like the first load, so they also reset the selection to
        // the first gift.
        showGifts(gifts);
    }

    @Override
    public void showBuyDialog() {
        showConfirmDialog("前往购买", "取消",
                ResourceUtils.getString(com.dream.toffee.R.string.buy_emg_text),
                new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        openMeowControl();
                        dismissConfirmDialog();
                    }

                    @Override
                    public void onCancel() {
                        dismissConfirmDialog();
                    }
                });
    }

    //礼物数量变更
    @Override
    public void onGiftChanged(GiftsBean giftId) {
        // Returns early when setView has not yet created the adapter or when no gift is given.
        if (adapter == null || giftId == null) {
            return;
        }
        for (int i = 0; i < gifts.size(); i++) {
            // Gifts are matched by id alone, and only the first matching cell is rebound.
            if (gifts.get(i).getGiftId() == giftId.getGiftId()) {
                adapter.notifyItemChanged(i);
                return;
            }
        }
    }

    private void showConfirmDialog(String positiveText, String negativeText, CharSequence content,
                                   final ConfirmDialog.ConfirmListener listener) {
        // Dismissing first keeps a second dialog from stacking over an earlier one.
        dismissConfirmDialog();
        confirmDialog = new ConfirmDialog(getContext());
        // The dialog cannot be closed by tapping outside or by back, so it closes only through its
        // listener, which calls dismissConfirmDialog on both confirm and cancel.
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.setCancelable(false);
        confirmDialog.setPositiveText(positiveText);
        confirmDialog.setNegativeText(negativeText);
        confirmDialog.setContent(content);
        confirmDialog.setListener(listener);
        confirmDialog.show();
    }

    private void dismissConfirmDialog() {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
            confirmDialog = null;
        }
    }

    private void openMeowControl() {
        // Opens the store route with the current user's id, the current room id and is_open_store
        // set to true; it reads both from the user and room sessions without checking them.
        com.alibaba.android.arouter.launcher.ARouter.getInstance()
                .build("/user/ui/MeowControl")
                .withLong("playerid", ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo().getId())
                .withLong("room_id", ServiceManager.getService(RoomContext.class).getRoomSession().getRoomInfo().getRoomId())
                .withBoolean("is_open_store", true)
                .navigation();

    }

    private void selectFirstGift() {
        // Position 0 is marked even when gifts is empty, but the event is posted only when a first
        // gift exists.
        adapter.setSelectedPosition(0);
        adapter.notifyItemChanged(0);
        if (gifts.size() > 0) {
            GiftsBean giftsData = gifts.get(0);
            EventBus.post(new GiftPlayerEventBeans.GiftInfoEvent(1, giftsData));
        }
    }

    @Override
    public void onVisibilityChanged(int visibility) {
        if (adapter != null) {
            // Every visibility change resets the selection to the first gift and rebinds all
            // cells, which also clears any earlier marker.
            selectFirstGift();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        // The dialog is closed before the base class tears down the view.
        dismissConfirmDialog();
        super.onDestroyView();
    }
}
