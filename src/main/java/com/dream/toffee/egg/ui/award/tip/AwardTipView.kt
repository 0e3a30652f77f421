/*
 * Contract the tip presenter uses: fill the pool awards, fade out on results, restore.
 */
package com.dream.toffee.egg.ui.award.tip

import app.proto2.ActivityProtos2.AwardItem
import app.proto2.ActivityProtos2.LuckPool

interface AwardTipView {
    fun showTip(tip: LuckPool?)
    fun showAwards(luckAwards: Array<AwardItem>)
    fun resetTip()
}
