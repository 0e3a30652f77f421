/*
 * Groups app events in memory by token and app pair. Each pair's SessionEventsState is created the
 * first time that pair is seen, using attribution identifiers and the anonymous device GUID taken
 * from the application context. Events arrive one at a time or in bulk from a PersistedEvents set.
 * Every method synchronizes on the collection.
 */
package com.facebook.appevents;

import android.content.Context;

import com.facebook.FacebookSdk;
import com.facebook.internal.AttributionIdentifiers;

import java.util.HashMap;
import java.util.Set;

class AppEventCollection {
    private final HashMap<AccessTokenAppIdPair, SessionEventsState> appEventsMap;

    public AppEventCollection() {
        appEventsMap = new HashMap<>();
    }

    /**
     * A null argument is ignored. Otherwise each event is appended to its pair's state in the
     * order the PersistedEvents set yields them.
     */
    public synchronized void addPersistedEvents(PersistedEvents eventsToPersist) {
        if (eventsToPersist == null) {
            return;
        }
        for (AccessTokenAppIdPair accessTokenAppId : eventsToPersist.keySet()) {
            SessionEventsState eventsForKey = getOrCreateEvents(accessTokenAppId);
            for (AppEvent event : eventsToPersist.get(accessTokenAppId)) {
                eventsForKey.addEvent(event);
            }
        }
    }

    public synchronized void addEvent(
            AccessTokenAppIdPair accessTokenAppIdPair,
            AppEvent appEvent) {
        getOrCreateEvents(accessTokenAppIdPair).addEvent(appEvent);
    }

    public synchronized Set<AccessTokenAppIdPair> getKeys() {
        // HashMap.keySet returns a view backed by the map, so the set grows as new pairs are
        // added.
        return appEventsMap.keySet();
    }

    public synchronized SessionEventsState getEventsFor(
            AccessTokenAppIdPair accessTokenAppIdPair) {
        // Returns null for a pair that has never had an event added.
        return appEventsMap.get(accessTokenAppIdPair);
    }

    public synchronized int getEventCount() {
        int count = 0;
        for (SessionEventsState eventsInSession : appEventsMap.values()) {
            // Sums the accumulated counts of all pairs, so states holding 3 and 2 events give 5.
            count += eventsInSession.getAccumulatedEventCount();
        }
        return count;
    }

    private synchronized SessionEventsState getOrCreateEvents(
            AccessTokenAppIdPair accessTokenAppIdPair) {
        SessionEventsState eventsInSession = appEventsMap.get(accessTokenAppIdPair);
        if (eventsInSession == null) {
            Context context = FacebookSdk.getApplicationContext();
            eventsInSession = new SessionEventsState(
                    AttributionIdentifiers.getAttributionIdentifiers(context),
                    AppEventsLogger.getAnonymousAppDeviceGUID(context));
        }

        // This put runs on both paths, so an existing state is stored again under the same key.
        appEventsMap.put(accessTokenAppIdPair, eventsInSession);
        return eventsInSession;
    }
}
