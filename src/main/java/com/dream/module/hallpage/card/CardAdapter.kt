/*
 * Turns a list of HallMod entries into a chain of vlayout sub-adapters. For each mod, addCardItems
 * resolves the mod's style to a LayoutDelegate class through HallStyleManager and keeps that class
 * in factoryClasses. It keeps one delegate instance per style in factories, then adds an optional
 * title label adapter followed by the delegate's own adapters. A delegate that reports itself
 * disabled instead gets a TabSimpleAdapter holding just that mod. replaceData rebuilds everything,
 * appendData adds to the end and reports only the inserted range, and detaching clears the
 * instance cache.
 */
package com.dream.module.hallpage.card

import android.content.Context
import android.graphics.Bitmap
import android.support.v7.widget.RecyclerView
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.dream.module.hallpage.config.HallConfig
import com.dream.module.hallpage.model.HallMod
import com.dream.module.hallpage.hallapi.api.HallViewHolder
import com.dream.module.hallpage.hallimpl.R
import com.dream.module.hallpage.style.HallStyleManager
import com.dalvenix.core.util.DensityUtil as DensityUtils
import com.dream.module.hallpage.util.image.ImageLoaderProvider
import com.dream.module.hallpage.util.image.LoadCallback
import com.velrino.app.hall.ui.home.tab.simple.TabSimpleAdapter

import java.util.Objects

class CardAdapter(
    private var context: Context,
    consistentItemType: Boolean,
    virtualLayoutManager: VirtualLayoutManager
) : DelegateAdapter(virtualLayoutManager, consistentItemType) {
    /**
     * Maps a style to its delegate class; nothing here removes entries, so classes found earlier
     * stay cached across replaceData calls.
     */
    private val factoryClasses = SparseArray<Class<out HallViewHolder.LayoutDelegate<*>>>()
    /**
     * Maps a style to the delegate instance shared by every mod of that style; replaceData and
     * detaching empty it, so fresh instances get created afterwards.
     */
    private val factories = SparseArray<HallViewHolder.LayoutDelegate<*>>()

    companion object {

    }

    init {
        factories.clear()
    }

    @Throws(IllegalAccessException::class, InstantiationException::class)
    fun replaceData(data: List<HallMod>) {
        // Removes the previously added sub-adapters and cached delegate instances so the new list
        // is built from scratch.
        clear()
        factories.clear()
        addCardItems(data)

        notifyDataSetChanged()
    }

    @Throws(IllegalAccessException::class, InstantiationException::class)
    fun appendData(data: List<HallMod>) {
        // Counts items before adding, so the inserted range is the new total minus this; for
        // example, 5 items before and 3 added gives notifyItemRangeInserted(5, 3).
        val s = itemCount
        addCardItems(data)
        notifyItemRangeInserted(s, itemCount - s)
    }

    @Throws(IllegalAccessException::class, InstantiationException::class)
    private fun addCardItems(list: List<HallMod>) {
        for (mod in list) {
            var factoryClass: Class<out HallViewHolder.LayoutDelegate<*>>? = factoryClasses[mod.style]
            if (factoryClass == null) {
                factoryClass = HallStyleManager.getInstance().getStyle(mod.style)
            }
            // A mod whose style has no registered class is skipped without adding anything.
            if (factoryClass == null) {
                continue
            }
            factoryClasses.put(mod.style, factoryClass)
            // An instance is only stored after passing the enabled check, so a disabled delegate
            // is instantiated again for every mod of its style.
            var factory: HallViewHolder.LayoutDelegate<*>? = factories[mod.style]
            if (factory == null) {
                factory = factoryClass.newInstance()
            }

            // 工厂未启用时，交给简单列表适配器展示
            if (!factory!!.isEnabled) {
                // Each disabled mod gets its own simple adapter, registered with every style class
                // cached so far, including the current one stored just above.
                val tabAdapter = TabSimpleAdapter()
                for (i in 0 until factoryClasses.size()) {
                    val keyAt = factoryClasses.keyAt(i)
                    tabAdapter.registerFactory(keyAt, factoryClasses[keyAt])
                }
                tabAdapter.addItem(mod)
                addAdapter(tabAdapter)
                continue
            }

            factories.put(mod.style, factory)
            // The title label goes in before the delegate's adapters so it sits above the card;
            // the delegate must also implement CardActions or this cast throws.
            bindLabel(mod, factory as CardActions)
            // The delegate's list of adapters is added first, then its single optional adapter
            // when it returns one.
            addAdapters(factory.createLayoutHelpers(context, mod))
            val layoutHelper = factory.createLayoutHelper(context, mod)
            if (layoutHelper != null) {
                addAdapter(layoutHelper)
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Forwards attachment to every sub-adapter; with no sub-adapters the range is empty and
        // nothing runs.
        for (index in 0..getAdaptersCount() - 1) {
            findAdapterByIndex(index)?.onAttachedToRecyclerView(recyclerView)
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        for (index in 0..getAdaptersCount() - 1) {
            findAdapterByIndex(index)?.onDetachedFromRecyclerView(recyclerView)
        }
        // Dropping the cached instances means delegates are created anew the next time data is
        // added.
        factories.clear()
    }

    /**
     * Builds a title row only when mod.isShowTitle is set and adds it as its own one-item adapter
     * with a SingleLayoutHelper and the title background color.
     */
    private fun bindLabel(mod: HallMod, act: CardActions) {
        if (mod.isShowTitle) {
            val view: RelativeLayout = LayoutInflater.from(context).inflate(R.layout.hall_card_common_label_new, null) as RelativeLayout
            val hallCardLabelTv = view.findViewById<TextView>(R.id.hall_card_label_tv)
            hallCardLabelTv.setText(mod.title)

            if (mod.isShowCtrlBtn) {
                val hallCardLabelIv = view.findViewById<ImageView>(R.id.hall_card_label_iv)
                // The button image address is HallConfig.defaultText, a slash, then the mod's
                // ctrlBtnImgUrl.
                val url = HallConfig.defaultText + "/" + mod.ctrlBtnImgUrl
                ImageLoaderProvider.getInstance().loadBitmap(url, Integer.MIN_VALUE, Integer.MIN_VALUE,
                    object : LoadCallback {
                        override fun onResourceReady(scaleImage: Bitmap?) {
                            if (scaleImage != null) {
                                val layoutParams = hallCardLabelIv.getLayoutParams()
                                // The view is sized at half the bitmap's pixel size, read as dp;
                                // an 80×40 bitmap gives a 40dp×20dp view, converted back to
                                // pixels.
                                layoutParams.width = DensityUtils.dp2px(context, scaleImage.width / 2f)
                                layoutParams.height = DensityUtils.dp2px(context, scaleImage.height / 2f)
                                hallCardLabelIv.setLayoutParams(layoutParams)
                                hallCardLabelIv.setImageBitmap(scaleImage)
                            }
                        }
                    })
                // The click listener is set whether or not the image ever loads, and hands the mod
                // to the delegate's onBindData.
                hallCardLabelIv.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        act.onBindData(mod)
                    }
                })
            }

            val helper = SingleLayoutHelper()
            helper.setBgColor(view.context.resources.getColor(R.color.hall_sdk_title_bg))
            val labelAdapter = SingleCardAdapter(view, helper)
            addAdapter(labelAdapter)
        }
    }

    /**
     * Shows one view built ahead of time, so it has exactly one item and nothing to bind.
     */
    class SingleCardAdapter(private val mView: View, private val mLayoutHelper: LayoutHelper) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemViewType(position: Int): Int {
            // The type comes from this instance's hashCode, so different label adapters normally
            // get different view types and their holders are not reused across labels.
            return 20000 + Math.abs(hashCode())
        }

        override fun onCreateLayoutHelper(): LayoutHelper {
            return mLayoutHelper
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Wraps the same prebuilt view every time instead of inflating a new one.
            return CardViewHolder(mView)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        }

        override fun getItemCount(): Int {
            return 1
        }

    }

    /**
     * Holder with no view setup, used only to wrap a label's prebuilt view.
     */
    class CardViewHolder(view: View) : BaseCardViewHolder<Objects>(view) {
        override fun initView(view: View) {

        }
    }
}
