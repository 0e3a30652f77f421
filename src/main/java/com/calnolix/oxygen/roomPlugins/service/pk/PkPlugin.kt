/*
 * Drives a room PK game from the client by sending four HTTP requests (start, fetch info, finish,
 * extend time) and handling three server push URIs. Game data lives in one PkState that both paths
 * update. Every successful response or push that carries game data is applied to that state first
 * and then announced with a RoomEvents post on the EventBus. Every request error is posted as a
 * LoginModels.PasswordInfo carrying the error message. The RoomEvents.Sent post that follows a
 * result push comes back here on the main thread to open the result dialog.
 */
package com.calnolix.oxygen.roomPlugins.service.pk

import android.support.v4.app.FragmentActivity
import android.view.ViewGroup
import android.widget.FrameLayout
import app.proto2.RoomProtos2
import com.alibaba.android.arouter.launcher.ARouter
import com.calnolix.oxygen.roomPlugins.PkMgr
import com.calnolix.oxygen.roomPlugins.game.pk.panel.mvp.PkFloatPanel
import com.calnolix.oxygen.roomPlugins.game.pk.panel.result.PkResultDialogFragment
import com.calnolix.oxygen.roomPlugins.game2.RoomEvents
import com.calnolix.oxygen.roomPlugins.service.request.PkRequest
import com.calnolix.oxygen.roomPlugins.state.PkState
import com.google.protobuf.nano.MessageNano
import com.dalvenix.core.AppConfig
import com.dalvenix.core.EventBus
import com.dalvenix.core.app.BaseApp
import com.dalvenix.core.connect.ConnectListener
import com.dalvenix.core.connect.MarsDispatcher
import com.dalvenix.core.log.Logger
import com.dalvenix.core.data.exception.RequestError
import com.dalvenix.core.service.ServiceManager
import com.dalvenix.core.util.DensityUtil
import com.galdador.xhx.serviceapi.app.ServiceProvider
import com.galdador.xhx.serviceapi.user.model.LoginModels
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import proto.game.nano.GameExt.GetRoomPkInfoReq
import proto.game.nano.GameExt.IncPkGameTimeReq
import proto.game.nano.GameExt.IncPkGameTimeRes
import proto.game.nano.GameExt.PkGameResultRes
import proto.game.nano.GameExt.PkScoreChangeRes
import proto.game.nano.GameExt.RoomPKGameOpenRes
import proto.game.nano.GameExt.SetPkGameOverReq
import proto.game.nano.GameExt.SetPkGameOverRes

class PkPlugin : PkMgr, ConnectListener {

    init {
        //pk
        MarsDispatcher.getInstance().registerPushWatcher(this, 200000, RoomPKGameOpenRes::class.java)
        MarsDispatcher.getInstance().registerPushWatcher(this, 200001, PkScoreChangeRes::class.java)
        MarsDispatcher.getInstance().registerPushWatcher(this, 200002, PkGameResultRes::class.java)
        EventBus.register(this)
    }

    /**
     * The single PkState shared by the request callbacks, the push handler and the pkState getter;
     * it is never replaced, so a caller holding it sees later updates.
     */
    private val presenter = PkState()

    /**
     * Each call adds a new PkFloatPanel, so calling it twice on one container shows two panels.
     */
    override fun setContainerView(container: ViewGroup) {
        // The panel sits 50 dp, converted to pixels,
        // below the container top.
        val lp = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        lp.topMargin = DensityUtil.dp2px(AppConfig.context, 50f)
        container.addView(PkFloatPanel(container.context), lp)
    }

    /**
     * pkModel true is sent as pkMode 1 and false as 2, and arrBluePos goes out as chairs. The
     * reply is not read and the presenter is not touched here: success only posts RoomEvents.Idle.
     */
    override fun startPk(pkModel: Boolean, topic: String, arrBluePos: IntArray, countDown: Int) {
        Logger.info("Plugin_pk", "reqStartPkGame run")
        val req = RoomProtos2.PkRoomState()
        req.pkMode = if (pkModel) 1 else 2
        req.topic = topic
        req.chairs = arrBluePos
        req.countDown = countDown
        // Each request is an anonymous subclass whose overrides call super first, so the base
        // handling runs before the bus post; execute() sends it.
        object : PkRequest.StartPkRequest(req) {
            override fun onResponse(response: RoomProtos2.EmptyAck7, fromCache: Boolean) {
                super.onResponse(response, fromCache)
                Logger.info("Plugin_pk", "reqStartPkGame success")
                EventBus.post(RoomEvents.Idle())
            }

            override fun onError(error: RequestError?, fromCache: Boolean) {
                super.onError(error, fromCache)
                Logger.warn("Plugin_pk", "reqStartPkGame error code:%d ,msg :%s", error?.code, error?.message)
                EventBus.post(LoginModels.PasswordInfo(error?.message))
            }
        }.execute()
    }

    /**
     * On success it does what push 200000 does, applyOpen then RoomEvents.Opened, so a client can
     * load the current game without having received that push.
     */
    override fun requestPkInfo() {
        Logger.info("Plugin_pk", "reqCurrentPkInfo run")
        object : PkRequest.GetRoomPkInfoRequest(GetRoomPkInfoReq()) {
            override fun onResponse(response: RoomPKGameOpenRes, fromCache: Boolean) {
                super.onResponse(response, fromCache)
                Logger.info("Plugin_pk", "reqCurrentPkInfo success")
                presenter.applyOpen(response)
                EventBus.post(RoomEvents.Opened())
            }

            override fun onError(error: RequestError?, fromCache: Boolean) {
                super.onError(error, fromCache)
                Logger.warn("Plugin_pk", "reqCurrentPkInfo error code:%d ,msg :%s", error?.code, error?.message)
                EventBus.post(LoginModels.PasswordInfo(error?.message))
            }
        }.execute()
    }

    /**
     * Sends an empty SetPkGameOverReq; success posts RoomEvents.Joined and leaves the presenter
     * unchanged.
     */
    override fun finishPk() {
        Logger.info("Plugin_pk", "reqStopPkGame run")
        object : PkRequest.SetPkGameOverRequest(SetPkGameOverReq()) {
            override fun onResponse(response: SetPkGameOverRes, fromCache: Boolean) {
                super.onResponse(response, fromCache)
                Logger.info("Plugin_pk", "reqStopPkGame success")
                EventBus.post(RoomEvents.Joined())
            }

            override fun onError(error: RequestError?, fromCache: Boolean) {
                super.onError(error, fromCache)
                Logger.warn("Plugin_pk", "reqStopPkGame error code:%d ,msg :%s", error?.code, error?.message)
                EventBus.post(LoginModels.PasswordInfo(error?.message))
            }
        }.execute()
    }

    /**
     * timeLen is copied into the request as is, with no range check here; success posts
     * RoomEvents.Left.
     */
    override fun addTime(timeLen: Int) {
        Logger.info("Plugin_pk", "reqCurrentPkInfo run")
        val req = IncPkGameTimeReq()
        req.timeLen = timeLen
        object : PkRequest.IncPkGameTimeRequest(req) {
            override fun onResponse(response: IncPkGameTimeRes, fromCache: Boolean) {
                super.onResponse(response, fromCache)
                Logger.info("Plugin_pk", "reqCurrentPkInfo success")
                EventBus.post(RoomEvents.Left())
            }

            override fun onError(error: RequestError?, fromCache: Boolean) {
                super.onError(error, fromCache)
                Logger.warn("Plugin_pk", "reqCurrentPkInfo error code:%d ,msg :%s", error?.code, error?.message)
                EventBus.post(LoginModels.PasswordInfo(error?.message))
            }
        }.execute()
    }

    override val pkState: PkState
        get() = presenter

    /**
     * Read on each access from the app session's check of permission 105; nothing is cached.
     */
    override val isOn: Boolean get() {
        return ServiceManager.get(ServiceProvider::class.java).getAppSession().hasPermission(105)
    }

    /**
     * Each branch updates the presenter before posting its event, so subscribers read the new
     * state. A URI with no branch is only logged.
     */
    override fun onPush(uri: Int, msg: MessageNano?, extras: MutableMap<String, String>?) {
        Logger.info("Plugin_pk", "push $uri")
        when (uri) {
            200000 -> {//pk游戏打开
                presenter.applyOpen(msg as RoomPKGameOpenRes)
                EventBus.post(RoomEvents.Opened())
            }
            200001 -> {//更新pk游戏比分
                presenter.applyScoreChange(msg as PkScoreChangeRes)
                EventBus.post(RoomEvents.Closed())
            }
            200002 -> {//pk游戏结果提示
                presenter.applyResult(msg as PkGameResultRes)
                EventBus.post(RoomEvents.Sent())
            }
        }
    }


    /**
     * Posted after a result push has been applied. It runs on the main thread because it shows a
     * dialog. Nothing is shown when the room activity looked up by class name is absent or is not
     * a FragmentActivity. The dialog is shown only if the fragment from the router path is not
     * already added, and it is tagged with its class simple name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPkOver(s: RoomEvents.Sent) {
        val top = BaseApp.gStack.findActivityContext(Class.forName("com.dream.toffee.room.RoomActivity"))
        Logger.info("Plugin_pk", top?.javaClass?.simpleName)
        if (top is FragmentActivity) {
            val fragment = ARouter.getInstance().build("/roomPlugins/PkResultFragment").navigation() as PkResultDialogFragment
            Logger.info("Plugin_pk", "dialog is added: ${fragment.isAdded}")
            if (!fragment.isAdded) {
                fragment.show(top.supportFragmentManager, PkResultDialogFragment::class.java.simpleName)
            }
        }
    }

}
