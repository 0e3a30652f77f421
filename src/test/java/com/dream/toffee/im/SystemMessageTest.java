/*
 * Two tests each log in with a fresh phone number, buy a gift through the gift service and wait
 * for the new-system-message event before looking at any screen. The first reads the notice from
 * the Messages tab's system row, whose unread line goes from a count of 1 to 0 once the system
 * screen is read and closed. The second clears the notices on that screen, then builds the screen
 * anew to see they stay gone. Both find text with ImListsTest.shown and poll with AppRun.until and
 * its time limits.
 */
package com.dream.toffee.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dalvenix.core.service.ServiceManager;
import com.dream.toffee.AppRun;
import com.dream.toffee.Events;
import com.dream.toffee.im.ui.message.system.SysMsgActivity;
import com.dream.toffee.plugin.RoomTools;
import com.galdador.xhx.serviceapi.gift.GiftService;
import com.galdador.xhx.serviceapi.im.event.ImEvents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The server's notice of a purchase arrives as a system message, counted unread on the Messages tab, and shows in
 * the system message screen opened from there; once read and closed, the tab shows no unread notices.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SystemMessageTest {

    @Test
    public void purchaseNoticeShowsInTheSystemMessages() throws Exception {
        AppRun.login("12400000001");
        Activity hall = ImListsTest.messagesTab();
        // Made before the purchase so that the wait below covers the notice the purchase brings;
        // it is closed as soon as that event is in.
        Events events = new Events();
        ServiceManager.get(GiftService.class).buyGift(2, 3);
        events.await(ImEvents.NewSystemMessageEvent.class);
        events.close();

        String system = hall.getString(R.string.skin_msg_type_system);
        // The tab's unread line, formatted by the app's own string with a count of 1; the later
        // check formats the same string with 0.
        String unread = hall.getString(R.string.chat_im_help_3, "1");
        assertTrue(AppRun.dump(), AppRun.until(() -> ImListsTest.shown(hall, system) != null && ImListsTest.shown(hall, unread) != null, 5000));
        // The matched text sits three levels below the clickable row, and the row also holds the
        // unread badge.
        View row = (View) ImListsTest.shown(hall, system).getParent().getParent().getParent();
        assertTrue(row.findViewById(R.id.unread_num).isShown());
        row.performClick();
        Intent open = AppRun.started(SysMsgActivity.class);
        // Built from the intent that the row's click started, the way Android would launch the
        // screen.
        ActivityController<SysMsgActivity> read = Robolectric.buildActivity(SysMsgActivity.class, open).setup();
        Activity screen = read.get();
        assertTrue(AppRun.dump(), AppRun.until(() -> ImListsTest.shown(screen, "You bought 3 x Heart") != null, 5000));
        AppRun.picture(new File("target/pic/SystemMessage-system"));

        // read and closed: the Messages tab shows no unread notices
        screen.findViewById(R.id.btnBack).performClick();
        assertTrue(screen.isFinishing());
        // The closed screen is taken through the rest of its lifecycle before the tab is checked
        // again.
        read.pause().stop().destroy();
        String none = hall.getString(R.string.chat_im_help_3, "0");
        assertTrue(AppRun.dump(), AppRun.until(() -> ImListsTest.shown(hall, none) != null, 5000));
        assertFalse(((View) ImListsTest.shown(hall, system).getParent().getParent().getParent()).findViewById(R.id.unread_num).isShown());
        AppRun.picture(new File("target/pic/SystemMessage-read"));
    }

    @Test
    public void clearedSystemMessagesDoNotComeBack() throws Exception {
        AppRun.login("12400000002");
        Events events = new Events();
        ServiceManager.get(GiftService.class).buyGift(2, 3);
        events.await(ImEvents.NewSystemMessageEvent.class);
        events.close();
        // No intent is passed: the screen has to load the stored notices on its own, and the
        // reopening below relies on the same thing.
        ActivityController<SysMsgActivity> first = Robolectric.buildActivity(SysMsgActivity.class).setup();
        Activity screen = first.get();
        assertTrue(AppRun.dump(), AppRun.until(() -> ImListsTest.shown(screen, "You bought 3 x Heart") != null, 5000));
        screen.findViewById(R.id.tv_bar_ignore).performClick();
        // Clearing asks for a confirmation first; its button is polled for up to three seconds and
        // must read OK before it is tapped.
        assertTrue(AppRun.until(() -> RoomTools.view(R.id.btnPositive) != null, 3000));
        assertEquals("OK", ((TextView) RoomTools.view(R.id.btnPositive)).getText().toString());
        RoomTools.view(R.id.btnPositive).performClick();
        assertTrue(AppRun.dump(), AppRun.until(() -> ImListsTest.shown(screen, "You bought 3 x Heart") == null, 5000));
        first.pause().stop().destroy();

        // opened again, the screen loads the stored messages: the cleared one stays gone
        Activity again = Robolectric.buildActivity(SysMsgActivity.class).setup().get();
        // With assertFalse, the wait must run its full two seconds without the cleared notice ever
        // showing.
        assertFalse(AppRun.dump(), AppRun.until(() -> ImListsTest.shown(again, "You bought 3 x Heart") != null, 2000));
    }
}
