/*
 * Hooks the room module into app start-up. init subscribes this object to the event bus.
 * registerServices maps RoomEnterService to an implementation class given by name, and delayInit
 * initializes that service. registerRouterAction maps four action names to router classes. A room
 * join event registers the lucky-draw manager, and a leave event unregisters it.
 */
package com.dream.toffee.room;

import com.dream.toffee.room.entry.RoomEnterService;
import com.dream.toffee.room.luckydraw.LuckyDrawManager;
import com.dream.toffee.room.router.RoomOpenRouter;
import com.dream.toffee.room.router.RoomPlayRouter;
import com.dream.toffee.room.router.RoomSettingRouter;
import com.dream.toffee.room.router.RoomViewRouter;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.module.ModuleInit;
import com.dalvenix.core.router.action.ActionFactory;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.service.ServiceManager2;
import com.galdador.xhx.serviceapi.room.callback.RoomEvents;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomInit implements ModuleInit {

    @Override
    public void init() {
        EventBus.register(this);
    }

    @Override
    public void delayInit() {
        ServiceManager.initService(RoomEnterService.class);
    }

    @Override
    public void registerServices() {
        // The implementation is named by a string, so renaming or moving that class is not caught
        // at compile time.
        ServiceManager2.getInstance().registerService(RoomEnterService.class, "com.dream.toffee.room.service.RoomModuleService");
    }

    /**
     * Left empty: this module adds no ARouter routes.
     */
    @Override
    public void registerARouter() {
    }

    @Override
    public void registerRouterAction() {
        // These keys are the action names the router factory resolves, so changing one breaks any
        // route that uses the old name.
        ActionFactory.registerAction("room", RoomViewRouter.class);
        ActionFactory.registerAction("roomsetting", RoomSettingRouter.class);
        ActionFactory.registerAction("playerCard", RoomPlayRouter.class);
        ActionFactory.registerAction("magicwindow", RoomOpenRouter.class);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomJoinSuccess(RoomEvents.RoomJoinEvent joinEvent) {
        LuckyDrawManager.getInstance().register();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLeaveRoom(RoomEvents.LeaveRoomEvent leaveEvent) {
        LuckyDrawManager.getInstance().unregister();
    }
}
