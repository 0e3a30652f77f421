package com.dalvenix.core.ui.mvp;

import com.dalvenix.core.EventBus;

/**
 * Presenter of one MVP screen part. The host (activity, fragment, dialog or view) attaches itself
 * as the view and forwards its lifecycle to the on* hooks. While a view is attached the presenter
 * receives EventBus events.
 */
public abstract class MvpPresenter<V> implements BasePresenter {
    private V mView;

    public void attachView(V view) {
        this.mView = view;
        EventBus.register(this);
    }

    public void detachView() {
        EventBus.unregister(this);
        this.mView = null;
    }

    public V getView() {
        return this.mView;
    }

    public void onCreate() {
    }

    public void onCreateView() {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }
}
