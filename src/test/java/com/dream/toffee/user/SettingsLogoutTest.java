/*
 * Two tests against the stub server's shared state. The first walks the me tab: it submits
 * feedback twice and checks each text and its uploaded log archive. It then opens privacy, youth
 * mode and about from one settings screen, switches to a second account and logs out. The second
 * test puts a crash-dump file in the log directory before sending feedback, checks that the
 * feedback still arrives, and then removes its own entries. mainLog reads main.log out of an
 * uploaded zip that the server keeps under the address's path.
 */
package com.dream.toffee.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import com.dalvenix.core.log.LogConfig;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceManager;
import com.dream.toffee.AppRun;
import com.dream.toffee.R;
import com.dream.toffee.activitys.webview.XWebViewActivity;
import com.dream.toffee.hall.hall.HallActivity;
import com.dream.toffee.user.login.home.LoginActivity;
import com.dream.toffee.user.ui.setting.AboutActivity;
import com.dream.toffee.user.ui.setting.FeedActivity;
import com.dream.toffee.user.ui.setting.SetActivity;
import com.dream.toffee.user.ui.setting.changeaccount.ChangeAccountActivity;
import com.dream.toffee.user.ui.setting.privacy.PrivacyActivity;
import com.galdador.xhx.serviceapi.user.UserComponent;

import app.proto2.RoomProtos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.server.State;
import stub.server.StubServer;

/**
 * From the "me" tab: feedback reaches the server with the app's log, twice; settings open privacy (a switch reaches the server), youth mode and about;
 * the switch-account screen lists the phone's accounts and switches to another; log out ends the session and returns
 * to the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsLogoutTest {
    private final StubServer server = AppRun.server();

    @Test
    public void settingsFromTheMeTab() throws IOException {
        // Declared outside the lock so that the lambdas and asserts below can use them after the
        // lock is released.
        long id;
        State.Account second;
        synchronized (server.state) {
            State.Account a = server.state.newAccount("8612600000001");
            a.guidStep = 1;
            a.name = "Setter";
            id = a.id;
            // Made with an empty phone and then given the first account's number, so one phone
            // holds both accounts and the switch screen lists them.
            second = server.state.newAccount("");
            second.phone = "8612600000001";
            second.name = "Second";
        }
        AppRun.login("12600000001");
        HallActivity hall = AppRun.meTab();
        assertTrue(AppRun.until(() -> "Setter".contentEquals(((TextView) hall.findViewById(R.id.user_info_name_txt)).getText()), 5000));

        // Submitted in turn; the count of kept feedbacks grows by one on each pass.
        String[] texts = {"the hall loads slowly", "Seat 3 mic crackles in Blue Lagoon"};
        for (int k = 0; k < texts.length; k++) {
            hall.findViewById(R.id.my_feedback).performClick();
            FeedActivity feed = AppRun.next(FeedActivity.class);
            ((EditText) feed.findViewById(R.id.et_content)).setText(texts[k]);
            feed.findViewById(R.id.tv_sumbit).performClick();
            // the screen thanks the player and closes a second later
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertTrue(AppRun.until(feed::isFinishing, 5000));
            assertTrue(ShadowToast.shownToastCount() > 0);
            // An effectively final copy of k + 1 for the lambda: one feedback is expected after
            // the first pass, two after the second.
            int kept = k + 1;
            assertTrue("the server keeps the feedback", AppRun.until(() -> {
                synchronized (server.state) {
                    return server.state.feedbacks.size() == kept;
                }
            }, 5000));
            // Each feedback is a pair: the account id, then the ClientLink the client sent.
            Object[] feedback = server.state.feedbacks.get(k);
            RoomProtos.ClientLink sent = (RoomProtos.ClientLink) feedback[1];
            assertEquals(id, feedback[0]);
            // The client joins the text and the phone field with a space, so "the hall loads
            // slowly" arrives as "the hall loads slowly ".
            assertEquals("the text and, after a space, the empty phone field", texts[k] + " ", sent.text);
            // The uploaded archive's main.log must contain the line the feedback screen logged for
            // this text.
            assertTrue("its archive holds the app's log", mainLog(sent.url).contains("Feed uploadLogFile:" + texts[k]));
        }

        hall.findViewById(R.id.my_setting).performClick();
        SetActivity settings = AppRun.next(SetActivity.class);
        // Privacy, youth mode, about and the account list are all opened from this one settings
        // screen.
        settings.findViewById(R.id.privacy_layout).performClick();
        PrivacyActivity privacy = AppRun.next(PrivacyActivity.class);
        privacy.findViewById(R.id.privacy_follow_switch).performClick();
        assertTrue("the switch reaches the server", AppRun.until(() -> {
            synchronized (server.state) {
                // Polls the account's on-off map until the switch's entry reads 1.
                return Integer.valueOf(1).equals(server.state.accounts.get(id).onOff.get(11));
            }
        }, 5000));

        settings.findViewById(R.id.layoutYoungMode).performClick();
        AppRun.next(XWebViewActivity.class);
        settings.findViewById(R.id.app_about).performClick();
        AboutActivity about = AppRun.next(AboutActivity.class);
        assertFalse(((TextView) about.findViewById(R.id.version_code)).getText().toString().isEmpty());

        settings.findViewById(R.id.my_account_setting).performClick();
        ChangeAccountActivity accounts = AppRun.next(ChangeAccountActivity.class);
        RecyclerView list = accounts.findViewById(R.id.recyclerView);
        // The two accounts on this phone plus the add row make three children.
        assertTrue("the phone's accounts and the add row", AppRun.until(() -> list.getChildCount() == 3, 5000));
        assertEquals("Setter", ((TextView) list.getChildAt(0).findViewById(R.id.tv_account_name)).getText().toString());
        // The first row is the logged-in account and carries the selected mark.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.iv_account_selected).getVisibility());
        assertEquals("Second", ((TextView) list.getChildAt(1).findViewById(R.id.tv_account_name)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Tapping the second row logs in as that account.
        list.getChildAt(1).performClick();
        assertTrue("switched to the other account", AppRun.until(() -> {
            synchronized (server.state) {
                // The session's account key must equal the second account's token. The token must
                // also be non-empty, so two empty strings do not count as a match.
                return !second.token.isEmpty() && second.token.equals(ServiceManager.get(UserComponent.class).getUserSession().getAccountKey());
            }
        }, 5000));

        // Logging out from the account screen opens the login screen and empties the second
        // account's token on the server.
        accounts.findViewById(R.id.tvLogout).performClick();
        AppRun.next(LoginActivity.class);
        assertTrue(AppRun.until(() -> {
            synchronized (server.state) {
                return second.token.isEmpty();
            }
        }, 5000));
    }

    @Test
    public void feedbackBesideACrashDumpReachesTheServer() throws IOException {
        long id;
        synchronized (server.state) {
            State.Account a = server.state.newAccount("8612600000003");
            a.guidStep = 1;
            id = a.id;
        }
        AppRun.login("12600000003");
        HallActivity hall = AppRun.meTab();
        // the voice engine's crash dump lies beside the app's log
        LogConfig.prepare();
        Files.write(new File(Logger.getLogDir(), "agora-rtc-crash.dmp").toPath(), new byte[]{1, 2, 3});
        hall.findViewById(R.id.my_feedback).performClick();
        FeedActivity feed = AppRun.next(FeedActivity.class);
        ((EditText) feed.findViewById(R.id.et_content)).setText("voice stopped after a crash");
        feed.findViewById(R.id.tv_sumbit).performClick();
        // A one-element holder, since the lambda cannot assign a local variable. It keeps the last
        // feedback found for this account.
        Object[][] mine = new Object[1][];
        try {
            assertTrue("the server keeps the feedback", AppRun.until(() -> {
                synchronized (server.state) {
                    // Other tests' feedbacks may be present too, so entries are matched by account
                    // id.
                    for (Object[] f : server.state.feedbacks) {
                        if (f[0].equals(id)) {
                            mine[0] = f;
                        }
                    }
                    return mine[0] != null;
                }
            }, 5000));
            assertEquals("voice stopped after a crash ", ((RoomProtos.ClientLink) mine[0][1]).text);
        } finally {
            synchronized (server.state) { // the other test counts the feedbacks
                server.state.feedbacks.removeIf(f -> f[0].equals(id));
            }
        }
    }

    /** The main log in the uploaded archive at this address. */
    private String mainLog(String url) throws IOException {
        byte[] zip;
        synchronized (server.state) {
            zip = server.state.uploads.get(URI.create(url).getPath());
        }
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            // Entries are scanned in order until main.log is found.
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.getName().equals("main.log")) {
                    ByteArrayOutputStream text = new ByteArrayOutputStream();
                    byte[] chunk = new byte[8192];
                    // Reads the entry to its end in 8192-byte chunks; read returns -1 at the end,
                    // which ends the loop.
                    for (int n; (n = in.read(chunk)) > 0; ) {
                        text.write(chunk, 0, n);
                    }
                    return new String(text.toByteArray(), StandardCharsets.UTF_8);
                }
            }
        }
        // With no main.log entry this returns "", so the caller's contains check fails.
        return "";
    }
}
