/*
 * Contract through which the presenter hands loaded welcome settings to the screen.
 */
package com.dream.toffee.room.setting.settingpresident

import app.proto2.RoomProtos2 as RoomProtos

interface WelcomeView {

    fun showWelcomeInfo(welcomeInfo: RoomProtos.WelcomeConfig)
}
