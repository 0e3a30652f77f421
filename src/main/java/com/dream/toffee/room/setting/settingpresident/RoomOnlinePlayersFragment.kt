/*
 * Shows the players currently in the room as a list, or an empty-state message when there are
 * none. The presenter loads the players and then calls back either showList or showEmpty. showList
 * does not receive the players as an argument; it reads them back from the presenter and hands
 * them to the adapter. Tapping add or remove on a row in the adapter turns into a setPresident
 * call on the presenter for that player.
 */
package com.dream.toffee.room.setting.settingpresident

import android.support.constraint.Group
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.dream.toffee.modules.room.R
import com.dalvenix.core.ui.mvp.MVPBaseFragment

class RoomOnlinePlayersFragment : MVPBaseFragment<PresidentView, OnlinePlayersPresenter>(), PresidentView {
    /**
     * Created lazily so that setView, which attaches the adapter, and setListener, which registers
     * its callback, both work on the same single instance.
     */
    private val adapterLazy = lazy { PresidentAdapter() }

    override fun createPresenter() = newPresenter()


    override fun findView() {}

    override fun initBefore() {}

    override fun setView() {
        requireView().findViewById<TextView>(R.id.tv_no_data).text = "房间现在没人，可以点击右上角搜索"
        requireView().findViewById<RecyclerView>(R.id.rv_players).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rv_players).adapter = adapter
        // The first load runs here, once the view exists; later reloads come from
        // setUserVisibleHint when the tab is shown again.
        mPresenter.requestOnlinePlayers()
    }

    override fun needCacheInMemory() = false

    override fun getContainerViewId() = 0

    override fun getContentViewId() = R.layout.room_president_list_fragment

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // A pager can set the hint before the fragment's view is created. The null check skips a
        // load in that case, because showList and showEmpty could not yet find their views.
        if (view != null && isVisibleToUser) {
            mPresenter.requestOnlinePlayers()
        }
    }

    override fun showList() {
        requireView().findViewById<RecyclerView>(R.id.rv_players).visibility = View.VISIBLE
        requireView().findViewById<Group>(R.id.no_data).visibility = View.GONE
        // The presenter must already hold the fetched list when it calls showList, since the list
        // is read back from it here.
        adapter.setPlayers(mPresenter.getOnlinePlayers())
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
                // Add and remove both go through setPresident for the same player id; add passes 1
                // and remove passes 2.
                mPresenter.setPresident(playerId, 1)
            }

            override fun onRemovePresident(playerId: Long) {
                mPresenter.setPresident(playerId, 2)
            }
        })
    }

    override fun onBackPressed(): Boolean {
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    protected fun newPresenter(): OnlinePlayersPresenter {
        return OnlinePlayersPresenter()
    }
}
