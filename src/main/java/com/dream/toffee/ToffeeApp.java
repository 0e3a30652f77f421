/*
 * Acts as the application class, filling in the init hooks that BaseApp calls. onAppParamInit
 * installs AppInitTasks as the app-parameter provider. onModuleInit registers ServiceClassMapping,
 * starts two services and registers 13 module init classes by name. onDelayInit starts 15 further
 * services from that mapping and then dispatches delayed init to the registered modules.
 */
package com.dream.toffee;

import com.calnolix.oxygen.pay.PayProvider;
import com.calnolix.oxygen.roomPlugins.RoomPluginsHost;
import com.qualara.lib.push.PushManager;
import com.dream.serviceapi.hall.HallService;
import com.dream.toffee.egg.serviceapi.EggService;
import com.dream.toffee.shop.api.ShopApi;
import com.dalvenix.core.ChannelConfig;
import com.dalvenix.core.app.AppParams;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.buglyupgrade.BuglyUpdateManager;
import com.dalvenix.core.module.ModuleRegistry;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.service.ServiceManager2;
import com.dalvenix.core.util.DontProguardClass;
import com.galdador.xhx.serviceapi.activity.ActivityService;
import com.galdador.xhx.serviceapi.app.ServiceProvider;
import com.galdador.xhx.serviceapi.bag.BagService;
import com.galdador.xhx.serviceapi.effect.EffectProvider;
import com.galdador.xhx.serviceapi.gift.GiftService;
import com.galdador.xhx.serviceapi.im.ImProvider;
import com.galdador.xhx.serviceapi.intimate.IntimateService;
import com.galdador.xhx.serviceapi.luckydraw.LuckyDrawService;
import com.galdador.xhx.serviceapi.pay.PayManagerProvider;
import com.galdador.xhx.serviceapi.report.AnalyticsReporter;
import com.galdador.xhx.serviceapi.score.ScoreMarker;
import com.galdador.xhx.serviceapi.user.UserComponent;

@DontProguardClass
public class ToffeeApp extends BaseApp {
    @Override
    public void onCreate() {
        // BaseApp's setup runs before the channel and push registration.
        super.onCreate();
        // Fixes the channel name to "official".
        ChannelConfig.setChannel("official");
        // register push
        PushManager.getInstance().registerLifecycleCallbacks(getApplication());
    }

    @Override
    protected void initInMainProcess() {
        // Adds nothing to BaseApp's main-process init.
        super.initInMainProcess();
    }

    @Override
    protected void onDelayInit() {
        super.onDelayInit();
        // Every interface started here has an entry in ServiceClassMapping. LiveApi, RoomContext,
        // MusicService, VoteApi and HallApi are mapped there but are not started in this class.
        ServiceManager.startService(UserComponent.class);
        ServiceManager.startService(GiftService.class);
        ServiceManager.startService(PayManagerProvider.class);
        ServiceManager.startService(BagService.class);
        ServiceManager.startService(ScoreMarker.class);
        ServiceManager.startService(ImProvider.class);
        ServiceManager.startService(EggService.class);
        ServiceManager.startService(IntimateService.class);
        ServiceManager.startService(HallService.class);
        ServiceManager.startService(EffectProvider.class);
        ServiceManager.startService(LuckyDrawService.class);
        ServiceManager.startService(ActivityService.class);
        ServiceManager.startService(ShopApi.class);
        ServiceManager.startService(RoomPluginsHost.class);
        ServiceManager.startService(PayProvider.class);
        // Runs after all the services above have been started, so the modules' delayed init comes
        // after them.
        ModuleRegistry.getInstance().dispatchDelayInit();
    }

    @Override
    public void onModuleInit() {
        super.onModuleInit();

        // The mapping is registered before any startService call in this method, and the two
        // services started here are the only ones this class starts this early.
        ServiceManager2.getInstance().registerProvider(new ServiceClassMapping());
        ServiceManager.startService(ServiceProvider.class);
        ServiceManager.startService(AnalyticsReporter.class);
        // Modules are registered by class-name string, so names must match their classes exactly.
        ModuleRegistry.getInstance().registerModule("com.dream.toffee.CommonInit");
        ModuleRegistry.getInstance().registerModule("com.dream.toffee.hall.HallInit");
        ModuleRegistry.getInstance().registerModule("com.dream.toffee.room.RoomInit");
        ModuleRegistry.getInstance().registerModule("com.dream.toffee.user.UserInit");
        ModuleRegistry.getInstance().registerModule("com.dream.toffee.im.ImInit");
        ModuleRegistry.getInstance().registerModule("com.dream.toffee.gift.GiftInit");
        ModuleRegistry.getInstance().registerModule("com.dream.toffee.egg.EggInit");
        ModuleRegistry.getInstance().registerModule("com.dream.toffee.music.Musicinit");
        ModuleRegistry.getInstance().registerModule("com.talmero.app.store.StoreInit");
        ModuleRegistry.getInstance().registerModule("com.dream.toffee.shop.ShopInit");
        ModuleRegistry.getInstance().registerModule("com.calnolix.oxygen.roomPlugins.RoomPluginsInit");
        ModuleRegistry.getInstance().registerModule("com.calnolix.oxygen.pay.PayInit");
        ModuleRegistry.getInstance().registerModule("com.almefen.slash.fish.FishInit");
    }

    @Override
    public void onAppParamInit() {
        // Sets AppInitTasks as the provider that receives configure and the lifecycle events.
        AppParams.setProvider(new AppInitTasks());

        BuglyUpdateManager.init();

    }

    public static float readDimension(final int id) {
        // Resources.getDimension returns the value in pixels for the current display and throws
        // Resources.NotFoundException for an unknown id.
        return gContext.getResources().getDimension(id);
    }
}
