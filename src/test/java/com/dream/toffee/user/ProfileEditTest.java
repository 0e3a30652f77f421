package com.dream.toffee.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dream.toffee.AppRun;
import com.dream.toffee.R;
import com.dream.toffee.hall.HallBrowseTest;
import com.dream.toffee.hall.hall.HallActivity;
import com.dream.toffee.hall.search.SearchActivity;
import com.dream.toffee.im.PrivateChatTest;
import com.dream.toffee.plugin.RoomTools;
import com.dream.toffee.room.RoomEmojiTest;
import com.dream.toffee.user.ui.goodaccount.NiceIdActivity;
import com.dream.toffee.user.ui.mewo.MyZoneActivity;
import com.dream.toffee.user.ui.personal.EditInfoActivity;
import com.dream.toffee.user.ui.personal.area.AreaActivity;
import com.dream.toffee.user.ui.personal.autograph.AutographActivity;
import com.dream.toffee.user.ui.personal.name.NameActivity;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

import stub.server.State;
import stub.server.StubServer;

/**
 * From the "me" tab to the own zone and its edit screen; the name (an empty one is refused), sex and signature
 * are saved on the server and shown; the nice-ID entry opens its page, which its back button closes; a new avatar,
 * picked and cropped (the crop screen opening as on a phone), shows on the edit screen, the me tab, my zone and my
 * row in another player's search, and a cancelled pick changes nothing; the area screen locates once GPS is turned on
 * in the location settings, and the permission it asks for on opening, granted, leaves its switch off.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the avatars' pixels
public class ProfileEditTest {
    private final StubServer server = AppRun.server();

    /** The result a screen opened for one finishes with, handed back to the screen that opened it. */
    private static void back(Activity opener, Activity screen) {
        shadowOf(opener).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    @Test
    public void nameSexSignatureAndAvatarAreSaved() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).checkActivities(true); // as a phone does: a screen the manifest does not declare does not open
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ComponentName gallery = new ComponentName("com.android.gallery", "com.android.gallery.Pick"); // the phone's picker
        IntentFilter picks = new IntentFilter(Intent.ACTION_PICK);
        picks.addCategory(Intent.CATEGORY_DEFAULT);
        picks.addDataType("image/*");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(gallery);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(gallery, picks);
        State.Account me;
        synchronized (server.state) {
            me = server.state.newAccount("8612700000001");
            me.guidStep = 1;
            me.name = "Oldname";
            server.state.newAccount("8612700000002").guidStep = 1;
        }
        Screens screens = editScreen("12700000001");
        EditInfoActivity edit = screens.edit.get();
        assertEquals("Oldname", ((TextView) edit.findViewById(R.id.playerName)).getText().toString());

        edit.findViewById(R.id.playerLayout_2).performClick();
        ActivityController<NameActivity> nameScreen = Robolectric.buildActivity(NameActivity.class, AppRun.started(NameActivity.class)).setup();
        NameActivity name = nameScreen.get();
        ((EditText) name.findViewById(R.id.editText)).setText("  ");
        name.findViewById(R.id.toolbarSave).performClick();
        AppRun.until(() -> false, 500);
        assertFalse("an empty name is refused", name.isFinishing());
        ((EditText) name.findViewById(R.id.editText)).setText("Moonlit");
        name.findViewById(R.id.toolbarSave).performClick();
        assertTrue(AppRun.until(name::isFinishing, 5000));
        back(edit, name);
        nameScreen.pause().stop().destroy();
        assertEquals("Moonlit", ((TextView) edit.findViewById(R.id.playerName)).getText().toString());

        edit.findViewById(R.id.playerLayout_3).performClick();
        AlertDialog sexes = ShadowAlertDialog.getLatestAlertDialog();
        ListView items = sexes.getListView();
        assertEquals("Female", items.getAdapter().getItem(0).toString());
        items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0);
        assertTrue(AppRun.until(() -> "Female".contentEquals(((TextView) edit.findViewById(R.id.playerSex)).getText()), 5000));

        edit.findViewById(R.id.playerLayout_4).performClick();
        ActivityController<AutographActivity> signScreen = Robolectric.buildActivity(AutographActivity.class, AppRun.started(AutographActivity.class)).setup();
        AutographActivity sign = signScreen.get();
        ((EditText) sign.findViewById(R.id.editText)).setText("Nightsinger");
        sign.findViewById(R.id.tv_bar_ignore).performClick();
        assertTrue(AppRun.until(sign::isFinishing, 5000));
        back(edit, sign);
        signScreen.pause().stop().destroy();
        assertEquals("Nightsinger", ((TextView) edit.findViewById(R.id.dec_txt)).getText().toString());

        // The nice-ID page opens as a page: its back button shows and closes it.
        edit.findViewById(R.id.goodaccount_layout).performClick();
        ActivityController<NiceIdActivity> niceScreen = Robolectric.buildActivity(NiceIdActivity.class, AppRun.started(NiceIdActivity.class)).setup();
        NiceIdActivity nice = niceScreen.get();
        AppRun.until(() -> false, 1000);
        assertEquals(View.VISIBLE, nice.findViewById(R.id.btnBack).getVisibility());
        nice.findViewById(R.id.btnBack).performClick();
        assertTrue(nice.isFinishing());
        niceScreen.pause().stop().destroy();

        synchronized (server.state) {
            assertEquals("Moonlit", me.name);
            assertEquals(2, me.sex);
            assertEquals("Nightsinger", me.sign);
        }

        // A new avatar, picked in the system picker and cropped on the crop screen, shows on the edit screen, the
        // me tab, my zone and my row in another player's search: red, then blue
        for (int colour : new int[]{Color.RED, Color.BLUE}) {
            String word = colour == Color.RED ? "red" : "blue";
            // Me -> my card -> my zone -> edit (again, after the other player's search) -> Avatar: the system picker
            Screens s = colour == Color.RED ? screens : editScreen("12700000001");
            RoomTools.tap(s.edit.get().findViewById(R.id.playerLayout_1));
            File file = PrivateChatTest.pictureFile(word + ".png", colour);
            ShadowActivity.IntentForResult pick = shadowOf(s.edit.get()).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
            shadowOf(s.edit.get()).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
            // the crop screen as the edit screen starts it; its done button once the picture has loaded
            ShadowActivity.IntentForResult open = shadowOf(s.edit.get()).getNextStartedActivityForResult();
            assertEquals(UCropActivity.class.getName(), open.intent.getComponent().getClassName());
            ActivityController<UCropActivity> crop = Robolectric.buildActivity(UCropActivity.class, open.intent).setup();
            s.edit.pause();
            assertTrue(AppRun.until(() -> crop.get().findViewById(R.id.menu_crop) != null && crop.get().findViewById(R.id.menu_crop).isShown(), 5000));
            AppRun.picture(new File("target/pic/ProfileEdit-crop-" + word));
            crop.get().findViewById(R.id.menu_crop).performClick();
            assertTrue(AppRun.until(crop.get()::isFinishing, 5000));
            back(s.edit.get(), crop.get());
            crop.pause().stop().destroy();
            s.edit.resume();
            assertTrue("the edit screen's avatar " + word, AppRun.until(() -> RoomEmojiTest.shows(s.edit.get().findViewById(R.id.playerAvatar), colour), 5000));
            AppRun.picture(new File("target/pic/ProfileEdit-avatar-" + word));
            // back to my zone, back to the me tab
            s.edit.get().findViewById(R.id.btnBack).performClick();
            s.edit.pause().stop().destroy();
            s.zone.resume();
            assertTrue("my zone's avatar " + word, AppRun.until(() -> RoomEmojiTest.shows(s.zone.get().findViewById(R.id.player_photo), colour), 5000));
            AppRun.windows().stream().map(w -> w.<View>findViewById(R.id.dismissBtn)).filter(v -> v != null && v.isShown()).forEach(View::performClick); // the newcomer gift
            AppRun.picture(new File("target/pic/ProfileEdit-zone-" + word));
            s.zone.get().findViewById(R.id.btnBack).performClick();
            s.zone.pause().stop().destroy();
            new Instrumentation().callActivityOnResume(s.hall);
            assertTrue("the me tab's avatar " + word, AppRun.until(() -> RoomEmojiTest.shows(s.hall.findViewById(R.id.user_info_head_iv), colour), 5000));
            AppRun.picture(new File("target/pic/ProfileEdit-me-" + word));
            // another player searches for me: my row
            HallBrowseTest.hall("12700000002").findViewById(R.id.ib_nav_search).performClick();
            SearchActivity search = HallBrowseTest.next(SearchActivity.class);
            ((TextView) search.findViewById(R.id.search_edit_frame)).setText("Moonlit");
            search.findViewById(R.id.search_btn).performClick();
            assertTrue("my row in his search " + word, AppRun.until(() -> RoomTools.view(R.id.civ_search_item_head) != null
                    && RoomEmojiTest.shows(RoomTools.view(R.id.civ_search_item_head), colour), 5000));
            AppRun.picture(new File("target/pic/ProfileEdit-search-" + word));
        }
        // a pick cancelled in the picker: nothing changes
        String icon;
        synchronized (server.state) {
            icon = me.icon;
        }
        Screens s = editScreen("12700000001");
        RoomTools.tap(s.edit.get().findViewById(R.id.playerLayout_1));
        ShadowActivity.IntentForResult pick = shadowOf(s.edit.get()).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(s.edit.get()).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertTrue(AppRun.until(() -> RoomEmojiTest.shows(s.edit.get().findViewById(R.id.playerAvatar), Color.BLUE), 5000));
        AppRun.until(() -> false, 1000);
        for (ShadowActivity.IntentForResult i; (i = shadowOf(s.edit.get()).getNextStartedActivityForResult()) != null; ) {
            assertFalse("no crop screen", UCropActivity.class.getName().equals(i.intent.getComponent() == null ? null : i.intent.getComponent().getClassName()));
        }
        assertTrue(RoomEmojiTest.shows(s.edit.get().findViewById(R.id.playerAvatar), Color.BLUE));
        synchronized (server.state) {
            assertEquals(icon, me.icon);
        }

        // The area's locate switch with GPS off opens the location settings; back from them (cancelled, as always)
        // with GPS on, locating starts by asking for the location permission
        shadowOf(app).checkActivities(false); // the phone's settings and permission screens
        LocationManager gps = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        s.edit.get().findViewById(R.id.playerLayout_6).performClick();
        AreaActivity area = AppRun.next(AreaActivity.class);
        area.findViewById(R.id.switchPlayer).performClick();
        ShadowActivity.IntentForResult settings = shadowOf(area).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.intent.getAction());
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(area).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertTrue("the location permission's dialog", AppRun.until(() -> AppRun.windows().stream()
                .anyMatch(w -> w.findViewById(R.id.tv_submit) != null && w.findViewById(R.id.tv_submit).isShown()), 5000));

        // Back, and opened again with the switch off: the permission it asks for on opening, granted, then a save,
        // leave the switch off the next time
        RoomTools.tap(area.findViewById(R.id.btnBack));
        RoomTools.tap(s.edit.get().findViewById(R.id.playerLayout_6));
        AreaActivity again = AppRun.next(AreaActivity.class);
        assertFalse(((Checkable) again.findViewById(R.id.switchPlayer)).isChecked());
        ShadowActivity.PermissionsRequest asked = shadowOf(again).getLastRequestedPermission();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        again.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        RoomTools.tap(again.findViewById(R.id.tv_bar_ignore));
        RoomTools.tap(s.edit.get().findViewById(R.id.playerLayout_6));
        assertFalse("the switch stays off", ((Checkable) AppRun.next(AreaActivity.class).findViewById(R.id.switchPlayer)).isChecked());
    }

    /** The me tab, my zone and its edit screen, each opened from the one before, as Android stacks them. */
    private static final class Screens {
        HallActivity hall;
        ActivityController<MyZoneActivity> zone;
        ActivityController<EditInfoActivity> edit;
    }

    /** Logs in; Me -> my card -> my zone -> the edit button. */
    private static Screens editScreen(String phone) {
        Screens s = new Screens();
        AppRun.login(phone);
        s.hall = AppRun.meTab();
        s.hall.findViewById(R.id.user_info_root).performClick();
        s.zone = Robolectric.buildActivity(MyZoneActivity.class, AppRun.started(MyZoneActivity.class)).setup();
        new Instrumentation().callActivityOnPause(s.hall);
        s.zone.get().findViewById(R.id.right_function).performClick();
        s.edit = Robolectric.buildActivity(EditInfoActivity.class, AppRun.started(EditInfoActivity.class)).setup();
        s.zone.pause();
        return s;
    }
}
