/*
 * Keeps the presenter state for the headline screen. It stores the latest gold-tip and headline
 * messages posted on the event bus, passes them to the view, and shows toasts for send results. It
 * also keeps a per-user history of recently sent headline words in a TreeMap keyed by timestamps,
 * so ascending key order runs from oldest to newest. loadHistory fills that map from SharedData
 * when the presenter is created, addHistory reorders or trims it, and saveHistory writes it back
 * under a key built from the current user id. sendHeadline hands the text to the hall manager and
 * then records it in the history.
 */
package com.dream.toffee.hall.friend.top

import app.proto2.RoomProtos2 as RoomProtos
import com.dream.module.hallpage.result.HallResult
import com.dream.serviceapi.hall.HallService
import com.dream.serviceapi.hall.wrapper.BroadcastHolder
import com.dream.toffee.widgets.toast.ToastUtils
import com.dalsarel.data.SharedData
import com.dalsarel.util.StringUtil
import com.dalvenix.core.service.ServiceManager
import com.dalvenix.core.ui.mvp.MvpPresenter
import com.galdador.xhx.serviceapi.user.UserComponent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.TreeMap

class HeadlinePresenter : MvpPresenter<TopBroadcastView2>() {


    /**
     * Last HeadlineMessage received in onEvent; it is kept even when it is not shown.
     */
    var bfHeadlineRes: RoomProtos.HeadlineMessage? = null
        private set

    var currentHeadline: RoomProtos.GoldTipMessage? = null
        private set

    /**
     * Words keyed by insertion time; firstKey() is the oldest word and is the one dropped when the
     * limit is reached.
     */
    private val history = TreeMap<Long, String>()
    private val historyWords = mutableListOf<String>()

    private val maxHistorySize = 2 //记录历史头条词上限

    override fun onCreate() {
        super.onCreate()

        ServiceManager.get(HallService::class.java).hallManager.onComplete()
        ServiceManager.get(HallService::class.java).hallManager.onDismiss()
        // Loads the stored words before any addHistory call can trim or reorder them; the returned
        // list is not used here.
        loadHistory()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReqBaseHeadLine(event: BroadcastHolder.GoldTipHolder) {
        currentHeadline = event.goldTip
        view?.showTopBroadcastConfig(event.goldTip)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: HallResult.Wrapper) {
        val res = event.wrap
        when (res) {
            is RoomProtos.HeadlineMessage -> {
                 bfHeadlineRes = res
                bfHeadlineRes?.let {
                    // The message is stored in every case but reaches the view only when it has a
                    // headline whose contentType is 1.
                    if (it.headline != null && it.headline.contentType == 1) {
                        view?.showCurrentTopBroadcast(it)
                    }
                }
            }
        }
    }

    /**
     *  头条发布成功传入回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun topLineCallbackBack(event: BroadcastHolder.SendSuccessHolder) {
        ToastUtils.showToast("头条发布成功")
        view?.clearInput()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFailSendTopLineCallback(event: BroadcastHolder.StringHolder) {
        ToastUtils.showToast(event.text)
    }

    /**
     * 返回已存的历史记录词
     */
    fun loadHistory(): List<String> {
        var maps: TreeMap<Long, String>? = null
        //获取SharedData
        val shareData = SharedData.getInstance()
        val mUserId = ServiceManager.get(UserComponent::class.java).userSession.asset.id

        val str = shareData.getString("HEADLINE_HISTORY_WORD" + mUserId)
        if (str != null) {
            if (str != "") {
                maps = TreeMap()
                // Keys are the current time plus the item's index, so the split order survives in
                // the TreeMap: "a,b" becomes keys t and t+1.
                var idx = 0
                val arr = str.split(",".toRegex()).toTypedArray()
                for (item in arr) {
                    maps[System.currentTimeMillis() + idx] = item
                    idx++
                }
            }
        }

        // A missing or empty stored string leaves history and historyWords as they were.
        if (maps != null) {
            history.clear()
            history.putAll(maps)

            val t1 = ArrayList(maps.values)

            historyWords.clear()
            if (t1.size > 0) {
                historyWords.addAll(t1)
                // Reversed so the newest word comes first: "a,b" gives [b, a]. The same list
                // instance is returned, so a later load changes what callers hold.
                historyWords.reverse()
            }

        }

        return historyWords
    }

    /**
     * 添加历史地历史记录词
     */
    fun addHistory(word: String?) {
        if (word == null || word == "")
            return

        // Measured before any removal; a word that is already stored never causes trimming,
        // because that branch returns first.
        val hasMax = history.size >= maxHistorySize
        //存在，直接更新
        if (history.containsValue(word)) {
            val ite = history.entries.iterator()
            while (ite.hasNext()) {
                val entry = ite.next()
                val key = entry.key
                if (word == entry.value) {
                    history.remove(key)
                    // Reinserting under the current time moves the word to the newest end.
                    history[System.currentTimeMillis()] = word
                    saveHistory()
                    return
                }
            }
        }
        //不存在，但数量超标,清除最前面的数据
        if (hasMax) {
            // With maxHistorySize 2, history {t1:a, t2:b} plus c drops a and ends as {t2:b, t3:c}.
            history.remove(history.firstKey())
        }
        history[System.currentTimeMillis()] = word
        saveHistory()

    }

    private fun saveHistory() {
        val mapList = ArrayList<String>()
        // Entries come out in ascending key order, so words are written oldest first, the order
        // loadHistory expects before it reverses them.
        for (map in history.entries) {
            mapList.add(map.value)
        }

        val s1 = StringUtil.listToString(mapList)
        //记录到SharedData
        if (s1 != null) {
            // A null or empty joined string writes nothing and leaves the stored value unchanged.
            if (s1 != "") {
                val shareData = SharedData.getInstance()
                val mUserId = ServiceManager.get(UserComponent::class.java).userSession.asset.id
                shareData.putString("HEADLINE_HISTORY_WORD" + mUserId, s1)
            }
        }
    }

    fun sendHeadline(content: String, intimateType: Int) {


            ServiceManager.get(HallService::class.java).hallManager.onError(content, intimateType)


        // Recorded after the text is handed to the hall manager; addHistory ignores empty text.
        addHistory(content)
    }

}
