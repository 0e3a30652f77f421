/*
 * Bridges the signature screen and the user service. saveSignature sends the new text to the
 * profile manager, and loadAuditDetail reads the session's audit detail. Two main-thread event
 * handlers report back: a modify result shows a toast and, if it succeeded and a view is attached,
 * tells the view to finish; an audit change asks the view to refresh its lock state.
 */
package com.dream.toffee.user.ui.personal.autograph;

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

public class AutographPresenter extends MvpPresenter<AutographView> {
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void modifySignatureRsp(UserInfoEvents.SignatureModifyResult textCodeResult) {
        // A null or failed result shows only the failure toast and leaves the screen open.
        if (textCodeResult == null || !textCodeResult.isSuccess()) {
            ToastUtils.showToast(BaseApp.gContext.getString(R.string.personal_modify_failed));
            return;
        }
        // Status 1 shows the submit tip and any other status shows the success message; both then
        // pass the result to the view.
        if (textCodeResult.getStatus() == 1) {
            ToastUtils.showToast(BaseApp.gContext.getString(R.string.user_info_submit_tip));
        } else {
            ToastUtils.showToast(BaseApp.gContext.getString(R.string.personal_modify_success));
        }
        // getView() can be null, in which case only the toast appears.
        if (getView() != null) {
            getView().onSignatureModified(textCodeResult);
        }
    }

    public void saveSignature(String signature) {
        ServiceManager.getService(UserComponent.class)
                .getUserBasicMgr().getProfileManager().modifySignature(signature);
    }

    public ProtoMessages5.PlayerProfile loadAuditDetail() {
        return ServiceManager.getService(UserComponent.class)
                .getUserSession().getUserInfo().getUserAuditDetail();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserAuditDetailChange(ResponseModels.UserAuditDetailChangeEvent audit) {
        // Any non-null UserAuditDetailChangeEvent triggers a refresh.
        if (audit != null && getView() != null) {
            getView().refreshSignState();
        }
    }

}
