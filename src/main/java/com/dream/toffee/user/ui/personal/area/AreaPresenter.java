/*
 * Turns the area-modify result event into feedback on the main thread. A success shows a toast and
 * calls onAreaSaved when a view is attached. A failed or null result shows a failure toast and
 * leaves the screen open.
 */
package com.dream.toffee.user.ui.personal.area;

import com.dream.toffee.modules.user.R;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.galdador.xhx.serviceapi.user.event.UserInfoEvents;
import com.dream.toffee.widgets.toast.ToastUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * desc   : 个人地区页，代表逻辑
 */
public class AreaPresenter extends MvpPresenter<AreaView> {

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void modifyAreaRsp(UserInfoEvents.AreaModifyResult rsp) {
        if (rsp != null && rsp.isSuccess()) {
            ToastUtils.showToast(BaseApp.gContext.getString(R.string.personal_modify_success));
            // With no attached view the success toast still shows, but nothing closes.
            if (getView() != null) {
                getView().onAreaSaved();
            }
        } else {
            ToastUtils.showToast(BaseApp.gContext.getString(R.string.personal_modify_failed));
        }
    }
}
