package com.dream.toffee.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvenix.core.request.ApiProto;
import com.dream.toffee.AppRun;
import com.dream.toffee.hall.hall.HallActivity;
import com.dream.toffee.im.ui.main.ImActivity;
import com.dream.toffee.im.ui.search.ImSearchActivity;
import com.google.protobuf.nano.MessageNano;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.HashMap;

import app.proto2.ProtoMessages3;
import app.protocol.ProtocolMessages;
import stub.server.State;
import stub.server.StubServer;

/**
 * The Messages tab switches between messages, follows, fans and friends; a next page of fans adds to those shown;
 * following a fan back makes a friend whose conversation shows; IM search opens from its entry and finds the friend,
 * and a query with no hit shows no one; Follow on a fan it finds makes a friend.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImListsTest {
    private final StubServer server = AppRun.server();

    @Test
    public void tabsFollowBackAndSearch() throws Exception {
        long me = AppRun.login("13580000001");
        State.Account lily, max, nina;
        synchronized (server.state) {
            lily = server.state.newAccount("8613580000002");
            lily.name = "Lily";
            lily.token = "lily-token";
            lily.friends.add(me);
            server.state.accounts.get(me).fans.add(lily.id);
            max = server.state.newAccount("8613580000003");
            max.name = "Max";
            max.token = "max-token";
            max.fans.add(me);
            server.state.accounts.get(me).friends.add(max.id);
            nina = server.state.newAccount("8613580000004");
            nina.name = "Nina";
            nina.friends.add(me);
            server.state.accounts.get(me).fans.add(nina.id);
            State.Account omar = server.state.newAccount("8613580000005"); // he and I follow each other: friends
            omar.name = "Omar";
            omar.friends.add(me);
            omar.fans.add(me);
            server.state.accounts.get(me).fans.add(omar.id);
            server.state.accounts.get(me).friends.add(omar.id);
        }
        Activity hall = messagesTab();
        assertTrue(shown(hall, hall.getString(R.string.word_search)) != null);

        // I follow Max, who doesn't follow me back, until his app does: the server's push makes him a friend
        hall.findViewById(R.id.btn_follow).performClick();
        assertTrue(AppRun.dump(), AppRun.until(() -> shown(hall, "Max") != null, 5000));
        ProtoMessages3.OperationRequest follow = new ProtoMessages3.OperationRequest();
        follow.id = me;
        follow.oper = 1;
        call("FriendFunction.ModifyFriendShipFunc", follow, max.token);
        hall.findViewById(R.id.btn_friend).performClick();
        assertTrue(AppRun.dump(), AppRun.until(() -> shown(hall, "Max") != null, 5000));

        // Lily follows me and writes: she is among my fans, and I follow her back from her row
        sendAs(lily, me, "Hello from Lily");
        synchronized (server.state) { // twenty more follow me: more fans than the server's page of 20
            for (int i = 1; i <= 20; i++) {
                State.Account fan = server.state.newAccount(String.format("86135800002%02d", i));
                fan.name = "Fan " + i;
                server.state.accounts.get(me).fans.add(fan.id);
            }
        }
        hall.findViewById(R.id.btn_fans).performClick();
        assertTrue(AppRun.dump(), AppRun.until(() -> shown(hall, "Lily") != null, 5000));
        assertNull("a friend is no fan", shown(hall, "Omar"));
        AppRun.picture(new File("target/pic/ImLists-fans"));

        // a pull-up at the last row adds the next page under the first: the last fans, and Lily still there above
        View list = shown(hall, "Lily");
        while (!(list instanceof RecyclerView)) {
            list = (View) list.getParent();
        }
        RecyclerView fans = (RecyclerView) list;
        assertTrue(AppRun.dump(), AppRun.until(() -> fans.getAdapter().getItemCount() == 21, 5000)); // its title and a page
        fans.scrollToPosition(20);
        SmartRefreshLayout pull = (SmartRefreshLayout) fans.getParent();
        ReflectionHelpers.<OnLoadMoreListener>getField(pull, "loadMoreListener").onLoadMore(pull);
        assertTrue(AppRun.dump(), AppRun.until(() -> {
            fans.scrollToPosition(fans.getAdapter().getItemCount() - 1);
            return shown(hall, "Fan 20") != null;
        }, 5000));
        fans.scrollToPosition(0);
        assertTrue(AppRun.dump(), AppRun.until(() -> shown(hall, "Lily") != null, 5000));
        View row = (View) shown(hall, "Lily").getParent().getParent().getParent();
        row.findViewById(R.id.follow_btn).performClick();
        assertTrue(AppRun.until(() -> {
            synchronized (server.state) {
                return server.state.accounts.get(me).friends.contains(lily.id);
            }
        }, 5000));

        hall.findViewById(R.id.btn_friend).performClick();
        assertTrue(AppRun.dump(), AppRun.until(() -> shown(hall, "Lily") != null && shown(hall, "ID: " + lily.id) != null, 5000));
        assertNull(shown(hall, hall.getString(R.string.im_not_friend)));
        AppRun.picture(new File("target/pic/ImLists-friends"));

        // now friends, her conversation shows on the messages page
        hall.findViewById(R.id.btn_message).performClick();
        assertTrue(AppRun.dump(), AppRun.until(() -> shown(hall, "Hello from Lily") != null, 5000));
        AppRun.picture(new File("target/pic/ImLists-messages"));

        // search: an empty query does nothing, a part of the name finds her
        hall.findViewById(R.id.btn_search).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ImSearchActivity.class.getName(), open.getComponent().getClassName());
        Activity search = Robolectric.buildActivity(ImSearchActivity.class, open).setup().get();
        AppRun.until(() -> false, 300);
        RecyclerView results = search.findViewById(R.id.im_search_recyclerview);
        search.findViewById(R.id.search_text).performClick();
        AppRun.until(() -> false, 500);
        assertEquals(0, results.getAdapter().getItemCount());
        ((EditText) search.findViewById(R.id.search_content)).setText("lil");
        search.findViewById(R.id.search_text).performClick();
        assertTrue(AppRun.dump(), AppRun.until(() -> shown(search, "Lily") != null && shown(search, search.getString(R.string.im_friend)) != null, 5000));
        AppRun.picture(new File("target/pic/ImLists-search"));

        // a query with no hit clears her row and says so
        ((EditText) search.findViewById(R.id.search_content)).setText("nobody here");
        search.findViewById(R.id.search_text).performClick();
        assertTrue(AppRun.dump(), AppRun.until(() -> shown(search, search.getString(R.string.im_search_no_result)) != null, 5000));
        assertEquals(0, results.getAdapter().getItemCount());
        assertNull(shown(search, "Lily"));
        AppRun.picture(new File("target/pic/ImLists-search-none"));

        // Follow on a fan the search finds follows her back: a friend on the server and in the Friends list
        ((EditText) search.findViewById(R.id.search_content)).setText("nin");
        search.findViewById(R.id.search_text).performClick();
        assertTrue(AppRun.dump(), AppRun.until(() -> shown(search, "Nina") != null && shown(search, search.getString(R.string.im_fans)) != null, 20000));
        ((View) shown(search, "Nina").getParent().getParent()).findViewById(R.id.people_add_iv).performClick();
        assertTrue(AppRun.until(() -> {
            synchronized (server.state) {
                return server.state.accounts.get(me).friends.contains(nina.id);
            }
        }, 20000));
        hall.findViewById(R.id.btn_friend).performClick();
        assertTrue(AppRun.dump(), AppRun.until(() -> shown(hall, "Nina") != null, 20000));
    }

    @Test
    public void messagesScreenShowsItsTabsAgainWhenRecreated() {
        AppRun.login("13580000011");
        ActivityController<ImActivity> screen = Robolectric.buildActivity(ImActivity.class).setup();
        screen.recreate();
        Activity im = screen.get();
        assertTrue(AppRun.dump(), AppRun.until(() -> shown(im, im.getString(R.string.im_fans)) != null, 5000));
        // one page, not the restored one with a second laid over it
        assertEquals(1, ((ViewGroup) im.findViewById(R.id.fragment_layout)).getChildCount());
    }

    /** The other player's app sends a text through the server (ImCloud.Send with that player's token). */
    static void sendAs(State.Account from, long to, String text) {
        ProtoMessages3.ChatMessage m = new ProtoMessages3.ChatMessage();
        m.toPlayerId = to;
        m.msg = "[{\"t\":\"Text\",\"text\":\"" + text + "\"}]";
        call("ImCloud.Send", m, from.token);
    }

    /** A new player signs up on another phone (SMS code, then log-in 20011); returns the account the server made. */
    static State.Account register(String phone) {
        ProtocolMessages.PhoneNumber number = new ProtocolMessages.PhoneNumber();
        number.country = 86;
        number.phoneNo = phone;
        call("20006", number, "");
        ProtocolMessages.PhoneSmsRequest login = new ProtocolMessages.PhoneSmsRequest();
        login.phone = "86" + phone;
        login.smsToken = AppRun.server().lastSmsCode(phone);
        call("20011", login, "");
        synchronized (AppRun.server().state) {
            return AppRun.server().state.byPhone("86" + phone);
        }
    }

    /** Another app's request to the server, with that player's token. */
    static void call(String alias, MessageNano body, String token) {
        ApiProto.ApiRequest req = new ApiProto.ApiRequest();
        req.alias = alias;
        req.req = MessageNano.toByteArray(body);
        req.opt = new HashMap<>();
        req.opt.put("Auth-k", token);
        AppRun.server().answer(MessageNano.toByteArray(req), null);
    }

    /** The hall opened after log-in, on its Messages tab. */
    static Activity messagesTab() {
        Activity hall = Robolectric.buildActivity(HallActivity.class).setup().get();
        assertTrue(AppRun.until(() -> shown(hall, "Messages") != null, 8000));
        shown(hall, "Messages").performClick();
        assertTrue(AppRun.until(() -> shown(hall, hall.getString(R.string.im_fans)) != null, 5000));
        return hall;
    }

    /** The text view on the activity's screen (visible, inside its window) whose text is s, or null; null: any window. */
    static TextView shown(Activity screen, String s) {
        for (View w : AppRun.windows()) {
            TextView v = screen == null || w == screen.getWindow().getDecorView() ? find(w, s) : null;
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    private static TextView find(View v, String s) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && s.equals(((TextView) v).getText().toString())) {
            Rect r = new Rect();
            return v.getGlobalVisibleRect(r) && r.width() > 0 && r.height() > 0 ? (TextView) v : null;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView f = find(((ViewGroup) v).getChildAt(i), s);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }
}
