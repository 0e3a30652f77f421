/*
 * Exercises the room chat on the owner's screen. It checks the owner's invite row and how well its
 * Invite label reads against the chat background. It sends two lines and then a blank one through
 * the message bar, and follows how the room's container scrolls as the keyboard covers the screen.
 * say opens the input, types, and taps send; keyboard shrinks the display height and runs a layout
 * pass. After each test, the room is left.
 */
package com.dream.toffee.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.dream.toffee.plugin.RoomTools.tap;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dream.toffee.AppRun;
import com.dream.toffee.modules.room.R;
import com.dream.toffee.plugin.RoomTools;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDisplay;

import java.time.Duration;

import stub.server.State;
import stub.server.StubServer;

/** The bottom bar's message button, the talk input and the room's chat list (the owner's invite line with its Invite, readable on the chat), the room lifted over the keyboard, on a phone's screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoomChatTest {
    private final StubServer server = AppRun.server();
    private RoomActivity screen;

    @After
    public void leave() {
        RoomTools.leave();
    }

    private void say(String text) {
        // The input bar opens from the message button, so it must be shown before text is set and
        // the send button tapped.
        tap(screen.findViewById(R.id.ibt_message_icon));
        assertTrue(screen.findViewById(R.id.room_textInput).isShown());
        ((EditText) screen.findViewById(R.id.message)).setText(text);
        tap(screen.findViewById(R.id.enter));
    }

    @Test
    public void typedMessagesShowInTheChatListAndABlankOneIsNotSent() throws Exception {
        State.Room room = RoomTools.roomOf("13511000003");
        screen = RoomTools.ownRoom("13511000003");
        assertTrue(AppRun.until(() -> RoomTools.find("邀请小伙伴一起来玩吧") != null, 5000)); // the owner's line of his room's chat
        TextView invite = ((View) RoomTools.find("邀请小伙伴一起来玩吧").getParent()).findViewById(R.id.tv_blank_invite);
        assertTrue("the owner's invite line shows Invite", invite.isShown());
        int chat = ((ColorDrawable) screen.findViewById(R.id.rv_room_talk).getBackground()).getColor();
        // The ratio adds 0.05 to each relative luminance; white text on black gives 1.05 / 0.05 =
        // 21. The Invite colour is the numerator, so a label darker than the chat gives less than
        // 1 and fails.
        double contrast = (Color.luminance(invite.getCurrentTextColor()) + 0.05) / (Color.luminance(chat) + 0.05);
        assertTrue("Invite reads on the chat: " + contrast, contrast >= 4.5);
        tap(RoomTools.shown(R.id.tv_submit)); // the mic permission's OK
        RoomTools.picture("RoomChat-invite");
        say("first line");
        say("second line");
        assertTrue(AppRun.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return AppRun.dump().contains("first line") && AppRun.dump().contains("second line");
        }, 8000));
        // The server's chat count is taken after both lines arrive, so the blank message must
        // leave it unchanged.
        int sent;
        synchronized (server.state) {
            sent = room.chat.size();
        }
        say("   ");
        // A condition that is never true makes this a half-second wait, long enough for a blank
        // send to reach the server if one were sent.
        AppRun.until(() -> false, 500);
        synchronized (server.state) {
            assertEquals(sent, room.chat.size());
        }
        RoomTools.picture("RoomChat-chat");
        tap(screen.findViewById(R.id.ibt_message_icon));
        View container = screen.findViewById(R.id.containerRoomView);
        // With 270 covered, the container must scroll by exactly 270, and by 330 when a strip adds
        // height, so the scroll follows the covered height rather than a fixed amount.
        keyboard(270);
        assertEquals(270, container.getScrollY());
        keyboard(330); // an emoji or suggestion strip over the keyboard
        assertEquals(330, container.getScrollY());
        RoomTools.picture("RoomChat-keyboard");
        keyboard(0);
        // Zero covered gives the display back its full height, and the scroll must return to 0.
        assertEquals("the room is back in place once the keyboard hides", 0, container.getScrollY());
        RoomTools.picture("RoomChat-keyboard-hidden");
    }

    /** The keyboard covers the window's bottom (its visible frame ends higher) and a layout pass follows. */
    private void keyboard(int covered) {
        View decor = screen.getWindow().getDecorView();
        // The display is made shorter than the decor by the covered amount; a decor of height H
        // with 270 covered becomes H − 270.
        shadowOf(ShadowDisplay.getDefaultDisplay()).setHeight(decor.getHeight() - covered);
        decor.requestLayout();
        // The layout pass runs when the main looper goes idle, so the scroll can be read as soon
        // as this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
