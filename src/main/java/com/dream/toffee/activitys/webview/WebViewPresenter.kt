/*
 * Turns page and app events into calls on the attached IWebView and into calls to the IM, lucky
 * draw, pay and room services. Every handler is a main-thread EventBus subscriber, and most run
 * through doEvent, so events that arrive with no view or a paused view are dropped. Several
 * handlers answer the page by running javascript: URLs through loadWebUrl or loadWebUrlDelay. The
 * presenter's hashCode tags its own pay requests, so only this presenter reacts to the matching
 * PayEvent.
 */
package com.dream.toffee.activitys.webview

import android.graphics.Bitmap
import android.net.Uri
import com.alibaba.android.arouter.launcher.ARouter
import com.calnolix.oxygen.pay.PayProvider
import com.calnolix.oxygen.pay.event.PayEvent
import com.dream.toffee.bridge.BridgeArgs
import com.dream.toffee.im.ChatWindowManager
import com.dream.toffee.me.bean.PlayerData
import com.dream.toffee.room.entry.RoomEnterTypes
import com.dream.toffee.share.ShareEvent
import com.dalvenix.core.EventDispatcher
import com.dalvenix.core.log.Logger
import com.dalvenix.core.service.ServiceManager
import com.dalvenix.core.ui.mvp.MvpPresenter
import com.tencent.imsdk.TIMMessage
import com.galdador.xhx.serviceapi.im.ImProvider
import com.galdador.xhx.serviceapi.im.bean.FriendBean
import com.galdador.xhx.serviceapi.im.event.ImEvents
import com.galdador.xhx.serviceapi.im.callback.MessageCallback
import com.galdador.xhx.serviceapi.luckydraw.LuckyDrawData
import com.galdador.xhx.serviceapi.luckydraw.LuckyDrawService
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.Serializable
import java.util.Random

private const val TAG = "WebViewPresenter"

class WebViewPresenter : MvpPresenter<IWebView>() {
    /**
     * Fixed at construction and sent with each pay request; nativePayCallback compares PayEvent
     * ids against it.
     */
    private val id = hashCode()

    /**
     * 分享成功，获取抽奖次数
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun shareSuccess(event: LiveEvent.ShareSuccessEvent) {
        // Asks the lucky draw service for the draw count and clears PlayerData's share flag.
        doEvent {
            if (view != null) {
                val service =  ServiceManager.get(LuckyDrawService::class.java)
                service.getDrawCount()
                PlayerData.getInstance().isShare = false
            }
        }
    }

    /**
     * 根据H5传来的id显示信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getPlayerData(event: LiveEvent.GetPlayerDataEvent) {
        // Enters the room whose id the page sent.
        doEvent {
            showInfo(event.id, 1)
        }
    }

    /**
     * 分享
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun shareWebHtmlInfo(event: LiveEvent.ShareWebHtmlInfoEvent) {
        // setShareType runs first because share reads mShareType once the image loads. Type 0
        // passes the page's url as the image with no link, so the image is shared. Type 1 passes
        // it as the link with no image, so the launcher icon is used. Other types do nothing.
        event.getaArgList()?.let {
            val shareType = it.getInt("type")
            val title = it.getString("title")
            val content = it.getString("content")
            val url = it.getString("url")
            doEvent {
                view?.run {
                    when (shareType) {
                        0 -> {
                            setShareType("0")
                            share(title, content, url, "")
                        }
                        1 -> {
                            setShareType("1")
                            share(title, content, "", url)
                        }
                    }
                }
            }
        }
    }

    /**
     * 分享回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun shareUrl(event: LiveEvent.ShareUrlEvent) {
        // Passes the page's isShare flag and title to onShareCallback, which decides how the share
        // button acts and what title the toolbar shows.
        event.getaArgList()?.let {
            doEvent {
                view?.run {
                    val isSuccess = it.getBoolean("isShare")
                    val fromPlateform = it.getString("title")
                    onShareCallback(isSuccess, fromPlateform)
                }
            }
        }
    }

    /**
     * 关注
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun htmlSendFollow(event: LiveEvent.HtmlSendFollowEvent) {
        event.getaArgList()?.let {
            doEvent {
                // The page's id arrives as an Int and is widened to Long; a value of true follows
                // and false unfollows.
                val id: Long = it.getInt("id").toLong()
                val value = it.getBoolean("value")
                sendFollow(id, value)
            }
        }
    }

    /**
     * 私信
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun htmlSendGift(event: LiveEvent.HtmlSendGiftEvent) {
        // Sends a fixed greeting to the user and opens the chat once it is sent.
        event.getaArgList()?.let {
            doEvent {
                val id = it.getInt("id").toLong()
                val nickname = it.getString("name")
                sendIMMessage(id, nickname)
            }
        }
    }

    /**
     * 跳转充值
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun goCharge(event: LiveEvent.GoChargeEvent) {
        doEvent {
            view?.run {
                goCharge()
            }
        }
    }

    /**
     * Html页面打开新页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun htmlWebInfoOpen(event: LiveEvent.HtmlWebInfoOpenEvent) {
        // Opens the page's title and url in a new XWebViewActivity.
        event.getaArgList()?.let {
            doEvent {
                view?.run {
                    val title = it.getString("title")
                    val url = it.getString("url")
                    onOpenPage(title, url)
                }
            }
        }
    }

    /**
     * 关闭当前web界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun finishWebView(event: LiveEvent.FinishWebViewEvent) {
        // Closes the host container through the view's destroy.
        doEvent {
            view?.run {
                destroy()
            }
        }
    }

    /**
     * 清除web历史记录
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun clearWebHistory(event: LiveEvent.ClearHistoryEvent) {
        doEvent {
            view?.run {
                clearWebHistory()
            }
        }
    }

    /**
     * 跳转内部路由
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun jumpInternalRoute(event: LiveEvent.JumpInternalRouteEvent) {
        // internalUrl is routed inside the app through onOpenPageByRouterUri.
        event.getaArgList()?.let {
            doEvent {
                view?.run {
                    val url = it.getString("internalUrl")
                    onOpenPageByRouterUri(url)
                }
            }
        }
    }

    /**
     * 返回按钮是否隐藏
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setBackBottonHidden(event: LiveEvent.LeftButtonSwitchHiddenEvent) {
        event.getaArgList()?.let {
            doEvent {
                // The page sends a hidden flag, so it is negated before use.
                view?.setBackButtonVisible(!it.getBoolean("ishidden"))
            }
        }
    }

    /**
     * 退出登录
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setLogoutButtonClick(event: LiveEvent.LogoutButtonDidClickEvent) {
        event.getaArgList()?.let {
            doEvent {
                view?.run {
                    // ispopout picks the quitLogin branch; true also closes the host.
                    val ispopout = it.getBoolean("ispopout")
                    quitLogin(ispopout)
                }
            }
        }
    }

    /**
     * 设置是否可以返回
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setIsCanGoBack(event: LiveEvent.SetCanGoBackEvent) {
        event.getaArgList()?.let {
            doEvent {
                // Once true, every back press goes to the page's hardwareBackPress().
                view?.setIsCanGoBack(it.getBoolean("isCanGoBack"))
            }
        }
    }

    /**
     * 通知H5分享成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun invokeWebShareSucess(event: LuckyDrawData.LuckyDrawPrize) {
        // Runs the page's shareSuccess() script when a LuckyDrawPrize event arrives.
        doEvent {
            view?.loadWebUrl("javascript:shareSuccess()")
        }
    }

    /**
     * 关注(1)或取消关注(2)
     */
    internal fun sendFollow(userId: Long, isFollow: Boolean) {
        // Relation type 1 follows and 2 unfollows; the two empty strings go to modifyFriendShip as
        // given.
        val type = if (isFollow) 1 else 2
        val module = ServiceManager.get(ImProvider::class.java)
        val impl = module.iImBasicMgr
        impl.basicOps.modifyFriendShip(userId, type, "", "")
    }

    /**
     * 发送随机固定消息后打开聊天界面
     */
    internal fun sendIMMessage(userId: Long, nickname: String) {
        // One of three fixed texts is picked at random; for example, nextInt(3) returning 2 picks
        // the last one. On success, any open chat activity is closed before ChatActivity opens
        // with a FriendBean for the user. On error, only a log line is written.
        val randomMsgList = arrayOf(
                "Hi,套路是我学的，但是撩你我是真心的！所以你要跟我处对象吗？",
                "Hi,套路是我学的，但是撩你我是真心的！所以你要跟我处对象吗？处完就算，绝不纠缠！",
                "在茫茫人海中，轻轻的点击一下，就能和我一起手牵手过甜蜜幸福的日子！")
        val index = Random().nextInt(randomMsgList.size)
        val msg = randomMsgList[index]
        val bean = FriendBean.SimpleBean.createSimpleBean(userId.toString(), "", nickname)
        val module = ServiceManager.get(ImProvider::class.java)
        val impl = module.iImBasicMgr
        val messageOps = impl.messageOps
        messageOps.sendTextMessage(userId, msg, object : MessageCallback {
            override fun onSuccess(message: TIMMessage?) {
                ChatWindowManager.getInstance().closeChatActivity()
                ARouter.getInstance()
                        .build("/im/ui/ChatActivity")
                        .withSerializable("FriendBean", bean as Serializable?)
                        .navigation()
            }

            override fun onError(code: Int, desc: String?) {
                Logger.error("im_log", "webviewpresenter sendIMMessage error: code = %d , msg = %s", code, desc)
            }
        })
    }

    /**
     * 进入房间
     */
    private fun showInfo(id: Long, type: Int) {
        // Posts a room-enter event for the given id.
        EventDispatcher.post(RoomEnterTypes.RoomEnterEvent(id, false))
    }


    /**
     * 保存bitmap图片到本地
     */
    fun saveImage(bitmap: Bitmap, storePath: String, filePath: String): Boolean {
        // Creates the folder when missing and replaces any file already at filePath, then writes
        // the bitmap as PNG at quality 100. Returns true only when compress and flush finish
        // without an IOException; the stream is closed either way.
        var bResult = false
        val path = File(storePath)
        if (!path.exists()) {
            path.mkdirs()
        }
        val file = File(filePath)
        if (file.exists()) {
            file.delete()
        }
        val fileOutputStream = FileOutputStream(file)
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
            fileOutputStream.flush()
            bResult = true
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            fileOutputStream.close()
        }
        return bResult
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun beFriendRsp(event: ImEvents.FriendRspEvent) {
        doEvent {
            view?.run {
                // After 200 ms, has the page run getUserMsg() following a friend response.
                loadWebUrlDelay("javascript:getUserMsg()", 200)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun beFocusRsp(event: ImEvents.FollowRspEvent) {
        doEvent {
            view?.run {
                // The same delayed getUserMsg() call, following a follow response.
                loadWebUrlDelay("javascript:getUserMsg()", 200)
            }
        }
    }


    //分享通知js
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun shareNotification(event: ShareEvent.Result) {
        doEvent {
            view?.run {
                // Passes the share result code to the page; for example, code 1 gives
                // javascript:clickShareIcon(1).
                loadWebUrlDelay("javascript:clickShareIcon(${event.code})", 200)
            }
        }
    }


    /**
     * 根据url打开页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun authentication(event: BridgeArgs.ArgHolder) {
        // Opens the page's url through the system's ACTION_VIEW handling.
        event.args?.let {
            doEvent {
                view?.run {
                    val uri = Uri.parse(it.getString("url"))
                    onOpenPageByUri(uri)
                }
            }
        }
    }

    /**
     * 应用内支付
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun nativePay(event: LiveEvent.NativePayEvent) {
        doEvent {
            // payType 0 pays through WeChat and 1 through Alipay, each tagged with this
            // presenter's id; other values start nothing.
            val params = event.nativePayParams
            val payType = params.getInt("payType")
            val accountId = params.getString("accountId")
            val diamondId = params.getString("diamond")
            val module = ServiceManager.get(PayProvider::class.java)
            val payCtrl = module.payCtrl

            when (payType) {
                0 -> payCtrl.payWechat(id, accountId, diamondId)
                1 -> payCtrl.payAlipay(id, accountId, diamondId)
            }
        }
    }

    /**
     * 应用内支付回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun nativePayCallback(event: PayEvent) {
        // Not wrapped in doEvent, so the result reaches the page even while the view is paused, as
        // long as a view is attached. Only PayEvents carrying this presenter's id are forwarded.
        Logger.info("WebViewPresenter", "id-%d, success-%b, msg-%s", event.id, event.isSuccess, event.errorMsg)
        if (id == event.id) {
            // Builds a JSON-style string with both values quoted, e.g. {"isSuccess":"true",
            // "errorMsg":"..."}, passed as a single-quoted argument to nativePayCallback.
            val result = "{\"isSuccess\":\"" + event.isSuccess + "\", \"errorMsg\":\"" + event.errorMsg + "\"}"
            view?.run {
                loadWebUrl("javascript:nativePayCallback('$result')")
            }
        }
    }

    /**
     * Runs the action only when a view is attached and reports isResume(); otherwise the event is
     * dropped, not queued.
     */
    private inline fun doEvent(action: () -> Unit) {
        view?.run {
            if (isResume()) {
                action()
            }
        }
    }
}
