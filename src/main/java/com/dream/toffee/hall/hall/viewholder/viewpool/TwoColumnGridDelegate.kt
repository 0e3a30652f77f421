/*
 * Sets up a hall card that places RoomTwoPlayerAdapter items in a two-column grid on a transparent
 * background, spaced by a GridSpacingDecoration of DimenUtil.dip2px(10). After the base class
 * binds the footer, bindFooter gives the content layout 15 dip top and bottom margins and 20 dip
 * side margins.
 */
package com.dream.toffee.hall.hall.viewholder.viewpool

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.LinearLayout
import com.dream.module.hallpage.card.BaseCardAdapter
import com.dream.module.hallpage.card.CardActions
import com.dream.module.hallpage.model.HallMod
import com.dream.toffee.hall.hall.viewholder.viewpool.adapter.RoomTwoPlayerAdapter
import com.dream.toffee.hall.hall.yule.adapter.YuleModAdapter
import com.dream.toffee.modules.hall.R
import com.dream.toffee.widgets.decoration.GridSpacingDecoration
import com.dalsarel.DimenUtil

class TwoColumnGridDelegate : YuleModAdapter() {

    override fun createAdapter(): BaseCardAdapter<*, *> = RoomTwoPlayerAdapter(context)

    override fun getBackgroundColor(): Int = context.resources.getColor(R.color.hall_trans)

    override fun setupRecyclerView(recyclerView: RecyclerView) {
        // With span count 2, five items make rows of 2, 2 and 1, and the last cell stays empty.
        val layoutManager = GridLayoutManager(context, 2)
        recyclerView.addItemDecoration(GridSpacingDecoration(DimenUtil.dip2px(10), false))
        recyclerView.layoutManager = layoutManager
    }

    override fun bindFooter(item: HallMod, holder: CardActions.HallCardHolder) {
        super.bindFooter(item, holder)
        // The cast only works when the content layout's parent is a LinearLayout; otherwise it
        // throws ClassCastException.
        val p = holder.contentLayout.layoutParams as LinearLayout.LayoutParams
        p.bottomMargin = DimenUtil.dip2px(15)
        p.topMargin = DimenUtil.dip2px(15)
        p.leftMargin = DimenUtil.dip2px(20)
        p.rightMargin = DimenUtil.dip2px(20)
        // The margins take effect only once the params are assigned back to the view.
        holder.contentLayout.layoutParams = p
    }
}
