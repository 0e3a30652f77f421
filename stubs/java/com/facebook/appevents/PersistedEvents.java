// Stand-in for Facebook core (com.facebook.android:facebook-core; left out because it holds its own copies of the repo's appevents classes): members the repo copies use.
package com.facebook.appevents;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

/** Events kept on disk between sessions, by token and app. */
class PersistedEvents {
    private final HashMap<AccessTokenAppIdPair, List<AppEvent>> events = new HashMap<>();

    public Set<AccessTokenAppIdPair> keySet() {
        return events.keySet();
    }

    public List<AppEvent> get(AccessTokenAppIdPair accessTokenAppIdPair) {
        return events.get(accessTokenAppIdPair);
    }
}
