/*
 * Walks the app's service map and a fixed list of module interfaces through ServiceManager. Each
 * lookup must give a non-null object of the mapped class or interface, and the same object again
 * on a second lookup. A module looked up by its implementation must match its lookup by interface.
 */
package com.dream.toffee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.almefen.slash.fish.api.FishViewApi;
import com.dalvenix.core.connect.service.ConnectControl;
import com.dalvenix.core.service.ServiceManager;
import com.dream.toffee.egg.serviceapi.AwardPoolService;
import com.dream.toffee.gift.api.IGiftModuleService;
import com.dream.toffee.gift.service.GiftModuleService;
import com.dream.toffee.im.store.StoreQuery;
import com.dream.toffee.room.entry.RoomEnterService;
import com.dream.toffee.user.model.UserService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** After the app's start every service of ServiceClassMapping and of the modules resolves by its interface. */
@RunWith(RobolectricTestRunner.class)
public class ServiceLookupTest {

    @Test
    public void everyMappedServiceResolvesToItsImplementation() {
        // Each value is compared against the runtime class's getName, so it must be the
        // implementation's full binary class name.
        for (Map.Entry<Class<?>, String> e : new ServiceClassMapping().getServiceMap().entrySet()) {
            Object service = ServiceManager.get(e.getKey());
            assertNotNull(e.getKey().getName(), service);
            assertEquals(e.getValue(), service.getClass().getName());
            // A second get must return the identical object, not a fresh one.
            assertSame("one instance per interface", service, ServiceManager.get(e.getKey()));
        }
    }

    @Test
    public void moduleServicesResolveByInterfaceAndByImplementation() {
        for (Class<?> key : new Class<?>[]{FishViewApi.class, ConnectControl.class,
                AwardPoolService.class, IGiftModuleService.class, StoreQuery.class, UserService.class,
                RoomEnterService.class}) {
            assertTrue(key.getName(), key.isInstance(ServiceManager.get(key)));
        }
        // Looking up by implementation class and by interface must yield one object.
        assertSame(ServiceManager.get(IGiftModuleService.class), ServiceManager.getModuleService(GiftModuleService.class));
    }
}
