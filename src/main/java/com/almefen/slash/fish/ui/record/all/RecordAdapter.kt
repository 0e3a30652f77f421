/*
 * Adapter for the everyone's-records list, where each row shows the record's gameid in the time
 * field and an icon for the record's result. The icon comes from FishViewApi.getFishInfo and is
 * turned into a sized image URL, then loaded with Glide.
 */
package com.almefen.slash.fish.ui.record.all

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.dream.toffee.widgets.adapter.BaseRecyclerAdapter
import com.dalvenix.core.app.BaseApp
import com.dalvenix.core.service.ServiceManager
import com.galdador.xhx.serviceapi.app.ImageUrls
import com.almefen.slash.fish.R
import com.almefen.slash.fish.api.FishViewApi
import proto.game.nano.GameExt

class RecordAdapter(context: Context) : BaseRecyclerAdapter<GameExt.RecordItem, RecyclerView.ViewHolder>(context) {

    class RecordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun createItemViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        return inflateViewHolder(parent, viewType)
    }

    /**
     * The cast holds because createItemViewHolder always builds a RecordViewHolder through
     * inflateViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as RecordViewHolder, position)
    }

    fun bindItem(holder: RecordViewHolder, position: Int) {
        val record = getItem(position)
        // Positions with no item leave the recycled row as it was last bound.
        if (record != null) {
            holder.itemView.findViewById<TextView>(R.id.tvTime).text = record.gameid

            val req = Glide.with(BaseApp.gContext)
            val view = holder.itemView.findViewById<ImageView>(R.id.ivFishResult)

            // getFishInfo can return null, in which case a null icon is passed on to
            // getSizedImageUrl.
            val fishInfo = ServiceManager.getService(FishViewApi::class.java).getFishInfo(record.result)
            req.load(ImageUrls.getSizedImageUrl(fishInfo?.fishIcon, 0x1)).into(view)
        }
    }

    fun inflateViewHolder(parent: ViewGroup?, viewType: Int): RecordViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself, while parent still
        // supplies the layout params.
        val view = LayoutInflater.from(parent?.context).inflate(R.layout.fish_item_all_record, parent, false)
        return RecordViewHolder(view)
    }
}
