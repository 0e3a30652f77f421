/*
 * Decides which of AdverView's two paths runs when the view is created. The view shows the session
 * profile's media item, or the ad ends immediately when the profile is null. After that the app
 * session's setEnabled is called with false.
 */
package com.dream.toffee.adver;

import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.galdador.xhx.serviceapi.app.ServiceProvider;

import app.proto2.RoomProtos;

public class AdverPresenter extends MvpPresenter<AdverView> {

    @Override
    public void onCreateView() {
        super.onCreateView();
        loadAdver();
        ServiceManager.getService(ServiceProvider.class).getAppSession().setEnabled(false);
    }

    private void loadAdver() {
        // Does nothing when no view is attached.
        if (hasView()) {
            RoomProtos.MediaItem adver = ServiceManager.getService(ServiceProvider.class).getAppSession().getProfile();
            if (adver == null) {
                getView().finishAdver();
            } else {
                getView().showAdver(adver);
            }
        }
    }

    private boolean hasView() {
        return getView() != null;
    }
}
