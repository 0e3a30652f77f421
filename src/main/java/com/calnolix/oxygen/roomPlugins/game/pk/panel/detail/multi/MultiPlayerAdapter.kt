/*
 * Binds PK players to rows of a RecyclerView. createItemViewHolder inflates one row per holder.
 * onBindViewHolder casts each holder back to MultiPlayerViewHolder, and bindPlayer then copies the
 * avatar, the full nickname and the score into the row. Items come from the BaseRecyclerAdapter
 * base through getItem.
 */
package com.calnolix.oxygen.roomPlugins.game.pk.panel.detail.multi

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calnolix.oxygen.roomPlugins.R
import com.dream.toffee.widgets.adapter.BaseRecyclerAdapter
import kotlinx.android.synthetic.main.plugin_pk_item_multi_player.view.*
import proto.game.nano.GameExt

class MultiPlayerAdapter(context: Context) : BaseRecyclerAdapter<GameExt.PkChairPlayer, RecyclerView.ViewHolder>(context) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because createItemViewHolder returns only MultiPlayerViewHolder
        // instances.
        bindPlayer(holder as MultiPlayerViewHolder, position)
    }

    fun bindPlayer(holder: MultiPlayerViewHolder, position: Int) {
        val playerInfo = getItem(position)
        // A null item skips binding, so the row keeps the contents it showed before.
        if (null != playerInfo) {
            holder.itemView.ivAvatar.setAvatarPath(playerInfo.header)
            holder.itemView.tvPlayerName.text = playerInfo.nickName
            holder.itemView.tvPkScope.text = "${playerInfo.score}"
        }
    }

    override fun createItemViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        return createHolder(parent, viewType)
    }

    fun createHolder(parent: ViewGroup?, type: Int): MultiPlayerViewHolder {
        // attachToRoot is false because the RecyclerView adds the row itself.
        val view: View = LayoutInflater
                .from(parent?.context)
                .inflate(R.layout.plugin_pk_item_multi_player, parent, false)

        return MultiPlayerViewHolder(view)
    }

    /**
     * Holds no fields. Rows reach their children through the synthetic accessors on itemView.
     */
    class MultiPlayerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
