/*
 * Groups the player's event types: four empty marker classes for start, stop, seek and update, and
 * a result that carries either a code or a message.
 */
package com.galdador.xhx.serviceapi.music;

import com.dalvenix.core.util.DontProguardClass;

@DontProguardClass
public class PlayerEvent {

    public static class PlayerStartEvent {}

    public static class PlayerStopEvent {}

    public static class PlayerSeekEvent {}

    public static class PlayerUpdateEvent {}

    public static class PlayerResult {


        /**
         * The code starts at -1, so a result built from a message alone never reports success.
         * Only a code of 0 counts as success.
         */
        private int code = -1;
        private String message;


        public PlayerResult(int code) {
            this.code = code;
        }

        public PlayerResult(String message) {
            this.message = message;
        }

        public boolean isSuccess() {
            return code == 0;
        }

        public String getMessage() {
            return message;
        }

    }

}
