// Stand-in for the app's server (not available): the fishing game.
package stub.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import proto.game.nano.GameExt;
import stub.server.StubServer.Refused;

/**
 * The fishing game (FishModuleService): 11003 config, 11000 panel, 11004 feed (op 1) / buy bait
 * (op 2, gold; the new gold goes out as push 300101) / exchange balls for gifts (op 3), 11002
 * records (0 own, 1 all). Rounds of ROUND seconds: at the end a fish is caught; who fed it wins
 * bait x the rate of how many fish they fed in balls, told by push 101031.
 */
final class FishCommands {
    static final int ROUND = 30, BAIT_PRICE = 100;
    /** Fish id -> name. */
    static final String[] FISH = {"", "Carp", "Koi", "Goldfish", "Catfish", "Eel", "Tuna", "Shark", "Whale"};
    /** Rate by the number of fish fed (index 1-4). */
    static final int[] RATES = {0, 6, 3, 2, 1};
    static final int[] FEED_COUNTS = {1, 5, 10, 50};
    static final int[] EXCHANGE_COUNTS = {1, 5, 10};
    private static final Random RANDOM = new Random();

    private FishCommands() {
    }

    static void register(final StubServer s) {
        s.on("11003", "fish.request.FishRequest$FishConfigRequest", c -> {
            GameExt.FishConfigRes r = (GameExt.FishConfigRes) c.rsp;
            List<GameExt.PChangeItems> items = new ArrayList<>();
            for (State.Gift g : c.state.gifts.values()) {
                GameExt.PChangeItems i = new GameExt.PChangeItems();
                i.itemId = g.id;
                i.changeNum = (int) g.price * 10;
                items.add(i);
            }
            r.items = items.toArray(new GameExt.PChangeItems[0]);
            r.fish = new GameExt.PFishItem[FISH.length - 1];
            for (int k = 1; k < FISH.length; k++) {
                r.fish[k - 1] = new GameExt.PFishItem();
                r.fish[k - 1].fishId = k;
                r.fish[k - 1].fishName = FISH[k];
                r.fish[k - 1].fishIcon = "/resources/fish/" + k + ".png";
            }
            r.selectitems = EXCHANGE_COUNTS;
            r.ball = c.user().fishBall;
            return r;
        });
        s.on("11000", "fish.request.FishRequest$FishEnterRequest", c -> {
            State.Account me = c.user();
            GameExt.FishEnterRes r = (GameExt.FishEnterRes) c.rsp;
            r.bait = me.fishBait;
            r.ball = me.fishBall;
            r.timeLen = ROUND;
            r.countDown = (int) Math.max(0, (round(c.state).endsAt - System.currentTimeMillis()) / 1000);
            int[] bet = round(c.state).bets.get(me.id);
            r.selects = bet == null ? new int[0] : java.util.Arrays.copyOf(bet, bet.length - 1);
            r.selectItems = FEED_COUNTS;
            r.allFish = new int[FISH.length - 1];
            for (int k = 1; k < FISH.length; k++) {
                r.allFish[k - 1] = k;
            }
            r.rates = new GameExt.PRate[RATES.length - 1];
            for (int k = 1; k < RATES.length; k++) {
                r.rates[k - 1] = new GameExt.PRate();
                r.rates[k - 1].selectNum = k;
                r.rates[k - 1].rate = RATES[k];
            }
            return r;
        });
        s.on("11004", "fish.request.FishRequest$FishHandleRequest", c -> {
            State.Account me = c.user();
            GameExt.FishHandleReq q = (GameExt.FishHandleReq) c.req;
            if (q.baitNum <= 0) {
                throw new Refused(StubServer.ERR_BAD_REQUEST, "no count");
            }
            if (q.op == 1) {
                feed(c.state, me, q);
            } else if (q.op == 2) {
                if (me.money < (long) q.baitNum * BAIT_PRICE) {
                    throw new Refused(StubServer.ERR_BALANCE, "not enough gold");
                }
                me.money -= (long) q.baitNum * BAIT_PRICE;
                me.fishBait += q.baitNum;
                c.server.push(me.id, 300101, LoginCommands.currency(me));
            } else if (q.op == 3) {
                State.Gift g = q.selects.length == 1 ? c.state.gifts.get(q.selects[0]) : null;
                if (g == null) {
                    throw new Refused(StubServer.ERR_NOT_FOUND, "no such item");
                }
                int cost = (int) g.price * 10 * q.baitNum;
                if (me.fishBall < cost) {
                    throw new Refused(StubServer.ERR_BALANCE, "not enough fish balls");
                }
                me.fishBall -= cost;
                me.bag.merge(g.id, q.baitNum, Integer::sum);
            } else {
                throw new Refused(StubServer.ERR_BAD_REQUEST, "unknown op " + q.op);
            }
            GameExt.FishHandleRes r = (GameExt.FishHandleRes) c.rsp;
            r.bait = me.fishBait;
            r.ball = me.fishBall;
            return r;
        });
        s.on("11002", "fish.request.FishRequest$FishRecordRequest", c -> {
            long me = c.user().id;
            boolean all = ((GameExt.FishRecordReq) c.req).rankType == 1;
            List<GameExt.RecordItem> out = new ArrayList<>();
            for (int k = c.state.fishRecords.size() - 1; k >= 0 && out.size() < 50; k--) {
                Object[] rec = c.state.fishRecords.get(k);
                if (all ? (Long) rec[0] == 0 : (Long) rec[0] == me) {
                    GameExt.RecordItem i = new GameExt.RecordItem();
                    i.gameid = (String) rec[1];
                    i.result = String.valueOf(rec[2]);
                    i.mySelects = (String) rec[3];
                    i.winNum = (Integer) rec[4];
                    out.add(i);
                }
            }
            ((GameExt.FishRecordRes) c.rsp).records = out.toArray(new GameExt.RecordItem[0]);
            return c.rsp;
        });
        ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "stub-fish-rounds");
            t.setDaemon(true);
            return t;
        });
        timer.scheduleAtFixedRate(() -> {
            synchronized (s.state) {
                if (s.state.fishRound != null && System.currentTimeMillis() >= s.state.fishRound.endsAt) {
                    settle(s, s.state.fishRound);
                    s.state.fishRound = null;
                }
            }
        }, 1, 1, TimeUnit.SECONDS);
    }

    /** The running round, a new one when none runs. */
    private static State.FishRound round(State state) {
        if (state.fishRound == null) {
            state.fishRound = new State.FishRound(state.ids.incrementAndGet(), System.currentTimeMillis() + ROUND * 1000L);
        }
        return state.fishRound;
    }

    /** Feeds baitNum bait to each chosen fish (1-4 different fish, once per round). */
    private static void feed(State state, State.Account me, GameExt.FishHandleReq q) throws Refused {
        State.FishRound r = round(state);
        int n = q.selects.length;
        if (n < 1 || n >= RATES.length || java.util.Arrays.stream(q.selects).distinct().count() != n) {
            throw new Refused(StubServer.ERR_BAD_REQUEST, "choose 1 to " + (RATES.length - 1) + " fish");
        }
        for (int id : q.selects) {
            if (id < 1 || id >= FISH.length) {
                throw new Refused(StubServer.ERR_NOT_FOUND, "no fish " + id);
            }
        }
        if (r.bets.containsKey(me.id)) {
            throw new Refused(StubServer.ERR_TAKEN, "already fed this round");
        }
        if (me.fishBait < q.baitNum * n) {
            throw new Refused(StubServer.ERR_BALANCE, "not enough bait");
        }
        me.fishBait -= q.baitNum * n;
        int[] bet = java.util.Arrays.copyOf(q.selects, n + 1);
        bet[n] = q.baitNum;
        r.bets.put(me.id, bet);
    }

    /** Catches a fish, pays the feeders, records the round and tells each feeder. */
    private static void settle(StubServer s, State.FishRound r) {
        int caught = 1 + RANDOM.nextInt(FISH.length - 1);
        String game = String.valueOf(r.id);
        s.state.fishRecords.add(new Object[]{0L, game, caught, "", 0});
        for (Map.Entry<Long, int[]> e : r.bets.entrySet()) {
            int[] bet = e.getValue();
            int n = bet.length - 1, win = 0;
            StringBuilder chosen = new StringBuilder();
            for (int k = 0; k < n; k++) {
                chosen.append(k == 0 ? "" : ",").append(bet[k]);
                if (bet[k] == caught) {
                    win = bet[n] * RATES[n];
                }
            }
            State.Account a = s.state.accounts.get(e.getKey());
            if (a != null) {
                a.fishBall += win;
            }
            s.state.fishRecords.add(new Object[]{e.getKey(), game, caught, chosen.toString(), win});
            GameExt.FishResultRes push = new GameExt.FishResultRes();
            push.result = caught;
            push.winNum = win;
            s.push(e.getKey(), 101031, push);
        }
    }
}
