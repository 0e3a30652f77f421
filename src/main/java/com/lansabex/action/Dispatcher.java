/*
 * Routes parsed URLs to IAction handlers registered under their lowercased host. A handler is
 * registered either as an instance or as a class; a class registration stores a null placeholder
 * that dispatch replaces with a newInstance on first use. Dispatch asks the handler to accept the
 * host, path and queries, then posts invokeAction to the UI thread through TaskExecutor. The
 * registerAction and unregisterAction variants also apply their map changes on the UI thread, so
 * their true result only means the change was scheduled.
 */
package com.lansabex.action;

import android.text.TextUtils;

import com.lansabex.core.TaskExecutor;
import com.lansabex.utils.HURI;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class Dispatcher {
	/**
	 * Lowercased key to handler; a null value marks a class-registered key that has not been
	 * instantiated yet.
	 */
	private static HashMap<String, IAction> actionsWithKey = new HashMap<String, IAction>();
	/**
	 * Handler class per lowercased key, read only while the matching actionsWithKey value is null.
	 */
	private static HashMap<String, Class> actionsClassWithKey = new HashMap<String, Class>();

	protected static boolean containsAction(String action) {
		return action != null && actionsWithKey.containsKey(action);
	}

	/**
	 * Writes immediately on the calling thread; registering an existing key replaces its handler,
	 * and an empty key or null action returns false.
	 */
	public static boolean register(String key, IAction action) {
		boolean result = false;
		if (!TextUtils.isEmpty(key) && action != null) {
			actionsWithKey.put(key.toLowerCase(), action);
			result = true;
		}
		return result;
	}

	public static boolean registerAction(String key, final IAction urdAction) {
		boolean result = false;
		if (!TextUtils.isEmpty(key) && urdAction != null) {
			final String finalKey = key;
			TaskExecutor.runTaskOnUiThread(new Runnable() {

				@Override
				public void run() {
					actionsWithKey.put(finalKey.toLowerCase(), urdAction);
				}
			});
			result = true;
		}
		return result;
	}

	public static <T extends IAction> boolean register(String key,
			Class<T> actionClass) {
		boolean result = false;
		if (!TextUtils.isEmpty(key) && actionClass != null) {
			actionsClassWithKey.put(key.toLowerCase(), actionClass);
			// The null placeholder keeps containsKey true, which tells dispatch to build the
			// handler from actionsClassWithKey.
			actionsWithKey.put(key.toLowerCase(), null);
			result = true;
		}
		return result;
	}

	public static <T extends IAction> boolean registerAction(String key,
															 final Class<T> urdActionClass) {
		boolean result = false;
		if (!TextUtils.isEmpty(key) && urdActionClass != null) {
			final String finalKey = key;
			TaskExecutor.runTaskOnUiThread(new Runnable() {

				@Override
				public void run() {
					actionsClassWithKey.put(finalKey.toLowerCase(), urdActionClass);
					actionsWithKey.put(finalKey.toLowerCase(),null);
				}
			});
			result = true;
		}
		return result;
	}

	public static boolean unregisterAction(String key) {
		boolean result = false;
		// The key is checked now, but removal happens later on the UI thread.
		if (!TextUtils.isEmpty(key) && actionsWithKey.containsKey(key.toLowerCase())) {
			final String finalKey = key;
			TaskExecutor.runTaskOnUiThread(new Runnable() {

				@Override
				public void run() {
					actionsWithKey.remove(finalKey.toLowerCase());
					actionsClassWithKey.remove(finalKey.toLowerCase());
				}
			});
			result = true;
		}
		return result;
	}

	public static void unregisterAction() {
		TaskExecutor.runTaskOnUiThread(new Runnable() {

			@Override
			public void run() {
				Iterator<Map.Entry<String, IAction>> actionIterator = actionsWithKey.entrySet().iterator();
				while (actionIterator.hasNext()) {
					actionIterator.remove();
				}
				Iterator<Map.Entry<String, Class>> actionClassIterator = actionsClassWithKey.entrySet().iterator();
				while (actionClassIterator.hasNext())
					actionClassIterator.remove();
			}
		});
	}

	/**
	 * For host "Login" the key is "login"; on the first call with a null value, the class is
	 * instantiated and stored, so later calls reuse that instance.
	 */
	public static boolean dispatcher(final HURI urlData, final Object... args) {
		if (!TextUtils.isEmpty(urlData.getHost()) && actionsWithKey.containsKey(urlData.getHost().toLowerCase())
				&& actionsWithKey.get(urlData.getHost().toLowerCase()) == null) {
			try {
				actionsWithKey.put(urlData.getHost().toLowerCase(), (IAction) (actionsClassWithKey.get(urlData.getHost().toLowerCase()).newInstance()));
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		boolean result = false;
		// accept gets the host in its original case, while the lookup uses the lowercased key.
		if (!TextUtils.isEmpty(urlData.getHost()) && actionsWithKey.containsKey(urlData.getHost().toLowerCase())
				&& actionsWithKey.get(urlData.getHost().toLowerCase())
						.accept(urlData.getHost(), urlData.getPath(), urlData.getQueries())) {
			result = true;
			final IAction acceptedAction = actionsWithKey.get(urlData.getHost().toLowerCase());
			TaskExecutor.runTaskOnUiThread(new Runnable() {

				@Override
				public void run() {
					acceptedAction
							.invokeAction(urlData.getQueries(),
									args);
				}
			});
		}
		return result;
	}

	/**
	 * An empty url, or one whose parse throws, returns false without dispatching.
	 */
	public static boolean dispatcher(String url, Object... args) {
		if (!TextUtils.isEmpty(url)) {
			HURI data = null;
			try {
				data = HURI.parse(url);
			} catch (Exception e) {
				data = null;
			}
			if (data != null) {
				return dispatcher(data, args);
			}
		}
		return false;
	}


}
