/*
 * Creates service instances from the registry, starts them in dependency order, and fans lifecycle
 * events out to every started service. getService and startService both end in startInternal,
 * which, under a lock on the class object, either retains an already-started service or runs
 * startWithDependencies. That method walks @DependsOn classes depth-first, calling onStart on each
 * dependency before its dependent and caching each service by its interface key. After a service's
 * onStart, the current foreground and login state is replayed to it on the handler, so setHandler
 * must be called before any service starts.
 */
package com.dalvenix.core.service;

import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;

import com.dalvenix.core.EventBus;
import com.dalvenix.core.log.Logger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * ServiceDispatcher是分发服务的类，
 * ServiceDispatcher主要是有两个功能，1）创建service的实例，2）生命周期事件的分发，即onStart()、onForeground()
 * ServiceDispatcher创建service的流程就是针对单个service的start流程。Service的start大致流程如下：
 * service是存储在一个由接口Class作为key的键值对，service实例由这个map管理。
 * a 查询service在map中是否存在，不存在的则创建一个实例。
 * b 该服务有没有依赖其他的服务，有的则先启动依赖的服务
 * c 该服务是否启动过，如未启动，那么触发它的onStart()，全部都是顺序执行。注意在onStart()中是不适合做很重的逻辑的。
 * d 引用计数加1
 * e post到handler，按当前状态触发前台或后台事件，如已登录则触发登录事件。
 */
public final class ServiceDispatcher {
    /**
     * Marks a service whose start is in progress; meeting this mark again within the same
     * recursive walk means there is a dependency cycle.
     */
    private static int CYCLE_MARK = -1;
    /**
     * Replaces CYCLE_MARK once a service's dependencies have started; for example, when A depends
     * on B and C and both depend on D, C reaches D already marked 1 and is not reported as a
     * cycle.
     */
    private static int STARTED_MARK = 1;
    //已启动的service缓存
    private Map<Class<?>, ManagedService> services = new ConcurrentHashMap<Class<?>, ManagedService>();
    //实现类到接口Class的缓存
    private Map<Class<?>, Class<?>> serviceImpls = new ConcurrentHashMap<Class<?>, Class<?>>();
    //启动过程中的状态标记，用于检测循环依赖
    private Map<Class<?>, Integer> startStates = new ConcurrentHashMap<Class<?>, Integer>();
    /**
     * Used only by postLifecycle to replay state to newly started services.
     */
    private Handler handler;
    private ServiceRegistry registry;
    /**
     * These flags hold the current app state; the dispatch methods set them and callLifecycle
     * reads them for every service that starts later.
     */
    private boolean loggedIn = false;
    private boolean foreground = false;

    /**
     * 分发器的初始化
     *
     * @param registry 注册信息类，
	 * registry信息缓存了key-value，key是service对应的接口的类，value是实现类的全路径。
     */
    public ServiceDispatcher(ServiceRegistry registry) {
        this.registry = registry;
    }

    /**
     * 用于分发任务用的Handler
     *
     * @param handler
     */
    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * 分发程序进入前台的消息，由ServiceManager2#notifyForeground()调用
	 * 分发前台的消息给到每个service，目前暂无区分优先级、依赖。
     */
    public void dispatchForeground() {
        // The flag turns repeated foreground notices into no-ops, so cached services get
        // onForeground only on a background-to-foreground change.
        if (!foreground) {
            foreground = true;
			//services是已启动的Service缓存
            for (Map.Entry<Class<?>, ManagedService> entry : services.entrySet()) {
                // Each service's exception is caught and reported, so the remaining services still
                // receive the event.
                try {
                    entry.getValue().onForeground();
                } catch (Exception e) {
                    EventBus.reportException(e, "onLogin Exception");
                }
            }
        }
    }

    /**
     * 分发程序进入后台的消息，由ServiceManager2#notifyBackground()调用
	 * 分发后台的消息给到每个service，目前暂无区分优先级、依赖。
     */
    public void dispatchBackground() {
        // Mirrors dispatchForeground: only a foreground-to-background change reaches the services.
        if (foreground) {
            foreground = false;
            for (Map.Entry<Class<?>, ManagedService> entry : services.entrySet()) {
                try {
                    entry.getValue().onBackground();
                } catch (Exception e) {
                    EventBus.reportException(e, "onLogin Exception");
                }
            }
        }
    }

    /**
     * 分发登陆的消息
     */
    public void dispatchLogin() {
        // Unlike the foreground flag, login is dispatched on every call; setting the flag first
        // means services started later also get onLogin in callLifecycle.
        loggedIn = true;
        for (Map.Entry<Class<?>, ManagedService> entry : services.entrySet()) {
            try {
                entry.getValue().onLogin();
            } catch (Exception e) {
                EventBus.reportException(e, "onLogin Exception");
            }
        }

    }

    /**
     * 分发登出消息
     */
    public void dispatchLogout() {
        loggedIn = false;
        for (Map.Entry<Class<?>, ManagedService> entry : services.entrySet()) {
            try {
                entry.getValue().onLogout();
            } catch (Exception e) {
                EventBus.reportException(e, "onLogout Exception");
            }
        }
    }

    /**
	 * 获取业务服务，强调：这里是有可能会触发服务的启动。原则上是不建议做复杂的逻辑处理，保证简单的工具提供功能。
     *
     * @param key 业务服务Interface Class，也就是接口
     * @return 已启动的业务服务实现对象，或者null
     */
    public ManagedService getService(Class<?> key) {
		//第一步，查询有没有初始化过
        ManagedService service = findCachedService(key);
        boolean started = false;
        // Fast path without locking: a cached, started service is returned directly and its
        // dependency count is left unchanged.
        if (service == null || !service.isStarted()) {
			//第二步，有没有启动过
			//================== 加锁，获取key-service map的操作===================
            synchronized (ServiceDispatcher.class) {
				//第三步，加锁之后需要再获取一次
                if ((service = findCachedService(key)) == null) {
                    // Re-checks the cache under the lock because another thread may have started
                    // and cached the service meanwhile; otherwise the registry builds a fresh,
                    // unstarted instance, or null if the key is unregistered.
                    service = registry.createService(key);
                }
				//第四步，service的生命周期调度
                startInternal(service);
                // A successful startInternal retains the service once; releasing here keeps a
                // plain lookup from raising its count, so only dependency starts and startService
                // calls leave the count raised.
                if (service != null) {
                    service.release();
                    started = service.isStarted();
                }
            }
			//================== 释放锁，获取key-service map的操作===================
            if (!started) {
                Logger.debug(this, "service (%s) hadn't started", key);
                service = null;
            }
        }
        return service;
    }

    /**
     * 将service向下转型。
     *
     * @param key 业务服务实现Class
     * @param <T> 业务服务实现类泛型
     * @return 对应的service实例
     */
    public <T extends BaseService> T getBaseService(Class<T> key) {
        // serviceImpls caches the implementation-to-interface mapping, because findServiceClass
        // scans every registration.
        Class<?> temp = serviceImpls.get(key);
        if (temp == null) {
            temp = registry.findServiceClass(key);
            if (temp == null) {
                EventBus.reportError("service not exist:%s", key.getName());
                return null;
            } else {
                serviceImpls.put(key, temp);
            }
        }
        // The implementation class is mapped back to its interface key and goes through
        // getService; for example, ImplA registered under IA returns getService(IA) cast to ImplA.
        return (T) (getService(temp));
    }

    /**
     * 启动service
     *
     * @param key    业务服务Interface Class
     * @param bundle 参数
     * @return 启动成功与否
     */
    public boolean startService(Class<?> key, Bundle bundle) {
        boolean success = false;
        synchronized (ServiceDispatcher.class) {
            // findService may build a new instance; it enters the cache only if
            // startWithDependencies succeeds.
            ManagedService service = findService(key);
            if (service == null) {
                Logger.debug(this, "start service (%s) fail:service is null", key);
            } else {
                // A null bundle leaves the service's current arguments in place.
                if (bundle != null) {
                    service.setArguments(bundle);
                }
                success = startInternal(service);
            }
        }
        return success;
    }

    /**
     * The lock is on the same class object that callers already hold, and Java monitors are
     * reentrant, so the nested synchronized block does not deadlock. A started service only gets
     * one more retain; otherwise startStates is cleared before and after the walk, so marks from
     * an earlier walk do not affect this one.
     */
    private boolean startInternal(ManagedService service) {
        boolean success = false;
        synchronized (ServiceDispatcher.class) {
            if (service == null) {
                Logger.debug(this, "start service (%s) fail:service is null", service);
            } else if (service.isStarted()) {
				//成功之后，需要retain
                service.retain();
                success = true;
            } else {
                startStates.clear();
                success = startWithDependencies(service);
                startStates.clear();
            }
        }
        return success;
    }

    private ManagedService findService(Class<?> key) {
        ManagedService service = findCachedService(key);
        return service == null ? registry.createService(key) : service;
    }

    private ManagedService findCachedService(Class<?> key) {
        return services.get(key);
    }

    /**
     * Depth-first start that returns false on a cycle, on a dependency that cannot be created, or
     * on a dependency that is this same instance. Example: A depends on B and B depends on A; A is
     * marked CYCLE_MARK, the walk enters B and marks it, then reaches A again, sees CYCLE_MARK and
     * fails back up. Dependencies started before such a failure stay started and retained.
     */
    private boolean startWithDependencies(ManagedService service) {
        Integer startMask = startStates.get(service.getKey());
        if (startMask != null && startMask == CYCLE_MARK) {
            EventBus.reportError("startService %s fail:Cycle exists", service);
            return false;
        }

        startStates.put(service.getKey(), CYCLE_MARK);

		//第一步，寻找依赖
        ManagedService[] dependedArgs = new ManagedService[0];
        Class<?>[] depends = getDependencies(service);
		//第二步，启动依赖
        if (depends != null && depends.length > 0) {
            dependedArgs = new ManagedService[depends.length];
            for (int i = 0; i < depends.length; i++) {
                Class<?> dependedService = depends[i];
                // Because findService returns the cached instance when present, a shared
                // dependency is the same object for every service that depends on it.
                ManagedService depended = findService(dependedService);
                if (depended == null) {
                    EventBus.reportError("startService %s fail:dependService(%s)==null ", service, dependedService);
                    return false;
                } else if (depended == service) {
                    EventBus.reportError("startService %s fail:dependService(%s)==service", service, dependedService);
                    return false;
                }
				//将依赖的service作为一个调用的参数
                dependedArgs[i] = depended;
                // An already-started dependency is not started again, but this call still retains
                // it and walks its own dependencies; a failure aborts before this service's
                // onStart.
                if (!startWithDependencies(depended)) {
                    return false;
                }
            }
        }

		//第三步，标记该service已经成功启动
        startStates.put(service.getKey(), STARTED_MARK);

		//第四步，触发service的onStart()方法
        if (!service.isStarted()) {
            try {
				//==== start =====
                long startAt = SystemClock.elapsedRealtime();
                // Services without dependencies get the no-argument onStart form.
                if (dependedArgs.length > 0) {
                    service.onStart(dependedArgs);
                } else {
                    service.onStart();
                }
                long coast = SystemClock.elapsedRealtime() - startAt;
                // Durations over 200 ms are logged, because onStart runs under the dispatcher lock
                // and blocks every other start while it runs.
                if (coast > 200) {
                    Logger.debug(this, "service %s onStart() takes long time( %d ms)", service, coast);
                }
				//==== end ====
				//第五步，post一次当前生命周期状态的回调
                postLifecycle(service);
            } catch (final Exception e) {
                EventBus.reportException(e, "[ServiceMgr]start service %s catch exception:%s", service, e.getMessage());
            }
            // The service is marked started even when onStart threw; the exception is only
            // reported.
            service.setStarted(true);
        }

        // Each successful pass retains, so the count rises once per dependent start and once per
        // startService call.
        service.retain();
        // Caching happens only after a successful pass, and the key is the interface class that
        // was set when the instance was created.
        services.put(service.getKey(), service);

        return true;
    }

    /**
     * Runs the state replay on the handler's thread instead of inside the locked start path.
     */
    private void postLifecycle(final ManagedService service) {
		//post到分发用的handler上执行
        handler.post(new Runnable() {
            @Override
            public void run() {
                callLifecycle(service);
            }
        });
    }

    /**
     * 触发service的foreground/background，已登录时触发login
     * @param service
     */
    private void callLifecycle(ManagedService service) {
        long lifeStart = SystemClock.elapsedRealtime();
        // The flags are read when the runnable runs, so any state change between the service's
        // start and this run is reflected.
        if (foreground) {
            service.onForeground();
        } else {
            service.onBackground();
        }

        if (loggedIn) {
            service.onLogin();
        }

        long coast = SystemClock.elapsedRealtime() - lifeStart;
        // Replays over 100 ms log at debug level; all others log at verbose level.
        if (coast > 100) {
            Logger.debug(this, "doCallLifeCycle:%s cost:%d ms", service, coast);
        } else {
            Logger.verbose(this, "doCallLifeCycle:%s cost:%d ms", service, coast);
        }
    }

    private Class<?>[] getDependencies(ManagedService service) {
        // The annotation is read from the instance's runtime class, and Java never inherits class
        // annotations from interfaces, so @DependsOn must be on the implementation.
        DependsOn dependsOn = service.getClass().getAnnotation(DependsOn.class);
        return dependsOn == null ? null : dependsOn.value();
    }
}
