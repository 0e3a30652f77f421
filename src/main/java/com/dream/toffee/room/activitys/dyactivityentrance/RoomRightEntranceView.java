/*
 * Renders the room's right-side tool column: a vote button, an egg button that gives way to an
 * animated icon and a "hitting" label during auto hitting, and an activity banner that opens a web
 * page. The presenter calls in from events, and the view reads auto-hitting, panel visibility and
 * count back through it. The egg widgets mIvEggOrigin, lltEggAnim and mEggHitting are toggled
 * together to show either the static button or the animation. Vote starts and tallies are turned
 * into JSON and delivered to the room's talk callback.
 */
package com.dream.toffee.room.activitys.dyactivityentrance;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.calnolix.oxygen.roomPlugins.RoomPluginsHost;
import com.dream.toffee.egg.EggAnimHost;
import com.dream.toffee.egg.EggViewAnimHelper;
import com.dream.toffee.egg.serviceapi.AwardPoolService;
import com.dream.toffee.egg.serviceapi.EggService;
import com.dream.toffee.modules.room.R;
import com.dream.toffee.room.data.VoteResultBean;
import com.dream.toffee.room.plugin.vote.VoteDialogManager;
import com.dream.toffee.widgets.toast.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.dalsarel.http.internal.Convert;
import com.opensource.svgaplayer.SVGAImageView;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.mvp.MvpBaseView;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.galdador.xhx.serviceapi.room.RoomContext;
import com.galdador.xhx.serviceapi.room.bean.TalkBean;
import com.galdador.xhx.serviceapi.room.bean.TalkMessage;
import com.galdador.xhx.serviceapi.user.UserComponent;
import com.galdador.xhx.serviceapi.vote.VoteApi;
import com.almefen.slash.fish.api.FishViewApi;

import app.proto2.ActivityProtos;
import app.proto2.RoomProtos2;

import java.util.ArrayList;
import java.util.List;

public class RoomRightEntranceView extends MvpBaseView implements EggAnimHost,RoomRightEntranceMvpView {

    /**
     * RoomRightEntranceView_ViewBinding writes these fields directly, so they cannot be private.
     */
    @BindView(R.id.vote)
    public ImageView vote_image;
    @BindView(R.id.img_entrance)
    ImageView mImgEntrance;
    @BindView(R.id.rl_entrance)
    FrameLayout mRlEntrance;
    @BindView(R.id.llt_egg_iv)
    public LinearLayout lltEggAnim;
    @BindView(R.id.room_minimize_egg_icon)
    public SVGAImageView mIvEggView;
    @BindView(R.id.room_minimize_egg_gift)
    public ImageView mIvGiftView;
    @BindView(R.id.room_egg_hitting)
    public TextView mEggHitting;
    @BindView(R.id.egg_iv)
    public ImageView mIvEggOrigin;
    /**
     * Created on the first openVotePanel and null until then, which is why onVoteInfo and
     * onDestroy check it.
     */
    private VoteDialogManager voteHelper;
    /**
     * Assigned in setView; anything that calls showHitAnim or clearAnim assumes setView has
     * already run.
     */
    private EggViewAnimHelper eggAnimHelper;


    public RoomRightEntranceView(@NonNull Context context) {
        super(context);
    }

    public RoomRightEntranceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RoomRightEntranceView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @NonNull
    @Override
    protected MvpPresenter createPresenter() {
        // Every cast of mPresenter in this class relies on buildPresenter returning a
        // RoomRightEntrancePresenter, so an override must keep that type.
        return buildPresenter();
    }

    @NonNull
    protected RoomRightEntrancePresenter buildPresenter() {
        return new RoomRightEntrancePresenter();
    }

    @Override
    public int getContentViewId() {
        return R.layout.room_view_right_tools_view;
    }

    @Override
    protected void findView() {
        ButterKnife.bind(this);
    }

    @Override
    protected void setView() {
        //初始化礼物动画
        eggAnimHelper = new EggViewAnimHelper(this,mIvEggView,mIvGiftView,null);
        //初始化界面
        updateEggStatus(((RoomRightEntrancePresenter) mPresenter).getEggStatus());
        // The label is the copywriting name followed by 中, so a name X shows as X中.
        mEggHitting.setText(ServiceManager.get(EggService.class).getEggCopywritingMgr().getCopywriting().getName()+"中");
        if(!eggAnimHelper.canShow()) {
        }
        ServiceManager.get(RoomPluginsHost.class).getDareMgr().register(this);
        ServiceManager.get(FishViewApi.class).addFishGate(this);
    }

    @Override
    protected void setListener() {
        vote_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The panel opens first so voteHelper exists when the fresh info comes back
                // through onVoteInfo and setVoteInfo.
                openVotePanel();
                ServiceManager.get(VoteApi.class).getVoteInfo();
            }
        });

        // The static button and the animated layout both open the same egg panel.
        mIvEggOrigin.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openEggPanel();
            }
        });//砸蛋按钮

        lltEggAnim.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openEggPanel();
            }
        });//砸蛋动画显示按钮

    }

    //打开砸蛋功能
    private void openEggPanel() {
        ServiceManager.get(AwardPoolService.class).showEggPanel();
    }

    @OnClick(R.id.rl_entrance)
    public void onMRlEntranceClicked() {
        // Clicks do nothing until setActivityEntranceData has supplied info with a resource.
        if (activityInfo != null && activityInfo.resource != null)
            ARouter.getInstance().build("/common/webview/XWebViewActivity")
                    .withString("title", activityInfo.name)
                    .withString("url", activityInfo.resource.activityUrl).navigation();
    }

    private ActivityProtos.ActivityInfo activityInfo;

    public void setActivityEntranceVisible(boolean show) {
        mRlEntrance.setVisibility(show ? VISIBLE : GONE);
    }

    public void setActivityEntranceData(ActivityProtos.ActivityInfo activityInfo) {
        // A null or resource-less info is stored too, which disables the click, but the image
        // loaded earlier stays in place.
        this.activityInfo = activityInfo;
        if (activityInfo != null && activityInfo.resource != null) {
            Logger.info("activity_entrance", " ActivityResource is =%s", activityInfo.resource.toString());
            Glide.with(BaseApp.gContext).load(activityInfo.resource.enterBackground).into(mImgEntrance);
        }
    }

    @Override
    public void refreshEntrance() {

    }

    @Override
    public void onRoomSettingChanged(boolean show) {
    }

    // 设置砸蛋按钮的显隐
    @Override
    public void setEggVisibility(boolean isOpen) {
        // An open egg feature shows the button only without auto hitting, since lltEggAnim takes
        // its place then; a closed feature hides the button but leaves lltEggAnim as it is.
        if (isOpen) {
            if (!((RoomRightEntrancePresenter) mPresenter).isAutoHitting()) {
                mIvEggOrigin.setVisibility(VISIBLE);
            }
        } else {
            mIvEggOrigin.setVisibility(GONE);
        }

    }

    //设置砸蛋的显隐性
    @Override
    public void setEggEntranceVisible(boolean show) {
        // Showing brings back only the static button; hiding also removes the animation layout.
        mIvEggOrigin.setVisibility(show ? VISIBLE : GONE);
        if(!show) {
            lltEggAnim.setVisibility(GONE);
        }
    }

    @Override
    public void playEggAnim() {
        // The presenter already calls this only while auto hitting with the panel hidden; this
        // repeats the auto-hitting test against the current state before showing the label.
        if (((RoomRightEntrancePresenter) mPresenter).isAutoHitting()) {
            //TV显示砸蛋中
            mEggHitting.setVisibility(VISIBLE);
        }

        Logger.info("砸蛋动画","开始砸 动画  ---rightentrance");
        eggAnimHelper.showHitAnim();
    }

    @Override
    public void onPanelVisibleChanged(boolean show) {
        // When the panel opens, the animation is cleared and only the static button stays. When it
        // closes, updateEggStatus redraws the widgets and the branch below then sets visibility
        // again, even if the egg feature is closed. Example: panel closed with auto hitting on
        // hides the button and shows the animation and the label.
        if (show) {
            eggAnimHelper.clearAnim();
            mEggHitting.setVisibility(GONE);
            mIvEggOrigin.setVisibility(VISIBLE);
            lltEggAnim.setVisibility(GONE);
        }else{
            //重置状态
            updateEggStatus(((RoomRightEntrancePresenter) mPresenter).getEggStatus());
            if (((RoomRightEntrancePresenter) mPresenter).isAutoHitting()) {
                mIvEggOrigin.setVisibility(GONE);
                lltEggAnim.setVisibility(VISIBLE);
                mEggHitting.setVisibility(VISIBLE);
            }else{
                mEggHitting.setVisibility(GONE);
                mIvEggOrigin.setVisibility(VISIBLE);
                lltEggAnim.setVisibility(GONE);
            }
        }
    }

    @Override
    public void onQueryEggStatus() {
        if(((RoomRightEntrancePresenter) mPresenter).isEggOpen()) {
            updateEggStatus(((RoomRightEntrancePresenter) mPresenter).getEggStatus());
        }
    }

    @Override
    public void onEggShiftNotice() {
        //nothing to do 不做处理
    }

    public void openVotePanel() {
        // Built from getActivity() only once and then reused.
        if(voteHelper == null) {
            voteHelper = new VoteDialogManager(getActivity());
        }

        voteHelper.showVoteDialog();
    }

    @Override
    public void onVoteMessage(RoomProtos2.VoteReply result) {
        Logger.debug(TAG,"receive vote message");
        // A ret of 1 is handled as a started vote. It shows the button, posts a chat line naming
        // the initiator, opens the dialog and re-queries the info, in that order so the new helper
        // receives it. Any other ret hides the button.
        if(result.ret == 1) {
            vote_image.setVisibility(VISIBLE);
            // Comparing the current user's id with playerId limits the toast to the user who
            // started the vote.
            if(ServiceManager.get(UserComponent.class).getUserSession().getUserInfo().getId() == result.playerId) {
                ToastUtils.showToast("已发起了投票");
            }

            // The chat line is built only when a name is present, as a single bean with type 0 and
            // vote count 0.
            if(!TextUtils.isEmpty(result.playerName)) {
                List<VoteResultBean> bizs = new ArrayList<>();
                bizs.add(new VoteResultBean(result.playerId, result.playerName, "发起了投票，点击右边投票按钮即可参与", 0));
                // The TypeToken keeps the List<VoteResultBean> element type for serialization.
                String json = Convert.toJson(bizs,new TypeToken<List<VoteResultBean>>(){}.getType());
                sendVoteTalkMessage(json);
            }

            Logger.debug(TAG,"ready open vote");
            openVotePanel();
            ServiceManager.get(VoteApi.class).getVoteInfo();
        } else {
            if(ServiceManager.get(UserComponent.class).getUserSession().getUserInfo().getId() == result.playerId) {
                ToastUtils.showToast("未发起投票，请重试");
            }
            vote_image.setVisibility(GONE);
        }
    }

    @Override
    public void onVoteInfo(RoomProtos2.VoteReply info) {
        // a vote running when the player comes in shows the button too
        vote_image.setVisibility(info.ret == 1 ? VISIBLE : GONE);
        if (voteHelper != null) {
            voteHelper.setVoteInfo(info);
        }
    }

    @Override
    public void onVoteResultList(RoomProtos2.VoteOption[] results) {
        // The button is hidden even when the results are empty or null.
        vote_image.setVisibility(GONE);
        if(results == null || results.length <= 0)
            return;

        List<VoteResultBean> bizs = new ArrayList<>();
        // Each option becomes a bean of type 1. For example, an option with vote 12 gets voteNum
        // 12, narrowed from long to int, and the content 得12票.
        for(int i = 0; i<results.length;i++) {
            RoomProtos2.VoteOption option = results[i];
            VoteResultBean bean = new VoteResultBean();
            bean.setPlayerId(option.playerId);
            bean.setName(option.nickName);
            long number = option.vote;
            bean.setType(1);
            bean.setVoteNum((int) number);
            String content = "得" + number +"票";
            bean.setContent(content);
            bizs.add(bean);
        }

        String json = Convert.toJson(bizs,new TypeToken<List<VoteResultBean>>(){}.getType());
        sendVoteTalkMessage(json);
    }

    public void sendVoteTalkMessage(String data) {
        // 加入Talk里面去
        TalkMessage message = new TalkMessage(0L);
        TalkBean bean = new TalkBean();
        message.setType(19);
        message.setContent(data);
        message.setData(bean);
        ServiceManager.get(RoomContext.class).getRoomBasicMgr().getTalkCallback().onTalkReply(message);
    }

    //停止动画
    @Override
    public void onStopEggAnim() {
        // Only without auto hitting does this swap the label for the static button; lltEggAnim is
        // left untouched either way.
        if (!((RoomRightEntrancePresenter) mPresenter).isAutoHitting()) {
            mEggHitting.setVisibility(GONE);
            mIvEggOrigin.setVisibility(VISIBLE);
        }
    }

    /**
     * status is only logged. When the egg feature is closed, nothing changes. Otherwise, auto
     * hitting with the panel hidden shows the animation, and every other case shows the static
     * button.
     */
    private void updateEggStatus(int status) {
        //是否启动了砸蛋功能
        if(((RoomRightEntrancePresenter) mPresenter).isEggOpen()) {
            Logger.info("RoomRightEntranceView_EggStatus","EggStatus init  status: %d , isAutoHitting:%b",status,((RoomRightEntrancePresenter) mPresenter).isAutoHitting());
            // 礼物的动画状态 生成
            if (((RoomRightEntrancePresenter) mPresenter).isAutoHitting() && !((RoomRightEntrancePresenter) mPresenter).isPanelVisible()) {
                mIvEggOrigin.setVisibility(GONE);
                lltEggAnim.setVisibility(VISIBLE);
                mEggHitting.setVisibility(VISIBLE);
                eggAnimHelper.showHitAnim();
            } else {
                mIvEggOrigin.setVisibility(VISIBLE);
                lltEggAnim.setVisibility(GONE);
                mEggHitting.setVisibility(GONE);
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(voteHelper != null) {
            voteHelper.unregisterEventBus();
        }

        ((RoomRightEntrancePresenter) mPresenter).setAutoHitting(false);
        if(eggAnimHelper != null) {
            eggAnimHelper.reset();
        }
    }

}
