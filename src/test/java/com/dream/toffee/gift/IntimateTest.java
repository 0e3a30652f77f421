package com.dream.toffee.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.dalvenix.core.service.ServiceManager;
import com.dream.toffee.AppRun;
import com.dream.toffee.Events;
import com.dream.toffee.R;
import com.dream.toffee.hall.hall.HallActivity;
import com.dream.toffee.plugin.RoomTools;
import com.dream.toffee.user.ui.mewo.MyZoneActivity;
import com.galdador.xhx.serviceapi.intimate.IntimateResult;
import com.galdador.xhx.serviceapi.intimate.IntimateService;

import app.proto2.ProtoMessages3;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stub.server.State;
import stub.server.StubServer;

/**
 * An application reaches the other player; an accepted one makes both intimates, shown in the zone with the level the
 * server keeps, where a title of their own is set once the intimacy suffices, until dismissed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IntimateTest {
    private final StubServer server = AppRun.server();
    private IntimateService intimates;
    private State.Account me;
    private State.Account friend;
    private Events events;

    @Before
    public void twoPlayers() {
        long id = AppRun.login("13556000001");
        synchronized (server.state) {
            me = server.state.accounts.get(id);
            friend = server.state.newAccount("8613556000002");
        }
        intimates = ServiceManager.get(IntimateService.class);
        events = new Events();
    }

    @After
    public void close() {
        events.close();
    }

    /**
     * The friend's application arrives (600001) as a dialog; its accept makes the relation, which my zone shows with its
     * title; the card's more button removes it.
     */
    @Test
    public void anApplicationIsAcceptedFromItsDialogShownInTheZoneAndDismissed() throws Exception {
        // (one test: the app's activity stack follows the first application of the run)
        intimates.dismissIntimate(friend.id);
        assertFalse("only an intimate can be dismissed", events.await(IntimateResult.IntimateFailure.class).isSuccess());
        events.clear();
        HallActivity hall = AppRun.meTab();
        ProtoMessages3.InteractionNotice apply = new ProtoMessages3.InteractionNotice();
        synchronized (server.state) {
            me.intimateApplies.put(friend.id, 2);
            apply.playerId = friend.id;
            apply.playerName = friend.name;
            apply.intimateType = 2;
        }
        assertTrue(AppRun.until(() -> server.push(me.id, 600001, apply), 8000));
        assertTrue(AppRun.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.tv_content)).getText().toString().contains(String.valueOf(friend.id)));
        AppRun.picture(new File("target/pic/Intimate-apply"));
        dialog.findViewById(R.id.tv_positive).performClick();
        assertTrue(AppRun.until(() -> {
            synchronized (server.state) {
                return Integer.valueOf(2).equals(friend.intimates.get(me.id));
            }
        }, 5000));

        // gifts between them have made 1500 intimacy on the server: level 2, enough for a title of their own
        synchronized (server.state) {
            me.intimateExp.put(friend.id, 1500L);
            friend.intimateExp.put(me.id, 1500L);
        }
        // my zone, from the me tab: the friend with the relation's title and the level the server keeps
        hall.findViewById(R.id.user_info_root).performClick();
        MyZoneActivity zone = AppRun.next(MyZoneActivity.class);
        assertTrue(AppRun.until(() -> zone.findViewById(R.id.tv_best_friend_name) != null && zone.findViewById(R.id.tv_best_friend_name).isShown(), 5000));
        assertEquals(friend.name, ((TextView) zone.findViewById(R.id.tv_best_friend_name)).getText().toString());
        assertTrue(AppRun.until(() -> "Sweetheart".equals(((TextView) zone.findViewById(R.id.tv_best_friend_type)).getText().toString()), 5000));
        assertEquals("LV2", ((TextView) zone.findViewById(R.id.tv_best_friend_accompany_level)).getText().toString());
        AppRun.picture(new File("target/pic/Intimate-zone"));
        // the card's progress is tall enough for its words ("1500/2000", 11 sp) and lies below Change
        View bar = zone.findViewById(R.id.rectangle_progress), change = zone.findViewById(R.id.tv_best_friend_exchange);
        android.graphics.Paint words = new android.graphics.Paint();
        words.setTextSize(android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_SP, 11, bar.getResources().getDisplayMetrics()));
        assertTrue("the progress holds its words", bar.getHeight() >= words.getFontMetrics().bottom - words.getFontMetrics().top);
        assertTrue("below Change", bar.getTop() >= ((View) change.getParent()).getBottom());
        // its filled part, 1500 of 2000, stands out from the rest in the picture the bar draws
        android.graphics.Bitmap shot = android.graphics.Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        bar.draw(new android.graphics.Canvas(shot));
        int y = bar.getHeight() / 2, filled = shot.getPixel(bar.getWidth() * 7 / 10, y), rest = shot.getPixel(bar.getWidth() * 8 / 10, y);
        assertEquals("filled to 75%", filled, shot.getPixel(bar.getHeight(), y));
        assertEquals(rest, shot.getPixel(bar.getWidth() - bar.getHeight(), y));
        assertTrue("the rest is another colour", filled != rest);

        // the card's edit: a title of our own, paid in gold
        assertTrue("the card offers the edit", zone.findViewById(R.id.iv_edit).isShown());
        zone.findViewById(R.id.iv_edit).performClick();
        assertTrue(AppRun.dump(), AppRun.until(() -> RoomTools.view(R.id.et_title) != null, 3000));
        ((TextView) RoomTools.view(R.id.et_title)).setText("Pals");
        AppRun.picture(new File("target/pic/Intimate-title"));
        RoomTools.view(R.id.btn_sure).performClick();
        assertTrue(AppRun.until(() -> "Pals".equals(((TextView) zone.findViewById(R.id.tv_best_friend_type)).getText().toString()), 5000));
        synchronized (server.state) {
            assertEquals("Pals", friend.intimateTitles.get(me.id));
            assertEquals(State.START_MONEY - 100, me.money);
        }

        // more, remove, confirm: the relation ends on both sides and the card goes
        zone.findViewById(R.id.iv_best_friend_more).performClick();
        assertTrue(AppRun.until(() -> remove() != null, 3000));
        ((View) remove().getParent()).performClick();
        assertTrue(AppRun.until(() -> InRoomTest.dialogWith(R.id.btnPositive) != null, 3000));
        InRoomTest.dialogWith(R.id.btnPositive).findViewById(R.id.btnPositive).performClick();
        assertTrue(AppRun.until(() -> zone.findViewById(R.id.tv_best_friend_name) == null, 5000));
        synchronized (server.state) {
            assertTrue(me.intimates.isEmpty() && friend.intimates.isEmpty());
        }
    }

    /** The popup's remove word. */
    private static TextView remove() {
        for (View w : AppRun.windows()) {
            if (InRoomTest.textView(w, "Remove") != null) {
                return InRoomTest.textView(w, "Remove");
            }
        }
        return null;
    }
}
