/*
 * Shows the greeting UI and keeps the shared message cache in step with greeting events.
 * openGreetFragment builds a MessageGreetController on the top activity and shows its fragment.
 * destroy, which onStop also runs, hides that controller and drops the reference. Each GreetEvent
 * arriving on the main thread is written into MessageCache, and then a GreetUpdateEvent is posted
 * carrying the cache's full message list.
 */
package com.dream.toffee.im.service;

import android.app.Activity;

import com.dream.serviceapi.callback.HallCallback;
import com.dream.toffee.im.MessageCache;
import com.dream.toffee.im.ui.message.MessageGreetController;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.BaseService;
import com.dalvenix.core.service.ManagedService;
import com.galdador.xhx.serviceapi.im.event.ImEvents;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IMMessageGreetSvr extends BaseService implements HallCallback {


    private MessageGreetController mController;

    /**
     * This does nothing when no activity is on top of the stack.
     */
    public void openGreetFragment() {
        Activity currentActivity = BaseApp.gStack.getTopActivity();
        if (currentActivity != null) {
            mController = new MessageGreetController(currentActivity);
            mController.showGreetFragment();
        }
    }


    @Override
    public void onStart(ManagedService... svrs) {
        super.onStart(svrs);
        Logger.info("im_log", "ImSvr onStart()");
    }

    @Override
    public void onLogin() {
        super.onLogin();
    }

    @Override
    public void onStop() {
        // The greeting UI is hidden before the base service stops.
        destroy();
        super.onStop();
    }


    public void destroy() {
        if (mController != null) {
            mController.hideAll();
            mController = null;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImEvents.GreetEvent messageEvent) {
        // The type is recorded in the id collection, the messages are appended to the overall
        // list, and they are also stored under their type. All three updates finish before the
        // event is posted, so subscribers read the new data.
        MessageCache.getInstance().getIds().add(messageEvent.getType());
        MessageCache.getInstance().addMessages(messageEvent.getMessages());
        MessageCache.getInstance().getTypeMessages().put(messageEvent.getType(),messageEvent.getMessages());
        EventBus.postEvent(new ImEvents.GreetUpdateEvent(MessageCache.getInstance().getMessages()));
    }


}
