/*
 * Carries nickname changes from the screen to the user service and back. saveNickName asks the
 * profile manager to modify the nickname, and loadAuditDetail reads the session's audit detail.
 * Two main-thread event handlers update the view: a successful modify result shows a
 * status-dependent toast and tells the view to finish, a failure shows the server's message and
 * keeps the screen open, and an audit change refreshes the save label.
 */
package com.dream.toffee.user.ui.personal.name;

import com.dream.toffee.modules.user.R;
import com.dream.toffee.widgets.toast.ToastUtils;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.galdador.xhx.serviceapi.user.UserComponent;
import com.galdador.xhx.serviceapi.user.model.ResponseModels;
import com.galdador.xhx.serviceapi.user.event.UserInfoEvents;

import app.proto2.ProtoMessages5;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NamePresenter extends MvpPresenter<NameView> {

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void modifyNickName(UserInfoEvents.NicknameModifyResult data) {
        // A null result is ignored without any toast.
        if (data == null) {
            return;
        }
        if (!data.isSuccess()) {
            ToastUtils.showToast(data.getMessage());
        } else {
            // Status 1 shows the submit tip and any other status shows the success message.
            if (data.getStatus() == 1) {
                ToastUtils.showToast(BaseApp.gContext.getString(R.string.user_info_submit_tip));
            } else {
                ToastUtils.showToast(BaseApp.gContext.getString(R.string.personal_modify_success));
            }
            if (getView() != null) {
                getView().onNameSaved();
            }
        }
    }

    public void saveNickName(String name) {
        ServiceManager.getService(UserComponent.class)
                .getUserBasicMgr().getProfileManager().modifyNickname(name);
    }

    public ProtoMessages5.PlayerProfile loadAuditDetail() {
        return ServiceManager.getService(UserComponent.class)
                .getUserSession().getUserInfo().getUserAuditDetail();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserAuditDetailChange(ResponseModels.UserAuditDetailChangeEvent audit) {
        // Any non-null UserAuditDetailChangeEvent refreshes the save button.
        if (audit != null && getView() != null) {
            getView().refreshSaveState();
        }
    }
}
