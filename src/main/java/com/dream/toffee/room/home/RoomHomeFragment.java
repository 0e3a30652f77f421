/*
 * Runs the room home screen: it binds the layout's views, builds the room chat list with one row
 * factory per message type, and acts as the RoomHomeView that RoomHomePresenter fills with chat
 * lines, left and right activity banners, the egg view and the rule web dialog. Setup is split
 * into steps. initBefore hooks the keyboard helper, and findView stores the container. setView
 * binds the views and builds the chat list, and setListener uses the container that findView
 * stored, so findView must run before both. While the keyboard is open the container is scrolled
 * up by the keyboard's height and scrolled back on hide. onDestroyView releases the chat list, the
 * owner view's effects and the view bindings.
 */
package com.dream.toffee.room.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnolix.oxygen.roomPlugins.RoomPluginsHost;
import com.dream.toffee.activitys.webview.XWebViewDialogFragment;
import com.dream.toffee.egg.serviceapi.AwardPoolService;
import com.dream.toffee.modules.room.R;
import com.dream.toffee.modules.room.R2;
import com.dream.toffee.room.activitys.activityentrance.RoomActivityEntranceView;
import com.dream.toffee.room.activitys.activityentrance.RoomLeftTopEntranceView;
import com.dream.toffee.room.activitys.dyactivityentrance.RoomRightEntranceView;
import com.dream.toffee.room.common.RoomBaseFragment;
import com.dream.toffee.room.entry.flow.IntentFlow;
import com.dream.toffee.room.home.chair.intimatechair.RoomIntimateView;
import com.dream.toffee.room.home.chair.ownerchair.RoomOwnerView;
import com.dream.toffee.room.home.chair.userchair.RoomChairsView;
import com.dream.toffee.room.home.talk.TalkRecordView;
import com.dream.toffee.room.home.talk.message.BlankAdapter;
import com.dream.toffee.room.home.talk.message.BlankTalkAdapter;
import com.dream.toffee.room.home.talk.message.DatingPhotoAdapter;
import com.dream.toffee.room.home.talk.message.EffectItem;
import com.dream.toffee.room.home.talk.message.EggItem;
import com.dream.toffee.room.home.talk.message.FollowEnterFactory;
import com.dream.toffee.room.home.talk.message.IntimateFollowFactory;
import com.dream.toffee.room.home.talk.message.IntimateTipFactory;
import com.dream.toffee.room.home.talk.message.MagicWandFactory;
import com.dream.toffee.room.home.talk.message.NoticeGiftFactory;
import com.dream.toffee.room.home.talk.message.OnWheatFollowFactory;
import com.dream.toffee.room.home.talk.message.PhotoFactory;
import com.dream.toffee.room.home.talk.message.RedEnvelopeFactory;
import com.dream.toffee.room.home.talk.message.TalkChatAdapter;
import com.dream.toffee.room.home.talk.message.TalkGiftAdapter;
import com.dream.toffee.room.home.talk.message.TreasureBoxFactory;
import com.dream.toffee.room.home.talk.message.VoteTalkAdapter;
import com.dream.toffee.room.home.talk.talkinput.RoomTalkTextInputView;
import com.dream.toffee.room.setting.dialog.ReceptionDialog;
import com.dream.toffee.widgets.button.GradientButton;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.dalvenix.core.ui.widget.BaseViewStub;
import com.dalvenix.core.util.ClickFilter;
import com.dalvenix.core.util.KeyboardHelper;
import com.galdador.xhx.serviceapi.room.RoomContext;
import com.galdador.xhx.serviceapi.room.bean.TalkMessage;
import com.galdador.xhx.serviceapi.user.UserComponent;

import java.util.List;

import app.proto2.RoomProtos;

/**
 * <pre>
 * 房间信息UI展示管理类
 * </pre>
 */
public class RoomHomeFragment extends RoomBaseFragment<RoomHomeView, RoomHomePresenter> implements RoomHomeView {

    /**
     * Each field marked with BindView is set when setView binds the content view and set back to
     * null when onDestroyView unbinds, so it is only usable between those two calls.
     */
    @BindView(R2.id.fragmelayout_small_track)
    public FrameLayout mFragmelayout_small_track;


    @BindView(R2.id.room_textInput)
    public RoomTalkTextInputView mRoomTalkTextInputView;
    @BindView(R2.id.rrtv_room_right_tool)
    public RoomRightEntranceView mRoomRightEntranceView;


    @BindView(R2.id.rov_room_owner_view)
    public RoomOwnerView mRoomOwnerView;

    @BindView(R2.id.itv_room_intimate_view)
    public RoomIntimateView mRoomIntimateView;


    /**
     * Top-right banner strip, filled and shown or hidden by showRightEntrances.
     */
    @BindView(R2.id.right_top_entrance_view)
    RoomActivityEntranceView mRightTopEntranceView;
    /**
     * Top-left banner strip, filled and shown or hidden by showLeftEntrances.
     */
    @BindView(R2.id.left_top_entrance_view)
    RoomLeftTopEntranceView mLeftTopEntranceView;
    @BindView(R2.id.world_cup)
    public ImageView world_cup;

    /**
     * Attached to the activity in initBefore; it reports keyboard show and hide events to
     * keyboardListener.
     */
    private KeyboardHelper keyboardHelper = new KeyboardHelper();


    /**
     * Set in findView; it is scrolled for the keyboard, gets the touch listener in setListener and
     * is handed to the PK manager in setView.
     */
    private ViewGroup containerView;

    /** The room's chat list. */
    private TalkRecordView talkRecordView;


    @BindView(R2.id.rcv_room_chair_view)
    public RoomChairsView mRoomChairsView;


    @BindView(R2.id.room_change_btn)
    public GradientButton mChangeRoomBtn;

    /**
     * 公告
     */
    @BindView(R2.id.room_announcement)
    public TextView mRoomAnnounceTv;

    /**
     * Created on the first announcement click and reused after that.
     */
    private ReceptionDialog receptionDialog;

    /**
     * Created in setView, so onChangeRoom depends on setView having run.
     */
    private ClickFilter clickChecker;

    /**
     * Null until the first showEgg builds it; hideEgg skips the null case.
     */
    private View eggView;

    /**
     * Delegates to newPresenter so a subclass can supply its own presenter.
     */
    @Override
    protected MvpPresenter createPresenter() {
        return newPresenter();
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
        return R.layout.room_home_fragment;
    }

    @Override
    public void initBefore() {
        // Attaches the helper to the activity's window, then routes its show and hide events to
        // keyboardListener.
        keyboardHelper.attach(getActivity());
        keyboardHelper.setKeyboardListener(keyboardListener);
    }

    /**
     * 键盘弹出时上移房间容器，键盘收起时移回原位
     */
    private KeyboardHelper.KeyboardListener keyboardListener = new KeyboardHelper.KeyboardListener() {
        // How far the container is currently scrolled for the keyboard; a later show event moves
        // only by the change in height, and hide undoes the whole shift.
        private int lastDistance = 0;

        @Override
        public void onKeyboardShow(int distance) {
            // Skips scrolling while findView has not yet stored the container; lastDistance then
            // stays as it was.
            if (null != containerView) {
                // Scrolls by the difference only: a first show of 300 moves 300 and a later show
                // of 350 moves 50 more, so the total shift always equals the latest distance.
                containerView.scrollBy(0, distance - this.lastDistance);
                this.lastDistance = distance;
            }
        }

        @Override
        public void onKeyboardHide() {
            if (null != containerView) {
                // Undoes the full shift, for example -350 after the shows above, and resets so the
                // next show starts from zero.
                containerView.scrollBy(0, -this.lastDistance);
                this.lastDistance = 0;
            }
        }
    };

    @Override
    public void findView() {
        // Stored here because setListener and setView both use containerView.
        containerView = (ViewGroup) findViewById(R.id.containerRoomView);
    }

    /**
     * Holds the bindings made in setView; unbinding nulls the bound fields and drops the two click
     * listeners.
     */
    Unbinder unbinder;

    @Override
    public void setView() {
        // Binds every BindView field and both OnClick methods against the inflated content view;
        // before this line every bound field is null.
        unbinder = ButterKnife.bind(this, mContentView);

        // The change-room button shows only when the signed-in user's info allows changing rooms;
        // this is read once here and not updated later.
        if (ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo().canChangeRoom()) {
            mChangeRoomBtn.setVisibility(View.VISIBLE);
        } else {
            mChangeRoomBtn.setVisibility(View.GONE);
        }

        clickChecker = new ClickFilter();

        // The chat list wraps the room's RecyclerView and gets the new-message LinearLayout as its
        // tip view.
        talkRecordView = new TalkRecordView(getContext(), (RecyclerView) findViewById(R.id.rv_room_talk));
        talkRecordView.setMessageTipView((LinearLayout) findViewById(R.id.ll_room_new_message));
        // one row factory for each type of line the room's services send
        talkRecordView.registerFactory(0, new TalkChatAdapter());
        talkRecordView.registerFactory(1, new BlankAdapter());
        talkRecordView.registerFactory(2, new TalkGiftAdapter());
        // Types 3 and 4 share PhotoFactory, and types 2 and 17 both use TalkGiftAdapter, each
        // registration with its own instance.
        talkRecordView.registerFactory(3, new PhotoFactory());
        talkRecordView.registerFactory(4, new PhotoFactory());
        talkRecordView.registerFactory(7, new EggItem());
        talkRecordView.registerFactory(10, new EffectItem());
        talkRecordView.registerFactory(12, new IntimateFollowFactory());
        talkRecordView.registerFactory(13, new OnWheatFollowFactory());
        talkRecordView.registerFactory(14, new BlankTalkAdapter());
        talkRecordView.registerFactory(17, new TalkGiftAdapter());
        talkRecordView.registerFactory(18, new DatingPhotoAdapter());
        talkRecordView.registerFactory(19, new VoteTalkAdapter());
        talkRecordView.registerFactory(20, new FollowEnterFactory());
        talkRecordView.registerFactory(21, new MagicWandFactory());
        talkRecordView.registerFactory(22, new IntimateTipFactory());
        talkRecordView.registerFactory(23, new TreasureBoxFactory());
        talkRecordView.registerFactory(25, new RedEnvelopeFactory());
        talkRecordView.registerFactory(26, new NoticeGiftFactory());

        // Gives the PK manager the same container the keyboard scrolls, so it relies on findView
        // having stored it.
        ServiceManager.getService(RoomPluginsHost.class).getPkMgr().setContainerView(containerView);
    }


    @Override
    public void setListener() {
        // Each touch on the container posts an IntentEmptyMarker on the EventBus.
        containerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                IntentFlow.IntentEmptyMarker marker = new IntentFlow.IntentEmptyMarker();
                EventBus.post(marker);
                // Returns false so the touch is not consumed and the container's normal touch
                // handling still runs.
                return false;
            }
        });
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fills the banner strips once the view exists; the presenter refreshes them again on room
        // setting and entrance events.
        mPresenter.showEntrances();
    }


    @Override
    public boolean isCanBackDrawView() {
        return false;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Resets the owner view's effects before the reference is dropped, since the view can no
        // longer be reached through the field afterwards.
        if (mRoomOwnerView != null) {
            mRoomOwnerView.resetEffects();
        }
        mRoomOwnerView = null;
        mRoomChairsView = null;
        if (talkRecordView != null) {
            // Lets the chat list release what it holds; the null check covers a view destroyed
            // before setView built the list.
            talkRecordView.onDestroy();
        }
        // Unbinding nulls the remaining bound fields and removes the click listeners; the check
        // covers the case where setView never ran.
        if (null != unbinder) {
            unbinder.unbind();
        }
    }


    @OnClick(R2.id.room_change_btn)
    public void onChangeRoom() {
        // Drops a click that ClickFilter counts as too soon after the last one for this button id;
        // the binding's debouncing listener is a separate, earlier filter.
        if (clickChecker.isFastClick(R.id.room_change_btn)) {
            return;
        }
        // Leaves the current room by clearing it through the room basic manager; the fragment
        // changes nothing else itself.
        ServiceManager.getService(RoomContext.class).getRoomBasicMgr().clearRoom();
    }

    @Override
    public void showRightEntrances(List<RoomProtos.Banner2> data) {
        // An empty list hides the strip but is still passed on; the list must not be null, because
        // its size is read first.
        mRightTopEntranceView.setVisibility(data.size() > 0 ? View.VISIBLE : View.GONE);
        mRightTopEntranceView.setData(data);
    }

    @Override
    public void showLeftEntrances(List<RoomProtos.Banner2> data) {
        // Same rule as the right strip: the strip is visible only when at least one banner is
        // given.
        mLeftTopEntranceView.setVisibility(data.size() > 0 ? View.VISIBLE : View.GONE);
        mLeftTopEntranceView.setData(data);
    }

    @OnClick(R2.id.room_announcement)
    public void showAnnouncement() {
        // One dialog instance is kept for the fragment's life and reused on later clicks.
        if (receptionDialog == null) {
            receptionDialog = new ReceptionDialog();
        }
        // The greeting is refreshed from the room's current notice on every click, even while the
        // dialog is already showing.
        receptionDialog.setGreeting(mPresenter.getRoomNotice());
        // Showing an already added fragment again would fail, so a second click while the dialog
        // is open only updates the greeting.
        if (!receptionDialog.isAdded()) {
            receptionDialog.show(getChildFragmentManager(), "ReceptionDialog");
        }
    }

    /**
     * Factory hook called by createPresenter.
     */
    protected RoomHomePresenter newPresenter() {
        return new RoomHomePresenter();
    }

    /**
     * Left empty, so the notice the presenter sends from showRoot is not displayed here; it
     * appears through the announcement dialog.
     */
    @Override
    public void showMessage(String message) {
    }

    @Override
    public void showEgg() {
        // The egg view is built once from the stub by the award pool service; later calls only
        // make it visible again.
        if (eggView == null) {
            BaseViewStub viewStub = (BaseViewStub) findViewById(R.id.bvs_egg_stub);
            AwardPoolService awardPoolService = com.dalvenix.core.service.ServiceManager.getService(AwardPoolService.class);
            eggView = awardPoolService.createGiftView(getContext(), viewStub);
        }
        eggView.setVisibility(View.VISIBLE);
    }
    @Override
    public void showWebDialog() {
        // Builds a new dialog fragment on each call through the ARouter path, with height 360, no
        // toolbar, and the URL from WebUrlProvider's getEggRuleUrl.
        XWebViewDialogFragment roomRuleWebViewDialogFragment = (XWebViewDialogFragment) ARouter.getInstance()
                .build("/common/webview/XWebViewDialogFragment")
                .withFloat("dialogHeight", 360)
                .withBoolean("isShowToolbar", false)
                .withBoolean("halfWindowCharge",false)
                .withString("url", com.galdador.xhx.serviceapi.app.env.WebUrlProvider.INSTANCE.getEggRuleUrl()).navigation();
        // The cast assumes the route yields an XWebViewDialogFragment; the child fragment manager
        // ties the dialog to this fragment.
        roomRuleWebViewDialogFragment.show(getChildFragmentManager(), "XWebViewDialogFragment");
    }
    @Override
    public void addTalkMessage(TalkMessage message) {
        // Needs talkRecordView, which setView builds, so calls must come after setView.
        talkRecordView.addMessage(message);
    }

    @Override
    public void addTalkMessages(List<TalkMessage> messages, boolean history) {
        // The presenter passes true for a ChatListUpdated event and false for a ChatBatchPushed
        // batch, which chooses between showRecentMessages and addMessages.
        if (history) {
            talkRecordView.showRecentMessages(messages);
        } else {
            talkRecordView.addMessages(messages, false);
        }
    }

    @Override
    public void hideEgg() {
        // Does nothing if showEgg never created the view.
        if (eggView != null) {
            eggView.setVisibility(View.GONE);
        }
    }
}
