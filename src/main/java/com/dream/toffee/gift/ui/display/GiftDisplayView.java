/*
 * Bottom gift panel with one tab and one pager page per shown gift classify. It keeps tab labels
 * in step with the pager and slides the gift container in and out. It also plays the
 * first-recharge tip animation and opens a purchase dialog. findViews must fill the fields before
 * setUpViews and bindListeners use them. setUpViews reads classifies from the gift service,
 * filters them through isClassifyHidden into tabItems, and attaches the adapter and tabs. The
 * adapter, both page listeners, visibility forwarding and analytics all index into tabItems, and
 * onDestroy clears it.
 */
package com.dream.toffee.gift.ui.display;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.talmero.ui.indicateView.buildins.UIUtil;
import com.dream.toffee.FrontFrameLayout;
import com.dream.toffee.common.ConfirmDialog;
import com.dream.toffee.gift.R;
import com.dream.toffee.gift.api.GiftPanelCallback;
import com.dream.toffee.gift.bean.GiftTabItem;
import com.dream.toffee.gift.service.GiftPlayerEventBeans;
import com.dream.toffee.gift.ui.VisibilityListener;
import com.dream.toffee.gift.ui.desc.GiftDescView;
import com.dream.toffee.gift.ui.normal.GiftNormalDisplayFragment;
import com.dream.toffee.gift.ui.receiver.GiftReceiverListView;
import com.dream.toffee.gift.ui.send.GiftSendView;
import com.dream.toffee.widgets.SViewPager;
import com.dream.toffee.widgets.adapter.SoftFragmentPagerAdapter;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.baseview.BaseFragment;
import com.dalvenix.core.ui.mvp.MvpView;
import com.dalvenix.core.util.DensityUtil;
import com.galdador.xhx.serviceapi.bag.BagService;
import com.galdador.xhx.serviceapi.gift.GiftMessages;
import com.galdador.xhx.serviceapi.gift.GiftService;
import com.galdador.xhx.serviceapi.gift.data.GiftsBean;
import com.galdador.xhx.serviceapi.room.RoomContext;
import com.galdador.xhx.serviceapi.room.bean.PlayerBean;
import com.galdador.xhx.serviceapi.user.UserComponent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.proto2.GiftProto;
import app.proto2.ProtoMessages2;

public class GiftDisplayView extends MvpView implements GiftPanelCallback {
    private FrontFrameLayout tabLayout;
    private SViewPager viewPager;
    private FrameLayout emptyLayout;
    private LinearLayout giftContainer;
    private SVGAParser svgaParser;
    private SVGAImageView firstRechargeTipView;
    private GiftSendView giftSendView;
    private GiftReceiverListView receiverListView;
    private GiftDescView giftDescView;
    private SoftFragmentPagerAdapter pagerAdapter;
    private ConfirmDialog confirmDialog;
    /**
     * One entry per shown classify, unique by name. List positions match pager pages and tab label
     * indexes.
     */
    private List<GiftTabItem> tabItems = new ArrayList<>();
    /**
     * True unless the current page change began with a drag. It is reported with each selection
     * and reset to true afterwards.
     */
    private boolean selectedByTab = true;

    @Override
    @NonNull
    protected GiftDisplayPresenter newPresenter() {
        return new GiftDisplayPresenter();
    }

    public GiftDisplayView(@NonNull Context context) {
        super(context);
        initViews();
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int drawingPosition) {
        return super.getChildDrawingOrder(childCount, drawingPosition);
    }

    /**
     * Must run before setUpViews and bindListeners, which dereference these fields.
     */
    @Override
    protected void findViews() {
        Logger.debug("GiftDisplayView", "findView");
        this.tabLayout = (FrontFrameLayout) findViewById(R.id.llt_tab_view);
        this.viewPager = (SViewPager) findViewById(R.id.view_pager);
        this.emptyLayout = (FrameLayout) findViewById(R.id.empty_layout);
        this.giftContainer = (LinearLayout) findViewById(R.id.rl_gift_container);
        this.firstRechargeTipView = (SVGAImageView) findViewById(R.id.iv_first_recharge_tip);
        this.giftSendView = (GiftSendView) findViewById(R.id.gift_send_view);
        this.receiverListView = (GiftReceiverListView) findViewById(R.id.gift_receive_view);
        this.giftDescView = (GiftDescView) findViewById(R.id.layoutGiftDesc);
    }

    @Override
    protected void setUpViews() {
        int index;
        Logger.debug("GiftDisplayView", "setView");
        List<GiftProto.GiftClassify> gifslist = ServiceManager.getService(GiftService.class).getGiftDataManager().getGiftWallList();
        // Stays -1 when no kept classify is marked default.
        int initTabPos = -1;
        if (gifslist != null) {
            for (int i = 0; i < gifslist.size(); i++) {
                GiftProto.GiftClassify classify = gifslist.get(i);
                // Only classifies with showPlace 1 are considered. Bag classifies are always kept;
                // others are kept only when isClassifyHidden returns false.
                if (classify.showPlace == 1 && (classify.isBag || !isClassifyHidden(classify.id))) {
                    addGiftItem(new GiftTabItem(null, classify.name, classify.id));
                    if (classify.isDefault) {
                        // Searches by name because addGiftItem drops duplicate names. If the
                        // default classify's name was taken earlier, this still finds that earlier
                        // tab's position.
                        for (int j = 0; j < this.tabItems.size(); j++) {
                            if (TextUtils.equals(this.tabItems.get(j).getName(), classify.name)) {
                                initTabPos = j;
                            }
                        }
                    }
                }
            }
            index = initTabPos;
        } else {
            index = -1;
        }
        // Pages are built on demand from tabItems. If building one throws, the exception is
        // reported and null is returned for that position.
        this.pagerAdapter = new SoftFragmentPagerAdapter(getActivity().getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return GiftDisplayView.this.tabItems.size();
            }

            @Override
            public BaseFragment createItem(int position) {
                try {
                    return GiftNormalDisplayFragment.newInstance(GiftDisplayView.this.tabItems.get(position).getId(), GiftDisplayView.this.tabItems.get(position).getName());
                } catch (Exception exp) {
                    EventBus.reportException(exp, "getFragmentForPage %d", new Object[]{Integer.valueOf(position)});
                    return null;
                }
            }
        };
        this.viewPager.setAdapter(this.pagerAdapter);
        this.viewPager.setCanScroll(true);
        // Keeps up to 3 pages on each side of the current one alive, so nearby classify fragments
        // are not rebuilt on every swipe.
        this.viewPager.setOffscreenPageLimit(3);
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Posts the new tab's classify id and reports the selection with the current
                // tap-or-swipe flag. The flag is then reset, so the next change counts as a tap
                // unless a drag begins.
                EventBus.post(new GiftPlayerEventBeans.CountEvent(GiftDisplayView.this.tabItems.get(position).getId()));
                ((GiftDisplayPresenter) GiftDisplayView.this.mPresenter).reportGiftSelect(GiftDisplayView.this.tabItems.get(position).getName(), GiftDisplayView.this.selectedByTab);
                GiftDisplayView.this.selectedByTab = true;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Only a user drag clears the flag. A tab tap scrolls through setCurrentItem
                // without a dragging state, so it is still reported as a tap.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    GiftDisplayView.this.selectedByTab = false;
                } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                    GiftDisplayView.this.selectedByTab = true;
                }
            }
        });
        // Must come after setAdapter, because setupTabs does nothing while the pager has no
        // adapter.
        setupTabs(this.tabLayout, this.viewPager);
        // Without a default classify, the send view falls back to the first tab's classify.
        if (index > -1) {
            // With a default classify, the pager opens on its tab and the send view is set to that
            // classify.
            this.viewPager.setCurrentItem(index);
            this.giftSendView.setCurrentClassify(this.tabItems.get(index).getId());
        } else if (this.tabItems.size() > 0) {
            this.giftSendView.setCurrentClassify(this.tabItems.get(0).getId());
        }
    }

    // A classify is hidden unless one of its gifts is offered in the current room and available,
    // or, when it has no regular gifts, a private gift belongs to it.
    private boolean isClassifyHidden(int classifyId) {
        // Classifies without regular gifts are decided by the private gift list. Otherwise only
        // gifts offered in the current room count.
        List<GiftsBean> gifts = ServiceManager.getService(GiftService.class).getGiftDataManager().getGiftsByType(classifyId);
        if (gifts == null || gifts.size() == 0) {
            List<GiftsBean> privateGifts = ServiceManager.getService(GiftService.class).getBijouDataManager().getBijouList();
            if (privateGifts != null) {
                for (GiftsBean gift : privateGifts) {
                    if (gift.getClassifyId() == classifyId) {
                        return false;
                    }
                }
            }
        } else {
            // Walks the room's gift ids in order. For each id, the first matching gift in the
            // classify decides: if it is available the classify is shown, otherwise the inner loop
            // stops and the next id is tried. Example: room ids [5, 7] and classify gifts 9 and 7
            // (available). Id 5 matches nothing, id 7 matches and is available, so the result is
            // false. A null or empty id list leaves the classify hidden.
            long roomId = ServiceManager.getService(RoomContext.class).getRoomSession().getRoomBaseInfo().getRoomId();
            List<Integer> ids = ServiceManager.getService(GiftService.class).getGiftListFromRoomId(roomId);
            if (ids != null && ids.size() > 0) {
                for (Integer id : ids) {
                    int size = gifts.size();
                    for (int i = 0; i < size; i++) {
                        if (gifts.get(i).getGiftId() == id.intValue()) {
                            if (isGiftAvailable(gifts.get(i))) {
                                return false;
                            }
                            break;
                        }
                    }
                }
            }
        }
        return true;
    }

    private boolean isGiftAvailable(GiftsBean gift) {
        // Gifts whose dynamic value is not 1 are always available. A dynamic gift needs a bag
        // entry with a positive amount, so a missing entry or an amount of 0 fails.
        if (gift.getDynamic() != 1) {
            return true;
        }
        BagService bag = ServiceManager.getService(BagService.class);
        ProtoMessages2.ItemEntry bagItem = bag.getBagItem(gift.getGiftId());
        return bagItem != null && bagItem.amount > 0;
    }

    @Override
    public void onCreateView() {
        super.onCreateView();
        Logger.debug("GiftDisplayView", "onCreateView");
    }

    @Override
    protected void bindListeners() {
        // Tapping the empty layout runs refresh, which hides the description and slides the panel
        // out.
        this.emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GiftDisplayView.this.refresh();
            }
        });
        // Before each send, the send view receives the receivers currently selected in the list.
        this.giftSendView.setOnSendGiftListener(new GiftSendView.OnSendListener() {
            @Override
            public void onSend() {
                GiftDisplayView.this.giftSendView.updatePlayerList(GiftDisplayView.this.receiverListView.getSelectList());
            }
        });
    }

    /**
     * Does nothing until the pager has an adapter. Otherwise it replaces all labels with one
     * TextView per tab item. Each label is 45dp wide and offset by 45dp times its index, so tab 2
     * starts at 90dp. Each label's tag holds its index, which a click passes to setCurrentItem
     * with smooth scrolling.
     */
    private void setupTabs(final FrontFrameLayout tabLayout, ViewPager viewPager) {
        if (viewPager.getAdapter() != null) {
            tabLayout.removeAllViews();
            for (int i = 0; i < this.tabItems.size(); i++) {
                TextView textView = new TextView(getContext());
                textView.setText(this.tabItems.get(i).getName());
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
                // Only the first label starts fully white; the others use the translucent white
                // that unselected tabs get on every page change.
                if (i == 0) {
                    textView.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    textView.setTextColor(Color.parseColor("#4Dffffff"));
                }
                // Each tab fills the row height.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(UIUtil.dip2px(getContext(), 45.0d), FrameLayout.LayoutParams.MATCH_PARENT);
                params.leftMargin = UIUtil.dip2px(getContext(), 45.0d) * i;
                textView.setLayoutParams(params);
                textView.setTag(Integer.valueOf(i));
                tabLayout.addView(textView);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GiftDisplayView.this.viewPager.setCurrentItem(((Integer) v.getTag()).intValue(), true);
                    }
                });
            }
            int tabCount = tabLayout.getChildCount();
            if (tabCount > 0) {
                // Added alongside the listener from setUpViews. On each selection it recolours
                // every label and has the FrontFrameLayout bring the selected one to the front. It
                // casts every child to TextView, so the frame must hold only these labels.
                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        int tabCount2 = tabLayout.getChildCount();
                        for (int i2 = 0; i2 < tabCount2; i2++) {
                            if (i2 == position) {
                                ((TextView) tabLayout.getChildAt(position)).setTextColor(Color.parseColor("#ffffff"));
                                tabLayout.setChildToFront(position);
                            } else {
                                ((TextView) tabLayout.getChildAt(i2)).setTextColor(Color.parseColor("#4Dffffff"));
                            }
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });
            }
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.gift_display_view_layout;
    }

    /**
     * Linear scan by name. An item whose name already exists is dropped even if its id differs, so
     * the first classify with a given name wins.
     */
    public void addGiftItem(GiftTabItem item) {
        boolean hasSame = false;
        Iterator<GiftTabItem> iterator = this.tabItems.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                break;
            } else if (TextUtils.equals(iterator.next().getName(), item.getName())) {
                hasSame = true;
                break;
            }
        }
        if (!hasSame) {
            this.tabItems.add(item);
        }
    }

    @Override
    public void dismiss() {
        showPlayer((PlayerBean) null);
    }

    /**
     * A non-null player is posted on the event bus before the panel slides in.
     */
    @Override
    public void showPlayer(PlayerBean playerBean) {
        if (playerBean != null) {
            EventBus.post(new GiftPlayerEventBeans.PlayerEvent2(playerBean));
        }
        showWithAnimation();
    }

    @Override
    public void refresh() {
        hideGiftDesc();
        hideWithAnimation();
    }

    private void hideGiftDesc() {
        this.giftDescView.setVisibility(View.GONE);
    }

    @Override
    public void setPanelVisible(boolean isShow) {
        // The tip animation is started or stopped before the tip view's visibility is set.
        if (isShow) {
            startFirstRechargeTip();
        } else {
            stopFirstRechargeTip();
        }
        this.firstRechargeTipView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    private void startFirstRechargeTip() {
        // svgaParser doubles as a started flag: while it is non-null, repeat calls do nothing.
        // stopFirstRechargeTip clears it, so the next show parses and plays again. Parse errors
        // are ignored, leaving the tip view without an animation.
        if (this.svgaParser == null) {
            this.svgaParser = new SVGAParser(getContext());
            this.svgaParser.parse("room_first_recharge.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    GiftDisplayView.this.firstRechargeTipView.setVideoItem(videoItem);
                    GiftDisplayView.this.firstRechargeTipView.setFillMode(SVGAImageView.FillMode.Backward);
                    GiftDisplayView.this.firstRechargeTipView.startAnimation();
                }

                @Override
                public void onError() {
                }
            });
        }
    }

    private void stopFirstRechargeTip() {
        // Does nothing if the tip was never started. Otherwise it stops any running animation,
        // clears the drawable, and drops the parser so a later start re-parses.
        if (this.svgaParser != null) {
            if (this.firstRechargeTipView.isAnimating()) {
                this.firstRechargeTipView.stopAnimation(true);
            }
            this.firstRechargeTipView.setImageDrawable(null);
            this.svgaParser = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.debug("GiftDisplayView", "onDestroyView");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.debug("GiftDisplayView", "onDestroy");
        // Clearing tabItems and notifying the adapter makes it report zero pages. The tip
        // animation is then stopped.
        this.tabItems.clear();
        if (this.pagerAdapter != null) {
            this.pagerAdapter.notifyDataSetChanged();
        }
        stopFirstRechargeTip();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Forwards every visibility change to the tab fragments that implement VisibilityListener.
        // instanceof also skips items without a fragment.
        for (GiftTabItem item : this.tabItems) {
            if (item.getFragment() instanceof VisibilityListener) {
                ((VisibilityListener) item.getFragment()).onVisibilityChanged(visibility);
            }
        }
        if (visibility == View.VISIBLE) {
            int pos = this.viewPager.getCurrentItem();
            // Reports an entry only when the panel becomes visible and the pager index lies inside
            // tabItems, which also covers an empty list.
            if (pos >= 0 && pos < this.tabItems.size()) {
                ((GiftDisplayPresenter) this.mPresenter).reportGiftEntry(this.tabItems.get(pos).getName());
            }
        }
    }

    private void showWithAnimation() {
        // Slides the container from 250dp below its resting place up to 0 over 200 ms. The view is
        // made visible right after the start so the slide can be seen.
        ObjectAnimator translationAnim = ObjectAnimator.ofFloat(this.giftContainer, "translationY", new float[]{DensityUtil.dp2px(BaseApp.gContext, 250.0f), 0.0f});
        translationAnim.setDuration(200L);
        translationAnim.start();
        setVisibility(View.VISIBLE);
        translationAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
    }

    private void hideWithAnimation() {
        // Reverse slide from 0 down to 250dp over 200 ms. The view stays visible during the slide
        // and is only hidden in onHidden when the animation ends.
        ObjectAnimator translationAnim = ObjectAnimator.ofFloat(this.giftContainer, "translationY", new float[]{0.0f, DensityUtil.dp2px(BaseApp.gContext, 250.0f)});
        translationAnim.setDuration(200L);
        translationAnim.start();
        translationAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                GiftDisplayView.this.onHidden();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
    }

    private void onHidden() {
        Logger.info("GiftDisplayView", "dismiss");
        // Marks the gift panel as not showing in the room session and posts an EmptyGiftMessage
        // before hiding the view.
        ServiceManager.getService(RoomContext.class).getRoomSession().getMyRoomerInfo().setGiftPanelShowing(false);
        EventBus.post(new GiftMessages.EmptyGiftMessage());
        setVisibility(View.GONE);
    }

    @Override
    public void onOpen() {
        // Opens the purchase confirmation. Confirming opens the recharge store; either button
        // closes the dialog.
        showDialog("前往购买", "取消", getContext().getString(com.dream.toffee.R.string.buy_emg_text), new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                GiftDisplayView.this.openRechargeStore();
                GiftDisplayView.this.dismissDialog();
            }

            @Override
            public void onCancel() {
                GiftDisplayView.this.dismissDialog();
            }
        });
    }

    private void showDialog(String rechargeTxt, String cancelTxt, CharSequence content, ConfirmDialog.ConfirmListener confirmListener) {
        // Any showing dialog is dismissed first, so only one is open. The new dialog cannot be
        // closed by an outside touch or the back key, only by its buttons.
        dismissDialog();
        this.confirmDialog = new ConfirmDialog(getContext());
        this.confirmDialog.setCanceledOnTouchOutside(false);
        this.confirmDialog.setCancelable(false);
        this.confirmDialog.setPositiveText(rechargeTxt);
        this.confirmDialog.setNegativeText(cancelTxt);
        this.confirmDialog.setContent(content);
        this.confirmDialog.setListener(confirmListener);
        this.confirmDialog.show();
    }

    private void dismissDialog() {
        // The reference is cleared only when the dialog was showing; a dialog that is not showing
        // stays referenced.
        if (this.confirmDialog != null && this.confirmDialog.isShowing()) {
            this.confirmDialog.dismiss();
            this.confirmDialog = null;
        }
    }

    private void openRechargeStore() {
        // Routes to the user screen with the logged-in player's id and the current room id, plus a
        // flag asking that screen to open the store.
        ARouter.getInstance().build("/user/ui/MeowControl")
                .withLong("playerid", ServiceManager.getService(UserComponent.class).getUserSession().getMasterInfo().getId())
                .withLong("room_id", ServiceManager.getService(RoomContext.class).getRoomSession().getRoomBaseInfo().getRoomId())
                .withBoolean("is_open_store", true).navigation();
    }
}
