/*
 * Finishes the chat activity if it is open, through a lazily created singleton. The singleton
 * keeps the app-wide activity stack taken from BaseApp.gStack when it is built. The chat activity
 * class is looked up by its fully qualified name each time closeChatActivity runs.
 */
package com.dream.toffee.im;

import android.app.Activity;
import android.content.Context;

import com.dalvenix.core.app.ActivityStack;
import com.dalvenix.core.app.BaseApp;

public class ChatWindowManager {

    private static ChatWindowManager instance;
    private ActivityStack stack;

    private ChatWindowManager() {
        stack = BaseApp.gStack;
    }

    public static ChatWindowManager getInstance() {
        if (null == instance) {
            // The second null check inside the lock stops a thread that waited on the lock from
            // building a second instance after another thread already made one.
            synchronized (ChatWindowManager.class) {
                if (null == instance) {
                    instance = new ChatWindowManager();
                }
            }
        }
        return instance;
    }

    public void closeChatActivity() {
        try {
            // If the class name cannot be resolved, nothing is finished and the exception is only
            // printed.
            if (stack.hasActivity(Class.forName("com.dream.toffee.im.ui.chat.ChatActivity"))) {
                Context context = stack.findActivityContext(Class.forName("com.dream.toffee.im.ui.chat.ChatActivity"));
                // The found context is finished only when it is an Activity, so a null or
                // non-activity context is skipped without error.
                if (context != null && context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }
}
