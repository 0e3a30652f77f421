/*
 * Loads and shows one user's photos. setUserId stores the id and asks for that user's image data.
 * Matching AfTimeHolder events that carry a pic list go to the view. After a successful upload,
 * the photos are queried again for the signed-in user.
 */
package com.dream.toffee.user.ui.mewo.presenter;

import com.dream.toffee.user.ui.mewo.view.PhotoViewCallback;
import com.dream.toffee.widgets.toast.ToastUtils;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.galdador.xhx.serviceapi.user.UserComponent;
import com.galdador.xhx.serviceapi.user.event.UserInfoEvents;
import com.galdador.xhx.serviceapi.user.model.UserModels;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * presenter for master to load photo
 */
public class MasterPhotoPresenter extends MvpPresenter<PhotoViewCallback> {

    private long userId;

    public void setUserId(long playerId) {
        this.userId = playerId;
        ServiceManager.getService(UserComponent.class).getUserBasicMgr().getProfileManager().queryImageData(playerId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showMasterPhoto(UserModels.AfTimeHolder afTime) {
        // Events for other users are ignored. Before setUserId, userId is 0.
        if (getView() == null || afTime.getUserId() != userId) {
            return;
        }

        if (afTime.getPicList() != null && afTime.getPicList().pics != null) {
            getView().setPhotoView(afTime.getPicList());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadPhoto(UserInfoEvents.ZonePhotoUploadResult result) {
        if (result.isSuccess()) {
            // This switches userId to the session user, so events for a user shown earlier are
            // ignored from then on.
            setUserId(ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo().getId());
        } else {
            ToastUtils.showToast(result.getMessage());
        }
    }
}
