/*
 * Shows any number of PK players as a vertical list. attachTo inflates the list layout into the
 * parent, sets the parent's background, connects a new adapter and linear layout manager to the
 * RecyclerView, and fills the list at once. refresh copies the host's current player list into the
 * adapter, and detach does nothing.
 */
package com.calnolix.oxygen.roomPlugins.game.pk.panel.detail.multi

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.calnolix.oxygen.roomPlugins.R
import com.calnolix.oxygen.roomPlugins.RoomPluginsHost as RoomPresenter
import com.calnolix.oxygen.roomPlugins.game.pk.panel.detail.PkDetailPanel
import com.dalvenix.core.service.ServiceManager

class MultiPlayerPanel : PkDetailPanel {

    /**
     * Null until attachTo runs, so a refresh before that point changes nothing.
     */
    private var adapter: MultiPlayerAdapter? = null

    override fun attachTo(parent: ViewGroup) {
        LayoutInflater.from(parent.context).inflate(R.layout.plugin_pk_v_multi_list, parent)
        parent.setBackgroundResource(R.drawable.plugin_bg_pk_multi_list)
        adapter = MultiPlayerAdapter(parent.context)
        val layoutManager = LinearLayoutManager(parent.context)
        parent.findViewById<RecyclerView>(R.id.rvMultiList).apply {
            this.layoutManager = layoutManager
            this.adapter = this@MultiPlayerPanel.adapter
        }
        refresh()
    }

    override fun refresh() {
        // toList makes a new list, so later changes to the PK state appear only after the next
        // refresh.
        adapter?.setItems(ServiceManager.getService(RoomPresenter::class.java).pkMgr.pkState.players.toList())
    }

    override fun detach() {
    }
}
