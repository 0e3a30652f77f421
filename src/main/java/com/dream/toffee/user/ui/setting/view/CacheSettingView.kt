/*
 * Callbacks the cache settings presenter uses to read the player id and update the screen.
 */
package com.dream.toffee.user.ui.setting.view

interface CacheSettingView {
    fun getPlayerId(): Long
    fun showCacheSize(size: String)
    fun setBindPhoneState(bindPhone: Boolean)
    fun onBindPhoneDone()
}
