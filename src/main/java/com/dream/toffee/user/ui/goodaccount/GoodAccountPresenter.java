/*
 * Forwards the screen's list, use, delete and slot-purchase actions to the nice-id controller of
 * the user component. It turns the reply events it receives on the main thread into view updates
 * and toasts. Every reply handler drops null events and returns early when no view is attached, so
 * a reply that arrives after the view is gone is only logged. buildAccountList shapes the raw id
 * array into the string rows the adapter draws: real ids first, then placeholder slots, then one
 * trailing entry.
 */
package com.dream.toffee.user.ui.goodaccount;

import com.alibaba.android.arouter.utils.TextUtils;
import com.dream.toffee.widgets.toast.ToastUtils;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.dalvenix.core.util.StringUtil;
import com.galdador.xhx.serviceapi.user.LoginModels;
import com.galdador.xhx.serviceapi.user.UserComponent;
import com.galdador.xhx.serviceapi.user.model.UserModels;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 靓号Presenter
 */
public class GoodAccountPresenter extends MvpPresenter<NiceIdView> {


    /**
     * 请求服务器数据
     */
    public void requestGoodAccountList() {
        Logger.info(LoginModels.TAG, "requestGoodAccountList");
        // Returns nothing; the view changes only when an event reaches one of the @Subscribe
        // handlers below.
        ServiceManager.getService(UserComponent.class).getUserBasicMgr().getNiceIdCtrl().queryNiceIdList();
    }

    /**
     * 设置正在使用的靓号
     */
    public void setUseGoodAccount(long data) {
        Logger.infoFormat(LoginModels.TAG, "setUseGoodAccount data=%s", String.valueOf(data));
        ServiceManager.getService(UserComponent.class).getUserBasicMgr().getNiceIdCtrl().useNiceId(data);
    }

    public void deleteGoodAccount(List<String> list) {
        // Null or empty selections return before any controller call, so no empty delete request
        // is sent.
        if (null == list || list.size() == 0) {
            Logger.info(LoginModels.TAG, "deleteGoodAccount,list is null");
            return;
        }
        Logger.info(LoginModels.TAG, "deleteGoodAccount");
        // The rows hold ids as strings, so they are turned back into longs here before the
        // controller call; see toIdArray.
        long[] deleteList = toIdArray(list);
        ServiceManager.getService(UserComponent.class).getUserBasicMgr().getNiceIdCtrl().deleteNiceIds(deleteList);
    }

    /**
     * 购买靓号位置
     */
    public void buyNiceIdSolt() {
        Logger.info(LoginModels.TAG, "buyNiceIdSolt");
        ServiceManager.getService(UserComponent.class).getUserBasicMgr().getNiceIdCtrl().buyNiceIdSlot();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void acceptGoodAccountList(UserModels.TimeArrayHolder event) {
        Logger.info(LoginModels.TAG, "acceptGoodAccountList");
        if (null == event) {
            Logger.error(LoginModels.TAG, "event is null");
            return;
        }
        if (!isViewAttached()) {
            return;
        }
        // Rows are rebuilt from the event's id array and count, and the in-use id goes through
        // String.valueOf so it is in the same string form as the rows.
        getView().onAccountsLoaded(buildAccountList(event.getIds(), event.getCount()), String.valueOf(event.getInUse()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteAccount(UserModels.StatusTextHolderC event) {
        Logger.info(LoginModels.TAG, "deleteAccount");
        if (null == event) {
            Logger.error(LoginModels.TAG, "event is null");
            return;
        }
        if (!isViewAttached()) {
            return;
        }
        // Both outcomes show the server message; only success also tells the view to reset through
        // onClear.
        if (event.isSuccess()) {
            ToastUtils.showToast(event.getMessage());
            getView().onClear();

        } else {
            ToastUtils.showToast(event.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void useGoodAccountResut(UserModels.StatusTextHolderB event) {
        Logger.info(LoginModels.TAG, "useGoodAccountResut");
        if (null == event) {
            Logger.error(LoginModels.TAG, "event is null");
            return;
        }
        if (!isViewAttached()) {
            return;
        }
        if (event.isSuccess()) {
            getView().onError(event.getMessage());
        } else {
            if (TextUtils.isEmpty(event.getMessage())) {
                ToastUtils.showToast("");
            } else {
                ToastUtils.showToast(event.getMessage());
            }
        }
    }

    /**
     * 购买位置靓号回复
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void buyNiceIdSoltResult(UserModels.StatusTextHolder event) {
        Logger.info(LoginModels.TAG, "buyNiceIdSoltResult");
        if (null == event) {
            Logger.error(LoginModels.TAG, "event is null");
            return;
        }
        if (!isViewAttached()) {
            return;
        }
        // On success the list is requested again so the new slot can show up; an empty message
        // shows no toast.
        if (event.isSuccess()) {
            if (!TextUtils.isEmpty(event.getMessage())) {
                ToastUtils.showToast(event.getMessage());
            }
            requestGoodAccountList();
        } else {
            // Reached only when isSuccess() is false, so the second argument is always false here.
            getView().onDiamondCheck(event.getMessage(), event.isSuccess());
        }
    }

    /**
     * Builds at most LoginModels.MAX_RETRY_COUNT rows in three passes: real ids, then
     * LoginModels.UNSET_ID placeholders until num rows exist, then one LoginModels.UNKNOWN_ID row
     * if room remains.
     */
    private List<String> buildAccountList(long[] data, long num) {
        Logger.infoFormat(LoginModels.TAG, "addDefaultList list length=%d,num length=%d", Integer.valueOf(null == data ? 0 : data.length), Long.valueOf(num));
        List<String> list = new ArrayList();
        if (null != data && data.length != 0) {
            Logger.info(LoginModels.TAG, "add niceid data");
            // Reads no further than num or the array length, whichever is smaller; a negative num
            // gives a negative bound and the loop is skipped.
            int i = num < ((long) data.length) ? (int) num : data.length;
            for (int i2 = 0; i2 < i; i2++) {
                if (null != list && list.size() >= LoginModels.MAX_RETRY_COUNT) {
                    return list;
                }
                // Zero ids are skipped, so they take no row and are made up by placeholders below.
                // Example: ids {101, 0, 202} with num 5 give "101", "202", three UNSET_ID rows,
                // then one UNKNOWN_ID row, as far as the cap allows.
                if (data[i2] != 0) {
                    list.add(String.valueOf(data[i2]));
                }
            }
        }
        if (list.size() < LoginModels.MAX_RETRY_COUNT) {
            Logger.info(LoginModels.TAG, "add slot data");
            // Placeholders fill the gap between num and the real rows; when num is not larger than
            // the rows already added, j is zero or negative and none are added.
            long j = num - ((long) list.size());
            if (j > 0) {
                int i3 = (int) j;
                for (int i4 = 0; i4 < i3; i4++) {
                    if (list.size() >= LoginModels.MAX_RETRY_COUNT) {
                        return list;
                    }
                    list.add(LoginModels.UNSET_ID);
                }
            }
        }
        // The trailing UNKNOWN_ID row is added only below the cap, so a full list has none.
        if (list.size() < LoginModels.MAX_RETRY_COUNT) {
            Logger.info(LoginModels.TAG, "add buy add");
            list.add(LoginModels.UNKNOWN_ID);
        }
        return list;
    }

    /**
     * 创建请求参数
     */
    private long[] toIdArray(List<String> list) {
        Logger.infoFormat(LoginModels.TAG, "deleteList=%s,size=%d", list.toString(), Integer.valueOf(list.size()));
        // Output positions match the input list; each string is parsed by StringUtil.toLong.
        long[] param = new long[list.size()];
        int size2 = list.size();
        for (int i = 0; i < size2; i++) {
            param[i] = StringUtil.toLong(list.get(i));
        }
        return param;
    }

    /**
     * Checked by every event handler so getView() is not dereferenced once the view has detached.
     */
    private boolean isViewAttached() {
        if (getView() == null) {
            Logger.error(LoginModels.TAG, "view is null");
            return false;
        }
        return true;
    }

}
