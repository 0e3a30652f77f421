/*
 * A process-wide singleton that owns the service registry, the dispatcher and one background
 * HandlerThread, and forwards registration, lookup and lifecycle notices to them. init must run
 * before the register, get, start and notify methods, because they use registry and dispatcher
 * directly. The handler thread is created the first time getHandler is called, and init passes
 * that same handler to the dispatcher. Foreground and background notices go through the handler's
 * execute, while login and logout are dispatched on the calling thread.
 */
package com.dalvenix.core.service;

import android.os.HandlerThread;

import com.dalvenix.core.log.Logger;
import com.dalvenix.core.util.TaskHandler;

/**
 * 统一管理service的注册、启动与生命周期事件
 */
public final class ServiceManager2 {

	private volatile TaskHandler handler;
	private volatile HandlerThread thread;

	private ServiceRegistry registry;
	private ServiceDispatcher dispatcher;

	private ServiceManager2() {
	}

	public static ServiceManager2 getInstance() {
		return InstanceHolder.INSTANCE;
	}

	/**
	 * 初始化
	 *
	 * @param includeSecondaryServices
	 *            是否包含第二类服务
	 */
	public void init(boolean includeSecondaryServices) {
		registry = new ServiceRegistry(includeSecondaryServices);
		dispatcher = new ServiceDispatcher(registry);
		dispatcher.setHandler(getHandler());
	}

	private void ensureThread() {
		// Double-checked start: the volatile handler is read without the lock, and thread is
		// checked again under the lock, so only one HandlerThread is created.
		if (handler == null) {
			synchronized (this) {
				if (thread == null) {
					startThread("ServiceThread");
				}
			}
		}
	}

	private void startThread(String name) {
		thread = new HandlerThread(name);
		thread.start();
		// getLooper blocks until the new thread has prepared its looper, so the handler is usable
		// as soon as it is assigned.
		handler = new TaskHandler(thread.getLooper());
		handler.post(new Runnable() {

			@Override
			public void run() {
				Logger.info(this, "ServiceWorker start:%d", Thread.currentThread().getId());
			}
		});

	}

	public TaskHandler getHandler() {
		ensureThread();
		return handler;
	}

	// ===== 业务service的使用方法========
	/**
	 * 注册业务服务
	 *
	 * @param provider
	 *            业务服务Provider
	 */
	public void registerProvider(ServiceMapProvider provider) {
		registry.registerProvider(provider);
	}

	/**
	 * 注册业务服务
	 *
	 * @param key
	 *            接口Class
	 * @param impl
	 *            实现类的全路径
	 * @return boolean 成功与否
	 */
	public boolean registerService(Class<?> key, String impl) {
		return registry.register(key, impl);
	}

	/**
	 * 获取业务服务，可能会触发服务的启动流程
	 *
	 * @param key
	 *            接口Class
	 * @param <T>
	 *            接口泛型
	 * @return 接口实现的对象
	 */
	@SuppressWarnings("unchecked")
	public <T> T getService(Class<T> key) {
		// Returns null when the key is unregistered or its service failed to start; the cast is
		// unchecked.
		return (T) dispatcher.getService(key);
	}

	public <T extends BaseService> T getBaseService(Class<T> key) {
		return dispatcher.getBaseService(key);
	}

	/**
	 * 拉起业务服务
	 *
	 * @param key
	 *            业务Class
	 * @return boolean 启动成功与否
	 */
	public boolean startService(Class<?> key) {
		// Passing a null bundle keeps the service's current arguments.
		return dispatcher.startService(key, null);
	}

	public void notifyForeground() {
		// Hands the dispatch to the service handler's execute instead of running it directly on
		// the caller.
		ServiceManager2.getInstance().getHandler().execute(new Runnable() {
			@Override
			public void run() {
				dispatcher.dispatchForeground();
			}
		});

	}

	public void notifyBackground() {
		ServiceManager2.getInstance().getHandler().execute(new Runnable() {
			@Override
			public void run() {
				dispatcher.dispatchBackground();
			}
		});
	}

	public void notifyLogin() {
		// Runs on the calling thread, unlike the foreground and background notices.
		dispatcher.dispatchLogin();
	}

	public void notifyLogout() {
		dispatcher.dispatchLogout();
	}

	/**
	 * The holder class is initialised on the first getInstance call, and JVM class initialisation
	 * makes sure exactly one instance is created.
	 */
	private static class InstanceHolder {
		private static final ServiceManager2 INSTANCE = new ServiceManager2();
	}
}
