/*
 * Holds one room permission setting, filled through setters, and decides whether the current user
 * passes it. hasAccess reads the user's wealth level, charm level and id from the user session
 * obtained through ServiceManager. A user whose id equals the stored userId passes outright;
 * otherwise mode decides whether both level thresholds or just one must be met. Label, enabled,
 * level and duration are plain stored values that hasAccess does not read.
 */
package com.calnolix.oxygen.roomPlugins.state

import android.text.TextUtils
import com.dalvenix.core.service.ServiceManager
import com.galdador.xhx.serviceapi.user.UserComponent

class RoomPermission {
    private var label: String = ""
    private var enabled: Boolean = false
    private var mode: Int = 0
    /**
     * Both thresholds default to 0, so until they are set any non-negative level meets them.
     */
    private var minWealthLevel: Int = 0
    private var minCharmLevel: Int = 0
    private var level: Int = 0
    private var duration: Long = 0L
    private var userId: Long = 0L

    fun setLabel(label: String) {
        this.label = label
    }

    fun getLabel(): String = label

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun getEnabled(): Boolean = enabled

    fun setMode(mode: Int) {
        this.mode = mode
    }

    fun setMinWealthLevel(level: Int) {
        this.minWealthLevel = level
    }

    fun setMinCharmLevel(level: Int) {
        this.minCharmLevel = level
    }

    fun getLevel(): Int = level

    fun setLevel(level: Int) {
        this.level = level
    }

    fun setDuration(duration: Long) {
        this.duration = duration
    }

    fun getDuration(): Long = duration

    fun setUserId(userId: Long) {
        this.userId = userId
    }

    fun hasAccess(): Boolean {
        // All three values are read from the session when the check runs, so the result follows
        // the user's levels at that moment.
        val wealthLevel = ServiceManager.get(UserComponent::class.java).userSession.getAsset().wealthLevel
        val charmLevel = ServiceManager.get(UserComponent::class.java).userSession.getAsset().charmLevel
        val selfUserId = ServiceManager.get(UserComponent::class.java).userSession.getAsset().id

        // This check comes before the mode test, so a matching id grants access whatever the
        // thresholds.
        if (selfUserId == userId) {
            return true
        }

        // mode 1 needs both thresholds, any other mode needs either one
        return when (mode) {
            // Example: with minWealthLevel 5 and minCharmLevel 3, a user at wealth 6 and charm 2
            // fails in mode 1 but passes in any other mode.
            1 -> wealthLevel >= minWealthLevel && charmLevel >= minCharmLevel
            else -> wealthLevel >= minWealthLevel || charmLevel >= minCharmLevel
        }
    }

    /**
     * True once setLabel has stored a non-empty label.
     */
    fun hasLabel(): Boolean = !TextUtils.isEmpty(label)
}
