/*
 * The two calls the presenter makes on its attached view.
 */
package com.dream.toffee.egg.ui.continuous

import app.proto2.ActivityProtos2

interface ContinuousAwardView {

    fun showAwards(luckAwards: Array<ActivityProtos2.AwardItem>)
    fun hideAwards()
}
