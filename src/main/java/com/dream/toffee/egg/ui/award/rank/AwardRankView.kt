/*
 * Lets AwardRankPresenter pass rank entries to CubeAwardRankDialog.
 */
package com.dream.toffee.egg.ui.award.rank

import app.proto2.ActivityProtos2.LevelInfo

interface AwardRankView {
    fun showAwardRanks(list: Array<LevelInfo>)

}
