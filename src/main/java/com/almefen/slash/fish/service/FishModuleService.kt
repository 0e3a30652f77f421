/*
 * FishViewApi implementation that sends fish requests to the server and posts their results as
 * events. Its only shared state is mFishConfig, the cached config. reqFishConfig fills it after
 * each login and when a rank info update of type 19 arrives. The exchange, panel and push handlers
 * adjust its ball count in place. The synchronous getters read this cache and fall back to null,
 * an empty result or 0 until the first config response arrives.
 */
package com.almefen.slash.fish.service

import android.view.ViewGroup
import android.widget.LinearLayout
import com.google.protobuf.nano.MessageNano
import com.dalvenix.core.EventBus
import com.dalvenix.core.data.exception.RequestError
import com.dalvenix.core.connect.ConnectListener
import com.dalvenix.core.connect.MarsDispatcher
import com.dalvenix.core.log.Logger
import com.dalvenix.core.service.BaseService
import com.dalvenix.core.service.ManagedService
import com.dalvenix.core.service.ServiceManager
import com.galdador.xhx.serviceapi.app.AppHolders
import com.galdador.xhx.serviceapi.app.ServiceProvider
import com.galdador.xhx.serviceapi.user.model.LoginModels
import com.almefen.slash.fish.api.FishViewApi
import com.almefen.slash.fish.message.FishMessages
import com.almefen.slash.fish.ui.widget.FishGateLayout
import fish.request.FishRequest.FishConfigRequest
import fish.request.FishRequest.FishEnterRequest
import fish.request.FishRequest.FishHandleRequest
import fish.request.FishRequest.FishRecordRequest
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import proto.game.nano.GameExt
import proto.game.nano.GameExt.FishConfigReq
import proto.game.nano.GameExt.FishConfigRes
import proto.game.nano.GameExt.FishEnterReq
import proto.game.nano.GameExt.FishEnterRes
import proto.game.nano.GameExt.FishHandleReq
import proto.game.nano.GameExt.FishHandleRes
import proto.game.nano.GameExt.FishRecordReq
import proto.game.nano.GameExt.FishRecordRes
import proto.game.nano.GameExt.FishResultRes

class FishModuleService : BaseService(), ConnectListener, FishViewApi {

    /**
     * Only reqFishConfig assigns this field, replacing it whole. Other handlers change its ball
     * field only when it is already non-null.
     */
    private var mFishConfig: GameExt.FishConfigRes? = null

    override fun onStart(vararg args: ManagedService) {
        super.onStart(*args)
        //监听push
        MarsDispatcher.getInstance().registerPushWatcher(this, 101031, GameExt.FishResultRes::class.java)
    }

    override fun onLogin() {
        super.onLogin()
        // Each login refetches the config, so the cache follows the logged-in account.
        reqFishConfig()
    }

    override fun isFishOpen(): Boolean {
        // Whether the feature is open comes from the session permission, not from mFishConfig, so
        // the answer is available before the config loads.
        return (ServiceManager.get(ServiceProvider::class.java)as ServiceProvider).appSession.hasPermission(102)
    }

    override fun addFishGate(container: ViewGroup) {
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT)
        // Index -1 appends the gate after the container's existing children.
        container.addView(FishGateLayout(container.context), -1, params)
    }

    override fun reqBuyBait(baitNum: Int) {
        Logger.info(TAG, "reqBuyBait start")
        val req = FishHandleReq()
        // One FishHandleReq carries three operations told apart by op: 1 feeds, 2 buys bait, 3
        // exchanges. Buying selects nothing, so selects is empty.
        req.op = 2
        req.selects = intArrayOf()
        req.baitNum = baitNum
        object : FishHandleRequest(req) {
            override fun onResponse(response: FishHandleRes, fromCache: Boolean) {
                super.onResponse(response, fromCache)
                Logger.info(TAG, "reqBuyBait onResponse")
                Logger.verbose(TAG, "reqBuyBait onResponse:%s", response.toString())
                // Only the bait count is reported. The cached ball count is left as it was.
                postEvent(FishMessages.BaitEvent(response.bait))
                // Success and failure texts both travel as LoginModels.PasswordInfo events.
                postEvent(LoginModels.PasswordInfo("购买成功"))
            }

            override fun onError(error: RequestError, fromCache: Boolean) {
                super.onError(error, fromCache)
                Logger.debug(TAG, "reqBuyBait onError", error)
                postEvent(LoginModels.PasswordInfo(error.message))
            }
        }.execute()
    }

    override fun reqExchangeFishBall(ids: IntArray, baitNum: Int) {
        Logger.info(TAG, "reqExchangeFishBall start")
        val req = FishHandleReq()
        req.op = 3
        req.selects = ids
        req.baitNum = baitNum
        object : FishHandleRequest(req){
            override fun onResponse(response: FishHandleRes, fromCache: Boolean) {
                super.onResponse(response, fromCache)
                Logger.info(TAG, "reqExchangeFishBall onResponse")
                Logger.verbose(TAG, "reqExchangeFishBall onResponse:%s", response.toString())
                // With no config cached, the ?. skips this write. ExchangeSuccessEvent carries no
                // count, so getFishBallCount then still returns 0.
                mFishConfig?.ball = response.ball
                postEvent(FishMessages.ExchangeSuccessEvent())
                postEvent(LoginModels.PasswordInfo("兑换成功"))
            }

            override fun onError(error: RequestError, fromCache: Boolean) {
                super.onError(error, fromCache)
                Logger.debug(TAG, "reqExchangeFishBall onError", error)
                postEvent(LoginModels.PasswordInfo(error.message))
            }
        }.execute()
    }

    override fun reqFeedFish(ids: IntArray, baitNum: Int) {
        Logger.info(TAG, "reqFeedFish start")
        val req = FishHandleReq()
        req.op = 1
        req.selects = ids
        req.baitNum = baitNum
        object : FishHandleRequest(req){
            override fun onResponse(response: FishHandleRes, fromCache: Boolean) {
                super.onResponse(response, fromCache)
                Logger.info(TAG, "reqFeedFish onResponse")
                Logger.verbose(TAG, "reqFeedFish onResponse:%s", response.toString())
                // Posts the ids captured from the request, and the bait left from the response.
                postEvent(FishMessages.FeedEvent(ids))
                postEvent(FishMessages.BaitEvent(response.bait))
            }

            override fun onError(error: RequestError, fromCache: Boolean) {
                super.onError(error, fromCache)
                Logger.debug(TAG, "reqFeedFish onError", error);
                postEvent(LoginModels.PasswordInfo(error.message))
            }
        }.execute()
    }

    override fun reqSelfFishRecord() {
        // rankType 0 leads to SelfRecordsEvent, and rankType 1 to AllRecordsEvent.
        requestFishRecords(0)
    }

    override fun reqAllFishRecord() {
        requestFishRecords(1)
    }

    private fun requestFishRecords(rankType: Int){
        Logger.info(TAG, "reqFishRecord start")
        val req = FishRecordReq()
        req.rankType = rankType
        object : FishRecordRequest(req){
            override fun onResponse(response: FishRecordRes, fromCache: Boolean) {
                super.onResponse(response, fromCache)
                Logger.info(TAG, "reqFishRecord onResponse type:$rankType")
                Logger.info(TAG, "reqFishRecord type:$rankType onResponse:$response")
                // Any other rankType posts nothing, but only 0 and 1 are passed by the two public
                // callers.
                when (rankType) {
                    0 -> {
                        postEvent(FishMessages.SelfRecordsEvent(response.records))
                    }
                    1 -> {
                        postEvent(FishMessages.AllRecordsEvent(response.records))
                    }
                }
            }

            override fun onError(error: RequestError, fromCache: Boolean) {
                super.onError(error, fromCache)
                Logger.debug(TAG, "reqFishRecord onError", error);
                postEvent(LoginModels.PasswordInfo(error.message))
            }
        }.execute()
    }

    fun reqFishConfig() {
        Logger.info(TAG, "reqFishConfig start")
        object : FishConfigRequest(FishConfigReq()){
            override fun onResponse(response: FishConfigRes, fromCache: Boolean) {
                super.onResponse(response, fromCache)
                Logger.info(TAG, "reqFishConfig onResponse")
                Logger.verbose(TAG, "reqFishConfig onResponse:%s", response.toString())
                // Replacing the whole cache drops ball changes made earlier by pushes and panel
                // responses; the new response's values win.
                mFishConfig = response
            }

            override fun onError(error: RequestError, fromCache: Boolean) {
                super.onError(error, fromCache)
                // Unlike the other requests, a failure here posts no event. The cache keeps its
                // previous value, which is null if the config never loaded.
                Logger.debug(TAG, "reqFishConfig onError", error);
            }
        }.execute()
    }

    override fun getFishInfo(id: String): GameExt.PFishItem? {
        if (mFishConfig == null) {
            Logger.error(TAG, "getFishInfo: mFishConfig is null!")
        } else {
            try {
                for (item in mFishConfig!!.fish) {
                    // The id is parsed again for each item. For example, "12" matches the item
                    // with fishId 12. A non-numeric id throws inside the try, is handled there,
                    // and ends in the "can not find" log and a null result.
                    if (item.fishId == id.toInt()) {
                        return item
                    }
                }
            } catch (e: Exception) {
                EventBus.handleException(TAG, e)
            }
            Logger.error(TAG, "getFishInfo: can not find $id!")
        }
        return null
    }

    override fun getExchangeItems(): List<GameExt.PChangeItems> {
        // An empty items array takes the same branch as a missing config and yields a new empty
        // list.
        return if (mFishConfig != null && mFishConfig!!.items.isNotEmpty()) {
            // asList wraps the cached array without copying it.
            mFishConfig!!.items.asList()
        } else {
            Logger.error(TAG, "getExchangeItems: mFishConfig is null!")
            arrayListOf()
        }
    }

    override fun getFishBallCount(): Int {
        return if (mFishConfig == null) {
            Logger.error(TAG, "getExchangeItems: mFishConfig is null!")
            0
        } else {
            mFishConfig!!.ball
        }
    }

    override fun getFishBallExchangeCounts(): IntArray {
        return if (mFishConfig == null) {
            Logger.error(TAG, "getFishBallExchangeCounts: mFishConfig is null!")
            intArrayOf()
        } else {
            // The cached array itself is returned, so writes by the caller change the cache.
            mFishConfig!!.selectitems
        }
    }

    override fun reqFishPanelData() {
        Logger.info(TAG, "reqFishPanelData start")
        object : FishEnterRequest(FishEnterReq()){
            override fun onResponse(response: FishEnterRes, fromCache: Boolean) {
                super.onResponse(response, fromCache)
                Logger.info(TAG, "reqFishPanelData onResponse")
                Logger.verbose(TAG, "reqFishPanelData onResponse:%s", response.toString())
                // The panel response's ball count overwrites the cached one before the event goes
                // out.
                mFishConfig?.ball = response.ball
                postEvent(FishMessages.FishPanelEvent(response))
            }

            override fun onError(error: RequestError, fromCache: Boolean) {
                super.onError(error, fromCache)
                Logger.debug(TAG, "reqFishPanelData onError", error);
                postEvent(LoginModels.PasswordInfo(error.message))
            }
        }.execute()
    }

    /**
     * In BACKGROUND mode, EventBus runs this off the main thread when the event is posted from it.
     * The refresh only starts reqFishConfig, whose response later replaces the cache.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onSystemConfigUpdate(event: AppHolders.RankInfoHolder) {
        Logger.info(TAG, "onSystemConfigUpdate")
        if (event.rankInfo != null) {
            if (event.rankInfo.type == 19) {
                reqFishConfig()
            }
        }
    }

    override fun onPush(type: Int, message: MessageNano, extras: MutableMap<String, String>?) {
        Logger.debug(TAG, "receive push type=$type, message=$message")
        Logger.info(TAG, "receive push type=$type")

        // Push types other than 101031, or messages of another class, are ignored.
        if (type == 101031) {
            if (message is FishResultRes) {
                // The win is added to the cached balls, so 5 balls with winNum 3 become 8. With no
                // cache, the count is lost, but the result event is still posted.
                mFishConfig?.let { it.ball += message.winNum }
                postEvent(FishMessages.FishResultEvent(message))
            }
        }
    }

    companion object {
        private const val TAG = "FishModuleService"
    }
}
