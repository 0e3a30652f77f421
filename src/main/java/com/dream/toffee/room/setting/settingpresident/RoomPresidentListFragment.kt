/*
 * Shows the players already set as presidents, or an empty-state message when none are set. It
 * uses the same layout and adapter as the online-players tab but is backed by PresidentsPresenter.
 * The presenter loads the list and calls back showList or showEmpty, and showList then reads the
 * list back from the presenter. Only the adapter's remove action does anything here: it sends a
 * removePresident request for that player.
 */
package com.dream.toffee.room.setting.settingpresident

import android.support.constraint.Group
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.dream.toffee.modules.room.R
import com.dalvenix.core.ui.mvp.MVPBaseFragment

class RoomPresidentListFragment : MVPBaseFragment<PresidentView, PresidentsPresenter>(), PresidentView {

    /**
     * A single lazy instance is shared by setView and setListener, so the listener is always set
     * on the adapter that is attached to the list.
     */
    private val adapterLazy = lazy { PresidentAdapter() }

    override fun createPresenter() = newPresenter()


    override fun findView() {}

    override fun initBefore() {}

    override fun setView() {
        requireView().findViewById<TextView>(R.id.tv_no_data).text = "还没有设置过主持哦"
        requireView().findViewById<RecyclerView>(R.id.rv_players).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rv_players).adapter = adapter
        // This is the first load. setUserVisibleHint reloads the list each time this tab becomes
        // visible, so it picks up presidents added from another tab.
        mPresenter.requestPresidents()
    }

    override fun needCacheInMemory() = false

    override fun getContainerViewId() = 0

    override fun getContentViewId() = R.layout.room_president_list_fragment

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The view check skips hints that arrive before the view is created, when the callbacks
        // could not find rv_players or no_data.
        if (view != null && isVisibleToUser) {
            mPresenter.requestPresidents()
        }
    }

    override fun showList() {
        requireView().findViewById<RecyclerView>(R.id.rv_players).visibility = View.VISIBLE
        requireView().findViewById<Group>(R.id.no_data).visibility = View.GONE
        // The list comes from the presenter's stored state, not from an argument.
        adapter.setPlayers(mPresenter.getPresidents())
    }

    override fun showEmpty() {
        requireView().findViewById<RecyclerView>(R.id.rv_players).visibility = View.GONE
        requireView().findViewById<Group>(R.id.no_data).visibility = View.VISIBLE
    }

    private val adapter: PresidentAdapter
        get() = adapterLazy.value

    override fun setListener() {
        adapter.setOnChangePresidentListener(object : PresidentAdapter.OnChangePresidentListener {
            override fun onAddPresident(playerId: Long) {
            }

            override fun onRemovePresident(playerId: Long) {
                // Only the player id is sent. Refreshing the list afterwards is left to the
                // presenter's callbacks.
                mPresenter.removePresident(playerId)
            }
        })
    }

    override fun onBackPressed(): Boolean {
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    protected fun newPresenter(): PresidentsPresenter {
        return PresidentsPresenter()
    }
}
