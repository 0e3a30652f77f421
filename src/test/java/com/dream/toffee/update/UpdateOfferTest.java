/*
 * Drives the login screen against the server's release state and checks what the update dialog
 * does. Each test first sets server.state.release under the state's lock, builds a fresh
 * LoginActivity, then waits for the fragment tagged "UpdateDialog" or for its absence. The first
 * test follows a release through the dialog's download to the install intent and checks the
 * server's report list. The second closes the dialog and waits for the download report. The third
 * clears the release and expects no dialog.
 */
package com.dream.toffee.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.dream.toffee.AppRun;
import com.dream.toffee.R;
import com.dream.toffee.user.login.home.LoginActivity;
import com.qualara.dynuwa.UpdateDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.Arrays;

import stub.server.State;
import stub.server.StubServer;

/** The login screen asks the server for an update; a newer release is offered, downloaded and handed to the installer; none shows nothing. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UpdateOfferTest {
    /**
     * The shared server; its state object is what every synchronized block here locks, both to set
     * the release and to read reports back.
     */
    private final StubServer server = AppRun.server();

    /**
     * setup() runs create, start and resume, so each call gives a new, resumed login screen whose
     * update check then starts.
     */
    private FragmentActivity openLogin() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void aNewerReleaseIsOfferedDownloadedAndInstalled() throws Exception {
        // Filled in before the login screen opens, so the first update request already sees this
        // release.
        synchronized (server.state) {
            server.state.release = new State.Release();
            server.state.release.version = "2.0";
            server.state.release.buildNo = 200;
            server.state.release.policyId = 7;
            server.state.release.tips = "Faster rooms";
            server.state.release.upgradeType = 2;
        }
        FragmentActivity screen = openLogin();
        // The dialog only appears after the server's answer, so its tag is polled for up to 5 s
        // rather than looked up once.
        assertTrue(AppRun.until(() -> screen.getSupportFragmentManager().findFragmentByTag("UpdateDialog") != null, 5000));
        UpdateDialogFragment dialog = (UpdateDialogFragment) screen.getSupportFragmentManager().findFragmentByTag("UpdateDialog");
        // The fragment can be found before its view exists; this waits up to 2 s for the view.
        AppRun.until(() -> dialog.getView() != null, 2000);
        View view = dialog.getView();
        // The tips and version set on the release above must reach the dialog's texts; the version
        // is only matched at the start of its text.
        assertTrue(((TextView) view.findViewById(R.id.txt_content)).getText().toString().contains("Faster rooms"));
        assertTrue(((TextView) view.findViewById(R.id.txt_new_version)).getText().toString().startsWith("2.0"));

        // the download runs in the dialog, which then offers to install; the tap hands the package to the installer
        view.findViewById(R.id.btn_ok).performClick();
        String install = screen.getString(R.string.nuwa_immediately_install);
        // The button's text turning into the install string is the sign the download finished, so
        // the test polls on it for up to 8 s.
        assertTrue(AppRun.until(() -> install.contentEquals(((TextView) view.findViewById(R.id.btn_ok)).getText()), 8000));
        AppRun.picture(new File("target/pic/UpdateOffer-update"));
        view.findViewById(R.id.btn_ok).performClick();
        // getNextStartedActivity takes the intent off the queue; the install tap must have started
        // a view intent whose data URI comes from the app's file provider authority.
        Intent installer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("com.dream.toffee.fileprovider", installer.getData().getAuthority());
        synchronized (server.state) {
            // The release records every report the client sends, in order; the whole list is
            // compared, so an extra or missing report fails.
            assertEquals(Arrays.asList(1, 2, 3, 2), server.state.release.reports);
        }
    }

    @Test
    public void anOptionalReleaseKeepsDownloadingAfterTheDialogCloses() {
        synchronized (server.state) {
            server.state.release = new State.Release();
            server.state.release.version = "2.1";
            server.state.release.buildNo = 210;
            server.state.release.policyId = 8;
            server.state.release.upgradeType = 1;
        }
        FragmentActivity screen = openLogin();
        assertTrue(AppRun.until(() -> screen.getSupportFragmentManager().findFragmentByTag("UpdateDialog") != null, 5000));
        UpdateDialogFragment dialog = (UpdateDialogFragment) screen.getSupportFragmentManager().findFragmentByTag("UpdateDialog");
        AppRun.until(() -> dialog.getView() != null, 2000);
        // the tap closes the dialog at once; the download goes on and its end is reported
        dialog.getView().findViewById(R.id.btn_ok).performClick();
        // The fragment leaving the manager shows the tap closed the dialog before the download was
        // done.
        assertTrue(AppRun.until(() -> screen.getSupportFragmentManager().findFragmentByTag("UpdateDialog") == null, 2000));
        // Polled under the lock because the report list is filled by the server as each report
        // arrives.
        assertTrue(AppRun.until(() -> {
            synchronized (server.state) {
                return server.state.release.reports.contains(3);
            }
        }, 8000));
        synchronized (server.state) {
            // Unlike the first test, the list ends at 3, with no report after it.
            assertEquals(Arrays.asList(1, 2, 3), server.state.release.reports);
        }
    }

    @Test
    public void noReleaseShowsNothing() {
        synchronized (server.state) {
            server.state.release = null;
        }
        FragmentActivity screen = openLogin();
        // The condition is never true, so this only lets 1.5 s pass for a late dialog to show
        // before its absence is checked.
        AppRun.until(() -> false, 1500);
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("UpdateDialog"));
    }
}
