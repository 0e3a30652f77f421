/*
 * Shows EffectBean icons in a RecyclerView, each row 65dp tall. onBindViewHolder sizes the row and
 * its image, then loads the icon with Glide, skipping the disk cache. Rows whose router URL
 * carries the value giftrank under RouterConstants.QUERY_PARAM_KEY get a full-width image with
 * 14dp side margins. Other rows get a centered image 40dp wide. ViewHolder binds its views with
 * ButterKnife as it is created, so they are ready before the first bind.
 */
package com.dream.toffee.user.ui.mewo.adapter

import android.net.Uri
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import butterknife.BindView
import butterknife.ButterKnife
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.dream.toffee.modules.user.R
import com.dream.toffee.widgets.adapter.BaseRecyclerAdapter
import com.dalvenix.core.util.DensityUtil
import com.dalvenix.core.util.StringUtil
import com.galdador.xhx.serviceapi.app.env.RouterConstants
import com.galdador.xhx.serviceapi.effect.bean.EffectBean

class TaillightEffectAdapter protected constructor() : BaseRecyclerAdapter<EffectBean, TaillightEffectAdapter.ViewHolder>(null) {

    override fun createItemViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent?.context).inflate(R.layout.user_zone_taillight_effect_item, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = getItem(position)
        // A null item leaves the recycled row exactly as its last binding set it.
        if (null != bean) {
            val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(holder.itemView.context, 65f))
            holder.llView.layoutParams = params
            val ivLayout = holder.ivHeaderEffect.layoutParams as LinearLayout.LayoutParams
            ivLayout.gravity = Gravity.CENTER

            // Both branches set the margins and the width, because a recycled holder keeps
            // whatever the previous item left there.
            if (isGiftRankEffect(bean)) {
                ivLayout.leftMargin = DensityUtil.dp2px(holder.itemView.context, 14.0f)
                ivLayout.rightMargin = DensityUtil.dp2px(holder.itemView.context, 14.0f)
                ivLayout.width = ViewGroup.LayoutParams.MATCH_PARENT

            } else {
                ivLayout.leftMargin = 0
                ivLayout.rightMargin = 0
                ivLayout.width = DensityUtil.dp2px(holder.itemView.context, 40f)
            }
            // The changed params only reach the view when they are assigned back to it.
            holder.ivHeaderEffect.layoutParams = ivLayout
            // An empty iconUrl starts no load and leaves the image view as it was.
            if (bean.iconUrl.isNotEmpty()) {
                Glide.with(holder.itemView.context)
                        .load(bean.iconUrl)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(holder.ivHeaderEffect)
            }

        }
    }

    /**
     * Example: a routerUrl whose QUERY_PARAM_KEY parameter is giftrank gives true; an empty
     * routerUrl gives false without being parsed, and any other parameter value gives false.
     */
    private fun isGiftRankEffect(bean: EffectBean): Boolean {
        return if (StringUtil.isNotEmpty(bean.routerUrl)) {
            StringUtil.isEqual(Uri.parse(bean.routerUrl).getQueryParameter(RouterConstants.QUERY_PARAM_KEY), "giftrank")
        } else false
    }

    override fun setOnItemClickListener(listener: BaseRecyclerAdapter.OnItemClickListener<EffectBean>) {
        super.setOnItemClickListener(listener)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.iv_taillight_effect_image)
        lateinit var ivHeaderEffect: ImageView

        @BindView(R.id.ll_view)
        lateinit var llView: LinearLayout

        init {
            // Binding in init fills the lateinit fields before onBindViewHolder reads them.
            ButterKnife.bind(this, itemView)
        }

    }
}
