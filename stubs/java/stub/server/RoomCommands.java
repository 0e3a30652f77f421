// Stand-in for the app's server (not available): rooms, members, seats, admins, blacklist, chat and votes.
package stub.server;

import com.google.protobuf.nano.MessageNano;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import stub.server.StubServer.Call;
import stub.server.StubServer.Refused;

/**
 * Room commands; their messages are read and written by the field names the app's room services use
 * (RoomService2, RoomChairCtrl, RoomTalkService, RoomSettingService, VoteService).
 */
final class RoomCommands {
    // an admin's adminType is the one the app's admin screen sets and its chairs read (RoomPresenter.isHostRole)
    static final int OWNER = 20, ADMIN = 20;
    private static final String CMD = "com.cyvovel.wolf.service.protocol.ProtocolCommand$Command";
    private static final String ROOM = "com.cyvovel.wolf.service.protocol.RoomProtocol$";
    private static final String PUSH = "app.proto2.RoomProtos2$";

    private RoomCommands() {
    }

    static void register(final StubServer s) {
        s.on("RoomProtocol.EnterRoom", ROOM + "EnterRoom", c -> {
            State.Account me = c.user();
            long roomId = c.num("roomId");
            State.Room r = roomId == 0 || roomId == me.id ? c.state.roomOf(me) : c.state.rooms.get(roomId);
            if (r == null) {
                throw new Refused(StubServer.ERR_NOT_FOUND, "no room " + roomId);
            }
            State.Account owner = c.state.accounts.get(r.ownerId);
            if (r.blacklist.contains(me.id) || owner != null && owner.blocked.contains(me.id)) {
                throw new Refused(StubServer.ERR_DENIED, "you are on this room's blacklist");
            }
            if (!r.password.isEmpty() && r.ownerId != me.id && !r.password.equals(c.str("password"))) {
                throw new Refused(StubServer.ERR_DENIED, "wrong room password");
            }
            State.Room old = c.state.rooms.get(me.roomId);
            if (old != null && old != r) {
                leave(c.server, old, me);
            }
            r.members.add(me.id);
            me.roomId = r.id;
            fillRoom(c, r, me);
            viewers(c.server, r, me);
            // the newcomer is told to fetch the emoji catalogue (101013 type 20) and gets the room's emoji
            c.server.push(me.id, 101013, Msg.set(new app.proto2.ProtoMessages4.MessageType(), "type", 20));
            c.server.push(me.id, 100182, Msg.set(Msg.make(PUSH + "RoomEmotList"), "roomEmots", new ArrayList<>(c.state.emojis.keySet())));
            return c.rsp;
        });
        s.on("RoomProtocol.LeaveRoom", ROOM + "LeaveRoom", c -> {
            State.Account me = c.user();
            State.Room r = room(c);
            leave(c.server, r, me);
            return c.rsp;
        });
        s.on("40021", CMD + "40021", c -> {
            State.Room r = room(c);
            long target = c.num("targetId") == 0 ? c.me.id : c.num("targetId");
            int chair = chair(c, "chairId");
            if (target != c.me.id) {
                admin(r, c.me);
            }
            if (!r.members.contains(target)) {
                throw new Refused(StubServer.ERR_NOT_FOUND, "player not in the room");
            }
            if (r.locked[chair]) {
                throw new Refused(StubServer.ERR_DENIED, "seat locked");
            }
            if (r.seats[chair] != 0 && r.seats[chair] != target) {
                throw new Refused(StubServer.ERR_TAKEN, "seat taken");
            }
            int old = r.seatOf(target);
            if (old >= 0) {
                r.seats[old] = 0;
                chairPush(c.server, r, old);
            }
            r.seats[chair] = target;
            r.queue.remove(target);
            chairPush(c.server, r, chair);
            MessageNano key = Msg.child(c.rsp, "agodaKey");
            Msg.set(key, "permissionKey", "seat-" + r.id + "-" + chair + "-" + target);
            return c.put("agodaKey", key).rsp;
        });
        s.on("40023", CMD + "40023", c -> {
            State.Room r = room(c);
            long target = c.num("targetId") == 0 ? c.me.id : c.num("targetId");
            int chair = chair(c, "chairId");
            if (target != c.me.id) {
                admin(r, c.me);
            }
            if (r.seats[chair] != target) {
                throw new Refused(StubServer.ERR_NOT_FOUND, "player not on that seat");
            }
            r.seats[chair] = 0;
            r.speaking.remove(target);
            chairPush(c.server, r, chair);
            return c.rsp;
        });
        s.on("40022", CMD + "40022", c -> {
            State.Room r = room(c);
            int from = chair(c, "fromChairId");
            int to = chair(c, "toChairId");
            if (r.seats[from] != c.me.id) {
                throw new Refused(StubServer.ERR_DENIED, "not your seat");
            }
            if (r.seats[to] != 0 || r.locked[to]) {
                throw new Refused(StubServer.ERR_TAKEN, "seat taken");
            }
            r.seats[to] = c.me.id;
            r.seats[from] = 0;
            chairPush(c.server, r, from);
            chairPush(c.server, r, to);
            return c.rsp;
        });
        s.on("40017", CMD + "40017", c -> {
            State.Room r = room(c);
            admin(r, c.me);
            int chair = chair(c, "chairId");
            r.locked[chair] = c.num("status") == 1;
            status(c.server, r, chair, r.locked[chair] ? 1 : 0);
            return c.rsp;
        });
        // 40053: optType 1 locks every chair, 0 opens them all
        s.on("40053", CMD + "40053", c -> {
            State.Room r = room(c);
            admin(r, c.me);
            long opt = c.num("optType");
            if (opt != 0 && opt != 1) {
                throw new Refused(StubServer.ERR_BAD_REQUEST, "unknown optType " + opt);
            }
            for (int k = 0; k < State.SEATS; k++) {
                r.locked[k] = opt == 1;
                status(c.server, r, k, r.locked[k] ? 1 : 0);
            }
            return c.rsp;
        });
        s.on("40099", CMD + "40099", c -> {
            State.Room r = room(c);
            admin(r, c.me);
            int chair = chair(c, "chairId");
            r.muted[chair] = c.num("status") != 0;
            chairPush(c.server, r, chair);
            return c.rsp;
        });
        s.on("40018", CMD + "40018", c -> {
            State.Room r = room(c);
            admin(r, c.me);
            long target = c.num("targetId");
            if (Msg.bool(c.req, "chairBanSpeak")) {
                r.banSpeak.add(target);
            } else {
                r.banSpeak.remove(target);
            }
            return c.rsp;
        });
        // 40019: a seated player's own mic on or off, told to the room (100105)
        s.on("40019", CMD + "40019", c -> {
            State.Room r = room(c);
            if (r.seatOf(c.me.id) < 0) {
                throw new Refused(StubServer.ERR_DENIED, "not on a seat");
            }
            boolean on = Msg.bool(c.req, "chairSpeakOnoff");
            if (on) {
                r.speaking.add(c.me.id);
            } else {
                r.speaking.remove(c.me.id);
            }
            MessageNano m = Msg.make(PUSH + "ChairSpeakToggle");
            Msg.set(m, "targetId", c.me.id);
            Msg.set(m, "chairSpeakOnoff", on);
            c.server.pushRoom(r, 100105, m);
            return c.rsp;
        });
        // mic queue: 40025 type 0 joins, 1 leaves (targetId 0 = me; others only by an admin),
        // 40026 an admin moves a queued player to the top, 40024 the queue in order
        s.on("40025", CMD + "40025", c -> {
            State.Room r = room(c);
            long target = c.num("targetId") == 0 ? c.me.id : c.num("targetId");
            if (target != c.me.id) {
                admin(r, c.me);
            }
            if (c.num("type") == 0) {
                if (r.seatOf(target) >= 0 || r.queue.contains(target)) {
                    throw new Refused(StubServer.ERR_TAKEN, "already seated or queued");
                }
                r.queue.add(target);
            } else if (!r.queue.remove(target)) {
                throw new Refused(StubServer.ERR_NOT_FOUND, "not in the queue");
            }
            queuePush(c.server, r, (int) c.num("type"));
            return c.rsp;
        });
        s.on("40026", CMD + "40026", c -> {
            State.Room r = room(c);
            admin(r, c.me);
            long target = c.num("targetId");
            if (!r.queue.remove(target)) {
                throw new Refused(StubServer.ERR_NOT_FOUND, "not in the queue");
            }
            r.queue.add(0, target);
            queuePush(c.server, r, 2);
            return c.rsp;
        });
        s.on("40024", CMD + "40024", c -> c.put("queue", room(c).queue).rsp);
        s.on("40030", CMD + "40030", c -> {
            State.Room r = room(c);
            if (r.banSpeak.contains(c.me.id)) {
                throw new Refused(StubServer.ERR_DENIED, "you may not speak here");
            }
            String text = c.str("content");
            if (text.trim().isEmpty()) {
                throw new Refused(StubServer.ERR_BAD_REQUEST, "empty message");
            }
            r.chat.add(new State.Chat(c.me.id, 0, text));
            MessageNano entry = Msg.make(PUSH + "ChatEntry");
            if (entry != null) {
                MessageNano chat = Msg.child(entry, "chat");
                Msg.set(chat, "content", text);
                Msg.set(chat, "isPrivate", Msg.bool(c.req, "isPrivate"));
                Msg.set(chat, "options", Msg.get(c.req, "options"));
                Msg.set(entry, "chat", chat);
                Msg.set(entry, "playerId", c.me.id);
                Msg.set(entry, "name", c.me.name);
                Msg.set(entry, "atTime", (int) (System.currentTimeMillis() / 1000));
                c.server.pushRoom(r, 100125, entry);
            }
            return c.rsp;
        });
        s.on("40010", CMD + "40010", c -> {
            State.Room r = room(c);
            admin(r, c.me);
            long target = c.num("toPlayerId");
            if (c.num("forbidSpeakTime") > 0) {
                r.banSpeak.add(target);
            } else {
                r.banSpeak.remove(target);
            }
            return c.rsp;
        });
        s.on("40008", CMD + "40008", c -> {
            State.Room r = room(c);
            if (r.ownerId != c.me.id) {
                throw new Refused(StubServer.ERR_DENIED, "only the owner sets admins");
            }
            long target = c.num("toPlayerId");
            if (!r.members.contains(target)) {
                throw new Refused(StubServer.ERR_NOT_FOUND, "player not in the room");
            }
            if (c.num("adminType") == ADMIN) { // the app's admin screen: 20 makes an admin, 10 takes it back
                r.admins.add(target);
            } else {
                r.admins.remove(target);
            }
            c.server.pushRoom(r, 100046, Msg.set(Msg.set(Msg.make(PUSH + "AdminInfo"), "playerId", target), "adminType", c.num("adminType")));
            return c.put("playerId", target).put("adminType", role(r, target)).rsp;
        });
        s.on("40011", CMD + "40011", c -> {
            // kick out: the room, the player too, is told (100042), the player leaves and lands on the room's blacklist
            State.Room r = room(c);
            admin(r, c.me);
            long target = c.num("toPlayerId");
            if (target == r.ownerId || target == c.me.id) {
                throw new Refused(StubServer.ERR_DENIED, "cannot kick this player");
            }
            State.Account a = c.state.accounts.get(target);
            if (a != null) {
                MessageNano told = Msg.set(Msg.set(Msg.make(PUSH + "RoomManagerInfo"), "managerId", c.me.id), "managerName", c.me.name);
                c.server.pushRoom(r, 100042, Msg.set(Msg.set(told, "playerId", a.id), "playerName", a.name));
                leave(c.server, r, a);
            }
            r.blacklist.add(target);
            return c.rsp;
        });
        s.on("40006", CMD + "40006", c -> {
            State.Room r = room(c);
            admin(r, c.me);
            r.notice = c.str("value");
            return c.rsp;
        });
        s.on("40071", CMD + "40071", c -> {
            State.Room r = room(c);
            admin(r, c.me);
            r.greeting = c.str("greeting");
            return c.rsp;
        });
        s.on("40070", CMD + "40070", c -> c.put("greeting", room(c).greeting).rsp);
        s.on("40013", CMD + "40013", c -> members(c, room(c).admins));
        s.on("40068", CMD + "40068", c -> members(c, room(c).presidents));
        s.on("40014", CMD + "40014", c -> {
            State.Room r = room(c);
            List<Long> others = new ArrayList<>(r.members);
            others.removeAll(r.presidents);
            return members(c, others);
        });
        s.on("40069", CMD + "40069", c -> {
            State.Room r = room(c);
            admin(r, c.me);
            long target = c.num("playerId");
            if (c.num("opt") == 1) {
                r.presidents.add(target);
            } else {
                r.presidents.remove(target);
            }
            return c.rsp;
        });
        s.on("40009", CMD + "40009", c -> {
            State.Room r = room(c);
            admin(r, c.me);
            return c.put("password", r.password).rsp;
        });
        s.on("40095", CMD + "40095", c -> {
            State.Room r = room(c);
            admin(r, c.me);
            int type = (int) c.num("type");
            String str = c.str("str") == null ? "" : c.str("str");
            if (type == 1) {
                r.password = str;
            } else if (type == 2) {
                r.closed = c.num("apply") == 0;
            } else if (type == 3) {
                r.name = str;
            } else if (type == 4) {
                r.notice = str;
            } else {
                throw new Refused(StubServer.ERR_BAD_REQUEST, "unknown room setting " + type);
            }
            // the room learns the new setting (100178), as the app's chair controller reads it
            c.server.pushRoom(r, 100178, Msg.set(Msg.set(Msg.set(Msg.make(PUSH + "RoomAction"), "type", type), "str", str), "val", c.num("apply")));
            return c.put("type", type).put("str", str).put("val", c.num("apply")).rsp;
        });
        s.on("40073", CMD + "40073", c -> c.rsp);
        s.on("40093", CMD + "40093", c -> c.put("roomId", room(c).id).rsp);
        // emoji: 40100 the catalogue (each clip, one second, played twice), 40102 the room's emoji ids, 40101 sends one, pushed to the room as 100126
        s.on("40100", CMD + "40100", c -> {
            List<MessageNano> items = new ArrayList<>();
            for (java.util.Map.Entry<Integer, String> e : c.state.emojis.entrySet()) {
                MessageNano item = Msg.set(Msg.set(Msg.set(Msg.make(PUSH + "EmotItem"), "emotId", e.getKey()), "name", e.getValue()), "svgLoop", 2);
                items.add(Msg.set(Msg.set(item, "filename", "emoji/" + e.getKey()), "source", "emoji/" + e.getKey() + ".svga"));
            }
            return c.put("item", items).put("md5", Integer.toHexString(c.state.emojis.hashCode())).rsp;
        });
        s.on("40102", CMD + "40102", c -> {
            room(c);
            return c.put("roomEmots", new ArrayList<>(c.state.emojis.keySet())).rsp;
        });
        s.on("40101", CMD + "40101", c -> {
            State.Room r = room(c);
            int id = (int) c.num("emotId");
            if (!c.state.emojis.containsKey(id)) {
                throw new Refused(StubServer.ERR_NOT_FOUND, "no emoji " + id);
            }
            r.emojis.add(new long[]{c.me.id, id});
            c.server.pushRoom(r, 100126, Msg.set(Msg.set(Msg.make(PUSH + "EmotionMessage"), "emotId", id), "playerId", c.me.id));
            return c.rsp;
        });
        // 40091: player ids -> the rooms they are in now (players in no room are left out)
        s.on("40091", CMD + "40091", c -> {
            c.user();
            java.util.Map<Long, MessageNano> map = new java.util.LinkedHashMap<>();
            for (long id : Msg.longs(c.req, "playerIds")) {
                State.Account a = c.state.accounts.get(id);
                State.Room r = a == null ? null : c.state.rooms.get(a.roomId);
                if (r != null && r.members.contains(id)) {
                    map.put(id, Msg.set(Msg.make(PUSH + "RoomInfo2"), "roomId", r.id));
                }
            }
            return c.put("roomMap", map).rsp;
        });
        // the activity rooms and the chat interval (seconds) in them
        s.on("ActivityRoomProtocol.GetActivityRoom", "com.cyvovel.wolf.service.protocol.ActivityRoomProtocol$GetActivityRoom",
                c -> c.put("roomId", c.state.activityRooms).put("chatInterval", c.state.chatInterval).rsp);
        // themes: 40087 the catalogue, 40088 the owner or an admin puts one on (0 = none), pushed as 100174
        s.on("40087", CMD + "40087", c -> {
            List<MessageNano> out = new ArrayList<>();
            for (java.util.Map.Entry<Long, String> t : c.state.themes.entrySet()) {
                MessageNano m = Msg.element(c.rsp, "item");
                Msg.set(m, "decorateId", t.getKey());
                out.add(Msg.set(m, "bgUrl", "/resources/theme/" + t.getKey() + ".png"));
            }
            return c.put("item", out).rsp;
        });
        // 40090: the themes' names and pictures; status 1 (nothing new) when the app's md5 is current
        s.on("40090", CMD + "40090", c -> {
            String md5 = Integer.toHexString(c.state.themes.toString().hashCode());
            if (md5.equals(c.str("md5"))) {
                return c.put("status", 1).rsp;
            }
            List<MessageNano> out = new ArrayList<>();
            for (java.util.Map.Entry<Long, String> t : c.state.themes.entrySet()) {
                MessageNano m = Msg.element(c.rsp, "item");
                Msg.set(m, "decorateId", t.getKey());
                Msg.set(m, "name", t.getValue());
                Msg.set(m, "bgUrl", "/resources/theme/" + t.getKey() + ".png");
                out.add(Msg.set(m, "smallBgUrl", "/resources/theme/" + t.getKey() + "s.png"));
            }
            return c.put("item", out).put("md5", md5).rsp;
        });
        s.on("40088", CMD + "40088", c -> {
            State.Room r = room(c);
            admin(r, c.me);
            long id = c.num("decorateId");
            if (id != 0 && !c.state.themes.containsKey(id)) {
                throw new Refused(StubServer.ERR_NOT_FOUND, "no theme " + id);
            }
            r.decorateId = id;
            c.server.pushRoom(r, 100174, Msg.set(Msg.make(PUSH + "RoomDecorate"), "decorateId", id));
            return c.rsp;
        });
        // the toolbar's top three: the members by wealth, as 40015 ranks them
        s.on("40094", CMD + "40094", c -> {
            List<MessageNano> out = new ArrayList<>();
            room(c).members.stream().map(c.state.accounts::get).filter(a -> a != null && a.wealth > 0)
                    .sorted((x, y) -> Long.compare(y.wealth, x.wealth)).limit(3)
                    .forEach(a -> out.add(HallCommands.player(a, a.wealth, out.size() + 1)));
            return c.put("list", out).rsp;
        });
        // mate choice: 40034 an admin opens a round (push 100130), 40035 a seated player picks another seated one
        // (100131 the number of pickers), 40036 an admin publishes: 100132 each seated player's pick (0 for none), 100133 each mutual pair with its own card key, else 100134
        s.on("40034", CMD + "40034", c -> {
            State.Room r = room(c);
            admin(r, c.me);
            if (r.mateOpen) {
                throw new Refused(StubServer.ERR_DENIED, "mate choice already running");
            }
            r.mateOpen = true;
            r.mates.clear();
            c.server.pushRoom(r, 100130, new app.proto2.RoomProtos2.EmptyQuery());
            return c.rsp;
        });
        s.on("40035", CMD + "40035", c -> {
            State.Room r = room(c);
            long target = c.num("playerId");
            if (!r.mateOpen || r.seatOf(c.me.id) < 0) {
                throw new Refused(StubServer.ERR_DENIED, "no mate choice open for you");
            }
            if (target == c.me.id || r.seatOf(target) < 0) {
                throw new Refused(StubServer.ERR_NOT_FOUND, "target not on a seat");
            }
            r.mates.put(c.me.id, target);
            c.server.pushRoom(r, 100131, Msg.set(new app.proto2.RoomProtos2.CountMessage(), "num", r.mates.size()));
            return c.rsp;
        });
        s.on("40036", CMD + "40036", c -> {
            State.Room r = room(c);
            admin(r, c.me);
            if (!r.mateOpen) {
                throw new Refused(StubServer.ERR_DENIED, "no mate choice running");
            }
            r.mateOpen = false;
            app.proto2.RoomProtos2.PairMap picks = new app.proto2.RoomProtos2.PairMap();
            picks.pairs = new java.util.LinkedHashMap<>();
            boolean matched = false;
            for (long seated : r.seats) {
                if (seated != 0) {
                    picks.pairs.put(seated, r.mates.getOrDefault(seated, 0L));
                }
            }
            for (java.util.Map.Entry<Long, Long> e : r.mates.entrySet()) {
                State.Account a = c.state.accounts.get(e.getKey()), b = c.state.accounts.get(e.getValue());
                if (e.getKey() < e.getValue() && e.getKey().equals(r.mates.get(e.getValue())) && a != null && b != null) {
                    app.proto2.RoomProtos2.MatchResult m = new app.proto2.RoomProtos2.MatchResult();
                    m.match = new app.proto2.RoomProtos2.MatchDetail();
                    m.match.player1Id = a.id;
                    m.match.player1Name = a.name;
                    m.match.player2Id = b.id;
                    m.match.player2Name = b.name;
                    m.match.roomId = r.id;
                    m.match.cardType = 1;
                    m.match.cardKey = a.id + "-" + b.id + "-" + c.state.ids.incrementAndGet(); // its card, served by StubServer as a picture
                    c.server.pushRoom(r, 100133, m);
                    matched = true;
                }
            }
            c.server.pushRoom(r, 100132, picks);
            if (!matched) {
                c.server.pushRoom(r, 100134, new app.proto2.RoomProtos2.EmptyMessage());
            }
            return c.rsp;
        });
        // room rank: type 2 charm received in this room, else the members' wealth; ties keep member order
        s.on("40015", CMD + "40015", c -> {
            State.Room r = room(c);
            final boolean charm = c.num("type") == 2;
            List<State.Account> list = new ArrayList<>();
            for (long id : charm ? r.charm.keySet() : r.members) {
                State.Account a = c.state.accounts.get(id);
                if (a != null && rankValue(r, a, charm) > 0) {
                    list.add(a);
                }
            }
            list.sort((x, y) -> Long.compare(rankValue(r, y, charm), rankValue(r, x, charm)));
            List<MessageNano> out = new ArrayList<>();
            int mine = 0;
            for (int i = 0; i < list.size(); i++) {
                State.Account a = list.get(i);
                MessageNano m = Msg.element(c.rsp, "roomRankList");
                Msg.set(m, "id", a.id);
                Msg.set(m, "name", a.name);
                Msg.set(m, "icon", a.icon);
                Msg.set(m, "sex", a.sex);
                Msg.set(m, "level", LoginCommands.level(charm ? a.charm : a.wealth));
                Msg.set(m, "value", rankValue(r, a, charm));
                Msg.set(m, "gapVal", i == 0 ? 0L : rankValue(r, list.get(i - 1), charm) - rankValue(r, a, charm));
                out.add(m);
                if (a.id == c.me.id) {
                    mine = i + 1;
                }
            }
            MessageNano my = Msg.child(c.rsp, "myRank");
            Msg.set(my, "id", c.me.id);
            Msg.set(my, "name", c.me.name);
            Msg.set(my, "icon", c.me.icon);
            Msg.set(my, "ranking", mine);
            Msg.set(my, "gapVal", mine > 0 || list.isEmpty() ? 0L : rankValue(r, list.get(list.size() - 1), charm) - rankValue(r, c.me, charm) + 1);
            return c.put("roomRankList", out).put("myRank", my).put("roomId", r.id)
                    .put("type", (int) c.num("type")).put("rankFlag", (int) c.num("rankFlag")).rsp;
        });
    }

    private static long rankValue(State.Room r, State.Account a, boolean charm) {
        Long v = r.charm.get(a.id);
        return charm ? (v == null ? 0L : v) : a.wealth;
    }

    /** The id of the room the player is in now, 0 for none. */
    static long roomNow(State state, State.Account a) {
        State.Room in = state.rooms.get(a.roomId);
        return in != null && in.members.contains(a.id) ? in.id : 0;
    }

    static State.Room room(Call c) throws Refused {
        State.Room r = c.state.rooms.get(c.user().roomId);
        if (r == null || !r.members.contains(c.me.id)) {
            throw new Refused(StubServer.ERR_DENIED, "not in a room");
        }
        return r;
    }

    /** The given players as MemberInfo in "value", with "total". */
    private static MessageNano members(Call c, java.util.Collection<Long> ids) throws Refused {
        State.Room r = room(c);
        List<MessageNano> list = new ArrayList<>();
        for (long id : ids) {
            State.Account a = c.state.accounts.get(id);
            MessageNano m = Msg.element(c.rsp, "value");
            if (a != null && m != null) {
                list.add(member(m, r, a));
            }
        }
        return c.put("value", list).put("total", list.size()).rsp;
    }

    static int role(State.Room r, long id) {
        return id == r.ownerId ? OWNER : r.admins.contains(id) ? ADMIN : 0;
    }

    private static void admin(State.Room r, State.Account me) throws Refused {
        if (role(r, me.id) == 0) {
            throw new Refused(StubServer.ERR_DENIED, "only the owner or an admin may do this");
        }
    }

    private static int chair(Call c, String field) throws Refused {
        long chair = c.num(field);
        if (chair < 0 || chair >= State.SEATS) {
            throw new Refused(StubServer.ERR_BAD_REQUEST, "no seat " + chair);
        }
        return (int) chair;
    }

    static void leave(StubServer s, State.Room r, State.Account a) {
        int seat = r.seatOf(a.id);
        if (seat >= 0) {
            r.seats[seat] = 0;
            chairPush(s, r, seat);
        }
        r.speaking.remove(a.id);
        r.queue.remove(a.id);
        r.members.remove(a.id);
        if (a.roomId == r.id) {
            a.roomId = 0;
        }
        viewers(s, r, a);
    }

    static MessageNano member(MessageNano m, State.Room r, State.Account a) {
        Msg.set(m, "id", a.id);
        Msg.set(m, "name", a.name);
        Msg.set(m, "icon", a.icon);
        Msg.set(m, "sex", a.sex);
        Msg.set(m, "adminType", role(r, a.id));
        Msg.set(m, "chairBanSpeak", r.banSpeak.contains(a.id));
        Msg.set(m, "chairSpeakOnoff", r.speaking.contains(a.id));
        Msg.set(m, "charmLevel", LoginCommands.level(a.charm));
        Msg.set(m, "wealthLevel", LoginCommands.level(a.wealth));
        Msg.set(m, "createAt", (int) a.createAt);
        return m;
    }

    static MessageNano fillChair(MessageNano chair, State state, State.Room r, int k) {
        Msg.set(chair, "id", k);
        Msg.set(chair, "status", r.locked[k] ? 1 : 0);
        Msg.set(chair, "audio", r.muted[k] ? 1 : 0);
        Msg.set(chair, "chairCharm", r.charm.containsKey(r.seats[k]) ? r.charm.get(r.seats[k]) : 0L);
        State.Account a = state.accounts.get(r.seats[k]);
        if (a != null) {
            Msg.set(chair, "player", member(Msg.child(chair, "player"), r, a));
        }
        return chair;
    }

    private static void fillRoom(Call c, State.Room r, State.Account me) {
        State.Account owner = c.state.accounts.get(r.ownerId);
        c.put("roomId", r.id).put("id2", r.id).put("name", r.name).put("notice", r.notice)
                .put("greeting", r.greeting).put("adminType", role(r, me.id)).put("viewerNum", r.members.size()).put("heat", r.members.size())
                .put("isPresenter", me.id == r.ownerId).put("newPattern", r.pattern)
                .put("password", r.password); // all inside know it: the owner, who set it, and those let in by it (as 100178 tells them)
        if (owner != null) {
            c.put("master", member(Msg.child(c.rsp, "master"), r, owner));
        }
        List<MessageNano> chairs = new ArrayList<>();
        for (int k = 0; k < State.SEATS; k++) {
            MessageNano chair = Msg.element(c.rsp, "chairs");
            if (chair != null) {
                chairs.add(fillChair(chair, c.state, r, k));
            }
        }
        c.put("chairs", chairs);
        // the room's switches: red envelopes (4) on
        MessageNano envelopes = Msg.element(c.rsp, "onOffStatusList");
        if (envelopes != null) {
            c.put("onOffStatusList", Collections.singletonList(Msg.set(Msg.set(envelopes, "type", 4), "status", 1)));
        }
    }

    /**
     * An emoji's file /emoji/<id>.svga, the archive the app extracts into its folder <id>: the emoji's picture
     * <id>/emoji/<id>.png (one colour an emoji) and its clip <id>/emoji/<id>.svga (an SVGA 1.x archive: the picture,
     * 20 frames at 20 fps).
     */
    static void serveEmoji(HttpExchange ex, StubServer s) throws IOException {
        String id = ex.getRequestURI().getPath().replaceFirst("^/emoji/", "").replaceFirst("\\.svga$", "");
        boolean known;
        synchronized (s.state) {
            known = id.matches("\\d{1,9}") && s.state.emojis.containsKey(Integer.parseInt(id));
        }
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        if (known) {
            byte[] picture = StubServer.picture("/emoji/" + id + ".png");
            ByteArrayOutputStream clip = new ByteArrayOutputStream();
            try (ZipOutputStream out = new ZipOutputStream(clip)) {
                out.putNextEntry(new ZipEntry("movie.spec"));
                String frame = "{\"alpha\":1,\"layout\":{\"x\":0,\"y\":0,\"width\":32,\"height\":32}}";
                out.write(("{\"ver\":\"1.1.0\",\"movie\":{\"viewBox\":{\"width\":32,\"height\":32},\"fps\":20,\"frames\":20},"
                        + "\"images\":{\"face\":\"face\"},\"sprites\":[{\"imageKey\":\"face\",\"frames\":["
                        + String.join(",", Collections.nCopies(20, frame)) + "]}]}").getBytes(StandardCharsets.UTF_8));
                out.putNextEntry(new ZipEntry("face.png"));
                out.write(picture);
            }
            try (ZipOutputStream out = new ZipOutputStream(zip)) {
                out.putNextEntry(new ZipEntry(id + "/emoji/" + id + ".png"));
                out.write(picture);
                out.putNextEntry(new ZipEntry(id + "/emoji/" + id + ".svga"));
                clip.writeTo(out);
            }
        }
        ex.getResponseHeaders().set("Content-Type", "application/zip");
        ex.sendResponseHeaders(known ? 200 : 404, zip.size() == 0 ? -1 : zip.size());
        try (OutputStream out = ex.getResponseBody()) {
            zip.writeTo(out);
        }
    }

    /** 100110: one seat changed (who sits, its state). */
    static void chairPush(StubServer s, State.Room r, int k) {
        MessageNano m = Msg.make(PUSH + "ChairInfo2");
        if (m != null) {
            Msg.set(m, "chairId", k);
            Msg.set(m, "id", k);
            MessageNano chair = Msg.child(m, "chair");
            Msg.set(m, "chair", chair == null ? null : fillChair(chair, s.state, r, k));
            s.pushRoom(r, 100110, m);
        }
    }

    /** 100115: the whole mic queue after a change (type 0 joined, 1 left, 2 moved to the top). */
    private static void queuePush(StubServer s, State.Room r, int type) {
        s.pushRoom(r, 100115, Msg.set(Msg.set(Msg.make(PUSH + "QueueUpdate"), "queue", r.queue), "type", type));
    }

    /** 100102: a seat locked or opened. */
    private static void status(StubServer s, State.Room r, int k, int status) {
        MessageNano m = Msg.make(PUSH + "ChairStatus");
        Msg.set(m, "chairId", k);
        Msg.set(m, "status", status);
        s.pushRoom(r, 100102, m);
    }

    /** 100001 the player entered (FollowInfo), else 100002 he left (RoomViewer), each with the number of viewers. */
    private static void viewers(StubServer s, State.Room r, State.Account a) {
        boolean in = r.members.contains(a.id);
        MessageNano m = Msg.make(PUSH + (in ? "FollowInfo" : "RoomViewer"));
        if (in) {
            Msg.set(m, "player", member(Msg.child(m, "player"), r, a));
        } else {
            Msg.set(m, "playerId", a.id);
        }
        Msg.set(m, "viewerNum", r.members.size());
        s.pushRoom(r, in ? 100001 : 100002, m);
        s.pushRoom(r, 100163, Msg.set(Msg.set(Msg.make(PUSH + "RoomHeat"), "heat", r.members.size()), "roomId", r.id)); // the room's heat: its members
    }
}
