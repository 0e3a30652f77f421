package com.dream.toffee.update;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.dream.toffee.AppRun;
import com.dream.toffee.R;
import com.dream.toffee.user.login.home.LoginActivity;
import com.qualara.dynuwa.UpdateDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.server.State;
import stub.server.StubServer;

/** J45: the login screen asks the server for an update; a newer release is offered in the update dialog, none shows nothing. */
@RunWith(RobolectricTestRunner.class)
public class UpdateOfferTest {
    private final StubServer server = AppRun.server();

    private FragmentActivity openLogin() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void aNewerReleaseIsOffered() {
        synchronized (server.state) {
            server.state.release = new State.Release();
            server.state.release.version = "2.0";
            server.state.release.buildNo = 200;
            server.state.release.policyId = 7;
            server.state.release.tips = "Faster rooms";
        }
        FragmentActivity screen = openLogin();
        assertTrue(AppRun.until(() -> screen.getSupportFragmentManager().findFragmentByTag("UpdateDialog") != null, 5000));
        UpdateDialogFragment dialog = (UpdateDialogFragment) screen.getSupportFragmentManager().findFragmentByTag("UpdateDialog");
        AppRun.until(() -> dialog.getView() != null, 2000);
        assertTrue(((TextView) dialog.getView().findViewById(R.id.txt_content)).getText().toString().contains("Faster rooms"));
        assertTrue(((TextView) dialog.getView().findViewById(R.id.txt_new_version)).getText().toString().startsWith("2.0"));
    }

    @Test
    public void noReleaseShowsNothing() {
        synchronized (server.state) {
            server.state.release = null;
        }
        FragmentActivity screen = openLogin();
        AppRun.until(() -> false, 1500);
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("UpdateDialog"));
    }
}
