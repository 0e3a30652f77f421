package com.dalvenix.core.connect.service;

/**
 * Connection events ConnectService posts on the EventBus. A long-link status event is also a
 * LongConnectChanged and a StateChanged (status 1 = connected).
 */
public class ConnectEvents {

    /** The app is bound to the Mars service, or no longer. */
    public static class ConnectedEvent {
        public final boolean connected;

        public ConnectedEvent(boolean connected) {
            this.connected = connected;
        }
    }

    /** Short-link status (1 = connected). */
    public static class StatusEvent {
        public final int status;

        public StatusEvent(int status) {
            this.status = status;
        }
    }

    public static class StateChanged {
        private final int state;

        public StateChanged(int state) {
            this.state = state;
        }

        public int getState() {
            return state;
        }

        public boolean isSuccess() {
            return state == 1;
        }
    }

    public static class LongConnectChanged extends StateChanged {
        public LongConnectChanged(int state) {
            super(state);
        }

        public boolean isConnected() {
            return isSuccess();
        }
    }

    /** Long-link status (1 = connected, -1 = to be measured again). */
    public static class LongLinkStatusEvent extends LongConnectChanged {
        public LongLinkStatusEvent(int status) {
            super(status);
        }
    }

    public static class AuthedEvent {
        public final boolean authed;

        public AuthedEvent(boolean authed) {
            this.authed = authed;
        }
    }

    public static class LongLinkError {
        public int errType;
        public int errCode;
        public int rtt;
        public int recv;
    }

    /** 0 unknown, 1 best ... 5 worst. */
    public static class NetworkQuality {
        public int level;
    }
}
