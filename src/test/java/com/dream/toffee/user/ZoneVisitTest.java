/*
 * Robolectric tests of another player's zone, the report sheet, the level screen, the
 * recent-visitors screen and the album screen, all against one stub server. Each test signs in
 * through AppRun.login with a phone number, creates other accounts with player(), and drives
 * visits either by opening a zone or by having an account send a request through RoomTools.as.
 * Tests change server.state only while holding its lock and then poll the screens with
 * AppRun.until or AppRun.later. The helpers threeVisitorsShown, zonePhotos, strip and bottom check
 * layout and pixels on the built screens and save a picture of each screen. Test names start with
 * a, b, c and r so that NAME_ASCENDING runs them in that order.
 */
package com.dream.toffee.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dream.toffee.AppRun;
import com.dream.toffee.R;
import com.dream.toffee.hall.hall.HallActivity;
import com.dream.toffee.im.PrivateChatTest;
import com.dream.toffee.plugin.RoomTools;
import com.dream.toffee.room.RoomEmojiTest;
import com.dream.toffee.user.ui.level.LevelActivity;
import com.dream.toffee.user.ui.mewo.MyZoneActivity;
import com.dream.toffee.user.ui.mewo.view.RecentVisitorActivity;
import com.dream.toffee.user.ui.personal.album.AlbumActivity;
import com.dream.toffee.user.ui.visitingcard.ReportActivity;
import com.dream.toffee.widgets.chat.ShowBigImage;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import stub.server.State;
import stub.server.StubServer;

/**
 * Another player's zone records the visit, which the "me" tab's visitors screen lists (today's figures from local
 * midnight, the latest visitor first); its more button reports
 * the player; the me tab's level screen shows the player's level, and the me tab his level badges; a visitor's zone his photos side by side.
 * A photo added on my album screen shows in its grid, in my zone and, to another player, in my zone.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// the screens' own navigation first: the app tracks the activities of the first test's application only
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ZoneVisitTest {
    /**
     * The server shared through AppRun; its state holds the accounts, visits, tip-offs and uploads
     * that the assertions read.
     */
    private final StubServer server = AppRun.server();

    /**
     * Creates an account under the state's lock and returns it; callers keep changing it, also
     * under the lock. The phone is stored with its 86 prefix, while AppRun.login takes the number
     * without it (8613542000001 is signed in as 13542000001).
     */
    private State.Account player(String phone, String name) {
        synchronized (server.state) {
            State.Account a = server.state.newAccount(phone);
            a.name = name;
            a.guidStep = 1;
            return a;
        }
    }

    /**
     * One long flow, because each step builds on the visits and accounts made before it: the
     * report, then the visit figures, the level bars, the visitors lists, the zone strips and
     * finally the album photo.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp") // the zone's photo strip on the screen
    public void aZoneVisitIsListedAndItsPlayerReported() throws Exception {
        // My wealth and charm are set before login, so the me tab and the level screen read them
        // on their first load.
        State.Account me = player("8613542000001", "Visitor");
        synchronized (server.state) {
            me.wealth = 4000; // wealth level 3 (1000 to 10000)
            me.charm = 325; // charm level 2 (100 to 1000)
        }
        AppRun.login("13542000001");
        State.Account owner = player("8613542000002", "Zoneboss");
        MyZoneActivity zone = Robolectric.buildActivity(MyZoneActivity.class, new Intent().putExtra("playerid", owner.id)).setup().get();
        assertTrue(AppRun.until(() -> "Zoneboss".contentEquals(((TextView) zone.findViewById(R.id.name_text)).getText()), 5000));
        assertTrue(AppRun.until(() -> owner.visitors.containsKey(me.id), 5000));

        // The more button opens a dialog, and its report entry starts ReportActivity for the
        // zone's owner.
        zone.findViewById(R.id.right_function).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.report_user).performClick();
        ReportActivity report = AppRun.next(ReportActivity.class);
        // a red and a blue picture picked through the sheet's add cell; a finger on the red one shows it, its Delete takes it out
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        GridView pictures = report.findViewById(R.id.report_photo_grids);
        for (int colour : new int[]{Color.RED, Color.BLUE}) {
            // The add cell is the adapter's last item, so add is its index: 0 before the first
            // pick, 1 after it. The wait makes sure every cell, the add cell included, is laid out
            // before it is touched.
            int add = pictures.getCount() - 1;
            assertTrue(AppRun.until(() -> pictures.getChildCount() == add + 1, 5000));
            // Pops every earlier start-for-result, so the peek below can only see the picker that
            // this touch starts.
            while (shadowOf(report).getNextStartedActivityForResult() != null) {
                // the screens started before
            }
            RoomTools.touch(pictures.getChildAt(add));
            assertTrue("the picker", AppRun.later(() -> shadowOf(report).peekNextStartedActivityForResult() != null, 50, 1000));
            ShadowActivity.IntentForResult pick = shadowOf(report).getNextStartedActivityForResult();
            // The picker's answer is a file Uri of a generated picture in the loop's colour.
            shadowOf(report).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(PrivateChatTest.pictureFile(colour + ".png", colour))));
        }
        // Three cells: red, blue and the add cell last, with red at index 0 because it was picked
        // first.
        assertTrue(AppRun.until(() -> pictures.getChildCount() == 3 && RoomEmojiTest.shows(pictures.getChildAt(0), Color.RED), 5000));
        RoomTools.touch(pictures.getChildAt(0));
        assertTrue("the viewer", AppRun.later(() -> shadowOf(report).peekNextStartedActivityForResult() != null, 50, 1000));
        // The viewer is built from the intent that the report sheet started, so it gets the same
        // extras the sheet passed.
        ActivityController<ShowBigImage> viewer = Robolectric.buildActivity(ShowBigImage.class, AppRun.started(ShowBigImage.class)).setup();
        View image = viewer.get().findViewById(R.id.image);
        assertTrue("the red picture", AppRun.until(() -> RoomEmojiTest.shows(image, Color.RED), 5000));
        assertEquals("as wide as the screen", viewer.get().getWindow().getDecorView().getWidth(), image.getWidth());
        RoomTools.picture("ZoneVisit-report-picture");
        // Delete finishes the viewer; the controller then runs the rest of its lifecycle, which
        // Robolectric does not do on its own.
        viewer.get().findViewById(R.id.llt_delete_pic).performClick();
        assertTrue(viewer.get().isFinishing());
        viewer.pause().stop().destroy();
        // Two items are left: the blue picture and the add cell.
        assertTrue("only the blue one left", AppRun.until(() -> pictures.getCount() == 2 && RoomEmojiTest.shows(pictures.getChildAt(0), Color.BLUE), 5000));
        RoomTools.picture("ZoneVisit-report-sheet");
        ((EditText) report.findViewById(R.id.edt_room_announce)).setText("spams the room");
        report.findViewById(R.id.commit).performClick();
        // The sheet closes once the report is sent; the assertions below read what reached the
        // server.
        assertTrue(AppRun.until(report::isFinishing, 5000));
        synchronized (server.state) {
            // The last tip-off's second element is the picture target. It must name the zone's
            // owner and hold only the one picture left, whose uploaded bytes decode to blue.
            app.proto2.RoomProtos.PicTarget tipOff = (app.proto2.RoomProtos.PicTarget) server.state.tipOffs.get(server.state.tipOffs.size() - 1)[1];
            assertEquals(owner.id, tipOff.targetId);
            assertEquals(1, tipOff.pics.length);
            byte[] sent = server.state.uploads.get(tipOff.pics[0]);
            assertEquals(Color.BLUE, android.graphics.BitmapFactory.decodeByteArray(sent, 0, sent.length).getPixel(160, 120));
        }

        // Kiwi visited my zone a minute before today's midnight; he visits mine once, I visit his a second time, Kiwi comes back
        State.Account kiwi = player("8613542000003", "Kiwi");
        // Local midnight today minus 60 seconds. Kiwi's earlier visit therefore counts in the
        // total but not in today's figures.
        long yesterday = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond() - 60;
        // visitors maps a visitor's id to his visit time in seconds; visits keeps each visit as an
        // id and time pair.
        synchronized (server.state) {
            me.visitors.put(kiwi.id, yesterday);
            me.visits.add(new long[]{kiwi.id, yesterday});
            owner.photos.addAll(java.util.Arrays.asList("/resources/photo/1.png", "/resources/photo/2.png"));
            kiwi.photos.addAll(java.util.Arrays.asList("/resources/photo/3.png", "/resources/photo/4.png", "/resources/photo/5.png"));
        }
        app.proto2.ProtoMessages5.OwnerRef mine = new app.proto2.ProtoMessages5.OwnerRef();
        mine.ownerId = me.id;
        // The owner sends the request for my zone, which is his one visit to it; the assertion
        // requires that the request succeeded.
        assertTrue(RoomTools.as(owner, "30066", mine));
        // My second visit to his zone. The wait counts my entries in his visits list until there
        // are 2.
        Robolectric.buildActivity(MyZoneActivity.class, new Intent().putExtra("playerid", owner.id)).setup();
        assertTrue(AppRun.until(() -> {
            synchronized (server.state) {
                return owner.visits.stream().filter(v -> v[0] == me.id).count() == 2;
            }
        }, 5000));
        assertTrue(RoomTools.as(player("8613542000004", "Lemon"), "30066", mine));
        assertTrue(RoomTools.as(kiwi, "30066", mine));

        HallActivity hall = AppRun.meTab();
        // Saves the wealth and charm badge drawables that the me tab shows.
        RoomTools.badges(((ImageView) hall.findViewById(R.id.user_rich_level)).getDrawable(), ((ImageView) hall.findViewById(R.id.user_charm_level)).getDrawable());
        hall.findViewById(R.id.my_level).performClick();
        LevelActivity level = AppRun.next(LevelActivity.class);
        assertTrue(AppRun.until(() -> "Visitor".contentEquals(((TextView) level.findViewById(R.id.my_name)).getText()), 5000));
        ProgressBar bar = level.findViewById(R.id.progress_bar);
        // 4000 is 3000 into the 1000-to-10000 band of 9000, which is 33.3 percent, shown as 33.
        assertTrue("the wealth bar's share", AppRun.until(() -> bar.getProgress() == 33, 5000)); // 3000 of 9000
        // The charm tab switches the same bar: 325 is 225 into the 100-to-1000 band, 25 percent.
        level.findViewById(R.id.charm_type).performClick();
        assertEquals(25, bar.getProgress()); // 225 of 900
        RoomTools.picture("ZoneVisit-level");

        hall.findViewById(R.id.my_visitor).performClick();
        RecentVisitorActivity visitors = AppRun.next(RecentVisitorActivity.class);
        assertTrue("4 visits, 3 today, by 3 visitors today", AppRun.later(() -> AppRun.dump().contains("#tv_all_browse \"4\"")
                && AppRun.dump().contains("#tv_browse_count \"3\"") && AppRun.dump().contains("#tv_browse_people_count \"3\""), 100, 5000));
        // The first fragment is the visited-me tab; its list is ordered by latest visit.
        RecyclerView list = visitors.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.rv_data);
        assertTrue("Kiwi, who came last, first", AppRun.until(() -> list.findViewHolderForAdapterPosition(0) != null && "Kiwi".contentEquals(
                ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_user_name)).getText()), 5000));
        // the hall's newcomer gift, which came up meanwhile, closed
        AppRun.windows().stream().map(w -> w.<View>findViewById(R.id.dismissBtn)).filter(v -> v != null && v.isShown()).forEach(View::performClick);
        threeVisitorsShown(visitors);
        RoomTools.picture("ZoneVisit-my-visitors");
        ((ViewPager) visitors.findViewById(R.id.view_pager)).setCurrentItem(1);
        assertTrue("the zone I visited", AppRun.until(() -> AppRun.dump().contains("#tv_user_name \"Zoneboss\""), 5000));
        // Splitting on the text gives one more piece than its occurrences, so a length of 3 means
        // exactly two rows read 2 visits.
        assertTrue("his one visit, Kiwi's two, my two", AppRun.until(() -> AppRun.dump().contains("#tv_visitor_num \"1 visits\"") && AppRun.dump().split("#tv_visitor_num \"2 visits\"").length == 3, 5000));
        // Zoneboss has no wealth set, so his row's wealth badge has no drawable.
        assertNull("a level 0 has no badge", ((ImageView) ((View) RoomTools.find("Zoneboss").getParent()).findViewById(R.id.iv_wealth_level)).getDrawable());
        RoomTools.picture("ZoneVisit-visitors");
        // From a face in my visitors and on its card, Zoneboss's zone shows his two photos, Kiwi's his three, side by side in the strip
        ((ViewPager) visitors.findViewById(R.id.view_pager)).setCurrentItem(0);
        // A last of 0 skips the colour check, because these photos are server paths, not generated
        // colours.
        zonePhotos(list, "Zoneboss", 2, 0);
        zonePhotos(list, "Kiwi", 3, 0);

        RecentVisitorActivity his = Robolectric.buildActivity(RecentVisitorActivity.class, new Intent().putExtra("userId", owner.id)).setup().get();
        RecyclerView rows = his.findViewById(R.id.rv_data);
        assertTrue("his visitors list, me in it", AppRun.until(() -> rows.getChildCount() == 1
                && "Visitor".contentEquals(((TextView) rows.getChildAt(0).findViewById(R.id.tv_user_name)).getText()), 5000));
        RoomTools.picture("ZoneVisit-his-visitors");

        // A red photo added on my album screen shows in its grid, in my zone's strip and, to Zoneboss, in my zone
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The album's picker also offers the camera, so the camera permission is granted along
        // with storage.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        File red = PrivateChatTest.pictureFile("red.png", Color.RED);
        ActivityController<AlbumActivity> album = Robolectric.buildActivity(AlbumActivity.class, new Intent(app, AlbumActivity.class)).setup();
        GridView grid = album.get().findViewById(R.id.album_grid);
        // An empty album shows only the add cell.
        assertTrue("the add cell", AppRun.until(() -> grid.getChildCount() == 1 && grid.getChildAt(0).findViewById(R.id.add_album).isShown(), 5000));
        RoomTools.touch(grid.getChildAt(0));
        assertTrue("the picker's sheet", AppRun.later(() -> RoomTools.view(R.id.select_album) != null, 50, 1000)); // a list's tap lands once its press has shown
        RoomTools.view(R.id.select_album).performClick();
        // The gallery's answer is handed straight to the album screen as a file Uri.
        ShadowActivity.IntentForResult pick = shadowOf(album.get()).getNextStartedActivityForResult();
        shadowOf(album.get()).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(red)));
        assertTrue("the photo drawn, the add cell after it", AppRun.until(() -> grid.getChildCount() == 2
                && RoomEmojiTest.shows(grid.getChildAt(0), Color.RED) && grid.getChildAt(1).findViewById(R.id.add_album).isShown(), 5000));
        RoomTools.picture("ZoneVisit-album");
        // The album is destroyed so that the zone below loads the photo list from the server, not
        // from the album's screen.
        album.pause().stop().destroy();
        // Tapping my info on the me tab starts my own zone; it is built from that started intent.
        hall.findViewById(R.id.user_info_root).performClick();
        strip(Robolectric.buildActivity(MyZoneActivity.class, AppRun.started(MyZoneActivity.class)).setup(), "Visitor", 1, Color.RED, "ZoneVisit-my-zone-photo");
        // Signed in as Zoneboss, the same photo must show in my zone as seen by another player.
        AppRun.login("13542000002"); // Zoneboss visits my zone
        strip(Robolectric.buildActivity(MyZoneActivity.class, new Intent().putExtra("playerid", me.id)).setup(), "Visitor", 1, Color.RED, "ZoneVisit-zone-photo-visited");
    }

    /**
     * Three fans visit a new account, and the visitors screen at 360x640 must show all three
     * without scrolling.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void bMyVisitorsAt360x640() throws Exception {
        app.proto2.ProtoMessages5.OwnerRef mine = new app.proto2.ProtoMessages5.OwnerRef();
        // login returns the signed-in id, which becomes the zone owner in each fan's request.
        mine.ownerId = AppRun.login("13542000006");
        // Phones 8613542000007 to 8613542000009, one visit each.
        for (int i = 7; i <= 9; i++) {
            assertTrue(RoomTools.as(player("861354200000" + i, "Fan" + i), "30066", mine));
        }
        AppRun.meTab().findViewById(R.id.my_visitor).performClick();
        threeVisitorsShown(AppRun.next(RecentVisitorActivity.class));
        RoomTools.picture("ZoneVisit-my-visitors-360");
    }

    /** The visited-me tab fills the screen below the tabs, its list all of it below the figures, the three visitors on it. */
    private static void threeVisitorsShown(RecentVisitorActivity visitors) {
        // Compares screen bottoms: the pager must reach its parent's bottom, the list the pager's
        // bottom, and each of the three rows must end above the list's bottom.
        View pager = visitors.findViewById(R.id.view_pager);
        RecyclerView list = visitors.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.rv_data);
        // Waits for three rows with no layout pending, so the positions read below are final.
        assertTrue("three visitors", AppRun.later(() -> list.getChildCount() == 3 && !list.isLayoutRequested(), 20, 5000));
        assertEquals("no panel below the tabs' pager", bottom((View) pager.getParent()), bottom(pager));
        assertEquals("the list fills the tab below its figures", bottom(pager), bottom(list));
        for (int i = 0; i < 3; i++) {
            assertTrue("visitor " + i + " on the screen", bottom(list.getChildAt(i)) <= bottom(list));
        }
    }

    /** Taps the visitor's face in my visitors, then on his card: his zone's strip shows his n photos whole, side by side (the last of that colour, unless 0). */
    private static void zonePhotos(RecyclerView visitors, String name, int n, int last) throws Exception {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // a card opens once a second at most
        // Clicks the face of every row whose name matches; if none matches, the card's wait below
        // fails.
        for (int i = 0; i < visitors.getChildCount(); i++) {
            if (name.contentEquals(((TextView) visitors.getChildAt(i).findViewById(R.id.tv_user_name)).getText())) {
                visitors.getChildAt(i).findViewById(R.id.iv_header).performClick();
            }
        }
        // The player card is a window outside the activity, so RoomTools.view looks it up; its
        // name must match the row that was tapped.
        assertTrue(AppRun.until(() -> RoomTools.view(R.id.player_name) != null && name.contentEquals(((TextView) RoomTools.view(R.id.player_name)).getText()), 5000));
        RoomTools.view(R.id.playerAvatar).performClick();
        // The card's avatar starts that player's zone, which is built from the started intent.
        strip(Robolectric.buildActivity(MyZoneActivity.class, AppRun.started(MyZoneActivity.class)).setup(), name, n, last, "ZoneVisit-zone-photos-" + n);
    }

    /** The player's zone: its strip shows his n photos whole, side by side, each drawn (the last of that colour, unless 0); a picture. */
    private static void strip(ActivityController<MyZoneActivity> zone, String name, int n, int last, String picture) throws Exception {
        // Waits for the zone's name so the zone has loaded before its strip is read.
        assertTrue("his zone", AppRun.until(() -> name.contentEquals(((TextView) zone.get().findViewById(R.id.name_text)).getText()), 5000));
        RecyclerView strip = zone.get().findViewById(R.id.photo_grid);
        // The adapter must hold n photos and the layout must be done; the next check then requires
        // all n to be laid out as children.
        assertTrue(AppRun.later(() -> strip.getAdapter().getItemCount() == n && !strip.isLayoutRequested(), 20, 5000));
        assertEquals("every photo laid out in the strip", n, strip.getChildCount());
        View[] cells = new View[n];
        for (int c = 0; c < n; c++) {
            cells[c] = strip.getChildAt(c);
            // Cell 0 is exempt from the left-to-right check; every cell, cell 0 included, must end
            // within the strip's width. With n of 3, cells 1 and 2 must start at or right of the
            // cell before and share cell 0's top, so all sit in one row.
            assertTrue("photo " + c + " right of the one before, within the strip", (c == 0 || cells[c].getLeft() >= cells[c - 1].getRight()
                    && cells[c].getTop() == cells[0].getTop()) && cells[c].getRight() <= strip.getWidth());
        }
        RoomTools.wholeAndApart(cells);
        // Each cell's RoomTools.middle value must differ from the others, so no photo is blank or
        // repeated; a nonzero last must also be the colour of the final cell.
        assertTrue("each its own photo drawn", AppRun.until(() -> java.util.Arrays.stream(cells).mapToInt(RoomTools::middle).distinct().count() == n
                && (last == 0 || RoomEmojiTest.shows(cells[n - 1], last)), 5000));
        RoomTools.picture(picture);
        // Ends the zone's lifecycle so later screens are not started from it.
        zone.pause().stop().destroy();
    }

    /**
     * Screen y of the view's bottom edge, its top on screen plus its height.
     */
    private static int bottom(View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        return at[1] + v.getHeight();
    }

    /** A photo taken while Android recreated the album screen (the camera in front) shows in its grid. */
    @Test
    public void cPhotoTakenAcrossARecreationShows() throws Exception {
        // Checks that a camera photo reaches the grid even when the album screen is recreated
        // while the camera is in front.
        AppRun.login("13542000010");
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ActivityController<AlbumActivity> album = Robolectric.buildActivity(AlbumActivity.class, new Intent(app, AlbumActivity.class)).setup();
        GridView grid = album.get().findViewById(R.id.album_grid);
        assertTrue("the add cell", AppRun.until(() -> grid.getChildCount() == 1, 5000));
        RoomTools.touch(grid.getChildAt(0));
        assertTrue("the picker's sheet", AppRun.later(() -> RoomTools.view(R.id.take_picture) != null, 50, 1000));
        RoomTools.view(R.id.take_picture).performClick();
        ShadowActivity.IntentForResult shot = shadowOf(album.get()).getNextStartedActivityForResult();
        // Writes a red picture to the output Uri that the camera intent carries, as a camera app
        // would.
        try (java.io.OutputStream out = app.getContentResolver().openOutputStream(shot.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT))) {
            java.nio.file.Files.copy(PrivateChatTest.pictureFile("shot.png", Color.RED).toPath(), out);
        }
        // The result arrives only after recreation and carries no data, so the recreated screen
        // can find the photo only through the state it kept.
        album.recreate();
        shadowOf(album.get()).receiveResult(shot.intent, Activity.RESULT_OK, null);
        // Recreation makes a new activity, so the grid is looked up again.
        GridView again = album.get().findViewById(R.id.album_grid);
        assertTrue("the photo drawn, the add cell after it", AppRun.until(() -> again.getChildCount() == 2 && RoomEmojiTest.shows(again.getChildAt(0), Color.RED), 5000));
    }

    /**
     * A report naming an id with no account must be refused.
     */
    @Test
    public void reportOfUnknownPlayerIsRefused() {
        AppRun.login("13542000005");
        int before = server.state.tipOffs.size();
        // The id 99999999 is never created by these tests.
        ReportActivity screen = Robolectric.buildActivity(ReportActivity.class,
                new Intent().putExtra("playerid", 99999999L).putExtra("playerName", "x")).setup().get();
        ((EditText) screen.findViewById(R.id.edt_room_announce)).setText("spams the room");
        screen.findViewById(R.id.commit).performClick();
        // The condition is never true, so this only lets the app run for 1.5 seconds before the
        // checks.
        AppRun.until(() -> false, 1500);
        // The sheet stays open and no tip-off is added.
        assertFalse(screen.isFinishing());
        assertEquals(before, server.state.tipOffs.size());
    }
}
