/*
 * Resolves the web page and payment endpoints the app opens, each under a fixed config key. Every
 * getter goes through fallbackIfEmpty, which asks the dynamic-config controller from the service
 * registry for a value signed under the key prefixed with the app name. A non-empty override wins;
 * otherwise the built-in default under a HostConfig base URL is returned. Some defaults get a k
 * query parameter holding the current time in milliseconds, so they differ on every call. Nothing
 * is cached, so each call repeats the lookup.
 */
package com.galdador.xhx.serviceapi.app.env

import android.text.TextUtils
import com.dalvenix.core.AppConfig
import com.dalvenix.core.service.SC
import com.galdador.xhx.serviceapi.app.HostConfig
import com.galdador.xhx.serviceapi.app.ServiceProvider as IAppService
import org.json.JSONObject

object WebUrlProvider {

    /**
     * 用户注册协议
     */
    fun getUserProtocolUrl(): String {
        return fallbackIfEmpty("userProtocol", HostConfig.webBaseUrl + "/hweb/release/pages/service.html")
    }

    /**
     * 一起交友规范URL
     */
    fun getMakeFriendsUrl(): String {
        return fallbackIfEmpty("makeFriends", HostConfig.webBaseUrl + "/hweb/release/pages/makeFriends.html")
    }

    /**
     * 关于我们URL
     */
    fun getAboutMeUrl(): String {
        return fallbackIfEmpty("aboutMe", HostConfig.webBaseUrl + "/hweb/release/pages/About.html")
    }

    /**
     * 规则URL
     */
    fun getEggRuleUrl(): String {
        return fallbackIfEmpty("eggRule", HostConfig.webBaseUrl + "/hweb/release/pages/magicHelp.html ")
    }

    /**
     * 社区规范URL
     */
    fun getCommunityUrl(): String {
        return fallbackIfEmpty("community", HostConfig.webBaseUrl + "/hweb/release/pages/communityNorms.html")
    }

    /**
     * 真人认证URL
     */
    fun getCertificationUrl(): String {
        return fallbackIfEmpty("certification", HostConfig.webBaseUrl + "/hweb/release/pages/certification.html")
    }

    /**
     * 联盟URL
     */
    fun getGuildUrl(): String {
        return fallbackIfEmpty("guild", appendTimestamp(HostConfig.webBaseUrl + "/null"))
    }

    /**
     * 隐私政策URL
     */
    fun getPrivacyUrl(): String {
        return fallbackIfEmpty("privacy", HostConfig.webBaseUrl + "/hweb/release/pages/privacyPolicy.html")
    }

    /**
     * 钱包提现URL
     */
    fun getWithdrawIncomeUrl(): String {
        return fallbackIfEmpty("withdrawIncome", HostConfig.webBaseUrl + "/hweb/release/#/exchange")
    }

    /**
     * 邀请URL
     */
    fun getInviteUrl(): String {
        return fallbackIfEmpty("invite", HostConfig.webBaseUrl + "/hweb/release/#/share")
    }

    /**
     * 官方客服URL
     */
    fun getOfficialAccountsUrl(): String {
        // The timestamp is added only to the default, so an override from dynamic config comes
        // back unchanged.
        return fallbackIfEmpty("officialAccounts", appendTimestamp(HostConfig.webBaseUrl + "/hweb/wxg/#/index"))
    }

    /**
     * 充值协议URL
     */
    fun getPayProtocolUrl(): String {
        return fallbackIfEmpty("payProtocol", HostConfig.webBaseUrl + "/hweb/release/pages/payservice.html")
    }

    /**
     * 人脸识别URL
     */
    fun getAttestationUrl(): String {
        return fallbackIfEmpty("attestation", HostConfig.webBaseUrl + "/hweb/release/#/certification")
    }

    /**
     * 青少年模式URL
     */
    fun getTeenagerUrl(): String {
        return fallbackIfEmpty("teenager", appendTimestamp(HostConfig.webBaseUrl + "/hweb/release/#/teenagers"))
    }

    /**
     * 注销账户URL
     */
    fun getLogoutAccountUrl(): String {
        return fallbackIfEmpty("logoutAccount", appendTimestamp(HostConfig.webBaseUrl + "/hweb/release/#/zxout"))
    }

    /**
     * 阿里充值
     */
    fun getAlipayUrl(): String {
        // Payment defaults use the separate payment base URL, but any override is still prefixed
        // with the web base URL in fetchDyConfigUrl.
        return fallbackIfEmpty("alipay", HostConfig.payBaseUrl + "/hweb/release/alipay_request")
    }

    /**
     * 微信充值
     */
    fun getWechatPayUrl(): String {
        return fallbackIfEmpty("wechatPay", HostConfig.payBaseUrl + "/hweb/release/wxpay_request")
    }

    /**
     * 邀请好友URl
     */
    fun getShareUrl(): String {
        return fallbackIfEmpty("share", HostConfig.webBaseUrl + "/hweb/release/inviter")
    }

    /**
     * 问题反馈
     */
    fun getQaUrl(): String {
        return fallbackIfEmpty("qa", HostConfig.webBaseUrl + "/hweb/release/pages/help.html")
    }

    /**
     * 快速充值
     */
    fun getQuickRechargeUrl(): String {
        return fallbackIfEmpty("quickRecharge", HostConfig.webBaseUrl + "/hweb/wxg/#/halfapp")
    }

    /**
     * 释放规则
     */
    fun getFishRuleUrl(): String {
        return fallbackIfEmpty("fishRule", HostConfig.webBaseUrl + "/hweb/release/pages/fishHelp.html ")
    }

    /**
     * 儿童协议页面
     */
    fun getChildrenAgreementUrl(): String {
        return fallbackIfEmpty("childrenAgreement", HostConfig.webBaseUrl +
                "/hweb/release/pages/childrenAgreement.html")
    }

    /**
     * 绑定银行卡地址
     */
    fun getBindBankCardUrl(): String {
        return fallbackIfEmpty("bindBankCard", HostConfig.webBaseUrl + "/hweb/release/#/bindbank")
    }

    /**
     * 排行榜说明
     */
    fun getRankDescUrl(): String {
        return fallbackIfEmpty("rankDesc", HostConfig.webBaseUrl + "/hweb/release/pages/rankplatform.html")
    }

    /**
     * 娱乐房排行榜说明
     */
    fun getRoomRankDescUrl(): String {
        return fallbackIfEmpty("roomRankDesc", HostConfig.webBaseUrl + "/hweb/release/pages/rankroom.html")
    }

    /**
     * Adds one key=value pair without encoding it, using & when the URL already has a query and ?
     * otherwise; a.html gives a.html?k=5, and a.html?x=1 gives a.html?x=1&k=5.
     */
    private fun appendQueryParam(url: String?, key: String, value: String): String {
        return when {
            // Null or empty input yields an empty string, not a bare query.
            TextUtils.isEmpty(url) -> {
                ""
            }
            url!!.contains("?") -> {
                "$url&$key=$value"
            }
            else -> {
                "$url?$key=$value"
            }
        }
    }

    private fun appendTimestamp(url: String): String {
        return appendQueryParam(url, "k", System.currentTimeMillis().toString())
    }

    /**
     * dyConfigUrl is the config key, not a URL; if the lookup returns null or an empty string,
     * defaultUrl is returned as it is.
     */
    private fun fallbackIfEmpty(dyConfigUrl: String, defaultUrl: String): String {
        return fetchDyConfigUrl(dyConfigUrl)?.takeIf { it.isNotEmpty() } ?: defaultUrl
    }

    /**
     * Returns null when the signed value is empty or is not valid JSON, an empty string when it
     * lacks a url field, and otherwise that field prefixed with HostConfig.webBaseUrl.
     */
    private fun fetchDyConfigUrl(dyKey: String): String? {
        var url: String? = null
        val provider = SC.get(IAppService::class.java)

        val dyConfigCtrl = provider.getDyConfigCtrl()
        // The key becomes the app name, an underscore, then dyKey, as in <appName>_privacy.
        val keyFromCtrl = String.format("%s_%s", AppConfig.appName, dyKey)
        // The sign result is read as a JSON object whose url field holds a path relative to the
        // web base URL.
        val signUrl = dyConfigCtrl.sign("base", keyFromCtrl)

        if (!TextUtils.isEmpty(signUrl)) {
            try {
                val jsToken = JSONObject(signUrl)
                url = jsToken.optString("url")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (!TextUtils.isEmpty(url)) {
                url = HostConfig.webBaseUrl + url
            }
        }

        return url
    }
}
