/*
 * Listener for hall events: refresh, item click, selection, dismissal, errors with a code, and
 * completion.
 */
package com.dream.serviceapi.hall.callback;

public interface HallCallback {
    void onRefresh();

    void onItemClick(String dataName, int position);

    void onSelect(int nextId);

    void onDismiss();

    void onError(String index, int errorCode);

    void onComplete();
}
