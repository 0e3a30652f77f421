/*
 * Hands out the session, the operation manager and the copywriting provider, plus a void theme
 * query and a theme getter.
 */
package com.dream.toffee.egg.serviceapi;

import com.dream.toffee.egg.serviceapi.bean.EggThemeBean;

/**
 * 砸蛋的api
 *
 **/
public interface EggService {
    EggSession getEggSession();

    /**
     * 请求主题信息
     *
     */
    void queryEggThemes();

    /**
     * 获取砸蛋主题信息
     *
     * @return 砸蛋主题
     */
    EggThemeBean getEggThemes();

    EggMgr getEggMgr();

    EggCopywritingProvider getEggCopywritingMgr();
}
