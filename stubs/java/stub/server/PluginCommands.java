// Stand-in for the app's server (not available): room plugins, PK between seats and the truth-or-dare game.
package stub.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import app.proto2.RedEnvelopeProto;
import app.proto2.RoomProtos2;
import proto.game.nano.GameExt;
import stub.server.StubServer.Call;
import stub.server.StubServer.Refused;

/**
 * Plugin commands (PkPlugin, DareGameService): PK 11012-11014 and 40098 with pushes 200000/200002,
 * dare 11006-11011, 40096 and 40097 with pushes 100179/100180; lucky draw and votes below.
 */
final class PluginCommands {
    private static final String REQ = "com.calnolix.oxygen.roomPlugins.service.request.";
    /** Draws a dare round's seat shortly after the round opens. */
    private static final ScheduledExecutorService DRAWS = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "stub-dare-draws");
        t.setDaemon(true);
        return t;
    });

    private PluginCommands() {
    }

    static void register(final StubServer s) {
        registerDraw(s);
        registerVote(s);
        registerEnvelopes(s);
        s.on("40098", REQ + "PkRequest$StartPkRequest", c -> {
            State.Room r = host(c);
            RoomProtos2.PkRoomState q = (RoomProtos2.PkRoomState) c.req;
            if (r.pkMode != 0) {
                throw new Refused(StubServer.ERR_TAKEN, "a PK is running");
            }
            if (q.chairs.length < 2 || q.countDown <= 0) {
                throw new Refused(StubServer.ERR_BAD_REQUEST, "a PK needs two seats and a time");
            }
            r.pkScores.clear();
            r.pkSenders.clear();
            for (int chair : q.chairs) {
                if (chair < 0 || chair >= State.SEATS || r.seats[chair] == 0) {
                    throw new Refused(StubServer.ERR_BAD_REQUEST, "no player on seat " + chair);
                }
                r.pkScores.put(chair, 0);
            }
            r.pkMode = q.pkMode;
            r.pkTopic = q.topic;
            r.pkOperator = c.me.id;
            r.pkOver = System.currentTimeMillis() / 1000 + q.countDown;
            c.server.pushRoom(r, 200000, pkInfo(c.state, r, new GameExt.RoomPKGameOpenRes()));
            return c.rsp;
        });
        // the room screen asks for its PK and its last dare as it opens, before the enter is answered: a player in no room (refused) has none
        s.on("11012", REQ + "PkRequest$GetRoomPkInfoRequest", c -> RoomCommands.roomNow(c.state, c.user()) == 0 ? c.rsp
                : pkInfo(c.state, RoomCommands.room(c), (GameExt.RoomPKGameOpenRes) c.rsp));
        s.on("11014", REQ + "PkRequest$IncPkGameTimeRequest", c -> {
            State.Room r = pk(c);
            int len = ((GameExt.IncPkGameTimeReq) c.req).timeLen;
            if (len <= 0) {
                throw new Refused(StubServer.ERR_BAD_REQUEST, "no time to add");
            }
            r.pkOver += len;
            c.server.pushRoom(r, 200000, pkInfo(c.state, r, new GameExt.RoomPKGameOpenRes()));
            return c.rsp;
        });
        s.on("11013", REQ + "PkRequest$SetPkGameOverRequest", c -> {
            State.Room r = pk(c);
            GameExt.PkGameResultRes result = new GameExt.PkGameResultRes();
            int best = -1;
            for (Map.Entry<Integer, Integer> e : r.pkScores.entrySet()) {
                if (e.getValue() > best) {
                    best = e.getValue();
                    result.winId = r.seats[e.getKey()];
                }
            }
            r.pkMode = 0;
            c.server.pushRoom(r, 200002, result);
            return c.rsp;
        });

        s.on("11010", REQ + "QuestionRequest$OpenAskQueGameRequest", c -> {
            State.Room r = host(c);
            GameExt.OpenAskQueGameReq q = (GameExt.OpenAskQueGameReq) c.req;
            List<Integer> seated = new ArrayList<>();
            for (int chair : q.chairId) {
                if (chair >= 0 && chair < State.SEATS && r.seats[chair] != 0) {
                    seated.add(chair);
                }
            }
            if (seated.isEmpty()) {
                throw new Refused(StubServer.ERR_BAD_REQUEST, "no player on the chosen seats");
            }
            r.dareOpen = true;
            r.dareChairs = q.chairId;
            int chair = seated.get((int) (System.nanoTime() % seated.size()));
            State.Account a = c.state.accounts.get(r.seats[chair]);
            GameExt.RoomAskQuestionResultRes res = new GameExt.RoomAskQuestionResultRes();
            res.playerId = a.id;
            res.nickName = a.name;
            res.header = a.icon;
            res.chairId = chair;
            res.operatorId = c.me.id;
            // the round asks 1 (truth) or 2 (dare); the library and the result count from 0
            res.qtype = q.question - 1;
            // the owner's own questions of the type if he has any, else the others'; one drawn among them
            List<String> own = new ArrayList<>(), others = new ArrayList<>();
            for (Object[] question : c.state.questions.values()) {
                if ((Integer) question[1] == res.qtype) {
                    (question[0].equals(c.me.id) ? own : others).add((String) question[2]);
                }
            }
            List<String> drawn = own.isEmpty() ? others : own;
            if (!drawn.isEmpty()) {
                res.question = drawn.get((int) (System.nanoTime() % drawn.size()));
            }
            r.dareChair = chair;
            r.dareQuestion = res.question;
            r.dareType = res.qtype;
            // the round is open (the room reloads its seats, 11009), then the drawn seat follows
            GameExt.RoomAskQuestionStatusRes status = new GameExt.RoomAskQuestionStatusRes();
            status.gameStatus = 1;
            c.server.pushRoom(r, 100179, status);
            StubServer server = c.server;
            DRAWS.schedule(() -> {
                synchronized (server.state) {
                    server.pushRoom(r, 100180, res);
                }
            }, 500, TimeUnit.MILLISECONDS);
            return c.rsp;
        });
        s.on("11011", REQ + "QuestionRequest$CloseAskQueGameRequest", c -> {
            State.Room r = host(c);
            r.dareOpen = false;
            r.dareChairs = new int[0]; // the game is over: its last result (11009) has no seats, and the room shows no panel
            r.dareChair = -1;
            GameExt.RoomAskQuestionStatusRes status = new GameExt.RoomAskQuestionStatusRes();
            c.server.pushRoom(r, 100179, status);
            return c.rsp;
        });
        s.on("40096", REQ + "QuestionRequest$AskQuestionStatusRequest", c -> {
            State.Room r = host(c);
            r.dareOpen = true;
            GameExt.RoomAskQuestionStatusRes status = new GameExt.RoomAskQuestionStatusRes();
            status.gameStatus = 1;
            c.server.pushRoom(r, 100179, status);
            return c.rsp;
        });
        s.on("11009", REQ + "QuestionRequest$LastAskResultRequest", c -> {
            if (RoomCommands.roomNow(c.state, c.user()) == 0) {
                return c.rsp;
            }
            State.Room r = RoomCommands.room(c);
            GameExt.LastAskResultRes res = (GameExt.LastAskResultRes) c.rsp;
            res.chairs = r.dareChairs;
            State.Account a = r.dareChair < 0 ? null : c.state.accounts.get(r.seats[r.dareChair]);
            if (a != null) {
                res.playerId = a.id;
                res.nickName = a.name;
                res.header = a.icon;
                res.chairId = r.dareChair;
                res.question = r.dareQuestion;
                res.qtype = r.dareType;
            }
            return res;
        });
        s.on("40097", REQ + "QuestionRequest$QuestionListRequest", c -> {
            RoomProtos2.ContentQuery q = (RoomProtos2.ContentQuery) c.req;
            if (q.content.trim().isEmpty()) {
                throw new Refused(StubServer.ERR_BAD_REQUEST, "empty question");
            }
            c.state.questions.put((int) c.state.ids.incrementAndGet(), new Object[]{c.user().id, q.qtype, q.content});
            return c.rsp;
        });
        s.on("11006", REQ + "QuestionRequest$GetQuestionRequest", c -> {
            GameExt.GetQuestionReq q = (GameExt.GetQuestionReq) c.req;
            GameExt.GetQuestionRes res = (GameExt.GetQuestionRes) c.rsp;
            List<GameExt.Question> list = new ArrayList<>();
            for (Map.Entry<Integer, Object[]> e : c.state.questions.entrySet()) {
                if (e.getValue()[0].equals(c.user().id)) {
                    res.total++;
                    if (e.getKey() > q.qid && list.size() < Math.max(q.size, 1)) {
                        list.add(question(e.getKey(), e.getValue()));
                    }
                }
            }
            res.list = list.toArray(new GameExt.Question[0]);
            res.size = list.size();
            return res;
        });
        s.on("11007", REQ + "QuestionRequest$DelQuestionRequest", c -> {
            own(c, ((GameExt.DelQuestionReq) c.req).id);
            c.state.questions.remove(((GameExt.DelQuestionReq) c.req).id);
            return c.rsp;
        });
        s.on("11008", REQ + "QuestionRequest$ModQuestionRequest", c -> {
            GameExt.Question q = ((GameExt.ModQuestionReq) c.req).item;
            if (q == null) {
                throw new Refused(StubServer.ERR_BAD_REQUEST, "no question");
            }
            Object[] old = own(c, q.id);
            old[1] = q.qtype;
            old[2] = q.content;
            return c.rsp;
        });
    }

    /** Lucky draw (DrawService) 40059-40064 with pushes 100157 (sign-up to all but the owner), 100158 (count, to the players signed up and the owner), 100159 (drawing), 100160 (cancelled, by the owner), 100161 (the drawn player, to the owner), 100162 (winners). */
    private static final String DRAW = "com.cyvovel.wolf.service.protocol.ProtocolCommand$Command";

    static void registerDraw(final StubServer s) {
        s.on("40059", DRAW + "40059", c -> {
            State.Room r = host(c);
            if (r.drawOpen) {
                throw new Refused(StubServer.ERR_TAKEN, "a draw is running");
            }
            r.drawOpen = true;
            r.drawers.clear();
            r.drawEnd = System.currentTimeMillis() / 1000 + 300;
            RoomProtos2.ExcludePlayerIdsMessage start = new RoomProtos2.ExcludePlayerIdsMessage();
            start.excludePlayerId = new long[]{c.me.id};
            c.server.pushRoom(r, 100157, start);
            return c.rsp;
        });
        s.on("40062", DRAW + "40062", c -> {
            State.Room r = draw(c);
            if (!r.drawers.add(c.me.id)) {
                throw new Refused(StubServer.ERR_TAKEN, "already signed up");
            }
            drawCount(c, r);
            return c.rsp;
        });
        s.on("40064", DRAW + "40064", c -> {
            draw(c);
            return c.rsp;
        });
        s.on("40063", DRAW + "40063", c -> {
            State.Room r = draw(c);
            if (RoomCommands.role(r, c.me.id) == 0) {
                throw new Refused(StubServer.ERR_DENIED, "only the owner or an admin may do this");
            }
            r.drawOpen = false;
            RoomProtos2.PlayersOwnerMessage owner = new RoomProtos2.PlayersOwnerMessage();
            owner.ownerId = c.me.id;
            c.server.pushRoom(r, 100160, owner);
            return c.rsp;
        });
        s.on("40060", DRAW + "40060", c -> {
            State.Room r = draw(c);
            if (RoomCommands.role(r, c.me.id) == 0) {
                throw new Refused(StubServer.ERR_DENIED, "only the owner or an admin may do this");
            }
            List<Long> pool = new ArrayList<>(r.drawers);
            r.drawPick = pool.isEmpty() ? 0 : pool.get((int) (System.nanoTime() % pool.size()));
            RoomProtos2.PlayersEndTimeMessage players = new RoomProtos2.PlayersEndTimeMessage();
            players.players = drawMembers(c, r, java.util.Collections.singletonList(r.drawPick));
            players.endTime = r.drawEnd;
            c.server.pushRoom(r, 100159, new RoomProtos2.EmptyMessageA());
            c.server.push(c.me.id, 100161, players);
            return c.rsp;
        });
        s.on("40061", DRAW + "40061", c -> {
            State.Room r = draw(c);
            if (RoomCommands.role(r, c.me.id) == 0) {
                throw new Refused(StubServer.ERR_DENIED, "only the owner or an admin may do this");
            }
            // option 2 publishes the drawn player (40060), option 1 ends the draw without a winner
            boolean publish = ((RoomProtos2.OptionMessage) c.req).option == 2;
            RoomProtos2.WinnersMessage winners = new RoomProtos2.WinnersMessage();
            winners.winners = drawMembers(c, r, publish ? java.util.Collections.singletonList(r.drawPick) : new ArrayList<Long>());
            r.drawOpen = false;
            c.server.pushRoom(r, 100162, winners);
            return c.rsp;
        });
    }

    /**
     * Votes as VoteService sends them: 40039 start
     * (title, limit, the seated players to vote for), 40040 vote, 40041 publish, 40038 the current vote;
     * pushes 100138 (ret 1: a vote started, by whom) and 100139 (the published options with their counts).
     */
    static void registerVote(final StubServer s) {
        s.on("40039", DRAW + "40039", c -> {
            State.Room r = host(c);
            RoomProtos2.VoteRecordQuery q = (RoomProtos2.VoteRecordQuery) c.req;
            if (r.voteOpen) {
                throw new Refused(34041, "a vote is running");
            }
            if (q.ids.length == 0) {
                throw new Refused(StubServer.ERR_BAD_REQUEST, "nobody to vote for");
            }
            for (long id : q.ids) {
                if (r.seatOf(id) < 0) {
                    throw new Refused(StubServer.ERR_NOT_FOUND, "player " + id + " is not on a seat");
                }
            }
            r.voteOpen = true;
            r.votes.clear();
            r.voteOptions = q.ids;
            r.voteId = System.currentTimeMillis();
            r.voteName = q.voteName;
            r.voteEnd = r.voteId + q.limitAt * 60000L; // the screen offers minutes
            RoomProtos2.VoteResponse started = new RoomProtos2.VoteResponse();
            started.vote = new RoomProtos2.VoteReply();
            started.vote.ret = 1;
            started.vote.playerId = c.me.id;
            started.vote.playerName = c.me.name;
            c.server.pushRoom(r, 100138, started);
            return c.rsp;
        });
        s.on("40040", DRAW + "40040", c -> {
            State.Room r = RoomCommands.room(c);
            long target = ((RoomProtos2.TargetIdMessage) c.req).targetId;
            if (!r.voteOpen) {
                throw new Refused(StubServer.ERR_DENIED, "no vote open");
            }
            if (!java.util.Arrays.stream(r.voteOptions).anyMatch(id -> id == target)) {
                throw new Refused(StubServer.ERR_NOT_FOUND, "player " + target + " is not in this vote");
            }
            if (r.votes.containsKey(c.me.id)) {
                throw new Refused(StubServer.ERR_TAKEN, "already voted");
            }
            r.votes.put(c.me.id, target);
            return c.rsp;
        });
        s.on("40041", DRAW + "40041", c -> {
            State.Room r = host(c);
            if (!r.voteOpen) {
                throw new Refused(StubServer.ERR_DENIED, "no vote open");
            }
            r.voteOpen = false;
            RoomProtos2.VoterListMessage result = voters(c, r);
            Map<String, Object> record = new LinkedHashMap<>();
            record.put("time", r.voteId);
            record.put("voteName", r.voteName);
            record.put("count", String.valueOf(r.votes.size()));
            List<Map<String, Object>> options = new ArrayList<>();
            for (RoomProtos2.VoteOption o : result.vote) {
                Map<String, Object> option = new LinkedHashMap<>();
                option.put("icon", o.icon);
                option.put("playerId", o.playerId);
                option.put("nickName", o.nickName);
                option.put("vote", String.valueOf(o.vote));
                options.add(option);
            }
            record.put("vote", options);
            r.voteRecords.add(0, record);
            for (Map.Entry<Long, Long> v : r.votes.entrySet()) {
                Map<String, Object> mine = new LinkedHashMap<>();
                mine.put("time", r.voteId);
                mine.put("voteName", r.voteName);
                mine.put("nickName", c.state.accounts.get(v.getValue()).name);
                mine.put("playerId", v.getValue());
                c.state.accounts.get(v.getKey()).voted.add(0, mine);
            }
            c.server.pushRoom(r, 100139, result);
            return c.rsp;
        });
        s.on("40038", DRAW + "40038", c -> {
            State.Room r = RoomCommands.room(c);
            if (r.voteOptions.length == 0) {
                throw new Refused(StubServer.ERR_NOT_FOUND, "no vote in this room");
            }
            RoomProtos2.VoteRequest res = (RoomProtos2.VoteRequest) c.rsp;
            res.vote = new RoomProtos2.VoteReply();
            res.vote.ret = r.voteOpen ? 1 : 0;
            res.vote.voteId = r.voteId;
            res.vote.voteName = r.voteName;
            res.vote.limitAt = Math.max(0, (r.voteEnd - System.currentTimeMillis()) / 1000);
            res.vote.options = voters(c, r).vote;
            return res;
        });
        // the vote records pages (VoteRecordRoomFragment, VoteRecordOwnFragment): a room's published votes, and whom I voted for
        s.pages.put("356", q -> new com.google.gson.Gson().toJson(s.state.rooms.get(Long.parseLong(q.get("roomId"))).voteRecords));
        s.pages.put("346", q -> new com.google.gson.Gson().toJson(s.state.byToken(q.get("key")).voted));
    }

    private static RoomProtos2.VoterListMessage voters(Call c, State.Room r) {
        List<RoomProtos2.VoteOption> list = new ArrayList<>();
        for (long id : r.voteOptions) {
            State.Account a = c.state.accounts.get(id);
            RoomProtos2.VoteOption o = new RoomProtos2.VoteOption();
            o.playerId = id;
            o.nickName = a == null ? "" : a.name;
            o.icon = a == null ? "" : a.icon;
            o.vote = r.votes.values().stream().filter(v -> v == id).count();
            list.add(o);
        }
        RoomProtos2.VoterListMessage m = new RoomProtos2.VoterListMessage();
        m.vote = list.toArray(new RoomProtos2.VoteOption[0]);
        return m;
    }

    private static State.Room draw(Call c) throws Refused {
        State.Room r = RoomCommands.room(c);
        if (!r.drawOpen) {
            throw new Refused(StubServer.ERR_NOT_FOUND, "no draw is running");
        }
        return r;
    }

    private static void drawCount(Call c, State.Room r) {
        RoomProtos2.ParticipatorCountMessage count = new RoomProtos2.ParticipatorCountMessage();
        count.participatorCount = r.drawers.size();
        count.endTime = r.drawEnd;
        for (long id : r.drawers) {
            c.server.push(id, 100158, count);
        }
        if (!r.drawers.contains(r.ownerId)) {
            c.server.push(r.ownerId, 100158, count); // the owner draws from the count's popup
        }
    }

    private static RoomProtos2.MemberInfo[] drawMembers(Call c, State.Room r, java.util.Collection<Long> ids) {
        List<RoomProtos2.MemberInfo> list = new ArrayList<>();
        for (long id : ids) {
            State.Account a = c.state.accounts.get(id);
            if (a != null) {
                list.add((RoomProtos2.MemberInfo) RoomCommands.member(new RoomProtos2.MemberInfo(), r, a));
            }
        }
        return list.toArray(new RoomProtos2.MemberInfo[0]);
    }

    private static GameExt.Question question(int id, Object[] v) {
        GameExt.Question q = new GameExt.Question();
        q.id = id;
        q.qtype = (Integer) v[1];
        q.content = (String) v[2];
        return q;
    }

    private static Object[] own(Call c, int id) throws Refused {
        Object[] q = c.state.questions.get(id);
        if (q == null || !q[0].equals(c.user().id)) {
            throw new Refused(StubServer.ERR_NOT_FOUND, "no question " + id);
        }
        return q;
    }

    /** The caller's room, where the caller is the owner or an admin. */
    private static State.Room host(Call c) throws Refused {
        State.Room r = RoomCommands.room(c);
        if (RoomCommands.role(r, c.me.id) == 0) {
            throw new Refused(StubServer.ERR_DENIED, "only the owner or an admin may do this");
        }
        return r;
    }

    private static State.Room pk(Call c) throws Refused {
        State.Room r = host(c);
        if (r.pkMode == 0) {
            throw new Refused(StubServer.ERR_NOT_FOUND, "no PK is running");
        }
        return r;
    }

    private static GameExt.RoomPKGameOpenRes pkInfo(State state, State.Room r, GameExt.RoomPKGameOpenRes res) {
        res.pkMode = r.pkMode;
        res.overTime = r.pkOver;
        res.topic = r.pkTopic;
        res.operator = r.pkOperator;
        List<GameExt.PkChairPlayer> list = new ArrayList<>();
        for (Map.Entry<Integer, Integer> e : r.pkScores.entrySet()) {
            State.Account a = state.accounts.get(r.seats[e.getKey()]);
            GameExt.PkChairPlayer p = new GameExt.PkChairPlayer();
            p.chairId = e.getKey();
            p.score = e.getValue();
            if (a != null) {
                p.playerId = a.id;
                p.nickName = a.name;
                p.header = a.icon;
            }
            list.add(p);
        }
        res.list = r.pkMode == 0 ? new GameExt.PkChairPlayer[0] : list.toArray(new GameExt.PkChairPlayer[0]);
        return res;
    }

    /** A red envelope (BubbleManager 40080-40086): its info, the room it was sent in, the gold left and the grabs. */
    static final class Envelope {
        final RedEnvelopeProto.RedEnvelopeInfo info = new RedEnvelopeProto.RedEnvelopeInfo();
        long roomId, left;
        final List<RedEnvelopeProto.GrabRecord> grabs = new ArrayList<>();
    }

    private static final String BUBBLE = "com.calnolix.oxygen.roomPlugins.service.request.RoomRequest$";
    /** The valid times (minutes) a sender may choose (40085). */
    private static final int[] VALID_TIMES = {1, 5, 10};

    /**
     * Red envelopes: 40080 send (the gold is taken from the sender, 47001 when short), 40081 look,
     * 40083 grab (the gold left is split among the grabs left; one grab each), 40082 details,
     * 40084 records (1 sent, 2 received), 40085 valid times, 40086 cancel (the rest goes back);
     * an envelope's type is the app's: 0 room, 1 private (single);
     * pushes 403001 (the envelope: type 1 room, 2 private, 0 over) and 403002 (a grab).
     */
    private static String base64(byte[] b) {
        return java.util.Base64.getEncoder().encodeToString(b);
    }

    static void registerEnvelopes(final StubServer s) {
        s.on("40080", BUBBLE + "RoomInfoRequest", c -> {
            RedEnvelopeProto.SendEnvelopeRequest q = (RedEnvelopeProto.SendEnvelopeRequest) c.req;
            long total = (long) q.redEnvelopeNum * q.goldEach;
            if (q.redEnvelopeNum <= 0 || q.goldEach <= 0 || (q.type != 0 && q.type != 1)) {
                throw new Refused(StubServer.ERR_BAD_REQUEST, "no envelope to send");
            }
            if (c.me.money < total) {
                throw new Refused(47001, "not enough gold");
            }
            State.Room r = q.type == 0 ? RoomCommands.room(c) : null;
            c.me.money -= total;
            c.server.push(c.me.id, 300101, LoginCommands.currency(c.me));
            Envelope e = new Envelope();
            e.roomId = r == null ? 0 : r.id;
            e.left = total;
            RedEnvelopeProto.RedEnvelopeInfo i = e.info;
            i.redEnvelopeId = String.valueOf(c.state.ids.incrementAndGet());
            i.redEnvelopeNum = q.redEnvelopeNum;
            i.goldEach = q.goldEach;
            i.goldTotal = total;
            i.greeting = q.greeting;
            i.validTime = q.validTime;
            i.wealthLevel = q.wealthLevel;
            i.charmLevel = q.charmLevel;
            i.levelOption = q.levelOption;
            i.type = q.type;
            i.targetPlayerId = q.targetPlayerId;
            i.sender = player(c.me);
            i.sendAt = System.currentTimeMillis() / 1000;
            i.endAt = i.sendAt + q.validTime * 60L;
            c.state.envelopes.put(i.redEnvelopeId, e);
            RedEnvelopeProto.RedEnvelopeResponse push = envelopePush(e, q.type + 1, c.me);
            if (r != null) {
                c.server.pushRoom(r, 403001, push);
            } else {
                c.server.push(q.targetPlayerId, 403001, push);
                // the private envelope comes into the chat as the sender's IM message (custom, desc 3: dataType 20, the envelope)
                String bean = "{\"type\":3,\"dataType\":20,\"content\":\"" + base64(com.google.protobuf.nano.MessageNano.toByteArray(i)) + "\"}";
                c.state.messages.add(new State.Chat(c.me.id, q.targetPlayerId, "[{\"t\":\"Custom\",\"desc\":\"3\",\"data\":\"" + base64(bean.getBytes(java.nio.charset.StandardCharsets.UTF_8)) + "\"}]"));
                app.proto2.ProtoMessages3.CustomMessageSet chat = ImCommands.records(c.state, c.state.messages.size() - 1, c.state.messages.size());
                c.server.push(q.targetPlayerId, ImCommands.PUSH_MESSAGE, chat);
                c.server.push(c.me.id, ImCommands.PUSH_MESSAGE, chat);
            }
            return c.rsp;
        });
        s.on("40081", BUBBLE + "RoomLockRequest", c -> {
            Envelope e = envelope(c, ((RedEnvelopeProto.EnvelopeTypeRequest) c.req).redEnvelopeId);
            RedEnvelopeProto.OpenEnvelopeResponse res = (RedEnvelopeProto.OpenEnvelopeResponse) c.rsp;
            res.redEnvelope = e.info;
            res.canOpen = grabOf(e, c.me.id) == null && e.info.openedNum < e.info.redEnvelopeNum && e.left > 0
                    && (e.info.type != 1 || e.info.targetPlayerId == c.me.id);
            if (e.info.type == 1) {
                res.imStatus = e.info.openedNum > 0 ? 2 : 1; // a private one: 1 waits for its player, 2 is in his account
            }
            return res;
        });
        s.on("40083", BUBBLE + "RoomMemberRequest", c -> {
            Envelope e = envelope(c, ((RedEnvelopeProto.EnvelopeIdTypeRequest) c.req).redEnvelopeId);
            if (grabOf(e, c.me.id) != null) {
                throw new Refused(StubServer.ERR_TAKEN, "already grabbed");
            }
            if (e.left <= 0 || e.info.openedNum >= e.info.redEnvelopeNum) {
                throw new Refused(StubServer.ERR_NOT_FOUND, "nothing left");
            }
            if (e.info.type == 1 && e.info.targetPlayerId != c.me.id) {
                throw new Refused(StubServer.ERR_DENIED, "not for you");
            }
            int gold = (int) (e.left / (e.info.redEnvelopeNum - e.info.openedNum));
            e.left -= gold;
            e.info.openedNum++;
            e.info.goldOpened += gold;
            c.me.money += gold;
            c.server.push(c.me.id, 300101, LoginCommands.currency(c.me));
            RedEnvelopeProto.GrabRecord g = new RedEnvelopeProto.GrabRecord();
            g.player = player(c.me);
            g.gold = gold;
            g.createAt = System.currentTimeMillis() / 1000;
            e.grabs.add(g);
            RedEnvelopeProto.TransferRecord t = new RedEnvelopeProto.TransferRecord();
            t.openId = c.me.id;
            t.openName = c.me.name;
            t.sendId = e.info.sender.playerId;
            t.sendName = e.info.sender.name;
            t.gold = gold;
            State.Room r = c.state.rooms.get(e.roomId);
            if (r != null) {
                c.server.pushRoom(r, 403002, t);
            }
            return detail(e, c.me.id, 0, (RedEnvelopeProto.OpenDetailResponse) c.rsp);
        });
        s.on("40082", BUBBLE + "RoomSeatRequest", c -> {
            RedEnvelopeProto.IndexedEnvelopeRequest q = (RedEnvelopeProto.IndexedEnvelopeRequest) c.req;
            return detail(envelope(c, q.redEnvelopeId), c.me.id, q.index, (RedEnvelopeProto.OpenDetailResponse) c.rsp);
        });
        s.on("40084", BUBBLE + "RoomGiftRequest", c -> {
            int type = ((RedEnvelopeProto.TypeRequest) c.req).type;
            RedEnvelopeProto.GrabRecordList res = (RedEnvelopeProto.GrabRecordList) c.rsp;
            List<RedEnvelopeProto.GrabRecord> list = new ArrayList<>();
            for (Envelope e : c.state.envelopes.values()) {
                RedEnvelopeProto.GrabRecord mine = grabOf(e, c.me.id);
                if (type == 2 && mine != null) {
                    RedEnvelopeProto.GrabRecord g = new RedEnvelopeProto.GrabRecord();
                    g.player = e.info.sender;
                    g.gold = mine.gold;
                    g.createAt = mine.createAt;
                    list.add(0, g);
                } else if (type != 2 && e.info.sender.playerId == c.me.id) {
                    RedEnvelopeProto.GrabRecord g = new RedEnvelopeProto.GrabRecord();
                    g.player = e.info.sender;
                    g.goldTotal = (int) e.info.goldTotal;
                    g.num = e.info.openedNum;
                    g.numTotal = e.info.redEnvelopeNum;
                    g.createAt = e.info.sendAt;
                    list.add(0, g);
                }
            }
            res.type = type;
            res.list = list.toArray(new RedEnvelopeProto.GrabRecord[0]);
            return res;
        });
        s.on("40085", BUBBLE + "RoomMicRequest", c -> {
            RedEnvelopeProto.ConfigResponse res = (RedEnvelopeProto.ConfigResponse) c.rsp;
            res.config = new RedEnvelopeProto.ValidTimeConfig();
            res.config.validTimes = VALID_TIMES.clone();
            return res;
        });
        s.on("40086", BUBBLE + "RoomKickRequest", c -> {
            Envelope e = envelope(c, ((RedEnvelopeProto.EnvelopeIdRequest) c.req).redEnvelopeId);
            if (e.info.sender.playerId != c.me.id) {
                throw new Refused(StubServer.ERR_DENIED, "only the sender may take it back");
            }
            c.me.money += e.left;
            c.server.push(c.me.id, 300101, LoginCommands.currency(c.me));
            e.left = 0;
            State.Room r = c.state.rooms.get(e.roomId);
            RedEnvelopeProto.RedEnvelopeResponse push = envelopePush(e, 0, c.me);
            if (r != null) {
                c.server.pushRoom(r, 403001, push);
            } else {
                c.server.push(e.info.targetPlayerId, 403001, push);
            }
            return c.rsp;
        });
    }

    private static Envelope envelope(Call c, String id) throws Refused {
        Envelope e = c.state.envelopes.get(id);
        if (e == null) {
            throw new Refused(StubServer.ERR_NOT_FOUND, "no such envelope");
        }
        return e;
    }

    private static RedEnvelopeProto.GrabRecord grabOf(Envelope e, long playerId) {
        for (RedEnvelopeProto.GrabRecord g : e.grabs) {
            if (g.player.playerId == playerId) {
                return g;
            }
        }
        return null;
    }

    /** The grabs from index on (20 a page), with the gold this player grabbed. */
    private static RedEnvelopeProto.OpenDetailResponse detail(Envelope e, long me, int index, RedEnvelopeProto.OpenDetailResponse res) {
        RedEnvelopeProto.GrabRecord mine = grabOf(e, me);
        res.redEnvelopeInfo = e.info;
        res.luckyBoys = e.grabs.subList(Math.min(Math.max(index, 0), e.grabs.size()), Math.min(Math.max(index, 0) + 20, e.grabs.size()))
                .toArray(new RedEnvelopeProto.GrabRecord[0]);
        res.index = Math.max(index, 0) + res.luckyBoys.length;
        res.gold = mine == null ? 0 : mine.gold;
        res.openedGold = res.gold; // the app shows it as the gold this player received (the envelope's total is in the info)
        return res;
    }

    private static RedEnvelopeProto.RedEnvelopeResponse envelopePush(Envelope e, int type, State.Account sender) {
        RedEnvelopeProto.RedEnvelopeResponse push = new RedEnvelopeProto.RedEnvelopeResponse();
        push.redEnvelope = e.info;
        push.type = type;
        push.sendId = sender.id;
        push.sendName = sender.name;
        return push;
    }

    private static RedEnvelopeProto.PlayerInfo2 player(State.Account a) {
        RedEnvelopeProto.PlayerInfo2 p = new RedEnvelopeProto.PlayerInfo2();
        p.playerId = a.id;
        p.name = a.name;
        p.icon = a.icon;
        p.sex = a.sex;
        return p;
    }
}
