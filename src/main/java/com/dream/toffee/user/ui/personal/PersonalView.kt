/*
 * Screen callbacks that PersonalPresenter uses to push personal-info results: birthday, account
 * ids, photos, nickname refresh, sex, status and avatar.
 */
package com.dream.toffee.user.ui.personal

import app.proto2.ProtoMessages5.PicList
import com.galdador.xhx.serviceapi.app.AppHolders.CountReadyHolder
import com.galdador.xhx.serviceapi.user.event.UserInfoEvents.SexModifyResult as FlagCountResult
import com.galdador.xhx.serviceapi.user.event.UserInfoEvents.AvatarUploadResult as FlagTextResult
import com.galdador.xhx.serviceapi.user.event.UserInfoEvents.BirthdayModifyResult as TextTripleResult

/**
 *
 * Description:        个人信息
 */
interface PersonalView {
    fun showBirthday(birthdayResult: TextTripleResult)
    /**
     * PersonalPresenter passes the holder's shortId first and its playerId second.
     */
    fun showGoodAccount(firstId: Long, secondAccount: Long)
    fun showMasterPhotos(picList: PicList)
    fun refreshNickName()
    fun showSex(sexResult: FlagCountResult)
    fun showOnOffStatus(statusHolder: CountReadyHolder?)
    /**
     * PersonalPresenter calls this only for successful uploads.
     */
    fun showIcon(iconInfo: FlagTextResult)
    fun onAuditDetailChanged()
}
