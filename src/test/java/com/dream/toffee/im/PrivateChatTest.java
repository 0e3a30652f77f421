package com.dream.toffee.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.dream.toffee.AppRun;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.dream.toffee.im.image.ImagePreviewActivity;
import com.dream.toffee.im.ui.chat.ChatActivity;
import com.dream.toffee.im.ui.chat.fragment.ChatAdapter;
import com.dream.toffee.widgets.dialog.BaseDialog;
import com.galdador.xhx.service.im.ImCloud;
import com.galdador.xhx.serviceapi.im.bean.FriendBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import org.json.JSONArray;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.proto2.ProtoMessages3;
import stub.server.State;
import stub.server.StubServer;

/**
 * A chat opened from a friend's row sends the user's texts (an empty one not) and shows the other side's answer;
 * it sends a picture from the album and one from the camera, and a voice take that plays, while a cancelled take
 * sends nothing; a message the app can't read, handed over with the next, leaves that next one shown.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrivateChatTest {
    private final StubServer server = AppRun.server();

    @Test
    public void aChatFromAFriendsRow() throws Exception {
        long me = AppRun.login("13560000001");
        State.Account rose;
        synchronized (server.state) {
            rose = server.state.newAccount("8613560000002");
            rose.name = "Rose";
            rose.token = "rose-token";
            State.Account mine = server.state.accounts.get(me);
            rose.friends.add(me);
            rose.fans.add(me);
            mine.friends.add(rose.id);
            mine.fans.add(rose.id);
        }
        Activity hall = ImListsTest.messagesTab();
        hall.findViewById(R.id.btn_friend).performClick();
        assertTrue(AppRun.dump(), AppRun.until(() -> ImListsTest.shown(hall, "Rose") != null, 5000));
        ((View) ImListsTest.shown(hall, "Rose").getParent().getParent().getParent()).performClick();
        Intent open = AppRun.started(ChatActivity.class);
        Activity chat = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        Instrumentation covered = new Instrumentation(); // the chat covers the hall, which Android pauses and stops
        covered.callActivityOnPause(hall);
        covered.callActivityOnStop(hall);
        // a finger on the list, as a reader's: the chat stops following every relayout to its newest row (each follow
        // lays the list out again, which Robolectric's frames run on without end); new messages still scroll it
        touch(chat.findViewById(R.id.list), MotionEvent.ACTION_DOWN, true);
        touch(chat.findViewById(R.id.list), MotionEvent.ACTION_UP, true);

        EditText input = chat.findViewById(R.id.input);
        String[] texts = {"hello there", "  ", "are you free?"};
        int[] kept = {1, 1, 2};
        for (int i = 0; i < texts.length; i++) {
            input.setText(texts[i]);
            assertEquals(texts[i], !texts[i].trim().isEmpty(), chat.findViewById(R.id.btn_send).isShown());
            chat.findViewById(R.id.btn_send).performClick();
            int n = kept[i];
            assertTrue(texts[i], AppRun.until(() -> sent(me, "Text").size() == n, 5000));
        }
        assertEquals(rose.id, sent(me, "Text").get(1).to);
        ImListsTest.sendAs(rose, me, "yes, free now");
        assertTrue(AppRun.dump(), AppRun.until(() -> ImListsTest.shown(chat, "hello there") != null
                && ImListsTest.shown(chat, "are you free?") != null && ImListsTest.shown(chat, "yes, free now") != null, 5000));
        AppRun.picture(new File("target/pic/PrivateChat-chat"));
        assertEquals(2, sent(me, "Text").size());

        // a picture from the album: the picker's answer comes back to the chat, which opens the preview
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO);
        File album = pictureFile("album.png", Color.RED);
        choose(chat, R.id.select_album);
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(album)));
        sendFromPreview(chat);
        assertTrue(AppRun.dump(), scrolled(() -> sent(me, "Image").size() == 1 && shows(chat, Color.RED)));

        // one taken with the camera, which writes where the chat asked
        choose(chat, R.id.take_picture);
        ShadowActivity.IntentForResult shot = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        try (OutputStream out = app.getContentResolver().openOutputStream(shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            picture(Color.BLUE).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(chat).receiveResult(shot.intent, Activity.RESULT_OK, null);
        sendFromPreview(chat);
        assertTrue(AppRun.dump(), scrolled(() -> sent(me, "Image").size() == 2 && shows(chat, Color.BLUE)));

        // a voice take of a few seconds shows as a voice bubble, which plays when tapped
        chat.findViewById(R.id.btn_voice).performClick();
        View talk = chat.findViewById(R.id.voice_panel);
        assertTrue(talk.isShown());
        touch(talk, MotionEvent.ACTION_DOWN, true);
        hold(2500);
        touch(talk, MotionEvent.ACTION_UP, true);
        assertTrue(AppRun.dump(), scrolled(() -> sent(me, "Sound").size() == 1));
        long seconds = new JSONArray(sent(me, "Sound").get(0).text).getJSONObject(0).getLong("dur");
        assertTrue(seconds >= 2);
        assertTrue(AppRun.dump(), scrolled(() -> ImListsTest.shown(chat, seconds + "s") != null));
        View length = ImListsTest.shown(chat, seconds + "s"), icon = ((View) length.getParent()).findViewById(R.id.voice_right_iv);
        int[] at = new int[2], iconAt = new int[2];
        length.getLocationOnScreen(at);
        icon.getLocationOnScreen(iconAt);
        assertTrue("the length beside the icon", at[0] + length.getWidth() <= iconAt[0] && at[1] >= iconAt[1] && at[1] + length.getHeight() <= iconAt[1] + icon.getHeight());
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo((int) seconds * 1000, 0));
        ((View) ImListsTest.shown(chat, seconds + "s").getParent()).performClick();
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        AppRun.picture(new File("target/pic/PrivateChat-voice"));
        assertTrue(scrolled(() -> players.get(0).getState() == ShadowMediaPlayer.State.PLAYBACK_COMPLETED));

        // a take released away from the button is cancelled: nothing goes out
        touch(talk, MotionEvent.ACTION_DOWN, true);
        hold(1500);
        touch(talk, MotionEvent.ACTION_UP, false);
        hold(1000);
        assertEquals(1, sent(me, "Sound").size());
        assertEquals(2, sent(me, "Text").size());

        // the cloud hands over two of Rose's messages at once; the first holds no element the app knows (a sticker),
        // which drops only that one: the text after it shows
        long next, now = System.currentTimeMillis() / 1000;
        synchronized (server.state) {
            next = server.state.messages.size() + 1;
        }
        String record = "{\"id\":%d,\"from\":\"" + rose.id + "\",\"to\":\"" + me + "\",\"time\":" + now + ",\"els\":%s}";
        ProtoMessages3.CustomMessageSet batch = new ProtoMessages3.CustomMessageSet();
        batch.systemContent = new String[]{String.format(record, next, "[{\"t\":\"Face\",\"index\":3}]"),
                String.format(record, next + 1, "[{\"t\":\"Text\",\"text\":\"see you there\"}]")};
        assertTrue(server.push(me, ImCloud.PUSH_MESSAGE, batch));
        assertTrue(AppRun.dump(), scrolled(() -> ImListsTest.shown(chat, "see you there") != null));
    }

    /** The finger stays down (the clock runs on, as it does on the phone). */
    private static void hold(long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    /** Taps the chat's picture button and the option in the sheet it opens. */
    private static void choose(Activity chat, int option) {
        chat.findViewById(R.id.btn_image).performClick();
        BaseDialog sheet = (BaseDialog) ShadowDialog.getLatestDialog();
        sheet.findViewById(option).performClick();
        sheet.dismissNow(); // where its slide-out ends (Robolectric plays no frames of it)
    }

    /** Waits for the condition while the clock moves on (the chat's list scrolls to its newest row a moment after each change). */
    private static boolean scrolled(Callable<Boolean> condition) {
        return AppRun.later(condition, 150, 5000);
    }

    /** The preview the chat opened: its send returns the picture to the chat, as Android hands a result back. */
    private static void sendFromPreview(Activity chat) throws Exception {
        ShadowActivity.IntentForResult open = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(ImagePreviewActivity.class.getName(), open.intent.getComponent().getClassName());
        ActivityController<ImagePreviewActivity> screen = Robolectric.buildActivity(ImagePreviewActivity.class, open.intent).setup();
        Activity preview = screen.get();
        // the picture shows once drawn and decoded
        assertTrue(AppRun.until(() -> {
            AppRun.picture(new File("target/pic/PrivateChat-preview"));
            return ((SubsamplingScaleImageView) preview.findViewById(R.id.image_view)).isImageLoaded();
        }, 5000));
        ImListsTest.shown(preview, preview.getString(R.string.word_send)).performClick();
        assertTrue(preview.isFinishing());
        screen.pause().stop().destroy();
        shadowOf(chat).receiveResult(open.intent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
    }

    /** A one-colour PNG in the app's cache, as the system picker hands back a picture. */
    public static File pictureFile(String name, int color) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (OutputStream out = new FileOutputStream(file)) {
            picture(color).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static Bitmap picture(int color) {
        Bitmap b = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    /** Whether the chat's list shows a picture of about that colour (its middle). */
    private static boolean shows(Activity chat, int color) {
        List<View> all = new ArrayList<>();
        collect(chat.findViewById(R.id.list), all);
        for (View v : all) {
            if (v instanceof ImageView && v.isShown() && ((ImageView) v).getDrawable() instanceof BitmapDrawable) {
                Bitmap b = ((BitmapDrawable) ((ImageView) v).getDrawable()).getBitmap();
                int p = b.getPixel(b.getWidth() / 2, b.getHeight() / 2); // a JPEG may be a little off
                if (Math.abs(Color.red(p) - Color.red(color)) + Math.abs(Color.green(p) - Color.green(color))
                        + Math.abs(Color.blue(p) - Color.blue(color)) < 30) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void collect(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** A finger down on the view's middle, or up there (inside) or well above it. */
    private static void touch(View v, int action, boolean inside) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f - (inside ? 0 : 300);
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** The messages the player sent with an element of that type, as the server keeps them. */
    private List<State.Chat> sent(long from, String type) {
        List<State.Chat> sent = new ArrayList<>();
        synchronized (server.state) {
            for (State.Chat c : server.state.messages) {
                if (c.from == from && c.text.contains("\"" + type + "\"")) {
                    sent.add(c);
                }
            }
        }
        return sent;
    }

    /** Opens the chat with the player, types the text and taps send; returns the conversation's list. */
    static ChatAdapter send(State.Account to, String text) {
        ChatActivity screen = Robolectric.buildActivity(ChatActivity.class, new Intent()
                .putExtra("FriendBean", FriendBean.createSimpleBean(to.id, "", to.name))).setup().get();
        ((EditText) screen.findViewById(R.id.input)).setText(text);
        screen.findViewById(R.id.btn_send).performClick();
        return (ChatAdapter) ((RecyclerView) screen.findViewById(R.id.list)).getAdapter();
    }
}
