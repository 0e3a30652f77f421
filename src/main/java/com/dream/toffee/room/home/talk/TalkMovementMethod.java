package com.dream.toffee.room.home.talk;

import android.text.method.LinkMovementMethod;

/**
 * Lets the clickable spans of a talk line (names, links) take taps.
 */
public class TalkMovementMethod extends LinkMovementMethod {

    private static TalkMovementMethod instance;

    public static TalkMovementMethod getInstance() {
        if (instance == null) {
            instance = new TalkMovementMethod();
        }
        return instance;
    }
}
