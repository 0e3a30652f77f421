/*
 * Sets up an account on the test server, logs in, empties the queue of started activities, presets
 * the privacy flag and relaunches the app, then expects the launch's first started activity to be
 * the hall.
 */
package com.dream.toffee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.dalvenix.core.util.PreferenceUtil;
import com.dream.toffee.hall.hall.HallActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** With a session the launcher goes on to the hall. */
@RunWith(RobolectricTestRunner.class)
public class LoggedInStartTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void loggedInStartGoesToTheHall() {
        synchronized (AppRun.server().state) {
            AppRun.server().state.newAccount("8613700000001").guidStep = 1;
        }
        AppRun.login("13700000001");
        // This drains every activity the log-in queued, so that the assertions below see only what
        // the launch starts.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the log-in itself opened
        }
        PreferenceUtil.getInstance(app).putBoolean("privacy_agree", true);
        AppStartTest.launch(app);
        // peek leaves the intent queued for the get on the next line.
        assertTrue(AppRun.until(() -> shadowOf(app).peekNextStartedActivity() != null, 5000));
        assertEquals(HallActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
