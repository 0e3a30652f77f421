/*
 * Tracks server maintenance and signals it to the UI. start() sends a maintenance query whose
 * error code 16666 marks the app as under maintenance; EventBus subscribers react to a maintenance
 * task push and to a reconnect result carrying the same code. Every path funnels into
 * setMaintainInfo(), which writes content and device into the session's AppInfo and posts an
 * OpenFlagHolder. Only the start() path passes isFirst as true and sets the maintaining flag.
 */
package com.galdador.xhx.service.app.device;

import android.text.TextUtils;

import com.cyvovel.wolf.service.protocol.sys.SysMaintainFunction;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.data.exception.RequestError;
import com.galdador.xhx.service.app.AppSession;
import com.galdador.xhx.serviceapi.app.AppHolders;
import com.galdador.xhx.serviceapi.app.carrier.Initializer;
import com.galdador.xhx.serviceapi.user.model.AccountResults;

import app.proto2.RoomProtos;
import app.proto2.SystemProtos;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 系统维护
 */
public class SystemMaintainController implements Initializer {

    /**
     * Must be set through setAppContext() before start() runs or any event arrives, since every
     * path dereferences it.
     */
    private AppSession appContext;

    @Override
    public void start(){
        Logger.info("SystemMaintainCtr", " SystemMaintainCtr sysMaintain");
        // A successful response is only logged; maintenance is signalled solely through the error
        // path.
        new SysMaintainFunction(new RoomProtos.SysMaintainReq()){
            @Override
            public void onResponse(RoomProtos.SysMaintainRes response, boolean fromCache) {
                super.onResponse(response, fromCache);
                Logger.info("SystemMaintainCtr", "SystemMaintainCtr sysMaintain"+" response success: " );
            }

            @Override
            public void onError(RequestError error, boolean fromCache) {
                super.onError(error, fromCache);
                Logger.info("SystemMaintainCtr", "SystemMaintainCtr sysMaintain"+" error: " + error.getMessage()+" code:" + error.getCode());
                // 16666 is the same maintenance code checked in reconnectionAction(); the error
                // message becomes the displayed content and the device is left empty.
                if (error.getCode() == 16666) {
                    setMaintainInfo(error.getMessage(), "", true);
                    appContext.getAppInfo().setMaintaining(true);
                }
            }
        }.execute();
    }

    public SystemMaintainController() {
        // Registration happens in the constructor, so events can arrive before setAppContext() is
        // called.
        EventBus.register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void systemMaintain(AppHolders.TaskInfoHolder holder) {
        app.proto2.ProtoMessages4.DeviceInfo taskPush = holder.getTaskInfo();
        Logger.info("SystemMaintainCtr", "系统维护：setMaintainInfo   ");

        // Pushes for other devices or with empty content are ignored; for a match the pushed
        // device string, "android", is stored.
        if ("android".equals(taskPush.device) && !TextUtils.isEmpty(taskPush.content)) {
            setMaintainInfo(taskPush.content, taskPush.device, false);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reconnectionAction(AccountResults.CodeMessageResult messageResult) {
        if (messageResult.getCode() == 16666) {
            Logger.info("SystemMaintainCtr", "reconnectionAction Maintain");
            // Falls back to a fixed default text when the server sends no message.
            setMaintainInfo(messageResult.getMessage() == null ? "系统维护中" : messageResult.getMessage(), "android", false);
        }
    }

    /**
     * 设置系统维护内容
     */

    public void setMaintainInfo(String content, String device, boolean isFirst) {
        appContext.getAppInfo().setContent(content);
        appContext.getAppInfo().setDevice(device);
        Logger.info("SystemMaintainCtr", "ShowMaintainUtil setMaintainInfo content: " + content
                + "  isFirst: " + isFirst);

        // isFirst is passed through unchanged to OpenFlagHolder; it is true only from the start()
        // query path.
        EventBus.post(new AppHolders.OpenFlagHolder(isFirst));
    }

    public void setAppContext(AppSession appSession){
        this.appContext = appSession;
    }
}
