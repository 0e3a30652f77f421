package com.dream.toffee.user.ui.mewo.presenter;

import com.dream.toffee.user.ui.mewo.view.PhotoViewCallback;
import com.dream.toffee.widgets.toast.ToastUtils;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.galdador.xhx.serviceapi.user.UserComponent;
import com.galdador.xhx.serviceapi.user.model.ResponseModels;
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
        ServiceManager.getService(UserComponent.class).getUserBasicMgr().getUserInfoManager().loadUserInfo(playerId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showMasterPhoto(UserModels.AfTimeHolder afTime) {
        if (getView() == null || afTime.getUserId() != userId) {
            return;
        }

        if (afTime.getPhotoInfo() != null && afTime.getPhotoInfo().pics != null) {
            getView().setPhotoView(afTime.getPhotoInfo());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadPhoto(ResponseModels.TextResult result) {
        if (result.isSuccess()) {
            setUserId(ServiceManager.getService(UserComponent.class).getUserSession().getUser().getId());
        } else {
            ToastUtils.showToast(result.getMessage());
        }
    }
}
