// Stand-in for the app's server (not available): room plugins, PK between seats and the truth-or-dare game.
package stub.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.proto2.RoomProtos2;
import proto.game.nano.GameExt;
import stub.server.StubServer.Call;
import stub.server.StubServer.Refused;

/**
 * Plugin commands (PkPlugin, DareGameService): PK 11012-11014 and 40098 with pushes 200000/200002,
 * dare 11006-11011, 40096 and 40097 with pushes 100179/100180.
 */
final class PluginCommands {
    private static final String REQ = "com.calnolix.oxygen.roomPlugins.service.request.";

    private PluginCommands() {
    }

    static void register(final StubServer s) {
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
        s.on("11012", REQ + "PkRequest$GetRoomPkInfoRequest",
                c -> pkInfo(c.state, RoomCommands.room(c), (GameExt.RoomPKGameOpenRes) c.rsp));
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
            res.qtype = q.question;
            for (Object[] question : c.state.questions.values()) {
                if ((Integer) question[1] == q.question && (question[0].equals(c.me.id) || res.question.isEmpty())) {
                    res.question = (String) question[2];
                }
            }
            r.dareChair = chair;
            r.dareQuestion = res.question;
            c.server.pushRoom(r, 100180, res);
            return c.rsp;
        });
        s.on("11011", REQ + "QuestionRequest$CloseAskQueGameRequest", c -> {
            State.Room r = host(c);
            r.dareOpen = false;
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
}
