/*
 * Checks the core framework's rules under Robolectric: services looked up by interface and started
 * after the ones they depend on, bus delivery on the main and a background thread, module steps
 * run once, presenter events tied to an attached view, and clearing of the current screen. The
 * nested service and module classes write to one static log, which setUp clears before each test.
 * Services are registered by class name on ServiceManager2 and fetched through ServiceManager.
 */
package com.dalvenix.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.dalvenix.core.app.ActivityStack;
import com.dalvenix.core.module.Module;
import com.dalvenix.core.module.ModuleRegistry;
import com.dalvenix.core.service.BaseService;
import com.dalvenix.core.service.DependsOn;
import com.dalvenix.core.service.ManagedService;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.service.ServiceManager2;
import com.dalvenix.core.ui.mvp.MvpPresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The core rules every job rests on: services by interface, the event bus, modules, MVP. */
@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {
    /**
     * Instances are created from the registered class names, so the tests see what they did only
     * through this static list.
     */
    static final List<String> log = new ArrayList<>();

    public interface Clock {
    }

    public interface Greeter {
    }

    public interface Ping {
    }

    public interface Pong {
    }

    public static class ClockService extends BaseService implements Clock {
        @Override
        public void onStart(ManagedService... deps) {
            super.onStart(deps);
            log.add("clock");
        }
    }

    /**
     * Clock is its only dependency, so deps.length logs as 1 when the Clock service was started
     * first and handed in.
     */
    @DependsOn(Clock.class)
    public static class GreeterService extends BaseService implements Greeter {
        @Override
        public void onStart(ManagedService... deps) {
            super.onStart(deps);
            log.add("greeter after " + deps.length);
        }
    }

    /**
     * Ping and Pong each wait for the other, so neither can start first; the test expects
     * startService to report false.
     */
    @DependsOn(Pong.class)
    public static class PingService extends BaseService implements Ping {
    }

    @DependsOn(Ping.class)
    public static class PongService extends BaseService implements Pong {
    }

    /**
     * Each step logs its name; the expected order is init, services, arouter, actions, with delay
     * never reached.
     */
    public static class TestModule implements Module {
        public void init() { log.add("init"); }
        public void registerServices() { log.add("services"); }
        public void registerARouter() { log.add("arouter"); }
        public void registerRouterAction() { log.add("actions"); }
        public void delayInit() { log.add("delay"); }
    }

    /**
     * Both handlers take the same String event, so one post counts the latch down twice; the
     * fields are volatile because the background handler writes one of them from another thread.
     */
    public static class Subscriber {
        volatile Thread main, background;
        final CountDownLatch both = new CountDownLatch(2);

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onMain(String event) {
            main = Thread.currentThread();
            both.countDown();
        }

        @Subscribe(threadMode = ThreadMode.BACKGROUND)
        public void onBackground(String event) {
            background = Thread.currentThread();
            both.countDown();
        }
    }

    /**
     * The test expects only events posted while a view is attached to be counted.
     */
    public static class CountPresenter extends MvpPresenter<Object> {
        int events;

        @Subscribe
        public void onEvent(Integer event) {
            events++;
        }
    }

    @Before
    public void setUp() {
        log.clear();
    }

    @Test
    public void serviceIsFoundByInterfaceAndStartsAfterWhatItDependsOn() {
        // Greeter is registered before Clock, so the order in the log comes from DependsOn and not
        // from registration order.
        ServiceManager2.getInstance().registerService(Greeter.class, GreeterService.class.getName());
        ServiceManager2.getInstance().registerService(Clock.class, ClockService.class.getName());
        Greeter greeter = ServiceManager.getService(Greeter.class);
        assertTrue(greeter instanceof GreeterService);
        assertEquals("[clock, greeter after 1]", log.toString());
        // A second lookup returns the same instance and the log stays at two entries, so nothing
        // was started again.
        assertSame(greeter, ServiceManager.get(Greeter.class));
        assertEquals(2, log.size());
        // A duplicate key is refused even when it names a different implementation.
        assertFalse("a key registers once", ServiceManager2.getInstance().registerService(Greeter.class, ClockService.class.getName()));
    }

    @Test
    public void servicesThatDependOnEachOtherDoNotStart() {
        ServiceManager2.getInstance().registerService(Ping.class, PingService.class.getName());
        ServiceManager2.getInstance().registerService(Pong.class, PongService.class.getName());
        assertFalse(ServiceManager.startService(Ping.class));
        assertNull("an unregistered key has no service", ServiceManager.getService(Runnable.class));
    }

    @Test
    public void eventBusDeliversOnMainAndInBackground() throws Exception {
        Subscriber s = new Subscriber();
        EventBus.register(s);
        EventBus.post("hello");
        // At most 100 rounds of about 20 ms: idling the paused main looper runs the MAIN handler,
        // and the await gives the background thread time.
        for (int i = 0; i < 100 && s.both.getCount() > 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            s.both.await(20, TimeUnit.MILLISECONDS);
        }
        // Unregistering before the assertions keeps a failed assertion from leaving the subscriber
        // on the bus.
        EventBus.unregister(s);
        assertSame(Looper.getMainLooper().getThread(), s.main);
        assertNotEquals(Looper.getMainLooper().getThread(), s.background);
    }

    @Test
    public void moduleRunsItsStepsInOrderOnceAndDelayInitOnlyOnce() {
        // the app's start has dispatched delayInit already, or this does: a module registered later gets none
        ModuleRegistry.getInstance().dispatchDelayInit();
        // Registering the same module twice must run its steps only once, and it gets no delayInit
        // because dispatch already happened.
        ModuleRegistry.getInstance().registerModule(TestModule.class.getName());
        ModuleRegistry.getInstance().registerModule(TestModule.class.getName());
        ModuleRegistry.getInstance().dispatchDelayInit();
        assertEquals("[init, services, arouter, actions]", log.toString());
    }

    @Test
    public void presenterGetsEventsOnlyWhileItsViewIsAttached() {
        CountPresenter presenter = new CountPresenter();
        Object view = new Object();
        presenter.attachView(view);
        assertSame(view, presenter.getView());
        // Default @Subscribe delivers on the posting thread, so the count changes before post
        // returns and needs no looper idling.
        EventBus.post(1);
        presenter.detachView();
        EventBus.post(2);
        assertNull(presenter.getView());
        assertEquals(1, presenter.events);
    }

    @Test
    public void aScreenThatFinishesIsNoLongerCurrentOncePaused() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityStack stack = new ActivityStack();
        stack.setCurrentActivity(screen);
        // The screen is finishing before clearCurrentActivity runs, and the stack is expected to
        // drop it.
        screen.finish();
        stack.clearCurrentActivity(screen);
        assertNull(stack.getCurrentActivity());
    }
}
