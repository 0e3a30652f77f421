package com.yhao.floatwindow;

/**
 * Outcome of asking for the overlay permission before a window is shown.
 */
interface ShowCallback {
    void onSuccess();

    void onFail();
}
