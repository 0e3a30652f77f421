package com.dream.toffee.room;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calnolix.oxygen.roomPlugins.RoomPluginsHost;
import com.dream.toffee.gift.api.GiftPanelCallback;
import com.dream.toffee.gift.api.IGiftModuleService;
import com.dream.toffee.modules.room.R;
import com.dream.toffee.music.api.MusicViewFactory;
import com.dream.toffee.room.entry.info.RoomEnterInfo;
import com.dream.toffee.room.home.RoomHomeFragment;
import com.dream.toffee.room.home.chair.userchair.dating.DatingCardManager;
import com.dream.toffee.room.user.RoomUserFragment;
import com.dream.toffee.widgets.chat.ShowBigImage;
import com.dream.toffee.widgets.toast.ToastUtils;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.mvp.BasePresenter;
import com.dalvenix.core.ui.mvp.MVPBaseActivity;
import com.dalvenix.core.ui.widget.BaseViewStub;
import com.galdador.xhx.serviceapi.room.bean.PlayerBean;
import com.galdador.xhx.serviceapi.intimate.IntimateResult;
import com.galdador.xhx.serviceapi.user.UserProfile;

import com.qualara.social.ui.ComponentRegistry;
import com.qualara.social.ui.ViewCallback;

import java.util.ArrayList;
import java.util.List;

import app.proto2.RedEnvelopeProto;
import app.proto2.RoomProtos2;
import butterknife.ButterKnife;

/**
 * The room screen: hosts RoomHomeFragment, the red envelope bubble and the dating cards, and asks
 * the presenter to enter the room named by the route's extras (see RoomModuleService).
 */
@Route(path = "/room/RoomView/RoomActivity")
public class RoomActivity extends MVPBaseActivity<RoomView, RoomPresenter> implements RoomView {

    FrameLayout mSnowContainer;
    LinearLayout mDateCardContainer;
    ImageButton mBubbleIb;
    LinearLayout mBubbleLl;
    TextView mBubbleTimeTv;

    private DatingCardManager datingCardManager;
    private final List<ViewCallback> viewCallbacks = new ArrayList<>();
    private View giftView;
    private View musicView;

    @Override
    protected int getContentViewId() {
        return R.layout.room_activity;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new RoomPresenter();
    }

    @Override
    protected void findView() {
        ButterKnife.bind(this);
    }

    @Override
    protected void setView() {
        datingCardManager = new DatingCardManager(this, mSnowContainer, mDateCardContainer);
        if (getSupportFragmentManager().findFragmentById(R.id.room_home_container) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.room_home_container, new RoomHomeFragment()).commitAllowingStateLoss();
        }
        mPresenter.enterRoom(enterInfo(getIntent().getExtras()));
        com.dream.toffee.room.luckydraw.LuckyDrawManager.getInstance().bindActivity(this); // the draw's popups show here
        // The parts registered with ComponentRegistry (gift effects and records) attach to the room's content.
        for (Class<? extends ViewCallback> part : ComponentRegistry.getInstance().getClasses()) {
            try {
                ViewCallback callback = part.newInstance();
                callback.onViewAttached((ViewGroup) findViewById(android.R.id.content));
                viewCallbacks.add(callback);
            } catch (Exception e) {
                Logger.error("RoomActivity", "view callback %s: %s", part.getName(), e);
            }
        }
    }

    @Override
    protected void onDestroy() {
        for (ViewCallback callback : viewCallbacks) {
            callback.onReady();
        }
        com.dream.toffee.room.luckydraw.LuckyDrawManager.getInstance().unbindActivity(this);
        super.onDestroy();
    }

    /** Reads the extras RoomModuleService puts on the route. */
    private RoomEnterInfo enterInfo(Bundle extras) {
        RoomEnterInfo info = new RoomEnterInfo();
        if (extras != null) {
            info.setRoomId(extras.getLong("roomId"));
            info.setOwnerId(extras.getLong("followId"));
            info.setType(extras.getInt("followType"));
            info.setPosition(extras.getInt("enterType"));
            info.setRoomName(extras.getString("followName"));
            info.setTitle(extras.getString("followMsg"));
            info.setCoverUrl(extras.getString("modeName"));
            info.setSource(extras.getInt("enterRoomOpt"));
            info.setExtras(extras.getBundle("params"));
        }
        return info;
    }

    void onBubbleClick() {
        ServiceManager.getService(RoomPluginsHost.class).getBubbleMgr().pokeCurrentRedEnvelope();
    }

    void navigateToPlayerList() {
        new RoomUserFragment().show(getSupportFragmentManager(), "RoomUserFragment");
    }

    /** The room screen is closed (room left or entry cancelled). */
    @Override
    public void onRefresh() {
        finish();
    }

    /** The enter result: 0 is success; any other code closes the screen with the message. */
    @Override
    public void onMessage(int type, String targetId) {
        if (type != 0) {
            ToastUtils.showToast(targetId);
            finish();
        }
    }

    @Override
    public void onRoomInfo(RedEnvelopeProto.OpenDetailResponse info) {
        ServiceManager.getService(RoomPluginsHost.class).getBubbleMgr().showRedEnvelopeDialog(info);
    }

    /** New settings are shown by the home fragment's own views. */
    @Override
    public void onRoomInfo(RoomProtos2.RoomInfo info) {
    }

    @Override
    public void onPlayerInfo(IntimateResult.IntimateCard info) {
    }

    /** Opens the gift panel, for the given player or, with null, for the room's players. */
    @Override
    public void onUserInfo(UserProfile info) {
        if (giftView == null) {
            giftView = ServiceManager.getService(IGiftModuleService.class).createGiftView(this, (BaseViewStub) findViewById(R.id.gift_view_stub));
        }
        PlayerBean player = null;
        if (info != null) {
            player = new PlayerBean();
            player.setId(info.getId());
            player.setName(info.getName());
            player.setIcon(info.getIcon());
        }
        ((GiftPanelCallback) giftView).showPlayer(player);
    }

    /** A mate-choice match: its card joins the dating card queue. */
    @Override
    public void onSeatInfo(RoomProtos2.MatchDetail info) {
        datingCardManager.addCard(info);
    }

    /** The match card full size, with Save (ShowBigImage's bigimag 2). */
    @Override
    public void onCardOpen(String cardKey) {
        startActivity(new Intent(this, ShowBigImage.class).putExtra("bigimag", 2).putExtra("picUrl", cardKey));
    }

    @Override
    public void onGiftInfo(RoomProtos2.DecorateItem gift) {
    }

    @Override
    public void onStateChanged(boolean bagRose) {
        mBubbleLl.setVisibility(bagRose ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    @Override
    public void onClose() {
    }

    @Override
    public void onMicChanged(boolean mic) {
    }

    /** The tool bar's close: the room keeps running, the screen goes. */
    @Override
    public void onReset() {
        finish();
    }

    @Override
    public void onLockChanged(boolean lock) {
    }

    /** A song plays (PlayerStopEvent): the room's music player shows, made on the first song. */
    @Override
    public void onShow() {
        if (musicView == null) {
            musicView = ServiceManager.getService(MusicViewFactory.class).createMusicView(this);
            addContentView(musicView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        }
        musicView.setVisibility(View.VISIBLE);
    }

    /** No song left to play (PlayerUpdateEvent). */
    @Override
    public void onHide() {
        if (musicView != null) {
            musicView.setVisibility(View.GONE);
        }
    }

    /** Also the presenter's redraw (a new theme or room picture): the room's background, once the room is joined. */
    @Override
    public void onStart() {
        super.onStart();
        if (mPresenter.isRoomLoaded()) {
            mPresenter.bindRoomImage((ImageView) findViewById(R.id.room_bg));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
