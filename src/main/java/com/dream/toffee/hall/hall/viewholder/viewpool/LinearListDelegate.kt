/*
 * Sets up a hall card that shows PlayerPollAdapter items in a single vertical list on a
 * transparent background. setupRecyclerView installs a wrap-content linear layout manager and a
 * divider decoration 14 dip high in the transparent color, so the gap between rows stays blank.
 * bindFooter lets the base class bind first, then gives the card's content layout 18 dip top and
 * bottom margins and 20 dip side margins.
 */
package com.dream.toffee.hall.hall.viewholder.viewpool

import android.support.v7.widget.RecyclerView
import android.widget.LinearLayout
import com.dream.module.hallpage.card.BaseCardAdapter
import com.dream.module.hallpage.card.CardActions
import com.dream.module.hallpage.model.HallMod
import com.dream.toffee.hall.DividerItemDecoration
import com.dream.toffee.hall.hall.viewholder.viewpool.adapter.PlayerPollAdapter
import com.dream.toffee.hall.hall.yule.adapter.YuleModAdapter
import com.dream.toffee.modules.hall.R
import com.dream.toffee.widgets.WrapContentLinearLayoutManager
import com.dalsarel.DimenUtil
import com.dalvenix.core.app.BaseApp
import com.dalvenix.core.util.DensityUtil

class LinearListDelegate : YuleModAdapter() {

    override fun getBackgroundColor(): Int {
        return context.resources.getColor(R.color.hall_trans)
    }

    override fun createAdapter(): BaseCardAdapter<*, *> {
        return PlayerPollAdapter(context)
    }

    override fun setupRecyclerView(recyclerView: RecyclerView) {
        val layoutManager = WrapContentLinearLayoutManager(context, RecyclerView.VERTICAL, false)
        val dividerHeight = DensityUtil.dip2px(BaseApp.gContext, 14f)
        val dividerColor = context.resources.getColor(R.color.transparent)
        // addItemDecoration adds to any decorations already there, so running setup twice on the
        // same view doubles the gaps.
        recyclerView.addItemDecoration(DividerItemDecoration(context, 1, dividerHeight, dividerColor))
        recyclerView.layoutManager = layoutManager
    }

    override fun bindFooter(item: HallMod, holder: CardActions.HallCardHolder) {
        super.bindFooter(item, holder)
        // The cast needs a LinearLayout parent for the content layout; otherwise it throws
        // ClassCastException.
        val p = holder.contentLayout.layoutParams as LinearLayout.LayoutParams
        p.bottomMargin = DimenUtil.dip2px(18)
        p.topMargin = DimenUtil.dip2px(18)
        p.leftMargin = DimenUtil.dip2px(20)
        p.rightMargin = DimenUtil.dip2px(20)
        // Writing the params back makes the view lay out again with the new margins.
        holder.contentLayout.layoutParams = p
    }
}
