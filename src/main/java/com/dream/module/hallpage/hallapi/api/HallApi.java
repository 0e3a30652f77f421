/*
 * Declares the operations of the hall page. These cover requesting navigation, module data and
 * more module data, refreshing by nav ids, removing cache, and nearby-people lookups. They also
 * control which page is active and whether the first-level navigation pager is shown. Only
 * getCurrentPageId and getHallNavigation return a value.
 */
package com.dream.module.hallpage.hallapi.api;

import android.support.annotation.Nullable;

import com.dream.module.hallpage.hallapi.api.bean.LocationInfo;
import com.dream.module.hallpage.model.HallMod;
import com.dream.module.hallpage.model.HallPage;
import com.dream.module.hallpage.model.HallTabBean;

public interface HallApi {

    /**
     * 设置活动 nav 第一级对应的 viewpager 的position
     */
    public void setHallNavigationDefaultPos(int navId, int position);

    public void requestHallNavigation(boolean isPreLoad,int type);

    public void requestHallMoreMods(HallTabBean param);

    public void requestHallModData(HallMod mod);
    public void requestHallModData2(HallMod mod);
    public void requestHallModMoreData2(HallMod mod);
    public void requestRefreshCollection();
    public void requestCleanMyFootPrint();
    //获取一页大厅数据
    public void requestHallMods(int navId, int subNavId, int classify, boolean useCacheFirst);

    public void requestLocationOff();
    public void requestPeopleNearby(LocationInfo locationInfo);
    /**
     * Takes the same pageId and type pair as setCurrentPageId.
     */
    public void removeCache(int pageId, int type);

    /**
     * Keyed by nav and sub-nav id. The four-argument form adds the classify and the page type.
     */
    public void requestRefresh(int navId, int subNavId);

    //刷新指定数据
    public void requestRefresh(int navId, int subNavId, int classify, int type);

    //指定哪个大厅被激活
    public void setCurrentPageId(int pageId, int pageType);

    public int getCurrentPageId();
    // 隐藏大厅第一级导航
    public void hiddenHomeViewPager();

    // 显示大厅第一级导航
    public void showHomeViewPager();

    /**
     * May return null, so callers must check before use.
     */
    @Nullable
    public HallPage getHallNavigation(int type);

    /**
     * Second-level counterpart of setHallNavigationDefaultPos, taking a position with no nav id.
     */
    public void setHallSubNavigationDefaultPos(int pos);
}
