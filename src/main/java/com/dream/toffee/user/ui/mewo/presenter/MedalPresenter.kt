/*
 * Loads the medal effects of one player and passes them to a MedalView. loadEffects stores the
 * player id and asks the effect provider to run a query. The result arrives later as a
 * PlayerEffects event on the main thread, and events for other players are ignored. The handler
 * then reads the provider's assets for the stored player, keeps those that have a medal
 * configuration, turns each into an EffectBean and gives the whole list to the view.
 */
package com.dream.toffee.user.ui.mewo.presenter

import app.proto2.ProtoMessages
import com.dream.toffee.user.ui.mewo.view.MedalView
import com.dalvenix.core.log.Logger
import com.dalvenix.core.service.SC
import com.dalvenix.core.ui.mvp.MvpPresenter
import com.galdador.xhx.serviceapi.effect.EffectModels
import com.galdador.xhx.serviceapi.effect.EffectProvider
import com.galdador.xhx.serviceapi.effect.bean.EffectBean
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MedalPresenter : MvpPresenter<MedalView>() {

    /**
     * Events are matched against this id; after loadEffects is called with a new id, results for
     * the earlier player are dropped.
     */
    private var playerId: Long = 0
    /**
     * The same list instance goes to the view on every update and is refilled each time.
     */
    private val effects: MutableList<EffectBean>?

    init {
        effects = ArrayList()
    }


    /**
     * The list is cleared before the query so that old entries are not kept; the view is not
     * updated until the matching event arrives.
     */
    fun loadEffects(pid: Long) {
        playerId = pid
        effects?.clear()
        SC.get(EffectProvider::class.java).queryPlayerEffect(pid)

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlayerEffect(effectEvent: EffectModels.PlayerEffects) {
        if (effectEvent.playerId == playerId) {
            showPlayerEffects(playerId)
        }
    }

    /**
     * effects is cleared on each matching event, so it holds only the latest assets. The view gets
     * the list even when no assets were returned.
     */
    private fun showPlayerEffects(pid: Long) {
        effects?.clear()
        val playeffects = SC.get(EffectProvider::class.java).getPlayerEffects(pid)
        if (playeffects != null) {
            Logger.info("MedalViewPresenter", "MedalView getEffectMedalList size : " + playeffects.size)
            addMedalEffects(playeffects)
        } else {
            Logger.info("MedalViewPresenter", "MedalView getEffectMedalList is null")
        }
        if (effects != null)
            view?.setMedalView(effects)
    }

    /**
     * An asset with no medal configuration is skipped, so the list can be shorter than the asset
     * list; a null or empty list adds nothing.
     */
    private fun addMedalEffects(effectMedals: List<app.proto2.GameMessages.AssetItem>?) {
        if (effectMedals == null || effectMedals.isEmpty()) {
            return
        }
        for (i in effectMedals.indices) {
            // 8 selects the medal effect configuration
            val config = SC.get(EffectProvider::class.java).getEffectByType(effectMedals[i].id, 8)
            if (config == null)
                continue

            // The bean takes its id (as a string) and end time from the asset, and its name and
            // icon URL from the configuration.
            addEffect(effectMedals[i].id.toString(), config.name, effectMedals[i].endTime, config.url)
        }
    }

    private fun addEffect(id: String, currentName: String, endTime: Long, iconUrl: String) {
        val bean = EffectBean()
        bean.setId(id)
        bean.setName(currentName)
        bean.setEndTime(endTime)
        bean.setIconUrl(iconUrl)
        effects?.add(bean)
    }

    companion object {
    }
}
