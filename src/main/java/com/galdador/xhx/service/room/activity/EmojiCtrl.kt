/*
 * Holds the emoji catalogue as beans keyed by emotId, plus the ids usable in the current room, and
 * turns dice and emotion broadcasts into room events and delayed chat text. The catalogue is first
 * loaded from a proto package cached in preferences. It is then replaced by command 40100, which
 * runs when a module 101013 push of type 20 arrives. Every rebuild starts one download per bean
 * and fills in local file paths. Room ids come from command 40102 or from module 100182 pushes,
 * and each update posts EmotsUpdated so readers call getEmojiList again.
 */
package com.galdador.xhx.service.room.activity

import android.util.SparseArray
import app.proto2.ProtoMessages4
import app.proto2.RoomProtos2
import com.google.protobuf.nano.MessageNano
import com.cyvovel.wolf.service.protocol.ProtocolCommand
import com.dalvenix.core.AppConfig
import com.dalvenix.core.EventBus
import com.dalvenix.core.connect.ConnectListener
import com.dalvenix.core.connect.MarsDispatcher
import com.dalvenix.core.log.Logger
import com.dalvenix.core.data.exception.RequestError
import com.dalvenix.core.service.ServiceManager
import com.dalvenix.core.util.PreferenceUtil
import com.dalvenix.core.util.StringUtil
import com.galdador.xhx.serviceapi.gift.GiftDownloadUtils
import com.galdador.xhx.serviceapi.room.RoomContext
import com.galdador.xhx.serviceapi.room.bean.EmojiConfigData
import com.galdador.xhx.serviceapi.room.callback.EmojiProvider
import com.galdador.xhx.serviceapi.room.callback.RoomEvents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe

class EmojiCtrl : BaseRoomService(), ConnectListener, EmojiProvider {
    private var configMd5: String? = null

    /**
     * The catalogue, keyed by emotId. updateEmojiBeans clears and refills it on every config
     * change.
     */
    private var emojiMap = SparseArray<EmojiConfigData.EmojiBean>()

    init {
        MarsDispatcher.getInstance().registerPushWatcher(this, 101013, ProtoMessages4.MessageType::class.java)
        MarsDispatcher.getInstance().registerPushWatcher(this, 100182, RoomProtos2.RoomEmotList::class.java)
        // The push watchers are registered before the cache load, which itself completes later on
        // the main thread.
        loadCachedConfig()
    }

    /**
     * The outer coroutine on Default only starts a child on Main, so the preference read and parse
     * both run on the main thread after construction has returned.
     */
    private fun loadCachedConfig() {
        GlobalScope.launch(Dispatchers.Default) {
            launch(Dispatchers.Main) {
                val configBytes = PreferenceUtil.getInstance(AppConfig.context).getBytes("")
                // Null or empty bytes mean no cached package. In that case the catalogue stays
                // empty until a 40100 response arrives.
                if (configBytes != null && configBytes.isNotEmpty()) {
                    val data = MessageNano.mergeFrom(RoomProtos2.EmotPackage(), configBytes)

                    data?.let {
                        updateBaseConfig(it)
                    }
                } else {
                    Logger.info("", "queryDyConfig configBytes null")
                }
            }
        }
    }

    /**
     * The map must be rebuilt before downloading, because downloadEmojis iterates emojiMap itself.
     */
    private fun updateBaseConfig(da: RoomProtos2.EmotPackage) {
        configMd5 = da.md5
        updateEmojiBeans(da.item)
        downloadEmojis(emojiMap)
    }

    /**
     * Applies the package, then persists its serialized bytes so that loadCachedConfig can restore
     * it on the next start.
     */
    private fun saveBaseConfig(da: RoomProtos2.EmotPackage) {
        updateBaseConfig(da)
        PreferenceUtil.getInstance(AppConfig.context).putBytes("", MessageNano.toByteArray(da))
    }

    private fun updateEmojiBeans(cks: Array<RoomProtos2.EmotItem>?) {
        // Clearing first drops ids that are absent from the new package. A repeated emotId keeps
        // the last item, and a null array leaves the map empty.
        emojiMap.clear()
        cks?.let {
            for (ck in it) {
                emojiMap.put(ck.emotId, EmojiConfigData.EmojiBean(ck))
            }
        }
    }

    /**
     * Starts one download per bean, in index order. When a download succeeds, every bean with the
     * same url gets the path. For example, if ids 3 and 8 share url U, either download's success
     * sets both paths.
     */
    private fun downloadEmojis(array: SparseArray<EmojiConfigData.EmojiBean>?) {
        if (array != null && array.size() > 0) {
            Logger.warn("", "start download")
            val size = emojiMap.size()
            for (i in 0 until size) {
                val emojiBean = emojiMap.valueAt(i)

                Logger.info("", "download url = " + emojiBean.url)
                GiftDownloadUtils.downloadGift("", emojiBean.url, object : GiftDownloadUtils.DownloadCallback {
                    override fun onSuccess(path: String) {
                        Logger.info("", "" + emojiBean!!.emojiId + "" + path)
                        val size = emojiMap.size()
                        for (i in 0 until size) {
                            val bean = emojiMap.valueAt(i)
                            if (StringUtil.isEqual(emojiBean!!.url, bean.url)) {
                                bean.setPath(path)
                            }
                        }
                    }

                    override fun onError() {
                        Logger.e("", "" + emojiBean.getEmojiId() + " error==" + emojiBean.url)
                    }
                })
            }
        } else {
            // Reached when the package had no items, so no downloads start.
            Logger.e("", "EmojiConfig is null")
        }
    }


    override fun requestBaseEmojiConfig() {
        Logger.info("", "reqBaseEmojiConfig start")
        // The request carries the md5 string stored in preferences. On error only a warning is
        // logged, and the current catalogue stays as it is.
        val request = RoomProtos2.Md5Reply()
        request.md5 = PreferenceUtil.getInstance(AppConfig.context).getString("", "")
        object : ProtocolCommand.Command40100(request) {
            override fun onSuccess(response: RoomProtos2.EmotPackage, cached: Boolean) {
                super.onSuccess(response, cached)
                Logger.info("", "reqBaseEmojiConfig success")
                updateBaseConfig(response)
                saveBaseConfig(response)
            }

            override fun onError(error: RequestError, cached: Boolean) {
                Logger.warn("", " reqBaseEmojiConfig  --error: %s errorCode: %d ", error.message, error.errorCode)
            }
        }.send()
    }

    override fun requestRoomEmojiConfig() {
        Logger.info("", "reqRoomEmojiConfig start")
        // The request has no fields. On success the room ids are replaced and EmotsUpdated is
        // posted.
        val request = RoomProtos2.EmptyRequest6()
        object : ProtocolCommand.Command40102(request) {
            override fun onSuccess(response: RoomProtos2.RoomEmotList, cached: Boolean) {
                super.onSuccess(response, cached)
                Logger.info("", "reqRoomEmojiConfig success")
                storeRoomEmojis(response)
            }

            override fun onError(error: RequestError, cached: Boolean) {
                Logger.warn("", " reqRoomEmojiConfig  --error: %s errorCode: %d ", error.message, error.errorCode)
            }
        }.send()
    }

    //房间表情
    private var roomEmotIds: IntArray? = null

    private fun storeRoomEmojis(dc: RoomProtos2.RoomEmotList) {
        roomEmotIds = dc.roomEmots
        // Posted after the field is set, so subscribers that call getEmojiList see the new ids.
        EventBus.post(RoomEvents.EmotsUpdated())
    }

    override fun sendEmoji(emotId: Int) {
        Logger.info("", "reqSendEmoji start")
        val request = RoomProtos2.EmotIdRequest()
        request.emotId = emotId
        // The outcome is only logged by SendEmojiRequest, and nothing is returned to the caller.
        SendEmojiRequest(request, request).send()
    }


    /**
     * Builds a fresh list in roomEmotIds order, skipping ids that have no bean. For example, ids
     * [2,5,9] with beans for 2 and 9 give [bean2, bean9]. While the ids are unknown, it returns an
     * empty list and fires 40102, and the data arrives later through EmotsUpdated.
     */
    override fun getEmojiList(): MutableList<EmojiConfigData.EmojiBean> {
        val list = ArrayList<EmojiConfigData.EmojiBean>()
        if (roomEmotIds == null) {
            Logger.e("", "current room emoji is null!")
            requestRoomEmojiConfig()
        } else {
            for (id in roomEmotIds!!) {
                if (emojiMap.get(id) == null) {
                    Logger.e("", "" + id + "] is null!")
                } else {
                    list.add(emojiMap.get(id))
                }
            }
        }
        return list
    }


    /**
     * Returns null when the id is not in the current catalogue.
     */
    override fun getEmoji(id: Int): EmojiConfigData.EmojiBean? {
        return emojiMap.get(id)
    }


    override fun onPush(moduleId: Int, result: MessageNano?, rawData: MutableMap<String, String>?) {
        when {
            // Module 101013 pushes of any type other than 20 are ignored.
            moduleId == 101013 && result is ProtoMessages4.MessageType && result.type == 20 -> {
                Logger.info("", "request update base emoji config.")
                requestBaseEmojiConfig()
            }
            // A room id push is stored directly, without a follow-up request.
            moduleId == 100182 && result is RoomProtos2.RoomEmotList -> {
                Logger.info("", "receive push and msg($moduleId)")
                storeRoomEmojis(result)
            }
        }
    }

    /**
     * Indexed by point, so their sizes bound the valid points: 0..7 for type 1 and 0..2 for type
     * 2.
     */
    private val dice1Texts = arrayOf("", "", "", "", "", "", "", "")
    private val dice2Texts = arrayOf("", "", "")


    /**
     * Marked as a greenrobot EventBus subscriber for EmotionMessage.
     */
    @Subscribe
    fun onPlayDiceBackBroadCast(playDice: RoomProtos2.EmotionMessage) {
        Logger.info("", playDice.toString())

        val playerId = playDice.playerId
        val point = playDice.point

        if (playDice.type == 1) {
            // An out-of-range point returns early, so neither the event nor the chat text is
            // produced.
            if (point < 0 || point >= dice1Texts.size) {
                return
            }
            // For example, point 3 posts PlayDiceEvent(13, player, 3), and 2000 ms later
            // dice1Texts[3] is spoken as that player.
            EventBus.post(RoomEvents.PlayDiceEvent(13, playerId, point))

            taskExecutor.postDelayed(object : Runnable {
                override fun run() {
                    ServiceManager.get(RoomContext::class.java).roomBasicMgr.talkCallback.onTalkText(playerId, dice1Texts[point])
                }
            }, 2000)
        } else if (playDice.type == 2) {
            if (point < 0 || point >= dice2Texts.size) {
                return
            }
            EventBus.post(RoomEvents.PlayDiceEvent(14, playerId, point))

            taskExecutor.postDelayed(object : Runnable {
                override fun run() {
                    ServiceManager.get(RoomContext::class.java).roomBasicMgr.talkCallback.onTalkText(playerId, dice2Texts[point])
                }
            }, 2000)
        } else {
            // Any other type uses the message's own emotId. Delayed chat text follows only when
            // msg is non-empty.
            EventBus.post(RoomEvents.PlayDiceEvent(playDice.emotId, playerId, point))
            if (!StringUtil.isEmpty(playDice.msg)) {
                taskExecutor.postDelayed(PlayDiceRunnable(playerId, playDice), 2000)
            }
        }
    }
}
