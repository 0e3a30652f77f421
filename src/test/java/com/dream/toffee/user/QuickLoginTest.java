package com.dream.toffee.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;

import com.dream.toffee.AppRun;
import com.dream.toffee.Events;
import com.dream.toffee.R;
import com.dream.toffee.user.login.home.LoginActivity;
import com.dream.toffee.user.model.UserModels;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;

/**
 * J05: the app's start asks the carrier for the number to offer one-tap login; the carrier stand-in answers as a phone
 * whose carrier gives none, so the login screen offers no one-tap button and nobody is logged in.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickLoginTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final StubServer server = AppRun.server();

    @Test
    public void startAsksTheCarrierAndOffersNoOneTapWithoutANumber() {
        int before = server.state.accounts.size();
        Events events = new Events();
        LoginActivity login = AppRun.loginScreen();
        events.await(UserModels.SwitchFlag.class);
        events.close();
        AppRun.until(() -> false, 500);
        assertEquals(View.GONE, login.findViewById(R.id.btnChangeQuickLogin).getVisibility());
        assertNull(shadowOf(app).peekNextStartedActivity());
        assertEquals(before, server.state.accounts.size());
    }
}
