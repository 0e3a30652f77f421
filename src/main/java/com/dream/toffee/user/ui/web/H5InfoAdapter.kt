/*
 * Shows name and URL pairs in a RecyclerView and opens the tapped URL through the web view route.
 * Items are only ever appended through addItems, which redraws the whole list. onCreateViewHolder
 * and onBindViewHolder just delegate to the public create and bind methods, so those methods hold
 * the real inflation and binding logic.
 */
package com.dream.toffee.user.ui.web

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.dream.toffee.modules.user.R

class H5InfoAdapter : RecyclerView.Adapter<H5InfoAdapter.H5InfoViewHolder>() {

    private val items = mutableListOf<H5Info>()

    /**
     * Appends rather than replaces, so passing the same list twice shows every entry twice.
     */
    fun addItems(items: MutableList<H5Info>) {
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): H5InfoAdapter.H5InfoViewHolder {
        return createItemViewHolder(parent, viewType)
    }

    fun createItemViewHolder(parent: ViewGroup, viewType: Int): H5InfoViewHolder {
        return H5InfoViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_web_gate, parent, false))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: H5InfoAdapter.H5InfoViewHolder, position: Int) {
        bindItem(holder, position)
    }

    fun bindItem(holder: H5InfoViewHolder, position: Int) {
        holder.tvName.text = items[position].name
        holder.tvUrl.text = items[position].url
        // The tap reads items[position] using the position captured when this row was bound.
        holder.rootView.setOnClickListener {
            ARouter.getInstance().build("/common/webview/XWebViewActivity").withString("url", items[position].url).navigation()
        }
    }

    class H5InfoViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
        val tvName = rootView.findViewById<TextView>(R.id.tv_name)
        val tvUrl = rootView.findViewById<TextView>(R.id.tv_url)
    }
}
