package com.galdador.xhx.serviceapi.user.event;

/**
 * Notices of the user services.
 */
public class UserNoticeEvents {

    /** A request failed; message is the text to show. */
    public static class ErrorNotice {
        private final String message;

        public ErrorNotice(String message) { this.message = message; }

        public String getMessage() { return message; }
    }
}
