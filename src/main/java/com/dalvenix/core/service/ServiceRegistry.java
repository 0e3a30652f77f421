/*
 * Maps service interface classes to implementation class names and builds instances from those
 * names by reflection. Registrations arrive one at a time or in bulk from a ServiceMapProvider;
 * the first name registered for a key wins, and later attempts for that key fail. createService
 * looks up the name, loads the class, calls its no-argument constructor and sets the interface key
 * on the instance; on a missing registration or a reflection failure it reports an error and
 * returns null. findServiceClass does the reverse lookup, from implementation name to interface.
 */
package com.dalvenix.core.service;

import com.dalvenix.core.EventBus;
import com.dalvenix.core.log.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * <p/>
 * 业务服务注册器
 */
public final class ServiceRegistry {
	private Map<Class<?>, String> serviceNames = new HashMap<Class<?>, String>();
	private boolean includeSecondary = false;

	public ServiceRegistry(boolean includeSecondaryServices) {
		this.includeSecondary = includeSecondaryServices;
	}

	/**
	 * 从业务服务Provider中注册业务服务
	 *
	 * @param provider
	 *            业务服务Provider类
	 */
	public synchronized void registerProvider(ServiceMapProvider provider) {
		// A null primary map skips the provider entirely, including its secondary map.
		Map<Class<?>, String> services = provider.getServiceMap();
		if (services == null) {
			return;
		}

		// Merging into a copy leaves the provider's maps unchanged; a secondary entry with the
		// same key replaces the primary one before registration.
		Map<Class<?>, String> temp = new HashMap<Class<?>, String>();
		temp.putAll(services);
		if (includeSecondary) {
			Map<Class<?>, String> lazyServices = provider.getSecondaryServiceMap();
			if (lazyServices != null) {
				temp.putAll(lazyServices);
			}
		}

		if (temp.isEmpty()) {
			return;
		}

		for (Map.Entry<Class<?>, String> entry : temp.entrySet()) {
			// Each merged key triggers exactly one callback, either onRegistered or
			// onRegisterFailed.
			boolean succ = register(entry.getKey(), entry.getValue());
			if (succ) {
				provider.onRegistered(entry.getKey());
			} else {
				provider.onRegisterFailed(entry.getKey());
			}
		}
	}

	/**
	 * 注册业务服务
	 *
	 * @param key
	 *            业务服务Interface
	 * @param impl
	 *            业务服务实现Class
	 * @return boolean 是否注册成功
	 */
	public synchronized boolean register(Class<?> key, String impl) {
		boolean ok = false;

		// Duplicate keys are rejected, so registering a key again cannot swap its implementation.
		if (serviceNames.containsKey(key)) {
			Logger.warn(this, "registerService fail: %s had register before", key);
			return false;
		}

		try {
			serviceNames.put(key, impl);
			ok = true;
		} catch (Exception e) {
			EventBus.reportException(e, "registerService fail");
		}
		return ok;
	}

	/**
	 * 实例化service
	 *
	 * @param key
	 *            业务服务Interface Class
	 * @return 如果注册失败则返回null，成功返回业务服务实例
	 */
	public ManagedService createService(Class<?> key) {
		Logger.info(this, "loadService %s", key);
		ManagedService result = null;

		String service = getServiceName(key);
		if (service != null) {
			try {
				Class<?> cls = Class.forName(service);
				// Needs an accessible no-argument constructor, otherwise InstantiationException or
				// IllegalAccessException is reported.
				result = (ManagedService) cls.newInstance();
				Logger.debug(this, "loadService ok " + cls.getName());
				// The interface class becomes the instance's key, which the dispatcher uses to
				// cache the service and to track the cycle check.
				result.setKey(key);
			} catch (ClassNotFoundException e) {
				EventBus.reportError("load service fail(classNotFound:%s-%s) ", key, service);
			} catch (InstantiationException e) {
				EventBus.reportError("load service fail(InstantiationException:%s-%s) ", key, service);
			} catch (IllegalAccessException e) {
				EventBus.reportError("load service fail(IllegalAccessException:%s-%s) ", key, service);
			}
		} else {
			EventBus.reportError("load %s service fail:Not Register ", key);
		}
		return result;
	}

	private synchronized String getServiceName(Class<?> service) {
		return serviceNames.get(service);
	}

	public Class<?> findServiceClass(Class<?> impl) {
		for (Map.Entry<Class<?>, String> entry : serviceNames.entrySet()) {
			// Matches by fully qualified name; when several keys share that name, the entry the
			// HashMap yields first is returned.
			if (entry.getValue().equals(impl.getName())) {
				return entry.getKey();
			}
		}
		return null;
	}
}
