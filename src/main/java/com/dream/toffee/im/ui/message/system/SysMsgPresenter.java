/*
 * Keeps the system message list for the message screen and drives its view. When system message
 * events arrive, it reloads the list from the IM session and refreshes the view. It marks system
 * messages read on resume, on destroy and when all are ignored. Event handlers run on the main
 * thread and check getView, because the view may be detached.
 */
package com.dream.toffee.im.ui.message.system;

import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.galdador.xhx.serviceapi.im.ImProvider;
import com.galdador.xhx.serviceapi.im.bean.SysMsgBean;
import com.galdador.xhx.serviceapi.im.event.ImEvents;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * System message list presenter
 */
public class SysMsgPresenter extends MvpPresenter<SysMsgView> {
    /**
     * getMessages returns this list by reference and loadMessages refills it in place, so anyone
     * holding it sees each reload.
     */
    private List<SysMsgBean> messages = new ArrayList<>();

    public List<SysMsgBean> getMessages() {
        return messages;
    }


    public void ignoreAll() {
        loadMessages();
        if (getView() != null)
            getView().showEmptyState();
        if (getView() != null)
            getView().refreshList();

        ServiceManager.getService(ImProvider.class).getIImBasicMgr().getSysMsgOps().markRead();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks messages read only when a loaded list has entries, whereas onDestroy marks them
        // read unconditionally.
        if (!messages.isEmpty())
            ServiceManager.getService(ImProvider.class).getIImBasicMgr().getSysMsgOps().markRead();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ServiceManager.getService(ImProvider.class).getIImBasicMgr().getSysMsgOps().markRead();
    }

    public void loadMessages() {
        List<SysMsgBean> datas = ServiceManager.getService(ImProvider.class).getIImSession().getSysMsgList2();
        messages.clear();
        messages.addAll(datas);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void systemMsgChange(ImEvents.SystemMsgChanged event) {
        loadMessages();
        if (getView() != null)
            getView().refreshList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveSuccessAction(ImEvents.ReceiveSuccess event) {
        if (getView() != null)
            getView().showMessage(event.getMsg());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void overdueMsgEvent(ImEvents.OverdueMsg event) {
        loadMessages();
        if (getView() != null)
            getView().refreshList();
    }

}
