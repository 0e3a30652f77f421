/*
 * Fetches the hall page's navigation config, its module lists and per-module data through the
 * Request70000 to Request70007 classes, and hands results back by posting HallResult (or
 * HallFlagParam) events on EventBus rather than returning them. onStart must run first, because it
 * creates the navigation map and registers the push watcher; onLogin then preloads the home
 * navigation. A type value of 1 selects community, 2 selects discover and anything else selects
 * home, and each has its own current page id that setCurrentPageId writes and the request and
 * lookup methods read. A preloaded navigation response chains into requestHallMods, and
 * requestRefresh compares md5 values to choose between republishing the page and only reloading
 * its mods. Push messages with id 1 are re-posted as FriendBroadcast events.
 */
package com.dream.module.hallpage.service;

import app.group.proto.AppMessages;
import com.dream.module.hallpage.result.HallResult;
import com.dream.module.hallpage.model.HallMod;
import com.dream.module.hallpage.model.HallPage;
import com.dream.module.hallpage.model.HallTabBean;
import com.dream.module.hallpage.model.MoreData;
import com.dream.module.hallpage.hallapi.api.HallApi;
import com.dream.module.hallpage.hallapi.api.bean.HallFlagParam;
import com.dream.module.hallpage.hallapi.api.bean.LocationInfo;
import com.dream.module.hallpage.hallimpl.R;
import com.dream.module.hallpage.service.rpc.ProtoRequest.Request70000;
import com.dream.module.hallpage.service.rpc.ProtoRequest.Request70001;
import com.dream.module.hallpage.service.rpc.ProtoRequest.Request70002;
import com.dream.module.hallpage.service.rpc.ProtoRequest.Request70003;
import com.dream.module.hallpage.service.rpc.ProtoRequest.Request70005;
import com.dream.module.hallpage.service.rpc.ProtoRequest.Request70006;
import com.dream.module.hallpage.service.rpc.ProtoRequest.Request70007;
import com.google.protobuf.nano.MessageNano;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.cache.policy.CachePolicy;
import com.dalvenix.core.connect.ConnectListener;
import com.dalvenix.core.connect.MarsDispatcher;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.data.exception.RequestError;
import com.dalvenix.core.service.BaseService;
import com.dalvenix.core.service.ManagedService;
import com.dalvenix.core.util.SpHelper;
import com.dalvenix.core.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class HallSvr extends BaseService implements HallApi, ConnectListener {
    private static final String TAG = "HallSvr";
    /**
     * Prefix joined with the page type to form the log tag of both navigation request paths, so
     * requestHallNavigation and requestRefresh for one type share a tag, for example cachekey_2
     * for discover.
     */
    private static final String CACHEKEY = "cachekey_";
    // 子导航最后选中的位置
    private volatile int mSubNavigationLastSelected = -1;
    // 保存Hall首页的配置数据
    private HashMap<Integer, HashMap<Integer, HallPage>> mHallBeanHashMap;
    /**
     * Page id sent for type 0 and for any type other than 1 or 2; it starts at 0 until
     * setCurrentPageId changes it.
     */
    private int mCurrentPageId;
    /**
     * Page id used when type is 1.
     */
    private int mCurrentCommunityPageId = 0;
    /**
     * Page id used when type is 2.
     */
    private int mCurrentDiscoverPageId = 0;

    /**
     * The map is only created here, so getHallNavigation, removeCache and navigation responses
     * need onStart to have run first or they dereference null. The push watcher uses id 1, the
     * same id that onPush dispatches on.
     */
    @Override
    public void onStart(ManagedService... dependencies) {
        // Let the base service start before this service's own state is set up.
        super.onStart(dependencies);
        mHallBeanHashMap = new HashMap<>();
        //注册Push的回调
        MarsDispatcher.getInstance().registerPushWatcher(this, 1, AppMessages.PushMessage.class);
    }

    /**
     * Login triggers a preload of the home navigation (type 0) that prefers the network.
     */
    @Override
    public void onLogin() {
        super.onLogin();
        // 请求大厅首页导航的配置数据
        requestHallNavigation(true);
    }

    /**
     * 请求大厅首页导航的配置数据
     *
     * @param isPreLoad 是否预加载(true：优先网络请求结果，false：优先缓存结果)
     */
    public void requestHallNavigation(boolean isPreLoad) {
        // Defaults to type 0, the home page.
        requestHallNavigation(isPreLoad, 0);
    }

    /**
     * 请求大厅首页导航的配置数据
     *
     * @param isPreLoad 是否预加载(true：优先网络请求结果，false：优先缓存结果)
     * @param type      请求类型for: 首页=0 社区=1 发现=2
     */
    @Override
    public void requestHallNavigation(final boolean isPreLoad, final int type) {
        // Builds a PageSwitch for the type's current page id and sends it with settings driven by
        // isPreLoad. With true, the request is enabled, not retryable and NetFirst. With false, it
        // is not enabled, retryable and CacheFirst. For example, onLogin passes true, so it runs
        // NetFirst with isRetryable false.
        Logger.debug(TAG, "requestHallNavigation run!");
        AppMessages.PageSwitch request = new AppMessages.PageSwitch();
        // The page id is read when the request is built, so calling setCurrentPageId beforehand
        // changes which page is asked for.
        request.pageId = getPageIdByType(type);
        request.type = type;
        new Request70000(request) {

            @Override
            public String getLogTag() {
                // Per-type tag, e.g. cachekey_0 for home.
                return CACHEKEY + type;
            }

            @Override
            public boolean isRetryable() {
                // Retries are allowed only for non-preload calls, which are the opposite of
                // isEnabled.
                return !isPreLoad;
            }

            @Override
            public boolean isEnabled() {
                // Enabled only for preload calls.
                return isPreLoad;
            }

            @Override
            public void onResponse(AppMessages.NavConfig response, boolean isFromCache) {
                // Base handling runs before the result is cached and published.
                super.onResponse(response, isFromCache);
                Logger.info(TAG, "requestHallNavigation onResponse, isPreLoad = %b, is_remember=%b, homeType=%d",
                        isPreLoad, response.isRemember, type);
                Logger.info(TAG, "requestHallNavigation onResponse! isPreLoad = %b, response=%s!", isPreLoad, response);
                // The stored tab position is looked up with the type as its key suffix, so type 0
                // reads hall_last_select_position0. The sub-navigation selection comes from
                // mSubNavigationLastSelected.
                HallPage hallBean = HallPage.create(getHallNavigationDefaultPos(type), mSubNavigationLastSelected, response);
                // A fresh inner map replaces the type's entry, so only one page is kept per type,
                // keyed by the page id current when the response arrives.
                HashMap<Integer, HallPage> hallBeanList = new HashMap<>();
                hallBeanList.put(getPageIdByType(type), hallBean);
                mHallBeanHashMap.put(type, hallBeanList);
                // 如果是预加载请求，则发送相关的网络请求
                if (isPreLoad) {
                    Logger.info(TAG, "preLoad requestHallMods: navId=%d, subNavId=%d", hallBean.getPageId(), hallBean.getSelectedId());
                    // The two-argument overload sends classify 1 with NetFirst.
                    requestHallMods(hallBean.getPageId(), hallBean.getSelectedId());
                }
                // Posted for both cache and network responses, with no check of isFromCache.
                EventBus.post(new HallResult.HallSuccess(hallBean, type));
            }

            @Override
            public void onError(RequestError error, boolean isFromCache) {
                super.onError(error, isFromCache);
                Logger.warn(TAG, "requestHallNavigation onError: %s", error.getMessage());
                // Code -1 posts nothing; any other code posts a HallSuccess carrying the code and
                // the generic data error string.
                if (error.getCode() != -1) {
                    EventBus.post(new HallResult.HallSuccess(error.getCode(), BaseApp.getContext().getString(R.string.hall_data_error)));
                }
            }
        }.execute(isPreLoad ? CachePolicy.NetFirst : CachePolicy.CacheFirst);
    }

    /**
     * 获取大厅首页的二级导航数据
     *
     * @return
     */
    public HallPage getHallNavigation() {
        // Looks up the home page (type 0).
        return getHallNavigation(0);
    }

    /**
     * 获取大厅首页的二级导航数据
     *
     * @return
     */
    @Override
    public HallPage getHallNavigation(int type) {
        // Returns null when no response has been stored for the type, or when the current page id
        // has changed since storage. For example, a page stored under id 5 is not found after
        // setCurrentPageId(7, 0).
        HashMap<Integer, HallPage> hallBeanHashMap = mHallBeanHashMap.get(type);
        return hallBeanHashMap == null ? null : hallBeanHashMap.get(getPageIdByType(type));
    }

    /**
     * 请求大厅某个导航下的Mods
     *
     * @param navId
     * @param subNavId
     */
    public void requestHallMods(int navId, int subNavId) {
        // Overload chain: useCacheFirst false, then classify 1, then NetFirst.
        requestHallMods(navId, subNavId, false);
    }


    public void requestHallMods(int navId, int subNavId, int classify) {
        // Keeps the given classify and prefers the network.
        requestHallMods(navId, subNavId, classify, false);
    }

    public void requestHallMods(int navId, int subNavId, boolean useCacheFirst) {
        // Fills in classify 1 when none is given.
        requestHallMods(navId, subNavId, 1, useCacheFirst);
    }

    /**
     * 请求大厅某个导航下的Mods
     *
     * @param navId
     * @param subNavId
     */
    @Override
    public void requestHallMods(final int navId, final int subNavId, final int classify, boolean useCacheFirst) {
        // Requests the first page of a tab's module list: modId and index are 0 and isEnd is
        // false, unlike requestHallMoreMods, which takes these values from the tab.
        Logger.debug(TAG, "requestHallMods run!" + "navid=" + navId + ",subNavId=" + subNavId + ",useCacheFirst=" + useCacheFirst);
        AppMessages.ModuleState request = new AppMessages.ModuleState();
        request.navId = navId;
        request.subNavId = subNavId;
        request.modId = 0;
        request.index = 0;
        request.isEnd = false;
        request.classify = classify;

        new Request70001(request) {
            @Override
            public void onResponse(AppMessages.ModuleList response, boolean isFromCache) {
                super.onResponse(response, isFromCache);
                Logger.info(TAG, "requestHallMods onResponse! fromCache = %b", isFromCache);
                // Each response builds a new HallTabBean, with subNavId stored as its nav style,
                // instead of updating an existing tab.
                HallTabBean bean = new HallTabBean();
                bean.setId(navId);
                bean.setNavStyle(subNavId);
                bean.updateMods(response.list);
                // TabUpdated marks a first load, while requestHallMoreMods posts TabLoaded for
                // later pages.
                EventBus.post(new HallResult.TabUpdated(navId, subNavId, bean));
            }

            @Override
            public void onError(RequestError error, boolean isFromCache) {
                super.onError(error, isFromCache);
                Logger.warn(TAG, "requestHallMods onError: code=%d, msg=%s", error.getCode(), error.getMessage());
                // Same rule as the other requests: a -1 code is silent, and other codes post the
                // error string.
                if (error.getCode() != -1) {
                    EventBus.post(new HallResult.TabUpdated(navId, subNavId, BaseApp.getContext()
                            .getString(R.string.hall_data_error)));
                }
            }


            @Override
            public String getLogTag() {
                // Makes the tag specific to the tab, e.g. the base tag followed by _3_4 for navId
                // 3 and subNavId 4.
                return super.getLogTag() + "_" + navId + "_" + subNavId;
            }
        }.execute(useCacheFirst ? CachePolicy.CacheFirst : CachePolicy.NetFirst);
    }

    /**
     * 懒加载，请求大厅某个导航下的Mods
     *
     * @param tab 大厅的TAB
     */

    @Override
    public void requestHallMoreMods(final HallTabBean tab) {
        // A null tab is logged and dropped without posting any event.
        if (tab == null) {
            Logger.error(TAG, "requestHallMoreMods error: tabBean is null!");
            return;
        }
        Logger.debug(TAG, "requestHallMoreMods run!");
        // The tab's id and nav style become navId and subNavId, matching how requestHallMods
        // filled them.
        final int navId = tab.getId();
        final int subNavId = tab.getNavStyle();
        AppMessages.ModuleState request = new AppMessages.ModuleState();
        request.navId = navId;
        request.subNavId = subNavId;
        // Paging state comes from the tab: modId from its default index, index from its sub index
        // and isEnd from getCanRefresh. No classify is set, and execute() runs with no explicit
        // cache policy.
        request.modId = tab.getDefaultIndex();
        request.index = tab.getSubIndex();
        request.isEnd = tab.getCanRefresh();
        new Request70001(request) {

            @Override
            public void onResponse(AppMessages.ModuleList response, boolean isFromCache) {
                super.onResponse(response, isFromCache);
                Logger.debug(TAG, "requestHallMoreMods onResponse!");
                HallTabBean bean = new HallTabBean();
                bean.setId(navId);
                bean.setNavStyle(subNavId);
                bean.updateMods(response.list);
                // The new bean holds only this page's mods and is posted as TabLoaded for the
                // caller to merge.
                EventBus.post(new HallResult.TabLoaded(navId, subNavId, bean));
            }

            @Override
            public void onError(RequestError error, boolean isFromCache) {
                super.onError(error, isFromCache);
                Logger.warn(TAG, "requestHallMoreMods onError: %s", error.getMessage());
                if (error.getCode() != -1) {
                    EventBus.post(new HallResult.TabLoaded(navId, subNavId, BaseApp.getContext()
                            .getString(R.string.hall_data_error)));
                }
            }
        }.execute();
    }

    /**
     * 请求大厅首页模块的数据
     *
     * @param mod 大厅模块的数据结构
     */
    @Override
    public void requestHallModData(final HallMod mod) {
        // A null mod is logged and ignored, with no event.
        if (mod == null) {
            Logger.error(TAG, "requestHallModData error: modBean is null!");
            return;
        }
        Logger.debug(TAG, "requestHallModData run!");
        // The module group is sent as navId and the page number as subNavId. The same three ids
        // key the result event.
        final int navId = mod.getModGroup();
        final int subNavId = mod.getPageNo();
        final int modId = mod.getModId();
        AppMessages.ModuleRequest request = new AppMessages.ModuleRequest();
        request.navId = navId;
        request.subNavId = subNavId;
        request.modId = modId;
        // Continues from the mod's last data index, unlike requestHallModData2, which always sends
        // -1.
        request.index = mod.getLastDataIndex();
        request.moreRule = mod.getCtrlBtnRule();
        new Request70002(request) {
            @Override
            public void onResponse(AppMessages.ModuleConfig response, boolean isFromCache) {
                super.onResponse(response, isFromCache);
                Logger.debug(TAG, "requestHallModData onResponse!");
                // The caller's mod is updated in place, and that same instance is posted, so
                // anything holding it sees the new data.
                mod.updateFromInfo(response);
                EventBus.post(new HallResult.ModRefreshResult(navId, subNavId, modId, mod));
            }

            @Override
            public void onError(RequestError error, boolean isFromCache) {
                super.onError(error, isFromCache);
                Logger.warn(TAG, "requestHallModData onError: %s", error.getMessage());
                if (error.getCode() != -1) {
                    EventBus.post(new HallResult.ModRefreshResult(navId, subNavId, modId, BaseApp.getContext()
                            .getString(R.string.hall_data_error)));
                }
            }
        }.execute();
    }

    /**
     * 请求大厅首页模块的数据
     *
     * @param mod 大厅模块的数据结构
     */
    @Override
    public void requestHallModData2(final HallMod mod) {
        // Same flow as requestHallModData, except that index is -1, the first classify is sent,
        // and ModRefreshSuccess is posted instead of ModRefreshResult.
        if (mod == null) {
            Logger.error(TAG, "requestHallModData2 error: modBean is null!");
            return;
        }
        Logger.debug(TAG, "requestHallModData2 run!");
        final int navId = mod.getModGroup();
        final int subNavId = mod.getPageNo();
        final int modId = mod.getModId();
        AppMessages.ModuleRequest request = new AppMessages.ModuleRequest();
        request.navId = navId;
        request.subNavId = subNavId;
        request.modId = modId;
        request.index = -1;
        request.moreRule = mod.getCtrlBtnRule();
        // Only the first classify is used; a null or empty array leaves modClassify unset.
        if (mod.getClassifies() != null && mod.getClassifies().length > 0) {
            request.modClassify = mod.getClassifies()[0];
        }
        new Request70002(request) {
            @Override
            public void onResponse(AppMessages.ModuleConfig response, boolean isFromCache) {
                super.onResponse(response, isFromCache);
                Logger.debug(TAG, "requestHallModData2 onResponse!");
                mod.updateFromInfo(response);
                EventBus.post(new HallResult.ModRefreshSuccess(navId, subNavId, modId, mod));
            }

            @Override
            public void onError(RequestError error, boolean isFromCache) {
                super.onError(error, isFromCache);
                Logger.warn(TAG, "requestHallModData2 onError: %s", error.getMessage());
                if (error.getCode() != -1) {
                    EventBus.post(new HallResult.ModRefreshSuccess(navId, subNavId, modId, BaseApp.getContext()
                            .getString(R.string.hall_data_error)));
                }
            }
        }.execute();
    }


    /**
     * 请求大厅更多模块数据
     *
     * @param mod 大厅模块的数据结构
     */
    public void requestHallModMoreData(final HallMod mod) {
        // A null mod is logged and ignored.
        if (mod == null) {
            Logger.error(TAG, "requestHallModMoreData error: modBean is null!");
            return;
        }
        Logger.debug(TAG, "requestHallModMoreData run!");
        final int navId = mod.getModGroup();
        final int subNavId = mod.getPageNo();
        final int modId = mod.getModId();
        AppMessages.ModuleRequest request = new AppMessages.ModuleRequest();
        request.navId = navId;
        request.subNavId = subNavId;
        request.modId = modId;
        // Builds the same request as requestHallModData, but the response is wrapped in a new
        // MoreData instead of changing the mod.
        request.index = mod.getLastDataIndex();
        request.moreRule = mod.getCtrlBtnRule();
        new Request70002(request) {
            @Override
            public void onResponse(AppMessages.ModuleConfig response, boolean isFromCache) {
                super.onResponse(response, isFromCache);
                Logger.debug(TAG, "requestHallModMoreData onResponse!");
                // MoreData is built from the three ids and the raw response, so the original mod
                // is left untouched.
                MoreData modBean = new MoreData(navId, subNavId, modId, response);
                EventBus.post(new HallResult.MoreDataResult(navId, subNavId, modId, modBean));
            }

            @Override
            public void onError(RequestError error, boolean isFromCache) {
                super.onError(error, isFromCache);
                Logger.warn(TAG, "requestHallModMoreData onError: %s", error.getMessage());
                if (error.getCode() != -1) {
                    EventBus.post(new HallResult.MoreDataResult(navId, subNavId, modId, BaseApp.getContext()
                            .getString(R.string.hall_data_error)));
                }
            }
        }.execute();
    }

    /**
     * 请求大厅更多模块数据2
     *
     * @param mod 大厅模块的数据结构
     */
    @Override
    public void requestHallModMoreData2(final HallMod mod) {
        // Like requestHallModMoreData, but it also sends the first classify and posts
        // MoreDataSuccess instead of MoreDataResult.
        if (mod == null) {
            Logger.error(TAG, "requestHallModMoreData2 error: modBean is null!");
            return;
        }
        Logger.debug(TAG, "requestHallModMoreData2 run!");
        final int navId = mod.getModGroup();
        final int subNavId = mod.getPageNo();
        final int modId = mod.getModId();
        AppMessages.ModuleRequest request = new AppMessages.ModuleRequest();
        request.navId = navId;
        request.subNavId = subNavId;
        request.modId = modId;
        request.index = mod.getLastDataIndex();
        request.moreRule = mod.getCtrlBtnRule();
        // Only the first classify is used, and it is skipped when the array is null or empty.
        if (mod.getClassifies() != null && mod.getClassifies().length > 0) {
            request.modClassify = mod.getClassifies()[0];
        }
        new Request70002(request) {
            @Override
            public void onResponse(AppMessages.ModuleConfig response, boolean isFromCache) {
                super.onResponse(response, isFromCache);
                Logger.debug(TAG, "requestHallModMoreData2 onResponse!");
                MoreData modBean = new MoreData(navId, subNavId, modId, response);
                EventBus.post(new HallResult.MoreDataSuccess(navId, subNavId, modId, modBean));
            }

            @Override
            public void onError(RequestError error, boolean isFromCache) {
                super.onError(error, isFromCache);
                Logger.warn(TAG, "requestHallModMoreData2 onError: %s", error.getMessage());
                if (error.getCode() != -1) {
                    EventBus.post(new HallResult.MoreDataSuccess(navId, subNavId, modId, BaseApp.getContext()
                            .getString(R.string.hall_data_error)));
                }
            }
        }.execute();
    }

    /**
     * 请求清除我的足迹接口
     */
    @Override
    public void requestCleanMyFootPrint() {
        // Sends an empty TypeMessage and reports the outcome as HallFlagParam true or false.
        AppMessages.TypeMessage request = new AppMessages.TypeMessage();
        new Request70003(request) {
            @Override
            public void onResponse(AppMessages.FlagMessage response, boolean isFromCache) {
                super.onResponse(response, isFromCache);
                Logger.debug(TAG, "requestCleanMyFootPrint onResponse!");
                EventBus.post(new HallFlagParam(true));
            }

            @Override
            public void onError(RequestError error, boolean isFromCache) {
                super.onError(error, isFromCache);
                // Unlike the hall requests, every error, including code -1, posts a false flag.
                EventBus.post(new HallFlagParam(false));
                Logger.warn(TAG, "requestCleanMyFootPrint onError: %s", error.getMessage());
            }
        }.execute();
    }

    /**
     * 刷新页面的接口，根据需求重新加载某个页面的数据
     *
     * @param navId    一级
     * @param subNavId 二级
     */
    @Override
    public void requestRefresh(int navId, int subNavId) {
        // Defaults to classify 1 and type 0 (home).
        requestRefresh(navId, subNavId, 1);
    }

    public void requestRefresh(int navId, int subNavId, int classify) {
        requestRefresh(navId, subNavId, classify, 0);
    }

    @Override
    public void requestRefresh(final int navId, final int subNavId, final int classify, final int type) {
        // Picks the page id by type the same way getPageIdByType does, then reuses the navigation
        // log tag. It runs with execute()'s default policy.
        Logger.debug(TAG, "requestRefresh run!");
        AppMessages.PageSwitch request = new AppMessages.PageSwitch();
        if (isCommunityPage(type)) {
            request.pageId = mCurrentCommunityPageId;
        }else if (isDiscoverPage(type)) {
            request.pageId = mCurrentDiscoverPageId;
        }else{
            request.pageId = mCurrentPageId;
        }
        request.type = type;
        new Request70000(request) {
            @Override
            public String getLogTag() {
                return CACHEKEY + type;
            }

            @Override
            public void onResponse(AppMessages.NavConfig response, boolean isFromCache) {
                super.onResponse(response, isFromCache);
                Logger.info(TAG, "requestRefresh onResponse, is_remember=%b!", response.isRemember);
                // Builds a new page and compares its md5 with the stored page for the type.
                HallPage hallBean = HallPage.create(getHallNavigationDefaultPos(type), mSubNavigationLastSelected, response);
                HallPage hallPage = getHallNavigation(type);
                // With no stored page or a different md5, the cache entry is replaced and
                // HallSuccess is posted so the page is rebuilt. With the same md5, only the given
                // tab's mods are reloaded through requestHallMods with classify and NetFirst.
                if (hallPage == null || !StringUtil.isEqual(hallPage.getMd5(), hallBean.getMd5())) {
                    HashMap<Integer, HallPage> hallBeanList = new HashMap<>();
                    hallBeanList.put(getPageIdByType(type), hallBean);
                    mHallBeanHashMap.put(type, hallBeanList);
                    EventBus.post(new HallResult.HallSuccess(hallBean, type));
                } else {
                    requestHallMods(navId, subNavId, classify);
                }
            }

            @Override
            public void onError(RequestError error, boolean isFromCache) {
                super.onError(error, isFromCache);
                Logger.warn(TAG, "requestRefresh onError: %s", error.getMessage());
                // A -1 code is silent; other codes post a HallSuccess with the error code.
                if (error.getCode() != -1) {
                    EventBus.post(new HallResult.HallSuccess(error.getCode(), BaseApp.getContext().getString(R.string.hall_data_error)));
                }
            }
        }.execute();
    }


    /**
     * 请求附近的人位置信息（上报）
     *
     * @param locationInfo 位置数据
     */
    @Override
    public void requestPeopleNearby(LocationInfo locationInfo) {
        // locationInfo is dereferenced without a check, so a null argument throws before any
        // request is sent.
        AppMessages.LocationWrapper request = new AppMessages.LocationWrapper();
        request.info = new AppMessages.LocationInfo();
        request.info.latitude = locationInfo.getLatitude();
        request.info.longitude = locationInfo.getLongitude();
        // City is sent as municipality, district as county and address as addressDetail.
        request.info.province = locationInfo.getProvince();
        request.info.municipality = locationInfo.getCity();
        request.info.county = locationInfo.getDistrict();
        request.info.addressDetail = locationInfo.getAddress();
        new Request70005(request) {
            @Override
            public void onResponse(AppMessages.PollInterval response, boolean isFromCache) {
                super.onResponse(response, isFromCache);
                Logger.debug(TAG, "requestPeopleNearby onResponse!");
                // The interval from the server is posted as a Position event.
                EventBus.post(new HallResult.Position(response.interval));
            }

            @Override
            public void onError(RequestError error, boolean isFromCache) {
                super.onError(error, isFromCache);
                // Errors are only logged; no event is posted.
                Logger.warn(TAG, "requestPeopleNearby onError: %s", error.getMessage());
            }
        }.execute();
    }

    /**
     * 请求关闭位置
     */
    @Override
    public void requestLocationOff() {
        // Sends an EmptyAck, and neither outcome posts an event.
        AppMessages.EmptyAck request = new AppMessages.EmptyAck();
        new Request70006(request) {
            @Override
            public void onResponse(AppMessages.EmptyResponse response, boolean isFromCache) {
                super.onResponse(response, isFromCache);
                Logger.debug(TAG, "requestLocationOff onResponse!");
            }

            @Override
            public void onError(RequestError error, boolean isFromCache) {
                super.onError(error, isFromCache);
                Logger.warn(TAG, "requestLocationOff onError: %s", error.getMessage());
            }
        }.execute();
    }

    /**
     * 请求与好友的距离
     *  @param friendId
     */
    public void requestFriendDistance(long friendId) {
        AppMessages.Distance request = new AppMessages.Distance();
        // The distance request is keyed only by the friend's id.
        request.friendId = friendId;
        new Request70007(request) {
            @Override
            public void onResponse(AppMessages.Distance response, boolean isFromCache) {
                super.onResponse(response, isFromCache);
                Logger.debug(TAG, "requestFriendDistance onResponse!");
                // Success posts true with the response, and any error posts false with null.
                EventBus.post(new HallResult.PairResult(true, response));
            }

            @Override
            public void onError(RequestError error, boolean isFromCache) {
                super.onError(error, isFromCache);
                Logger.warn(TAG, "requestFriendDistance onError: %s", error.getMessage());
                EventBus.post(new HallResult.PairResult(false, null));
            }
        }.execute();
    }

    /**
     * 大厅刷新收藏状态
     */
    @Override
    public void requestRefreshCollection() {
        // No request is made; this only posts a Dismissed event for listeners to handle.
        EventBus.post(new HallResult.Dismissed());
    }

    /**
     * 大厅首页二级导航最后选中的tab
     * 设置默认展开某一个Tab
     *
     * @param navId    一级
     * @param position 二级位置
     */
    @Override
    public void setHallNavigationDefaultPos(int navId, int position) {
        // Stored per navId under the key hall_last_select_position followed by navId, e.g.
        // hall_last_select_position3.
        Logger.debug(TAG, "setHallNavigationDefaultPos: " + position);
        SpHelper.getInstance(BaseApp.getContext()).putInt("hall_last_select_position" + navId, position);
    }

    /**
     * @param navId
     * @return 最后选中的位置，没有时为-1
     */
    public int getHallNavigationDefaultPos(int navId) {
        // Returns -1 when nothing is stored for this key.
        return SpHelper.getInstance(BaseApp.getContext()).getInt("hall_last_select_position" + navId, -1);
    }

    /**
     * 返回子导航最后选中的Tab
     *
     * @return
     */
    public int getHallSubNavigationDefaultId() {
        // Returns the in-memory value, which starts at -1.
        return mSubNavigationLastSelected;
    }

    @Override
    public void setHallSubNavigationDefaultPos(int position) {
        // Only logs the position; mSubNavigationLastSelected keeps its value.
        Logger.debug(TAG, "setHallSubNavigationDefaultPos: " + position);
    }

    /**
     * 切换回大厅
     */
    @Override
    public void showHomeViewPager() {
        // Posts an Idle event and changes no state here.
        EventBus.post(new HallResult.Idle());
    }

    /**
     * 隐藏大厅ViewPager
     */
    @Override
    public void hiddenHomeViewPager() {
        // Posts an Empty event and changes no state here.
        EventBus.post(new HallResult.Empty());
    }

    public void pathFollowBack() {
        // Posts a Cancelled event and changes no state here.
        EventBus.post(new HallResult.Cancelled());
    }

//------------------------------- Event handler ----------------------------------

    /**
     * 处理网络Push消息
     *
     * @param protoId
     * @param message
     * @param extra
     */
    @Override
    public void onPush(int protoId, MessageNano message, Map<String, String> extra) {
        // Only protoId 1 is handled; other ids are logged and ignored.
        Logger.debug(TAG, "HallBroadcast success id = " + protoId);
        switch (protoId) {
            case 1:
                handleHallBroadcast(message);
                break;
        }
    }

    /**
     * 处理HallBroadcast消息
     *
     * @param message HallBroadcast
     */
    private void handleHallBroadcast(MessageNano message) {
        // The instanceof check guards the cast; messages of other types are dropped without an
        // event.
        if (message instanceof AppMessages.PushMessage) {
            AppMessages.PushMessage broadcast = (AppMessages.PushMessage) message;
            postEvent(new HallResult.FriendBroadcast(broadcast));
        }
    }

    /**
     * 删除指定id的缓存
     *
     * @param pageId 一级
     * @param type   页面类型
     */
    @Override
    public void removeCache(int pageId, int type) {
        // The whole entry for the type is removed, so getHallNavigation(type) returns null
        // afterwards whatever pageId is passed.
        HashMap<Integer, HallPage> map = mHallBeanHashMap.remove(type);
        if (map != null) {
            map.remove(pageId);
        }
    }

    @Override
    public int getCurrentPageId() {
        // Returns only the home page id; the community and discover ids have no getter here.
        return mCurrentPageId;
    }

    @Override
    public void setCurrentPageId(int navId, int type) {
        // Routes the id by type: 1 goes to community, 2 to discover, and any other value to home.
        if (isCommunityPage(type)) {
            mCurrentCommunityPageId = navId;
        }else if (isDiscoverPage(type)) {
            mCurrentDiscoverPageId = navId;
        }else{
            mCurrentPageId = navId;
        }
    }

    private boolean isCommunityPage(int type) {
        return 1 == type;
    }

    private boolean isDiscoverPage(int type) {
        return 2 == type;
    }

    private int getPageIdByType(int type) {
        // Any type other than 1 or 2 maps to the home id, so type 5 reads mCurrentPageId.
        return isCommunityPage(type) ? mCurrentCommunityPageId : isDiscoverPage(type) ? mCurrentDiscoverPageId : mCurrentPageId;
    }
}
