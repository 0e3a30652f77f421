/*
 * Presenter for the gift panel. It switches the first-recharge tip on and off from login state and
 * from event-bus messages, and shows intimate-request results as toasts. It also sends analytics
 * events for tab entry and tab selection. Both Subscribe handlers run on the main thread, and
 * every view call is guarded by a null check on getView.
 */
package com.dream.toffee.gift.ui.display;

import com.dream.toffee.gift.api.GiftPanelCallback;
import com.dream.toffee.widgets.toast.ToastUtils;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.galdador.xhx.serviceapi.app.AppHolders;
import com.galdador.xhx.serviceapi.intimate.IntimateResult;
import com.galdador.xhx.serviceapi.report.AnalyticsReporter;
import com.galdador.xhx.serviceapi.report.ReportEvent;
import com.galdador.xhx.serviceapi.user.UserComponent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GiftDisplayPresenter extends MvpPresenter<GiftPanelCallback> {
    @Override
    public void onCreateView() {
        super.onCreateView();
        // Sets the tip once when the view is created; later changes arrive through
        // onChangeTodayFirstRechargeTips.
        updateFirstRechargeTip();
    }

    private void updateFirstRechargeTip() {
        if (getView() != null) {
            // The panel tip is shown exactly when the user session reports being logged in.
            getView().setPanelVisible(ServiceManager.getService(UserComponent.class).getUserSession().isLoggedIn());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeTodayFirstRechargeTips(AppHolders.VipFlagsHolder holder) {
        if (getView() != null) {
            getView().setPanelVisible(holder.isLoginEnabled());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showApplyIntimateResult(IntimateResult.IntimateCount count) {
        Logger.info("Intimate_event", "showApplyIntimateResult");
        if (count != null) {
            Logger.debug("Intimate_event", "showApplyIntimateResult %s ", count.getMessage());
            ToastUtils.showToast(count.getMessage());
            // Every non-null result shows its message. Count 38003 also asks the view to open the
            // purchase dialog through onOpen.
            if (count.getCount() == 38003 && getView() != null) {
                getView().onOpen();
            }
        }
    }

    /**
     * Event gift0101 carries "1" as k2 and the tab name as k3.
     */
    public void reportGiftEntry(String classifyName) {
        ReportEvent event = new ReportEvent("gift0101");
        event.addParam("k2", "1").addParam("k3", classifyName);
        ServiceManager.getService(AnalyticsReporter.class).reportEntry(event);
    }

    /**
     * Event gift0102 carries the tab name as k2. k3 is "2" for a tab tap (byTab true) and "1" for
     * a swipe.
     */
    public void reportGiftSelect(String classifyName, boolean byTab) {
        ReportEvent event = new ReportEvent("gift0102");
        String type = byTab ? "2" : "1";
        event.addParam("k2", classifyName).addParam("k3", type);
        ServiceManager.getService(AnalyticsReporter.class).reportEntry(event);
    }
}
