/*
 * Service that, on start, registers SuperManagerEvents and creates the quick-login dialog and a
 * LoginDialogHelper, then loads the level config and shows that dialog. Its event handlers cache
 * the latest ban notice, store level data, and open dialogs or visiting cards on the top activity
 * of BaseApp.gStack. Handlers marked BACKGROUND only update state, while those marked MAIN build
 * UI. onLogout drops the helper, and onDialogNoticeEvent creates a new one when it is needed
 * again.
 */
package com.dream.toffee.user.service;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.dream.toffee.LoginDialogHelper;
import com.dream.toffee.common.LevelData;
import com.dream.toffee.modules.user.R;
import com.dream.toffee.room.entry.RoomEnterTypes;
import com.dream.toffee.user.model.LoginDialog;
import com.dream.toffee.user.model.UserModels;
import com.dream.toffee.user.model.UserService;
import com.dream.toffee.user.service.level.LevelJsonLoader;
import com.dream.toffee.user.ui.goodaccount.NiceIdDialog;
import com.dream.toffee.user.ui.mewo.view.CertificationDialog;
import com.dream.toffee.user.ui.supermanager.SuperManagerEvents;
import com.dream.toffee.user.ui.visitingcard.VisitBean;
import com.dream.toffee.user.ui.visitingcard.VisitingCard;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.BaseService;
import com.dalvenix.core.service.ManagedService;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.util.ClickFilter;
import com.galdador.xhx.serviceapi.app.AppHolders;
import com.galdador.xhx.serviceapi.pay.PayManagerProvider;
import com.galdador.xhx.serviceapi.user.LoginModels;
import com.galdador.xhx.serviceapi.user.model.AccountResults;
import com.galdador.xhx.serviceapi.user.model.PayEvents;

import app.proto2.ProtoMessages5;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserModuleSvr extends BaseService implements UserService {
    private static final String TAG = "UserModuleSvr";
    /**
     * Shared by both showVisitCard handlers, so a card opened by one kind of event can block a
     * card from the other kind while the limit holds.
     */
    private ClickFilter mLimitClickUtils = new ClickFilter();
    /**
     * Set or cleared by background handlers and returned as-is by getBanTip, so callers receive
     * null when no notice should show.
     */
    private ProtoMessages5.BanInfo mBanTip;
    private LoginDialog mLPQService;
    private LoginDialogHelper mTeenagerModeManager;

    @Override
    public void onStart(ManagedService... services) {
        super.onStart(services);
        Logger.info(TAG, "UserModuleSvr Start");
        EventBus.register(new SuperManagerEvents());
        // afterStart calls show on this instance, so onStart must have run first.
        mLPQService = new QuickLoginService();
        mTeenagerModeManager = new LoginDialogHelper();

    }

    @Override
    protected void afterStart() {
        super.afterStart();
        LevelJsonLoader.loadLevelConfig();
        mLPQService.show(BaseApp.gContext);
    }

    @Override
    public void onLogin() {
        super.onLogin();
    }

    @Override
    public void onLogout() {
        Logger.info(TAG, "UserModuleSvr onLogout");
        // The helper stays null until the next session dialog event recreates it.
        mTeenagerModeManager = null;
    }

    @Override
    public ProtoMessages5.BanInfo getBanTip() {
        return mBanTip;
    }

    @Override
    public LoginDialog getPhoneQuickLoginService() {
        return mLPQService;
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onClearBanTip(UserModels.ClearBanTipEvent e) {
        mBanTip = null;
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onUserBanRsp(AccountResults.ProfileHolder rsp) {
        // The ban type alone decides whether the notice is kept; any type SuperManagerEvents
        // rejects clears an earlier notice.
        if (SuperManagerEvents
                .shouldShowBan(rsp.getBanInfo().banType)) {
            mBanTip = rsp.getBanInfo();
        } else {
            mBanTip = null;
        }
    }

    /**
     * 姐弟认证协议对话框
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowIntimateAgreeMent(UserModels.UserSummary summary) {
        // The dialog is attached to whichever activity is on top when the event arrives.
        CertificationDialog dialog = new CertificationDialog(BaseApp.gStack.getTopActivity(), R.style.Visiting_Bottom_Theme, summary);
        dialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowNoMoneyDialog(PayEvents.NoMoneyEvent holder) {
        AlertDialog.Builder builder = new AlertDialog.Builder(BaseApp.gStack.getTopActivity());
        builder.setTitle(BaseApp.getContext().getString(R.string.common_tip)).setMessage(BaseApp.getContext().getString(R.string.room_gift_send_recharge))
                .setPositiveButton(BaseApp.getContext().getString(R.string.go_chage), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The top activity is read at click time, not when the dialog was built.
                        ServiceManager.getService(PayManagerProvider.class).getPayManager().init(BaseApp.gStack.getTopActivity());
                    }
                }).setNegativeButton(BaseApp.getContext().getString(R.string.dialog_cancel), new DialogInterface.OnClickListener() {
                    // The button only closes the dialog, because AlertDialog buttons dismiss it by
                    // default.
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        builder.show();
    }

    private void showVisitCardFor(VisitBean visitBean) {
        // The card is shown only when the ClickFilter reports no active limit for the value 1000.
        if (!mLimitClickUtils.isLimited(1000)) {
            new VisitingCard().show(visitBean);
        }
    }


    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void downLevelBeanRsp(AppHolders.LevelInfoHolder detailHolder) {
        Logger.debug(LoginModels.TAG, " levelBean = null %b", detailHolder.getLevelInfo() == null);
        // Null level info is logged and skipped, so LevelData keeps its previous bean.
        if (detailHolder.getLevelInfo() != null) {
            LevelData.setBean(detailHolder.getLevelInfo());
        }
    }

    //显示名片
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showVisitCard(RoomEnterTypes.RoomEnterEvent event) {
        VisitBean visitBean = new VisitBean();
        // For room-enter events, the room id is used as the player id and the force-enter flag as
        // the in-room flag.
        visitBean.setPlayerId(event.getRoomId());
        visitBean.setInRoom(event.isForceEnter());
        showVisitCardFor(visitBean);
    }

    //显示名片
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showVisitCard(UserModels.UserFlags obj) {
        VisitBean visitBean = new VisitBean();
        // The uid becomes the player id, the muted flag sets in-room and the locked flag sets
        // in-chat. The room-enter overload never sets in-chat, so it keeps VisitBean's default
        // there.
        visitBean.setPlayerId(obj.getUid());
        visitBean.setInRoom(obj.getMuted());
        visitBean.setInChat(obj.getLocked());
        showVisitCardFor(visitBean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showNiceId(UserModels.ShowNiceIdEvent noticeShowNice) {
        // The event's contents are not read; any ShowNiceIdEvent opens the same dialog.
        NiceIdDialog niceIdDialog = new NiceIdDialog();
        niceIdDialog.showDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDialogNoticeEvent(AppHolders.SessionHolder event) {
        Logger.info(TAG, "UserModuleSvr onDialogNoticeEvent");
        // Events without a session are ignored. The session's dialogStyle chooses which dialog the
        // helper shows.
        if (event != null && event.getSession() != null) {
            if (mTeenagerModeManager == null) {
                mTeenagerModeManager = new LoginDialogHelper();
            }
            mTeenagerModeManager.showDialog(event.getSession().dialogStyle, event.getSession());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSucceed(AccountResults.LoginSucceedEvent onLoginSucceed) {

    }


}
