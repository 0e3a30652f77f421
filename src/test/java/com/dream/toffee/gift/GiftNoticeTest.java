package com.dream.toffee.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dream.toffee.AppRun;
import com.dream.toffee.R;
import com.dream.toffee.gift.notice.card.NoticeCardActivity;
import com.dream.toffee.gift.ui.display.GiftDisplayView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Config;

import java.io.File;
import java.time.Duration;

import stub.server.State;

/** In another player's room a notice gift's message shows in the chat and as a notice card; the panel's records list it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class GiftNoticeTest extends InRoomTest {
    @Test
    public void aNoticeGiftShowsAsACardAndInTheRecords() throws Exception {
        GiftDisplayView panel = pick(5);
        panel.findViewById(R.id.btn_Send).performClick();
        assertTrue("the notice input", AppRun.until(() -> dialogWith(R.id.gift_notice_content_et) != null, 5000));
        Dialog input = dialogWith(R.id.gift_notice_content_et);
        ((TextView) input.findViewById(R.id.gift_notice_content_et)).setText("Happy birthday");
        input.findViewById(R.id.gift_notice_send_iv).performClick();
        assertTrue(AppRun.until(() -> {
            synchronized (server.state) {
                return Integer.valueOf(1).equals(owner.received.get(5));
            }
        }, 5000));
        // on a phone-sized screen, where the chat list has room; it shows new lines once the room is ready
        boolean inChat = AppRun.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return !input.isShowing() && textView(screen.getWindow().getDecorView(), "Happy birthday") != null;
        }, 8000);
        assertTrue("the notice in the chat " + input.isShowing() + AppRun.dump(), inChat);
        AppRun.picture(new File("target/pic/GiftNotice-chat"));
        View row = textView(screen.getWindow().getDecorView(), "Happy birthday");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        NoticeCardActivity card = AppRun.next(NoticeCardActivity.class);
        assertEquals("Happy birthday", ((TextView) card.findViewById(R.id.gift_card_content_tv)).getText().toString());
        assertEquals(me.name + " to " + owner.name, ((TextView) card.findViewById(R.id.gift_card_title_tv)).getText().toString());
        AppRun.picture(new File("target/pic/GiftNotice-card"));
        card.finish();

        // the panel's records: what I gave, at its price, after 25 gifts another player gave me
        synchronized (server.state) {
            State.Account fan = server.state.newAccount("8613300000003");
            for (int i = 0; i < 25; i++) {
                server.state.giftRecords.add(0, new long[]{fan.id, me.id, 5, 1, 10, System.currentTimeMillis() / 1000});
            }
        }
        panel.findViewById(R.id.tv_gift_bill).performClick();
        assertTrue(AppRun.until(() -> dialogWith(R.id.gift_tablayout) != null, 5000));
        // income read on to its second page first; the sent tab still starts from its own first page
        ListView list = dialogWith(R.id.listview).findViewById(R.id.listview);
        assertTrue(AppRun.until(() -> list.getCount() == 20, 5000));
        // a next page whose answer does not come in time is asked for again at the next scroll to the end
        server.held.add("GiftFunction.GiftRecordRequest");
        list.smoothScrollToPosition(19);
        long due = SystemClock.uptimeMillis() + 10000;
        assertTrue(AppRun.later(() -> SystemClock.uptimeMillis() > due, 200, 12000));
        server.held.clear();
        list.smoothScrollToPosition(0);
        assertTrue(AppRun.later(() -> list.getFirstVisiblePosition() == 0, 20, 5000));
        list.smoothScrollToPosition(19);
        assertTrue(AppRun.dump(), AppRun.later(() -> list.getCount() > 20, 20, 5000));
        // back on income before the sent tab's first page has come: that page stays out of the income list
        TabLayout tabs = dialogWith(R.id.gift_tablayout).findViewById(R.id.gift_tablayout);
        tabs.getTabAt(1).select();
        tabs.getTabAt(0).select();
        assertFalse(AppRun.dump(), AppRun.until(() -> list.getCount() != 25, 2000));
        tabs.getTabAt(1).select();
        assertTrue(AppRun.dump(), AppRun.until(() -> textView(dialogWith(R.id.listview).getWindow().getDecorView(), "-50") != null, 5000));
        // the row names whom it went to (a panel gift, not one of the gems)
        assertTrue(AppRun.dump(), textView(dialogWith(R.id.listview).getWindow().getDecorView(), "赠送  " + owner.name) != null);
        AppRun.picture(new File("target/pic/GiftNotice-records"));
    }

}
