package com.dream.toffee.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dream.toffee.AppRun;
import com.dream.toffee.R;
import com.dream.toffee.hall.hall.HallActivity;
import com.dream.toffee.user.ui.goodaccount.NiceIdActivity;
import com.dream.toffee.user.ui.mewo.MyZoneActivity;
import com.dream.toffee.user.ui.personal.EditInfoActivity;
import com.dream.toffee.user.ui.personal.autograph.AutographActivity;
import com.dream.toffee.user.ui.personal.name.NameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stub.server.State;
import stub.server.StubServer;

/**
 * J42: from the "me" tab to the own zone and its edit screen; the name (an empty one is refused), sex and signature
 * are saved on the server and shown; the nice-ID entry opens its page, which its back button closes.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest {
    private final StubServer server = AppRun.server();

    /** The result a screen opened for one finishes with, handed back to the screen that opened it. */
    private static void back(Activity opener, Activity screen) {
        shadowOf(opener).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    @Test
    public void nameSexAndSignatureAreSaved() {
        State.Account me;
        synchronized (server.state) {
            me = server.state.newAccount("8612700000001");
            me.guidStep = 1;
            me.name = "Oldname";
        }
        AppRun.login("12700000001");
        HallActivity hall = AppRun.meTab();
        hall.findViewById(R.id.user_info_root).performClick();
        AppRun.next(MyZoneActivity.class).findViewById(R.id.right_function).performClick();
        EditInfoActivity edit = AppRun.next(EditInfoActivity.class);
        assertEquals("Oldname", ((TextView) edit.findViewById(R.id.playerName)).getText().toString());

        edit.findViewById(R.id.playerLayout_2).performClick();
        NameActivity name = AppRun.next(NameActivity.class);
        ((EditText) name.findViewById(R.id.editText)).setText("  ");
        name.findViewById(R.id.toolbarSave).performClick();
        AppRun.until(() -> false, 500);
        assertFalse("an empty name is refused", name.isFinishing());
        ((EditText) name.findViewById(R.id.editText)).setText("Moonlit");
        name.findViewById(R.id.toolbarSave).performClick();
        assertTrue(AppRun.until(name::isFinishing, 5000));
        back(edit, name);
        assertEquals("Moonlit", ((TextView) edit.findViewById(R.id.playerName)).getText().toString());

        edit.findViewById(R.id.playerLayout_3).performClick();
        AlertDialog sexes = ShadowAlertDialog.getLatestAlertDialog();
        ListView items = sexes.getListView();
        assertEquals("Female", items.getAdapter().getItem(0).toString());
        items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0);
        assertTrue(AppRun.until(() -> "Female".contentEquals(((TextView) edit.findViewById(R.id.playerSex)).getText()), 5000));

        edit.findViewById(R.id.playerLayout_4).performClick();
        AutographActivity sign = AppRun.next(AutographActivity.class);
        ((EditText) sign.findViewById(R.id.editText)).setText("Nightsinger");
        sign.findViewById(R.id.tv_bar_ignore).performClick();
        assertTrue(AppRun.until(sign::isFinishing, 5000));
        back(edit, sign);
        assertEquals("Nightsinger", ((TextView) edit.findViewById(R.id.dec_txt)).getText().toString());

        // The nice-ID page opens as a page: its back button shows and closes it.
        edit.findViewById(R.id.goodaccount_layout).performClick();
        NiceIdActivity nice = AppRun.next(NiceIdActivity.class);
        AppRun.until(() -> false, 1000);
        assertEquals(View.VISIBLE, nice.findViewById(R.id.btnBack).getVisibility());
        nice.findViewById(R.id.btnBack).performClick();
        assertTrue(nice.isFinishing());

        synchronized (server.state) {
            assertEquals("Moonlit", me.name);
            assertEquals(2, me.sex);
            assertEquals("Nightsinger", me.sign);
        }
    }
}
