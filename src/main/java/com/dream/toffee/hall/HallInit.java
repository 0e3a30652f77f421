/*
 * Sets up the hall module. At init it subscribes itself to the event bus, and at router
 * registration it maps action names to router classes. After that, each HallResult.HallSuccess
 * posted on the bus reaches onHallNavigation, which sends an analytics entry. The other module
 * hooks do nothing here.
 */
package com.dream.toffee.hall;

import com.dream.module.hallpage.result.HallResult;
import com.dream.toffee.hall.hall.router.HallRoomRouter;
import com.dream.toffee.hall.hall.router.HallRouter;
import com.dream.toffee.hall.hall.router.RankGiftRouter;
import com.dream.toffee.hall.hall.router.SearchRouter;
import com.dream.toffee.hall.hall.router.YuleMoreNearbyRouter;
import com.dream.toffee.hall.hall.router.YuleMoreOrderRouter;
import com.dream.toffee.hall.hall.router.YuleMoreRouter;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.module.ModuleInit;
import com.dalvenix.core.router.action.ActionFactory;
import com.dalvenix.core.service.ServiceManager;
import com.galdador.xhx.serviceapi.report.AnalyticsReporter;
import com.galdador.xhx.serviceapi.report.ReportEvent;

import org.greenrobot.eventbus.Subscribe;

public class HallInit implements ModuleInit {
    @Override
    public void init() {
        // Without this registration, the @Subscribe handler below never receives any events.
        EventBus.register(this);
    }

    @Override
    public void delayInit() {

    }

    @Override
    public void registerServices() {

    }

    @Override
    public void registerARouter() {

    }

    @Override
    public void registerRouterAction() {
        // Each call binds one action string to one router class, seven pairs in all.
        ActionFactory.registerAction("home", HallRouter.class);
        ActionFactory.registerAction("search", SearchRouter.class);
        ActionFactory.registerAction("anotherhome", HallRoomRouter.class);
        ActionFactory.registerAction("homemore", YuleMoreRouter.class);
        ActionFactory.registerAction("home_order_more", YuleMoreOrderRouter.class);
        ActionFactory.registerAction("home_near_more", YuleMoreNearbyRouter.class);
        ActionFactory.registerAction("giftrank", RankGiftRouter.class);
    }

    @Subscribe
    public void onHallNavigation(HallResult.HallSuccess event) {
        // Reports 0 when hall data arrived, -1 otherwise
        if (event.mHallBean != null) {
            // Both branches use the same event name and the same k1 key; only the value differs.
            // The reporter is looked up again on every event.
            ServiceManager.getService(AnalyticsReporter.class).reportEntry(new ReportEvent("home0101").addIntParam("k1", 0));
        } else {
            ServiceManager.getService(AnalyticsReporter.class).reportEntry(new ReportEvent("home0101").addIntParam("k1", -1));
        }
    }
}
