/*
 * Callback contract for account and social changes, with results passed as plain strings, ids,
 * flags and codes. Every method except login is named as an on-event notification.
 */
package com.galdador.xhx.serviceapi.user

interface UserEventListener {

    fun onUserInfoUpdated(data: Map<String, String>)

    fun onTokenUpdated(token: String)

    fun onPasswordChanged(old: String, new: String)

    fun onLoginResult(user: String, pass: String, token: String)

    fun onRegisterResult(user: String, pass: String, token: String, code: Int)

    fun onMuteChanged(all: Boolean, self: Boolean)

    /**
     * login takes an Int code and a string payload map, unlike the on-callbacks that each report a
     * single outcome.
     */
    fun login(code: Int, payload: Map<String, String>)

    fun onFollowChanged(uid: Long)

    fun onRemarkChanged(uid: Long, name: String)

    fun onBlockChanged(uid: Long, blocked: Boolean)

    fun onLogout()

    fun onNicknameChanged(nick: String)

    /**
     * code is a String here, unlike the Int codes of onRegisterResult and login.
     */
    fun onUploadResult(path: String, url: String, code: String)
}
