package com.dream.toffee.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.dalvenix.core.service.ServiceManager;
import com.dream.toffee.AppRun;
import com.dream.toffee.R;
import com.dream.toffee.user.ui.personal.name.NameActivity;
import com.galdador.xhx.serviceapi.user.UserComponent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubServer;

/** J42: a new nickname entered on the name screen is saved on the server and becomes the player's name. */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest {
    private final StubServer server = AppRun.server();

    @Test
    public void newNameIsSavedOnTheServer() {
        long id = AppRun.login("12700000001");
        NameActivity screen = Robolectric.buildActivity(NameActivity.class, new Intent().putExtra("name", "old")).setup().get();
        ((EditText) screen.findViewById(R.id.editText)).setText("Moonlit");
        screen.findViewById(R.id.toolbarSave).performClick();
        assertTrue(AppRun.until(screen::isFinishing, 5000));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        synchronized (server.state) {
            assertEquals("Moonlit", server.state.accounts.get(id).name);
        }
        assertTrue("shown again as the player's name", AppRun.until(() ->
                "Moonlit".equals(ServiceManager.get(UserComponent.class).getUserSession().getAsset().getName()), 5000));
    }
}
