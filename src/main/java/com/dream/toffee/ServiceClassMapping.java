/*
 * Maps service interfaces to implementation class names for ServiceManager2, which ToffeeApp
 * registers during onModuleInit. Implementations are given only as name strings, so this class
 * takes no compile-time dependency on them. The map is built anew on each call. There are no extra
 * mappings, and the start and stop hooks do nothing.
 */
package com.dream.toffee;

import com.dream.module.hallpage.hallapi.api.HallApi;
import com.dream.serviceapi.hall.HallService;
import com.calnolix.oxygen.pay.PayProvider;
import com.calnolix.oxygen.roomPlugins.RoomPluginsHost;
import com.dream.toffee.egg.serviceapi.EggService;
import com.dream.toffee.shop.api.ShopApi;
import com.qualara.lib.liveapi.LiveApi;
import com.dalvenix.core.service.ServiceMapProvider;
import com.galdador.xhx.serviceapi.activity.ActivityService;
import com.galdador.xhx.serviceapi.app.ServiceProvider;
import com.galdador.xhx.serviceapi.bag.BagService;
import com.galdador.xhx.serviceapi.effect.EffectProvider;
import com.galdador.xhx.serviceapi.gift.GiftService;
import com.galdador.xhx.serviceapi.im.ImProvider;
import com.galdador.xhx.serviceapi.intimate.IntimateService;
import com.galdador.xhx.serviceapi.luckydraw.LuckyDrawService;
import com.galdador.xhx.serviceapi.music.MusicService;
import com.galdador.xhx.serviceapi.pay.PayManagerProvider;
import com.galdador.xhx.serviceapi.report.AnalyticsReporter;
import com.galdador.xhx.serviceapi.room.RoomContext;
import com.galdador.xhx.serviceapi.score.ScoreMarker;
import com.galdador.xhx.serviceapi.user.UserComponent;
import com.galdador.xhx.serviceapi.vote.VoteApi;

import java.util.HashMap;
import java.util.Map;

public class ServiceClassMapping extends ServiceMapProvider {

    @Override
    public Map<Class<?>, String> getServiceMap() {
        // Fresh map with 22 entries on each call. A HashMap keeps one value per key, so a repeated
        // key would silently replace the earlier name.
        Map<Class<?>, String> map = new HashMap<>();
        // Each string has to match a fully qualified implementation class name. Renaming or moving
        // an implementation does not update these strings.
        map.put(UserComponent.class, "com.galdador.xhx.service.user.UserService");
        map.put(HallService.class, "com.dream.toffee.hall.service.HallService");
        map.put(LiveApi.class, "com.qualara.lib.liveimpl.LiveSvr");
        map.put(ImProvider.class, "com.galdador.xhx.service.im.ImService");
        map.put(AnalyticsReporter.class, "com.galdador.xhx.service.report.ReportService");
        map.put(ServiceProvider.class, "com.galdador.xhx.service.app.AppService");
        map.put(GiftService.class, "com.galdador.xhx.service.gift.GiftService");
        map.put(PayManagerProvider.class, "com.galdador.xhx.service.pay.PayService");
        map.put(BagService.class, "com.galdador.xhx.service.bag.BagService");
        map.put(ScoreMarker.class, "com.galdador.xhx.service.assets.AssetsService");
        map.put(RoomContext.class, "com.galdador.xhx.service.room.RoomService");
        map.put(MusicService.class, "com.galdador.xhx.service.music.MusicService");
        map.put(EggService.class, "com.dream.toffee.egg.service.EggService");
        map.put(IntimateService.class, "com.galdador.xhx.service.intimate.IntimateService");
        map.put(VoteApi.class, "com.galdador.xhx.service.vote.VoteService");
        map.put(EffectProvider.class, "com.galdador.xhx.service.effect.EffectService");
        map.put(LuckyDrawService.class, "com.galdador.xhx.service.draw.DrawService");
        map.put(ActivityService.class, "com.galdador.xhx.service.activity.ActivityService");
        map.put(ShopApi.class, "com.dream.toffee.shop.service.ShopService");
        map.put(HallApi.class, "com.dream.module.hallpage.service.HallSvr");
        map.put(RoomPluginsHost.class, "com.calnolix.oxygen.roomPlugins.service.RoomPluginsSvr");
        map.put(PayProvider.class, "com.calnolix.oxygen.pay.service.PaySvr");


        return map;
    }

    @Override
    public Map<Class<?>, String> getExtraServiceMap() {
        // Returns null rather than an empty map.
        return null;
    }


    @Override
    public void onServiceStart(Class<?> cls) {

    }

    @Override
    public void onServiceStop(Class<?> cls) {

    }
}
