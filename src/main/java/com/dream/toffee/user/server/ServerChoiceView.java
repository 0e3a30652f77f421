/*
 * Callback the presenter uses to pass the activity the current server label.
 */
package com.dream.toffee.user.server;

public interface ServerChoiceView {
    void setServerChoice(String server);
}
