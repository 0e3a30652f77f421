/*
 * Contract the result presenter uses to show or hide won awards.
 */
package com.dream.toffee.egg.ui.award.result

import app.proto2.ActivityProtos2.AwardItem

interface AwardResultView {
    fun showAwards(luckAwards: Array<AwardItem>)
    fun hideAwards()
}
