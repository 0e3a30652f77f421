/*
 * Implements the carrier-manager contract. The device manager serves as the carrier info and an
 * init requester as the byte sender, and two requests update the shared AppSession or post an
 * event from their callbacks. The same AppSession goes to the init requester, so switch states and
 * the ad flag live in one session object. getCarrierInfo returns null until setDeviceManager has
 * been called.
 */
package com.galdador.xhx.service.app;

import android.text.TextUtils;

import com.dalsarel.data.SharedData;
import com.cyvovel.wolf.service.protocol.WolfRequest;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.data.exception.RequestError;
import com.galdador.xhx.service.app.device.AppInitRequester;
import com.galdador.xhx.service.app.device.DeviceManager;
import com.galdador.xhx.serviceapi.app.carrier.ByteSender;
import com.galdador.xhx.serviceapi.app.carrier.CarrierInfo;
import com.galdador.xhx.serviceapi.app.carrier.CarrierManager;
import com.galdador.xhx.serviceapi.user.model.UserModels;

import app.proto2.RoomProtos;

/**
 * queryAd() fetches the ad slot and queryAfterLogin() fetches young-mode data. Each call fires one request, and
 * results arrive only through the callbacks.
 */
public class AppBasicMgr implements CarrierManager {

    private AppSession appSession;

    private DeviceManager deviceManager;
    private AppInitRequester appInitRequester;

    /**
     * Injected after construction (AppService calls it right after creating this object); until
     * then the carrier info view is null.
     */
    public void setDeviceManager(DeviceManager deviceManager){
        this.deviceManager = deviceManager;
    }

    public AppBasicMgr(AppSession appSession){
        this.appSession = appSession;
        // The requester is built around this same session, so switch values it stores via
        // setPosition sit beside the ad flag toggled below.
        this.appInitRequester = new AppInitRequester(appSession);
    }

    @Override
    public CarrierInfo getCarrierInfo() {
        // The injected DeviceManager itself is handed out as the CarrierInfo view.
        return this.deviceManager;
    }

    @Override
    public ByteSender getByteSender() {
        return this.appInitRequester;
    }

    @Override
    public void queryAd() {
        // The request is sent with a freshly built VersionInfo; no fields are filled in here.
        RoomProtos.VersionInfo req = new RoomProtos.VersionInfo();

        new WolfRequest.AppQueryAdHandler(req) { //获取广告位
            @Override
            public void onResponse(RoomProtos.MediaItem mediaItem, boolean fromCache) {
                super.onResponse(mediaItem, fromCache);

                RoomProtos.MediaItem resp = mediaItem;
                // setEnabled(true) runs before saveAppAdData, which may switch the flag off again.
                // For example, on first load with no cached ad, the flag ends up false even though
                // an image arrived.
                if (!TextUtils.isEmpty(resp.image)) { //新获取的资源不为空，则更新sp中的数据，开启广告
                    appSession.setEnabled(true);
                    appSession.saveAppAdData(resp);
                } else { //否则清除sp中的数据
                    // Removing the key that getProfile reads makes later getProfile calls return
                    // null.
                    SharedData.getInstance().remove("user_adver_data");
                    appSession.setEnabled(false);
                }

                Logger.debugFormat("AppBasicMgr", "queryAppAd response: %s", resp.toString());
            }

            @Override
            public void onError(RequestError requestError, boolean isP0) {
                super.onError(requestError, isP0);
                Logger.error("AppBasicMgr", "queryAppAd JSONException, exception: %s", requestError.getMessage());
                requestError.printStackTrace();
                // Any request error clears the flag, but the cached ad entry in SharedData is left
                // as it was.
                appSession.setEnabled(false);
            }
        }.execute();
    }

    @Override
    public void queryAfterLogin() { //查询未成年人模式
        // The young-mode query carries an empty PlayerRef; no player id is set here.
        RoomProtos.PlayerRef playerId = new RoomProtos.PlayerRef();

        new WolfRequest.YoungModeRequestHandler(playerId) {
            @Override
            public void onResponse(RoomProtos.PlayLimitResponse response, boolean isP0) {
                super.onResponse(response, isP0);
                Logger.info("AppBasicMgr", "requestYoungModeData onResponse!");
                // Subscribers get the result only as a posted YoungModeHolder. The error path
                // below only logs and posts nothing.
                EventBus.post(new UserModels.YoungModeHolder(response.model));
            }

            @Override
            public void onError(RequestError requestError, boolean isP0) {
                super.onError(requestError, isP0);
                Logger.error("AppBasicMgr", "requestYoungModeData onError: %s", requestError.getMessage());
            }

        }.execute();
    }
}
