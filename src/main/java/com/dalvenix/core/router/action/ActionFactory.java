/*
 * Maps action names to RouterAction classes registered at startup and hands out one cached
 * instance per name, so repeated routes to the same action reuse the same object.
 */
package com.dalvenix.core.router.action;

import android.text.TextUtils;

import com.dalvenix.core.EventBus;
import com.dalvenix.core.log.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * Creates and caches the {@link RouterAction} registered for an action name.
 */
public class ActionFactory {

    private static Map<String, Class<?>> actionClasses = new HashMap<>();

    private static Map<String, RouterAction> actionCache = new HashMap<>();

    public synchronized static RouterAction createAction(String action) {
        if (TextUtils.isEmpty(action))
            return null;

        RouterAction instance = actionCache.get(action);
        if (instance == null) {
            Logger.logDebug("UriActionFactory", "createAction");
            Class<?> clz = actionClasses.get(action);
            try {
                // An unregistered name leaves clz null and this call throws; that or any failed
                // instantiation leaves instance null, which is cached but reads as absent, so the
                // next call tries again.
                instance = (RouterAction) clz.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
                Logger.logError("UriActionFactory", "createAction error:%s", e.getMessage());
            }
            actionCache.put(action, instance);
        }
        return instance;
    }

    public static void registerAction(String action, Class<?> clazz) {
        if (actionClasses.containsKey(action)) {
            // A second registration for the same name keeps the first class and only warns.
            EventBus.warn("UriActionFactory [%s] has register", action);
        } else {
            actionClasses.put(action, clazz);
        }
    }
}
