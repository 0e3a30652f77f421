/*
 * Holds a fixed list of named page links and hands it to the attached view on request. The list is
 * built once in init from WebUrlProvider. Each URL is therefore read when the presenter is
 * constructed, not when loadItems runs.
 */
package com.dream.toffee.user.ui.web

import com.dalvenix.core.ui.mvp.MvpPresenter
import com.galdador.xhx.serviceapi.app.env.WebUrlProvider

class WebGatePresenter : MvpPresenter<WebGateView>() {

    private val items = mutableListOf<H5Info>()

    /**
     * The order here is the on-screen order, since the adapter binds entries by index.
     */
    init {
        items.add(H5Info("邀请有奖", WebUrlProvider.getInviteUrl()))
        items.add(H5Info("分享", WebUrlProvider.getShareUrl()))
        items.add(H5Info("用户协议", WebUrlProvider.getUserProtocolUrl()))
        items.add(H5Info("广播交友说明", WebUrlProvider.getMakeFriendsUrl()))
        items.add(H5Info("关于我们", WebUrlProvider.getAboutMeUrl()))
        items.add(H5Info("社区规范", WebUrlProvider.getCommunityUrl()))
        items.add(H5Info("实名认证", WebUrlProvider.getCertificationUrl()))
        items.add(H5Info("我的工会", WebUrlProvider.getGuildUrl()))
        items.add(H5Info("隐私条款", WebUrlProvider.getPrivacyUrl()))
        items.add(H5Info("我的收益", WebUrlProvider.getWithdrawIncomeUrl()))
        items.add(H5Info("充值", WebUrlProvider.getOfficialAccountsUrl()))
        items.add(H5Info("实名认证地址", WebUrlProvider.getAttestationUrl()))
        items.add(H5Info("青少年模式", WebUrlProvider.getTeenagerUrl()))
        items.add(H5Info("注销帐号", WebUrlProvider.getLogoutAccountUrl()))
        items.add(H5Info("帮助与反馈地址", WebUrlProvider.getQaUrl()))
        items.add(H5Info("半窗充值", WebUrlProvider.getQuickRechargeUrl()))
        items.add(H5Info("儿童隐私政策", WebUrlProvider.getChildrenAgreementUrl()))
        items.add(H5Info("绑定银行卡", WebUrlProvider.getBindBankCardUrl()))
    }

    fun loadItems() {
        // Does nothing while no view is attached; the same mutable list object is passed on every
        // call.
        view?.showItems(items)
    }
}
