// Stand-in for the app's server (not available): IM relay (in place of the Tencent IM cloud), follows, fans, blacklist, remarks and greetings.
package stub.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import app.proto2.ProtoMessages3;
import stub.server.StubServer.Call;
import stub.server.StubServer.Refused;

/**
 * IM and friendship commands. Account.friends holds whom the account follows, Account.fans who
 * follows it; from a viewer's side a player is -1 blocked, 2 friend (both follow), 1 followed or 0.
 * Messages are kept in State.messages; a message's id is its place there (1-based).
 */
final class ImCommands {
    static final int PUSH_FRIENDSHIP = 200103, PUSH_MESSAGE = 209901, PUSH_GREET = 200200, GREETS_MAX = 5, PAGE = 20, GREET_SECONDS = 600;
    static final String[] SYSTEM_GREETS = {"Hi, nice to meet you!", "Hello, want to chat?", "Welcome, come and play together!"};

    private ImCommands() {
    }

    static void register(final StubServer s) {
        s.on("ProtocolRequests.ImSigRequest", ProtoMessages3.EmptyFetch.class, ProtoMessages3.SignatureMessage.class, c -> {
            State.Account me = c.user();
            ((ProtoMessages3.SignatureMessage) c.rsp).sig = "sig-" + me.id + "-" + Integer.toHexString(me.token.hashCode());
            return c.rsp;
        });
        s.on("ImCloud.Send", ProtoMessages3.ChatMessage.class, ProtoMessages3.CustomMessageSet.class, c -> {
            State.Account me = c.user();
            ProtoMessages3.ChatMessage m = (ProtoMessages3.ChatMessage) c.req;
            State.Account to = LoginCommands.target(c, m.toPlayerId);
            String els = m.msg.trim();
            if (!els.startsWith("[") || !els.endsWith("]") || els.length() < 3) {
                throw new Refused(StubServer.ERR_BAD_REQUEST, "empty message");
            }
            if (to.blocked.contains(me.id)) {
                throw new Refused(StubServer.ERR_DENIED, "the player does not take your messages");
            }
            State.Chat chat = new State.Chat(me.id, to.id, els);
            c.state.messages.add(chat);
            ProtoMessages3.CustomMessageSet one = records(c.state, c.state.messages.size() - 1, c.state.messages.size());
            if (to.id != me.id) {
                c.server.push(to.id, PUSH_MESSAGE, one);
            }
            return one;
        });
        s.on("ImCloud.Pull", ProtoMessages3.PageIndex.class, ProtoMessages3.CustomMessageSet.class, c -> {
            State.Account me = c.user();
            ProtoMessages3.CustomMessageSet r = (ProtoMessages3.CustomMessageSet) c.rsp;
            List<String> mine = new ArrayList<>();
            for (int k = Math.max(0, ((ProtoMessages3.PageIndex) c.req).index); k < c.state.messages.size(); k++) {
                State.Chat chat = c.state.messages.get(k);
                if (chat.from == me.id || chat.to == me.id) {
                    mine.add(record(chat, k + 1));
                }
            }
            r.systemContent = mine.toArray(new String[0]);
            return r;
        });
        s.on("FriendFunction.FriendListFunc", ProtoMessages3.TypeRequest.class, ProtoMessages3.FriendListResponse.class, c -> {
            State.Account me = c.user();
            int type = ((ProtoMessages3.TypeRequest) c.req).type;
            List<ProtoMessages3.UserProfile> list = new ArrayList<>();
            List<Long> ids = new ArrayList<>(me.friends);
            ids.addAll(me.blocked);
            for (long id : ids) {
                State.Account a = c.state.accounts.get(id);
                if (a != null && relation(me, a) == type) {
                    list.add(profile(me, a));
                }
            }
            ((ProtoMessages3.FriendListResponse) c.rsp).list = list.toArray(new ProtoMessages3.UserProfile[0]);
            return c.rsp;
        });
        s.on("FriendFunction.FansListFunc", ProtoMessages3.PageIndex.class, ProtoMessages3.FriendListPage.class, c -> {
            State.Account me = c.user();
            int index = Math.max(0, ((ProtoMessages3.PageIndex) c.req).index);
            List<Long> fans = new ArrayList<>(me.fans);
            fans.removeAll(me.friends); // one followed back is a friend, not a fan
            List<ProtoMessages3.UserProfile> page = new ArrayList<>();
            for (int k = index * PAGE; k < fans.size() && k < (index + 1) * PAGE; k++) {
                State.Account a = c.state.accounts.get(fans.get(k));
                if (a != null) {
                    page.add(profile(me, a));
                }
            }
            ProtoMessages3.FriendListPage r = (ProtoMessages3.FriendListPage) c.rsp;
            r.list = page.toArray(new ProtoMessages3.UserProfile[0]);
            r.currentIndex = index;
            r.nextIndex = (index + 1) * PAGE < fans.size() ? index + 1 : -1;
            return r;
        });
        // oper: 1 follow, 2 unfollow, 3 block, 4 unblock; answers the target as the caller now sees it
        s.on("FriendFunction.ModifyFriendShipFunc", ProtoMessages3.OperationRequest.class, ProtoMessages3.FriendWrapper.class, c -> {
            State.Account me = c.user();
            ProtoMessages3.OperationRequest op = (ProtoMessages3.OperationRequest) c.req;
            State.Account a = LoginCommands.target(c, op.id);
            if (a.id == me.id) {
                throw new Refused(StubServer.ERR_BAD_REQUEST, "that is yourself");
            }
            if (op.oper == 1) {
                if (a.blocked.contains(me.id)) {
                    throw new Refused(StubServer.ERR_DENIED, "the player does not take followers from you");
                }
                me.blocked.remove(a.id);
                me.friends.add(a.id);
                a.fans.add(me.id);
            } else if (op.oper == 2 || op.oper == 3) {
                me.friends.remove(a.id);
                a.fans.remove(me.id);
                if (op.oper == 3) {
                    me.blocked.add(a.id);
                }
            } else if (op.oper == 4) {
                me.blocked.remove(a.id);
            } else {
                throw new Refused(StubServer.ERR_BAD_REQUEST, "unknown operation " + op.oper);
            }
            ProtoMessages3.UserProfile p = profile(me, a);
            p.operType = op.oper;
            ((ProtoMessages3.FriendWrapper) c.rsp).friend = p;
            ProtoMessages3.UserProfile back = profile(a, me);
            back.operType = op.oper;
            c.server.push(a.id, PUSH_FRIENDSHIP, back);
            return c.rsp;
        });
        s.on("FriendFunction.RemarkNameFunc", ProtoMessages3.NamedEntry.class, ProtoMessages3.EmptyUpdate.class, c -> {
            ProtoMessages3.NamedEntry e = (ProtoMessages3.NamedEntry) c.req;
            State.Account me = c.user();
            LoginCommands.target(c, e.id);
            if (e.name.trim().isEmpty()) {
                me.remarks.remove(e.id);
            } else {
                me.remarks.put(e.id, e.name.trim());
            }
            return c.rsp;
        });
        s.on("FriendFunction.SearchFriendFunc", ProtoMessages3.SearchRequest.class, ProtoMessages3.SearchResponse.class, c -> {
            State.Account me = c.user();
            ProtoMessages3.SearchRequest q = (ProtoMessages3.SearchRequest) c.req;
            String key = q.keyword.trim().toLowerCase();
            // one page a relation (2 friends, 3 follows, 4 fans); search type 1 asks for all, empty pages left out
            Map<Integer, List<ProtoMessages3.UserProfile>> found = new TreeMap<>();
            for (State.Account a : c.state.accounts.values()) {
                String remark = me.remarks.containsKey(a.id) ? me.remarks.get(a.id).toLowerCase() : "";
                int rel = relation(me, a), type = rel == 2 ? 2 : rel == 1 ? 3 : rel == 0 && me.fans.contains(a.id) ? 4 : 0;
                if (!key.isEmpty() && a.id != me.id && type != 0 && (q.searchType == 1 || q.searchType == type)
                        && (String.valueOf(a.id).equals(key) || a.name.toLowerCase().contains(key) || remark.contains(key))) {
                    found.computeIfAbsent(type, t -> new ArrayList<>()).add(profile(me, a));
                }
            }
            List<ProtoMessages3.SearchResultPage> pages = new ArrayList<>();
            for (Map.Entry<Integer, List<ProtoMessages3.UserProfile>> e : found.entrySet()) {
                ProtoMessages3.SearchResultPage page = new ProtoMessages3.SearchResultPage();
                page.searchType = e.getKey();
                page.friendList = e.getValue().toArray(new ProtoMessages3.UserProfile[0]);
                pages.add(page);
            }
            ProtoMessages3.SearchResponse r = (ProtoMessages3.SearchResponse) c.rsp;
            r.searchType = q.searchType;
            r.list = pages.toArray(new ProtoMessages3.SearchResultPage[0]);
            return r;
        });
        s.on("FriendFunction.GreetContentListFunc", ProtoMessages3.EmptyHeartbeat.class, ProtoMessages3.CustomMessageSet.class, c -> {
            ProtoMessages3.CustomMessageSet r = (ProtoMessages3.CustomMessageSet) c.rsp;
            r.systemContent = SYSTEM_GREETS.clone();
            r.customSize = GREETS_MAX;
            r.list = new java.util.LinkedHashMap<>(c.user().greets);
            return r;
        });
        // an empty slot's id (0 or less) adds a greeting, another id edits that one
        s.on("FriendFunction.EditContentFunc", ProtoMessages3.TextMessage2.class, ProtoMessages3.IdResponse.class, c -> {
            State.Account me = c.user();
            ProtoMessages3.TextMessage2 t = (ProtoMessages3.TextMessage2) c.req;
            if (t.content.trim().isEmpty()) {
                throw new Refused(StubServer.ERR_BAD_REQUEST, "empty greeting");
            }
            int id = t.id;
            if (id <= 0) {
                if (me.greets.size() >= GREETS_MAX) {
                    throw new Refused(StubServer.ERR_DENIED, "at most " + GREETS_MAX + " greetings");
                }
                id = (int) c.state.ids.incrementAndGet();
            } else if (!me.greets.containsKey(id)) {
                throw new Refused(StubServer.ERR_NOT_FOUND, "no greeting " + id);
            }
            me.greets.put(id, t.content.trim());
            ((ProtoMessages3.IdResponse) c.rsp).id = id;
            return c.rsp;
        });
        s.on("FriendFunction.IdOperFunc", ProtoMessages3.IdRequest.class, ProtoMessages3.EmptyPong.class, c -> {
            if (c.user().greets.remove(((ProtoMessages3.IdRequest) c.req).id) == null) {
                throw new Refused(StubServer.ERR_NOT_FOUND, "no greeting " + ((ProtoMessages3.IdRequest) c.req).id);
            }
            return c.rsp;
        });
        s.on("FriendFunction.SendContentFunc", ProtoMessages3.TextMessage.class, ProtoMessages3.EmptyStart.class, c -> {
            c.user();
            if (((ProtoMessages3.TextMessage) c.req).content.trim().isEmpty()) {
                throw new Refused(StubServer.ERR_BAD_REQUEST, "empty greeting");
            }
            return c.rsp;
        });
        s.on("FriendFunction.LeaveFunc", ProtoMessages3.EmptyLeave.class, ProtoMessages3.EmptyLeaveResponse.class, c -> {
            c.user();
            return c.rsp;
        });
        s.on("FriendFunction.PlayerMsgFunc", ProtoMessages3.PlayerMessage.class, ProtoMessages3.EmptyPing.class, c -> {
            c.user();
            LoginCommands.target(c, ((ProtoMessages3.PlayerMessage) c.req).playerId);
            return c.rsp;
        });
    }

    /** A new player: every other player on line gets him in a batch to greet (push 200200), open for GREET_SECONDS. */
    static void greetNewcomer(Call c, State.Account a) {
        ProtoMessages3.PlayerProfile p = new ProtoMessages3.PlayerProfile();
        p.playerId = a.id;
        p.playerName = a.name;
        p.sex = a.sex;
        p.icon = a.icon;
        ProtoMessages3.ProfileList batch = new ProtoMessages3.ProfileList();
        batch.list = new ProtoMessages3.PlayerProfile[]{p};
        batch.expireTime = (int) (System.currentTimeMillis() / 1000) + GREET_SECONDS;
        for (State.Account other : c.state.accounts.values()) {
            if (other.id != a.id && !other.token.isEmpty()) {
                c.server.push(other.id, PUSH_GREET, batch);
            }
        }
    }

    static int relation(State.Account viewer, State.Account a) {
        if (viewer.blocked.contains(a.id)) {
            return -1;
        }
        if (viewer.friends.contains(a.id)) {
            return a.friends.contains(viewer.id) ? 2 : 1;
        }
        return 0;
    }

    static ProtoMessages3.UserProfile profile(State.Account viewer, State.Account a) {
        ProtoMessages3.UserProfile p = new ProtoMessages3.UserProfile();
        p.id = a.id;
        p.id2 = a.id;
        p.type = relation(viewer, a);
        p.name = a.name;
        p.alias = viewer.remarks.containsKey(a.id) ? viewer.remarks.get(a.id) : "";
        p.sex = a.sex;
        p.icon = a.icon;
        p.signature = a.sign;
        p.created = a.createAt;
        p.online = !a.token.isEmpty();
        p.roomId = (int) a.roomId;
        p.wealthLevel = LoginCommands.level(a.wealth);
        p.charmLevel = LoginCommands.level(a.charm);
        return p;
    }

    static String record(State.Chat chat, int id) {
        return "{\"id\":" + id + ",\"from\":\"" + chat.from + "\",\"to\":\"" + chat.to + "\",\"time\":" + chat.time + ",\"els\":" + chat.text + "}";
    }

    static ProtoMessages3.CustomMessageSet records(State state, int from, int to) {
        ProtoMessages3.CustomMessageSet r = new ProtoMessages3.CustomMessageSet();
        List<String> list = new ArrayList<>();
        for (int k = from; k < to; k++) {
            list.add(record(state.messages.get(k), k + 1));
        }
        r.systemContent = list.toArray(new String[0]);
        return r;
    }
}
