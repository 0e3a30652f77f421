/*
 * Caches PlayerProfile messages per user, keyed by the current user's id, which is read from the
 * UserComponent session on every call. addMessages appends to the pending list and points the user
 * map at that same list. A null or empty batch instead wipes the cache. The collections are
 * created lazily by ensureInitialized, so a wiped cache rebuilds itself on the next add or read.
 * getMessages returns at most eight distinct entries.
 */
package com.dream.toffee.im;

import com.dalvenix.core.service.ServiceManager;
import com.galdador.xhx.serviceapi.user.UserComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.proto2.ProtoMessages3;

/**
 * im消息缓存类
 *
 */
public class MessageCache {
    private static volatile MessageCache instance;
    /**
     * After addMessages, this map and userMessages hold the same List object for an id, so
     * appending through one is visible through the other.
     */
    private Map<Long, List<ProtoMessages3.PlayerProfile>> pendingMessages;
    private Map<Long, List<ProtoMessages3.PlayerProfile>> userMessages;
    /**
     * ids and typeMessages are only created, cleared and handed out here; callers fill them
     * through the getters.
     */
    private List<Integer> ids;
    private Map<Integer, List<ProtoMessages3.PlayerProfile>> typeMessages;

    /**
     * The clear calls run on collections ensureInitialized has just created, so they find them
     * already empty.
     */
    private MessageCache() {
        ensureInitialized();

        userMessages.clear();
        pendingMessages.clear();
        ids.clear();
        typeMessages.clear();
    }

    public List<Integer> getIds() {
        ensureInitialized();

        return ids;
    }

    public Map<Integer, List<ProtoMessages3.PlayerProfile>> getTypeMessages() {
        ensureInitialized();

        return typeMessages;
    }

    public static MessageCache getInstance() {
        if (instance == null) {
            synchronized (MessageCache.class) {
                if (instance == null) {
                    instance = new MessageCache();
                }
            }
        }

        return instance;
    }

    /**
     * 更新消息队列
     *
     * @param messages
     */
    public void addMessages(List<ProtoMessages3.PlayerProfile> messages) {
        // A null or empty batch means reset. It clears and nulls both maps and ids, so the
        // messages of every user are dropped, not only the current one's; typeMessages is left as
        // it is.
        if (messages == null || messages.size() == 0) {
            long id = getCurrentUserId();
            if (userMessages != null && pendingMessages != null) {
                if (userMessages.containsKey(id)) {
                    userMessages.remove(id);
                }

                if (pendingMessages.containsKey(id)) {
                    pendingMessages.remove(id);
                }

                userMessages.clear();
                userMessages = null;
                pendingMessages.clear();
                pendingMessages = null;
            }

            if (ids != null) {
                ids.clear();
                ids = null;
            }

            return;
        }

        // Needed because an earlier reset may have set the maps to null.
        ensureInitialized();
        long id = getCurrentUserId();
        // Example: adding 3 profiles and then 2 for the same user leaves one list of 5 that both
        // maps share.
        List<ProtoMessages3.PlayerProfile> data = pendingMessages.get(id);
        if (data == null) {
            data = new ArrayList();
        }

        data.addAll(messages);
        pendingMessages.put(id, data);
        userMessages.put(id, data);
    }

    private void ensureInitialized() {
        if (pendingMessages == null) {
            pendingMessages = new HashMap();
        }

        if (userMessages == null) {
            userMessages = new HashMap();
        }

        if (ids == null) {
            ids = new ArrayList();
        }

        if (typeMessages == null) {
            typeMessages = new HashMap();
        }

    }

    /**
     * 获取用于显示的消息队列
     *
     * @return
     */
    public List<ProtoMessages3.PlayerProfile> getMessages() {
        ensureInitialized();

        long id = getCurrentUserId();
        // An unknown user gets a new empty list; the ensureInitialized call above keeps this from
        // failing after a reset.
        return userMessages.containsKey(id) ? dedupe(userMessages.get(id)) : new ArrayList(0);
    }

    private long getCurrentUserId() {
        return ServiceManager.getService(UserComponent.class)
                .getUserSession().getUserInfo().getId();
    }

    /**
     * Keeps the first occurrence of each profile by equals, in order, then trims the result to
     * eight. For example, [a, b, a, c] becomes [a, b, c], and twelve distinct profiles become the
     * first eight as a subList view. Null or empty input is returned unchanged.
     */
    private static List<ProtoMessages3.PlayerProfile> dedupe(List<ProtoMessages3.PlayerProfile> messages) {
        if (messages != null && messages.size() != 0) {
            List<ProtoMessages3.PlayerProfile> result = new ArrayList();

            for (Object m : messages) {
                if (!result.contains(m)) {
                    result.add((ProtoMessages3.PlayerProfile) m);
                }
            }
            return result.size() > 8 ? result.subList(0, 8) : result;
        }
        return messages;
    }
}
