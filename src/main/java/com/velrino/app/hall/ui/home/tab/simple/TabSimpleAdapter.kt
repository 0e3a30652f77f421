/*
 * Feeds a vlayout DelegateAdapter with a linear list of HallMod items, where each item's style is
 * its view type and picks the LayoutDelegate class that builds its holder. The style-to-class map
 * is seeded from HallStyleManager when the adapter is built, and registerFactory can add to it.
 * Each RecyclerView override casts its holder and hands it to a same-named helper. Binding sets
 * the recyclable flag and the item's index. Attaching posts a ModParam event, which the presenter
 * relays to the view. Detaching, and detaching the whole adapter, call onDetached on the holders.
 */
package com.velrino.app.hall.ui.home.tab.simple

import android.support.v7.widget.RecyclerView
import android.util.SparseArray
import android.view.ViewGroup
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.dream.module.hallpage.model.HallMod
import com.dream.module.hallpage.result.HallResult.ModParam
import com.dream.module.hallpage.hallapi.api.HallConfig
import com.dream.module.hallpage.hallapi.api.HallViewHolder
import com.dream.module.hallpage.hallapi.api.bean.HallModParam
import com.dream.module.hallpage.style.HallStyleManager
import com.dalvenix.core.EventBus
import com.dalvenix.core.log.Logger
import com.dalvenix.core.util.FP

class TabSimpleAdapter : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {
    private val tag = "TabSimpleAdapter"

    /**
     * Keyed by style id, which is also the view type; a new delegate instance is made by
     * reflection for every holder created, and key 0 is the fallback.
     */
    private val factories = SparseArray<Class<out HallViewHolder.LayoutDelegate<*>>>()
    /**
     * Positions index this list directly; getItems hands out this same list, so callers see later
     * changes.
     */
    private val items = mutableListOf<HallMod>()
    /**
     * Applied to a holder only when it is bound, so a change affects only holders bound
     * afterwards.
     */
    private var recyclable = true
    /**
     * Assigned in onAttachedToRecyclerView; reading it earlier throws, because it is lateinit.
     */
    lateinit var recyclerView: RecyclerView

    fun getItems(): List<HallMod> {
        return items
    }

    init {
        // Stable ids are switched on, but getItemId returns the position, so an id follows the
        // slot and not the item.
        setHasStableIds(true)
        // Every key and class pair in the style registry is copied here; a later registerFactory
        // with the same id replaces that entry.
        val styles = HallStyleManager.getInstance().getStyles()
        factories.clear()
        val size = styles.size()
        for (i in 0 until size) {
            val idx = styles.keyAt(i)
            factories.put(idx, styles[idx])
        }
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    fun registerFactory(styleId: Int, factory: Class<out HallViewHolder.LayoutDelegate<*>>) {
        factories.put(styleId, factory)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HallViewHolder<HallMod> {
        return createHolder(parent, viewType)
    }

    fun createHolder(parent: ViewGroup, viewType: Int): HallViewHolder<HallMod> {
        val factory = factories[viewType]
        if (factory != null) {
            // newInstance needs a public no-argument constructor, and any reflective exception
            // passes to the caller.
            return factory.newInstance().createViewHolder(parent) as HallViewHolder<HallMod>
        }
        // 未注册该类型时使用默认样式
        val defaultFactory = factories[0] ?: throw RuntimeException("you must register factory you want to used!!")
        return defaultFactory.newInstance().createViewHolder(parent) as HallViewHolder<HallMod>
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindHolder(holder as HallViewHolder<HallMod>, position)
    }

    fun bindHolder(holder: HallViewHolder<HallMod>, position: Int) {
        holder.setIsRecyclable(recyclable)
        val data = items[position]
        // Rewritten on every bind, so nowIndex holds the position at the item's last bind.
        data.nowIndex = position
        holder.setDataWithAdapter(data, this)
        Logger.info(tag, "onBindViewHolder=${holder.getData().title},position=${position}")
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setRecyclable(recyclable: Boolean) {
        this.recyclable = recyclable
    }

    override fun getItemId(position: Int): Long {
        // Example: after setItems, whatever item lands at position 3 gets id 3.
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].style
    }

    fun addItem(data: HallMod) {
        items.add(data)
        // Only the new last index is announced, so the rows already shown are not rebound.
        notifyItemInserted(items.size - 1)
    }

    fun setItems(data: List<HallMod>) {
        items.clear()
        // The whole list is replaced and every row is redrawn, with no per-item diff.
        items.addAll(FP.toList(data))
        Logger.info("HallFun_TabSimplePresenter", "setItems notifyDataSetChanged--")

        notifyDataSetChanged()
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        recycleHolder(holder as HallViewHolder<HallMod>)
    }

    fun recycleHolder(holder: HallViewHolder<HallMod>) {
        super.onViewRecycled(holder)
        Logger.info(
                tag,
                "Recycled=${holder.getData()?.title},position=${holder.adapterPosition}"
        )
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        attachHolder(holder as HallViewHolder<HallMod>)
    }

    fun attachHolder(holder: HallViewHolder<HallMod>) {
        super.onViewAttachedToWindow(holder)
        // getData() must already hold the bound item, because its title goes into the HallModParam
        // along with HallConfig's nav tags.
        val modParam = HallModParam(HallConfig.navTag, HallConfig.subNavTag, holder.getData().title)
        EventBus.post(ModParam(modParam))

        holder.onAttached()
        Logger.info(
                tag,
                "AttachedToWindow=${holder.getData().title},position=${holder.adapterPosition}"
        )
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        detachHolder(holder as HallViewHolder<HallMod>)
    }

    fun detachHolder(holder: HallViewHolder<HallMod>) {
        super.onViewDetachedFromWindow(holder)
        holder.onDetached()
        Logger.info(
                tag,
                "DetachedFromWindow=${holder.getData().title},position=${holder.adapterPosition}"
        )
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // This walks only the children that are laid out now; holders that are not HallViewHolder
        // are skipped, and HallViewHolders get the same onDetached call as detachHolder.
        val childCount = recyclerView.childCount
        for (i in 0 until childCount) {
            val view = recyclerView.getChildAt(i)
            val holder = recyclerView.getChildViewHolder(view)
            if (holder is HallViewHolder<*>) {
                holder.onDetached()
            }
        }
    }

}
