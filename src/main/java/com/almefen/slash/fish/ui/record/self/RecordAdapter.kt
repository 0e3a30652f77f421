/*
 * Turns each GameExt.RecordItem into an inflated fish_item_self_record row. gameid and winNum go
 * into text views. The result is resolved through FishViewApi to a fish whose icon Glide loads,
 * and mySelects is passed to a FishKindView. RecordViewHolder keeps no child references, so every
 * bind looks the child views up again by id.
 */
package com.almefen.slash.fish.ui.record.self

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
import com.almefen.slash.fish.ui.kind.FishKindView
import proto.game.nano.GameExt

class RecordAdapter(context: Context) : BaseRecyclerAdapter<GameExt.RecordItem, RecordAdapter.RecordViewHolder>(context) {


    override fun createItemViewHolder(parent: ViewGroup?, viewType: Int): RecordViewHolder {

        // attachToRoot is false because the RecyclerView attaches the returned row itself.
        val inflate =
            LayoutInflater.from(parent?.context).inflate(R.layout.fish_item_self_record, parent, false)

        return RecordViewHolder(inflate)
    }

    override fun onBindViewHolder(holder: RecordViewHolder, position: Int) {
        val item = getItem(position)

        // getItem may yield null, in which case run does nothing and the recycled row keeps
        // whatever it showed before.
        item?.run {
            holder.itemView.findViewById<TextView>(R.id.tvTime).text = gameid
            // winNum is numeric, so it is turned into a string before being shown.
            holder.itemView.findViewById<TextView>(R.id.tvFishBallCount).text = winNum.toString()

            // getFishInfo can return null, and the safe call then passes a null icon into
            // getSizedImageUrl.
            val fishInfo = ServiceManager.getService(FishViewApi::class.java).getFishInfo(result)
            Glide.with(BaseApp.gContext).load(ImageUrls.getSizedImageUrl(fishInfo?.fishIcon,1)).into(holder.itemView.findViewById<ImageView>(R.id.ivFishResult))

            holder.itemView.findViewById<FishKindView>(R.id.fishKindView).setFishKins(mySelects)
        }

    }

    /**
     * Only wraps itemView, since onBindViewHolder finds each child view per bind.
     */
    class RecordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
