/*
 * Runs a lucky draw end to end on the owner's room screen against the stub server. The owner opens
 * the draw from the room tools, a seated member's sign-up is sent as that member, and then the
 * owner draws. The test then checks the sign-up count, the winner's name in the result view and in
 * the popup, and the winner's line in the chat. Each step waits, up to a time limit, for a view or
 * for the server's room state before it acts.
 */
package com.dream.toffee.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.dream.toffee.AppRun;
import com.dream.toffee.modules.room.R;
import com.dream.toffee.plugin.RoomTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.proto2.RoomProtos2;
import stub.server.State;
import stub.server.StubServer;

/** From the room screen: the owner starts a sign-up draw from the tools, a member signs up, the owner draws and shows the winner. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LuckyDrawTest {
    private final StubServer server = AppRun.server();

    @Test
    public void aDrawFromTheToolsShowsItsWinner() throws Exception {
        State.Room room = RoomTools.roomOf("13200000001");
        State.Account a = RoomTools.seat(room, 2, "13200000002");
        RoomActivity screen = RoomTools.ownRoom("13200000001");

        RoomTools.tool(screen, R.string.room_lucky_draw);
        // The draw setup view has to exist before its button is clicked, or the click below would
        // hit a null view.
        assertTrue(AppRun.until(() -> RoomTools.view(R.id.room_name_draw) != null, 3000));
        RoomTools.picture("LuckyDraw-set");
        RoomTools.view(R.id.room_name_draw).performClick();
        // The open flag is read under the server state's lock, the same lock this test takes each
        // time it reads the stub's room.
        assertTrue(AppRun.until(() -> {
            synchronized (server.state) {
                return room.drawOpen;
            }
        }, 5000));

        assertTrue(RoomTools.as(a, "40062", new RoomProtos2.EmptyMessageF())); // a member signs up
        assertTrue(AppRun.until(() -> RoomTools.view(R.id.start_draw) != null, 5000));
        // One member has signed up, so the count text must equal the count format filled in with
        // 1.
        assertEquals(screen.getString(R.string.room_draw_people_num, 1), ((TextView) RoomTools.view(R.id.number)).getText().toString());
        RoomTools.picture("LuckyDraw-count");
        RoomTools.view(R.id.start_draw).performClick();

        assertTrue(AppRun.until(() -> RoomTools.view(R.id.room_draw_result) != null, 5000)); // the drawn player, to the owner
        // The result view shown to the owner and the winner's popup both carry a nickname view,
        // and each must hold the seated member's name.
        assertEquals(a.name, ((TextView) RoomTools.view(R.id.nickname)).getText().toString());
        RoomTools.view(R.id.room_draw_result).performClick();
        assertTrue(AppRun.until(() -> RoomTools.view(R.id.svga_draw_bg_single) != null, 5000)); // the winner's popup
        assertEquals(a.name, ((TextView) RoomTools.view(R.id.nickname)).getText().toString());
        RoomTools.picture("LuckyDraw");
        // The tip is formatted with 0 as its second argument, so the dump is matched only up to
        // and including the winner's name, leaving out whatever that argument fills in.
        String tip = screen.getString(R.string.room_draw_result_tips, a.name, 0); // the winner's line in the chat
        assertTrue(AppRun.dump().contains(tip.substring(0, tip.indexOf(a.name) + a.name.length())));
    }
}
