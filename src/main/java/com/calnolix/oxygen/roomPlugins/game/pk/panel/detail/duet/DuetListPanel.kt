/*
 * Shows the two sides of a one-on-one PK. attachTo inflates the duet layout into the parent and
 * fills up to two item views from the host's current PK player list. detach compares the first two
 * scores and gives each side a win, fail or draw background. The item views found in attachTo are
 * kept in fields so that detach can reach them later, and refresh does nothing.
 */
package com.calnolix.oxygen.roomPlugins.game.pk.panel.detail.duet

import android.view.LayoutInflater
import android.view.ViewGroup
import com.calnolix.oxygen.roomPlugins.R
import com.calnolix.oxygen.roomPlugins.RoomPluginsHost as RoomPresenter
import com.calnolix.oxygen.roomPlugins.game.pk.panel.detail.PkDetailPanel
import com.dalvenix.core.log.Logger
import com.dalvenix.core.service.ServiceManager

class DuetListPanel : PkDetailPanel {

    /**
     * Set only in attachTo when there is at least one player. Otherwise it stays null, and the
     * calls on it in detach are skipped.
     */
    private var leftItem: PkDuetItemView? = null
    /**
     * Set only when there is a second player. With one player it stays null, so detach changes the
     * left card alone.
     */
    private var rightItem: PkDuetItemView? = null

    override fun attachTo(parent: ViewGroup) {
        // Removes whatever background the parent had before this panel's layout is added to it.
        parent.background = null
        // With a root given, inflate attaches the layout to the parent and returns the parent, so
        // findViewById searches the whole parent.
        val root = LayoutInflater.from(parent.context).inflate(R.layout.plugin_pk_v_duet_list, parent)
        val players = ServiceManager.getService(RoomPresenter::class.java).pkMgr.pkState.players
        if (players.isNotEmpty()) {
            leftItem = root.findViewById(R.id.vPkPlayerFirst)
            leftItem?.setPlayerInfo(players[0])
        }
        if (players.size > 1) {
            rightItem = root.findViewById(R.id.vPkPlayerSecond)
            rightItem?.setPlayerInfo(players[1])
        }
    }

    override fun refresh() {
    }

    override fun detach() {
        val players = ServiceManager.getService(RoomPresenter::class.java).pkMgr.pkState.players
        // Scores are read again from the PK state when the panel is detached. For example, 5
        // against 3 gives left the win and right the fail background, and 4 against 4 gives both
        // sides the draw pair.
        if (players.size >= 2) {
            val leftScore = players[0].score
            val rightScore = players[1].score
            Logger.info("plugin_pk", "$leftScore ----  $rightScore")

            if (leftScore == rightScore) {
                leftItem?.setResultBackground(R.drawable.plugin_pk_bg_result_draw_left)
                rightItem?.setResultBackground(R.drawable.plugin_pk_bg_result_draw_right)
            }

            if (leftScore > rightScore) {
                leftItem?.setResultBackground(R.drawable.plugin_pk_bg_result_win_left)
                rightItem?.setResultBackground(R.drawable.plugin_pk_bg_result_fail_right)
            }

            if (leftScore < rightScore) {
                leftItem?.setResultBackground(R.drawable.plugin_pk_bg_result_fail_left)
                rightItem?.setResultBackground(R.drawable.plugin_pk_bg_result_win_right)
            }
        }
    }

}
