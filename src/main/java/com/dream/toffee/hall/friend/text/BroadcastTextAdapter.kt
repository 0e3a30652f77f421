/*
 * Feeds an ExpandableListView from TextBroadcastBean groups: each title becomes a plain TextView
 * header and each text a row inflated from friend_broadcast_text_item. setGroups swaps in the new
 * data, notifies the list and then expands the groups.
 */
package com.dream.toffee.hall.friend.text

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ExpandableListView
import android.widget.TextView
import com.dream.toffee.modules.hall.R

/** The phrase groups, always expanded; a tapped phrase goes to the click listener. */
class BroadcastTextAdapter(private val context: Context?) : BaseExpandableListAdapter() {
    /**
     * Starts empty, so every count is 0 before the first setGroups.
     */
    private var groups: List<TextBroadcastBean> = emptyList()
    private var clickListener: ((String) -> Unit)? = null

    fun setBroadcastClickListener(listener: (String) -> Unit) {
        clickListener = listener
    }

    fun setGroups(listView: ExpandableListView?, groups: List<TextBroadcastBean>) {
        this.groups = groups
        notifyDataSetChanged()
        // With a null list view the data still changes, but no group is expanded.
        for (i in groups.indices) {
            listView?.expandGroup(i)
        }
    }

    override fun getGroupCount() = groups.size

    override fun getChildrenCount(groupPosition: Int) = groups[groupPosition].texts.size

    override fun getGroup(groupPosition: Int) = groups[groupPosition]

    override fun getChild(groupPosition: Int, childPosition: Int) = groups[groupPosition].texts[childPosition]

    override fun getGroupId(groupPosition: Int) = groupPosition.toLong()

    /**
     * Ids are plain positions and hasStableIds is false, so an id does not follow a text across
     * setGroups calls.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int) = childPosition.toLong()

    override fun hasStableIds() = false

    override fun isChildSelectable(groupPosition: Int, childPosition: Int) = true

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {
        // A recycled view is reused only when it is a TextView; otherwise a new one is built from
        // the stored context.
        val view = convertView as? TextView ?: TextView(context)
        view.text = groups[groupPosition].title
        return view
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.friend_broadcast_text_item, parent, false)
        val text = getChild(groupPosition, childPosition)
        view.findViewById<TextView>(R.id.broadcast_tv).text = text
        // The listener is set again on each bind, so a recycled row reports the text it shows now.
        view.setOnClickListener { clickListener?.invoke(text) }
        return view
    }
}
