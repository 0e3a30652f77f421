package com.dream.toffee.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dalvenix.core.service.ServiceManager;
import com.dream.toffee.AppRun;
import com.dream.toffee.Events;
import com.dream.toffee.im.ui.message.system.SysMsgActivity;
import com.galdador.xhx.serviceapi.gift.GiftService;
import com.galdador.xhx.serviceapi.im.event.ImEvents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/** J41: the server's notice of a purchase arrives as a system message and shows in the system message screen opened from the Messages tab. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SystemMessageTest {

    @Test
    public void purchaseNoticeShowsInTheSystemMessages() throws Exception {
        AppRun.login("12400000001");
        Activity hall = ImListsTest.messagesTab();
        Events events = new Events();
        ServiceManager.get(GiftService.class).buyGift(2, 3);
        events.await(ImEvents.NewSystemMessageEvent.class);
        events.close();

        String system = hall.getString(R.string.skin_msg_type_system);
        assertTrue(AppRun.dump(), AppRun.until(() -> ImListsTest.shown(hall, system) != null, 5000));
        ((View) ImListsTest.shown(hall, system).getParent().getParent().getParent()).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SysMsgActivity.class.getName(), open.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(SysMsgActivity.class, open).setup().get();
        assertTrue(AppRun.dump(), AppRun.until(() -> ImListsTest.shown(screen, "You bought 3 x Heart") != null, 5000));
        AppRun.picture(new File("target/pic/J41-system"));
    }
}
