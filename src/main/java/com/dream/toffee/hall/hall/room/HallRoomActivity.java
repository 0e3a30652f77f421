/*
 * Hall room screen: shows a hall page fragment for the classify id the intent carried, plus a
 * floating widget for the room in the current session. onResume adds the fragment once and
 * refreshes the widget, and widget clicks enter or leave that room through RoomEnterService.
 * HallRoomPresenter calls updateRoomId when an account id pair arrives, which can rewrite the
 * session's room id and the widget id together.
 */
package com.dream.toffee.hall.hall.room;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.support.annotation.NonNull;
import android.util.Log;

import com.dream.toffee.hall.hall.yule.yule.HallSubYulePageFragment;
import com.dream.toffee.modules.hall.R;
import com.dream.toffee.room.entry.RoomEnterService;
import com.dream.toffee.widgets.view.AppFloatingGroup;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.mvp.MVPBaseActivity;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.dalvenix.core.ui.widget.BaseViewStub;
import com.galdador.xhx.serviceapi.room.RoomContext;

@Route(path = "/hall/HallRoomActivity")
public class HallRoomActivity extends MVPBaseActivity implements HallRoomView {

    /**
     * Filled by the ARouter injector from the "classifyid" extra, and parsed to an int only when
     * the fragment is first added.
     */
    public String classifyId;

    private AppFloatingGroup floatingGroup;
    private BaseViewStub orderDispatchTip;

    @NonNull
    @Override
    protected MvpPresenter createPresenter() {
        return newPresenter();
    }

    @NonNull
    protected HallRoomPresenter newPresenter() {
        return new HallRoomPresenter();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.hall_room_activity;
    }

    @Override
    public void findView() {
        floatingGroup = findViewById(R.id.float_view_container);
        orderDispatchTip = findViewById(R.id.order_dispatch_tip);
    }

    @Override
    public void setView() {
    }

    @Override
    public void setListener() {
        floatingGroup.setOnFloatClickListener(new AppFloatingGroup.OnFloatClickListener() {
            @Override
            public void onContentClick() {
                // Enters whichever room the shared RoomContext session holds now, so a room id
                // rewritten by updateRoomId is the one used here.
                ServiceManager.getService(RoomEnterService.class).enterRoom(ServiceManager.getService(RoomContext.class).getRoomSession().getRoomBaseInfo().getRoomId());
            }

            @Override
            public void onCloseClick() {
                ServiceManager.getService(RoomEnterService.class).leaveRoom();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The lookup stops a fragment that was added earlier or restored from being stacked again
        // on each resume.
        if (findFragment(HallSubYulePageFragment.class) == null) {
            loadRootFragment(R.id.frame_layout, HallSubYulePageFragment.newInstance(parseIntOrZero(classifyId), 0));
        }
        if(floatingGroup != null) {
            floatingGroup.updateRoomInfo();
        }
    }

    /**
     * Returns 0 for null or non-numeric text: "12" gives 12, while "abc" or null only logs the
     * stack trace and gives 0.
     */
    private int parseIntOrZero(String integerStr) {
        int integer = 0;
        try {
            integer = Integer.parseInt(integerStr);
        } catch (Exception e) {
            Logger.d(Log.getStackTraceString(e));
        }
        return integer;
    }

    // Only applies when the changed account belongs to the room currently shown
    @Override
    public void updateRoomId(long modifyAccount, long currentAccount) {
        if (ServiceManager.getService(RoomContext.class).getRoomSession().getRoomBaseInfo().getRoomId() != currentAccount) {
            return;
        }
        if (floatingGroup != null) {
            // Example: with session room 1001, event (888, 1001) sets the room id and the widget
            // id to 888, while event (0, 1001) keeps 1001 and only rewrites the widget id.
            if (modifyAccount > 0) {
                ServiceManager.getService(RoomContext.class).getRoomSession().getRoomBaseInfo().setRoomId(modifyAccount);
                floatingGroup.setId(String.valueOf(modifyAccount));
            } else {
                ServiceManager.getService(RoomContext.class).getRoomSession().getRoomBaseInfo().setRoomId(currentAccount);
                floatingGroup.setId(String.valueOf(currentAccount));
            }
        }
    }

    @Override
    public void onBackPressedSupport() {
        finish();
    }

}
