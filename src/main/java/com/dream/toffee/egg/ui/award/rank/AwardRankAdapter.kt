/*
 * Shows LevelInfo entries as RecyclerView rows. Each row is inflated from cube_item_award and
 * filled with a CubeAwardView of the entry's award items, a formatted time and a name. The two
 * adapter overrides hand off to public helpers. onBindViewHolder casts the holder to
 * AwardRankViewHolder, so it relies on createItemViewHolder always creating that type.
 */
package com.dream.toffee.egg.ui.award.rank

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.proto2.ActivityProtos2.LevelInfo
import com.dream.toffee.egg.R
import com.dream.toffee.widgets.adapter.BaseRecyclerAdapter
import com.dalsarel.util.DateUtils

class AwardRankAdapter(context: Context) : BaseRecyclerAdapter<LevelInfo, RecyclerView.ViewHolder>(context) {

    override fun createItemViewHolder(viewGroup: ViewGroup?, i: Int): RecyclerView.ViewHolder {
        return createAwardHolder(viewGroup, i)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        // The cast holds only because createAwardHolder is the sole source of holders for this
        // adapter.
        bindAward(viewHolder as AwardRankViewHolder, i)
    }

    fun bindAward(holder: AwardRankViewHolder, i: Int) {
        val data = getItem(i)
        if (data != null) {
            holder.itemView.run {
                val cubeAwardView = findViewById<CubeAwardView>(R.id.cubeAwardView)
                cubeAwardView.setData(data!!.itmes)
                val awardTime = findViewById<TextView>(R.id.tvAwardTime)
                // resTime is formatted by DateUtils.formatTime as year-month-day with a 24-hour
                // time.
                awardTime.text = DateUtils.formatTime(data!!.resTime, "yyyy-MM-dd HH:mm:ss")
                val awardName = findViewById<TextView>(R.id.tvAwardName)
                awardName.text = data!!.name
            }
        }
    }

    fun createAwardHolder(parent: ViewGroup?, i: Int): AwardRankViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the row's layout params come from it.
        val convertView = LayoutInflater.from(parent?.context).inflate(R.layout.cube_item_award, parent, false)
        return AwardRankViewHolder(convertView!!)
    }

    class AwardRankViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
