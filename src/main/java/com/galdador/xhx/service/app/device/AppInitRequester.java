/*
 * Implements ByteSender with three requests. flush() fetches the switch list for the current
 * player, close() fetches it before login using a device code and the app version, and send()
 * submits callback bytes with a type. Both switch responses pass each (type, status) pair into the
 * shared AppSession via setPosition and then post a CountReadyHolder. Results surface only through
 * session state, events and logs; every method returns void.
 */
package com.galdador.xhx.service.app.device;

import com.cyvovel.wolf.service.protocol.WolfRequest;
import com.cyvovel.wolf.service.protocol.WolfFlaggedRequest;
import com.dalvenix.core.AppConfig;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.data.exception.RequestError;
import com.dalvenix.core.cache.PrioritizedHandler;
import com.dalvenix.core.service.ServiceManager;
import com.galdador.xhx.service.app.AppSession;
import com.galdador.xhx.serviceapi.app.AppHolders;
import com.galdador.xhx.serviceapi.app.carrier.ByteSender;
import com.galdador.xhx.serviceapi.user.UserComponent;
import com.galdador.xhx.serviceapi.user.model.LoginModels;

import app.proto2.ProtoMessages5;

public class AppInitRequester implements ByteSender {

    private AppSession appSession;

    public AppInitRequester(AppSession appSession){
        this.appSession = appSession;
    }

    @Override
    public void flush() {
        ProtoMessages5.PlayerId req = new ProtoMessages5.PlayerId();
        // The player id is set only when it is positive. Otherwise the field keeps its proto
        // default and the request is still sent.
        if (ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo().getId() > 0) {
            req.playerId = ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo().getId();
        }

        new WolfFlaggedRequest.Cmd30016Handler(req) {

                    @Override
                    public void onResponse(ProtoMessages5.StatusList response, boolean isCache) {
                        super.onResponse(response, isCache);
                        int i;
                        Logger.debugFormat("AppInit", "onoffList request susseed , onoffList.lenth = %d .", response.statusList.length);
                        // Entries are applied in order, so a later duplicate type overwrites an
                        // earlier one. An empty list sets nothing but still posts the ready event.
                        for (i = 0; i < response.statusList.length; i++) {
                            Logger.debugFormat("AppInit", " onoff = %d - %d.", response.statusList[i].type, response.statusList[i].status);
                            appSession.setPosition(response.statusList[i].type, response.statusList[i].status);
                        }
                        EventBus.post(new AppHolders.CountReadyHolder());
                    }

                    @Override
                    public void onFailure(RequestError requestError, PrioritizedHandler<?, ?> prioritizedHandler) {
                        super.onFailure(requestError, prioritizedHandler);
                        // Failure is only logged; no ready event is posted and earlier permission
                        // values stay in place.
                        Logger.debugFormat("AppInit", "onoffList request failed: %s", requestError.toString());
                    }
                }.execute();

    }

    @Override
    public void close() {
        ProtoMessages5.DeviceInfo req = new ProtoMessages5.DeviceInfo();
        req.device = 20;
        // The version comes from AppConfig, and the device field is the fixed code set just above.
        req.version = AppConfig.getVersion();

        new WolfFlaggedRequest.Cmd30077Handler(req) {
            @Override
            public void onResponse(ProtoMessages5.StatusList response, boolean isCache) {
                super.onResponse(response, isCache);
                int i;
                Logger.debugFormat("AppInit", "queryNoAuthOnOffStatus request susseed , onoffList.lenth = %d .", response.statusList.length);
                for (i = 0; i < response.statusList.length; i++) {
                    Logger.debugFormat("AppInit", " queryNoAuthOnOffStatus = %d - %d.", response.statusList[i].type, response.statusList[i].status);
                    appSession.setPosition(response.statusList[i].type, response.statusList[i].status);
                }
                // As in flush(), the ready event follows the last setPosition, so listeners see
                // the full updated map.
                EventBus.post(new AppHolders.CountReadyHolder());
            }

            @Override
            public void onError(RequestError requestError, boolean isCache) {
                super.onError(requestError,isCache);
                // Only logged; the session keeps whatever switch values it already had.
                Logger.info("AppInit", "queryNoAuthOnOffStatus request failed");
            }

        }.execute();
    }

    @Override
    public void send(byte[] callbackData, int type) {
        // The caller's bytes and type are wrapped unchanged; on success the empty response is only
        // logged.
        ProtoMessages5.CallbackInfo req = new ProtoMessages5.CallbackInfo();
        req.callbackData = callbackData;
        req.type = type;

        new WolfRequest.Cmd30055Handler(req) {
            @Override
            public void onResponse(ProtoMessages5.EmptyRequest4 resp,boolean isCache) {
                Logger.info("AppInit", " DialogCallbackReq-success ");
            }

            @Override
            public void onFailure(RequestError requestError, PrioritizedHandler<?, ?> prioritizedHandler) {
                // On failure a PasswordInfo event carrying the error message is posted before the
                // error is logged.
                EventBus.post(new LoginModels.PasswordInfo(requestError.getMessage()));
                Logger.error("AppInit", " DialogCallbackReq-errorcode:%d,errorMsg:%s", requestError.getCode(), requestError.getMessage());
            }
        }.execute();
    }
}
