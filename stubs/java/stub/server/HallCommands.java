// Stand-in for the app's server (not available): the hall pages (70000 navigation, 70001 modules, 70002 rooms).
package stub.server;

import com.google.protobuf.nano.MessageNano;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import app.group.proto.AppMessages;
import app.group.proto.RoomProtos;
import app.proto2.BroadcastProtos;
import app.proto2.GiftProto;
import app.proto2.ProtoMessages2;
import app.proto2.RoomProtos2;
import stub.server.StubServer.Call;
import stub.server.StubServer.Refused;

/**
 * Hall page commands of HallSvr (com.dream.module.hallpage): the navigation of a page is made of the
 * rooms the state holds, one nav per order ("hot": most members first, "new": newest first), each with
 * one room-card module (data type 1, RoomCardList); 70001 gives a nav's modules page by page; 70002
 * pages through one module's rooms. Also the hall's room search, the rankings (players by wealth or
 * charm, by gifts received), the dispatch into a room (40077), the hall broadcasts and the headline.
 */
final class HallCommands {
    /** Nav id -> name; the module id of each nav's room list equals the nav id. */
    static final String[] NAVS = {null, "Hot", "New"};
    /** The module of the people nearby (the "home_near_more" page, YuleNearbyActivity). */
    static final int NEARBY_MOD = 3;
    static final int PAGE = 20;
    static final int HEADLINE_GOLD = 10, HEADLINE_SECONDS = 300;

    private HallCommands() {
    }

    static void register(final StubServer s) {
        s.on("70000", AppMessages.PageSwitch.class, AppMessages.NavConfig.class, c -> {
            AppMessages.NavConfig rsp = (AppMessages.NavConfig) c.rsp;
            List<AppMessages.NavItem> navs = new ArrayList<>();
            for (int id = 1; id < NAVS.length; id++) {
                AppMessages.NavItem nav = new AppMessages.NavItem();
                nav.id = id;
                nav.name = NAVS[id];
                nav.isDefault = id == 1;
                nav.modList = modules(c, id, 0);
                navs.add(nav);
            }
            rsp.navList = navs.toArray(new AppMessages.NavItem[0]);
            return rsp;
        });
        s.on("70001", AppMessages.ModuleState.class, AppMessages.ModuleList.class, c -> {
            AppMessages.ModuleState req = (AppMessages.ModuleState) c.req;
            if (req.navId <= 0 || req.navId >= NAVS.length) {
                throw new Refused(StubServer.ERR_NOT_FOUND, "no nav " + req.navId);
            }
            AppMessages.ModuleList rsp = (AppMessages.ModuleList) c.rsp;
            // a next page (modId set) after the last one (isEnd) is empty
            boolean more = req.modId > 0;
            rsp.list = more && req.isEnd ? new AppMessages.ModuleEntry[0]
                    : more ? new AppMessages.ModuleEntry[]{module(c, req.navId, Math.max(req.index, 0))} : modules(c, req.navId, 0);
            return rsp;
        });
        // the player's place, kept for the people nearby; the answer is the seconds until the next report
        s.on("70005", AppMessages.LocationWrapper.class, AppMessages.PollInterval.class, c -> {
            AppMessages.LocationWrapper req = (AppMessages.LocationWrapper) c.req;
            c.user().place = req.info == null || req.info.municipality == null ? "" : req.info.municipality;
            AppMessages.PollInterval rsp = (AppMessages.PollInterval) c.rsp;
            rsp.interval = 600;
            return rsp;
        });
        // location off: no longer among the people nearby
        s.on("70006", AppMessages.EmptyAck.class, AppMessages.EmptyResponse.class, c -> {
            c.user().place = null;
            return c.rsp;
        });
        s.on("70002", AppMessages.ModuleRequest.class, AppMessages.ModuleConfig.class, c -> {
            AppMessages.ModuleRequest req = (AppMessages.ModuleRequest) c.req;
            if (req.modId == NEARBY_MOD) {
                return nearby(c, req);
            }
            int nav = req.modId > 0 ? req.modId : req.navId;
            if (nav <= 0 || nav >= NAVS.length) {
                throw new Refused(StubServer.ERR_NOT_FOUND, "no module " + req.modId);
            }
            AppMessages.ModuleConfig rsp = (AppMessages.ModuleConfig) c.rsp;
            AppMessages.RoomCardList cards = cards(c, nav, Math.max(req.index, 0));
            rsp.dataType = 1;
            // the module's own style (room cards), which the "more" page draws it with
            rsp.subPageStyle = 5;
            rsp.dataByte = MessageNano.toByteArray(cards);
            rsp.maxIndex = cards.list.length == 0 ? req.index : cards.list[cards.list.length - 1].index;
            return rsp;
        });
        // rooms whose name holds the words, or whose id they are; pages count from 0 or 1 alike
        s.on("HallRequests.SearchRoomRequest", app.proto2.RoomProtos.NamedPage.class, app.proto2.RoomProtos.ItemList.class, c -> {
            app.proto2.RoomProtos.NamedPage req = (app.proto2.RoomProtos.NamedPage) c.req;
            String key = req.name == null ? "" : req.name.trim().toLowerCase();
            if (key.isEmpty()) {
                throw new Refused(StubServer.ERR_BAD_REQUEST, "no search words");
            }
            List<ProtoMessages2.RoomInfo> hits = new ArrayList<>();
            for (State.Room r : c.state.rooms.values()) {
                if (!r.closed && (r.name.toLowerCase().contains(key) || String.valueOf(r.id).equals(key))) {
                    ProtoMessages2.RoomInfo info = new ProtoMessages2.RoomInfo();
                    info.id = r.id;
                    info.roomId = r.id;
                    info.name = r.name;
                    info.online = r.members.size();
                    info.heat = r.members.size();
                    info.hasPasswd = !r.password.isEmpty();
                    hits.add(info);
                }
            }
            int from = Math.max(req.page - 1, 0) * PAGE;
            app.proto2.RoomProtos.ItemList rsp = (app.proto2.RoomProtos.ItemList) c.rsp;
            rsp.list = hits.subList(Math.min(from, hits.size()), Math.min(from + PAGE, hits.size()))
                    .toArray(new ProtoMessages2.RoomInfo[0]);
            return rsp;
        });
        // players whose name holds the words, or whose id they are (the search's player tab, 30017)
        s.on("30017", app.proto2.ProtoMessages5.KeywordPage.class, app.proto2.ProtoMessages5.PagedList.class, c -> {
            app.proto2.ProtoMessages5.KeywordPage req = (app.proto2.ProtoMessages5.KeywordPage) c.req;
            String key = req.keyWord == null ? "" : req.keyWord.trim().toLowerCase();
            if (key.isEmpty()) {
                throw new Refused(StubServer.ERR_BAD_REQUEST, "no search words");
            }
            List<ProtoMessages2.ListItem> hits = new ArrayList<>();
            for (State.Account a : c.state.accounts.values()) {
                if (a.name.toLowerCase().contains(key) || String.valueOf(a.id).equals(key)) {
                    ProtoMessages2.ListItem item = new ProtoMessages2.ListItem();
                    item.id = a.id;
                    item.nickname = a.name;
                    item.icon = a.icon;
                    item.roomId = a.roomId;
                    hits.add(item);
                }
            }
            int size = req.pageSize > 0 ? req.pageSize : PAGE;
            int from = Math.max(req.page - 1, 0) * size;
            app.proto2.ProtoMessages5.PagedList rsp = (app.proto2.ProtoMessages5.PagedList) c.rsp;
            rsp.page = req.page;
            rsp.pageSize = size;
            rsp.list = hits.subList(Math.min(from, hits.size()), Math.min(from + size, hits.size()))
                    .toArray(new ProtoMessages2.ListItem[0]);
            return rsp;
        });
        // type 1/5 charm (star), 2/6 wealth (rich), 3/4 the top receiver of each gift; the state keeps
        // totals only, so day, week and total are the same list
        s.on("HallRequests.RankRequest", app.proto2.RoomProtos.PlayerTypeInfo.class, app.proto2.RoomProtos.RankResponse.class, c -> {
            app.proto2.RoomProtos.PlayerTypeInfo req = (app.proto2.RoomProtos.PlayerTypeInfo) c.req;
            app.proto2.RoomProtos.RankResponse rsp = (app.proto2.RoomProtos.RankResponse) c.rsp;
            rsp.rankType = req.type;
            List<ProtoMessages2.RoomPlayer> list = new ArrayList<>();
            if (req.type == 3 || req.type == 4) {
                for (State.Gift g : c.state.gifts.values()) {
                    State.Account best = null;
                    for (State.Account a : c.state.accounts.values()) {
                        if (a.received.getOrDefault(g.id, 0) > (best == null ? 0 : best.received.getOrDefault(g.id, 0))) {
                            best = a;
                        }
                    }
                    if (best != null) {
                        ProtoMessages2.RoomPlayer p = player(best, (long) best.received.get(g.id) * g.price, list.size() + 1);
                        p.giftId = g.id;
                        p.giftNum = best.received.get(g.id);
                        list.add(p);
                    }
                }
            } else if (req.type == 1 || req.type == 5 || req.type == 2 || req.type == 6) {
                list = ranking(c, req.playerId, a -> req.type % 2 == 1 ? a.charm : a.wealth, null);
            } else {
                throw new Refused(StubServer.ERR_BAD_REQUEST, "no rank type " + req.type);
            }
            rsp.day = rankInfo(list, req.playerId);
            rsp.week = rankInfo(list, req.playerId);
            rsp.total = rankInfo(list, req.playerId);
            return rsp;
        });
        // the players by the count of one gift received
        s.on("HallRequests.GiftRankRequest", app.proto2.RoomProtos.GiftRecord.class, app.proto2.RoomProtos.GiftRankResponse.class, c -> {
            app.proto2.RoomProtos.GiftRecord req = (app.proto2.RoomProtos.GiftRecord) c.req;
            State.Gift g = c.state.gifts.get((int) req.giftId);
            if (g == null) {
                throw new Refused(StubServer.ERR_NOT_FOUND, "no gift " + req.giftId);
            }
            app.proto2.RoomProtos.GiftRankResponse rsp = (app.proto2.RoomProtos.GiftRankResponse) c.rsp;
            rsp.giftRank = rankInfo(ranking(c, req.playerId, a -> a.received.getOrDefault(g.id, 0), g), req.playerId);
            return rsp;
        });
        // the new player's gifts: those claimed and the sign-up time (seconds)
        s.on("QueryNewUserGiftFunction", GiftProto.EmptyRequest.class, GiftProto.TimeLimitGift.class, c -> {
            State.Account me = c.user();
            GiftProto.TimeLimitGift rsp = (GiftProto.TimeLimitGift) c.rsp;
            rsp.list = me.newUserGifts.stream().mapToInt(Integer::intValue).toArray();
            rsp.timeLength = me.createAt;
            return rsp;
        });
        // each gift once; day gift n (1-3) only on the n-th calendar day from sign-up, 0 (first charge) any day
        s.on("GetNewUserRewardFunction", GiftProto.SignDay.class, GiftProto.GiftIdList.class, c -> {
            State.Account me = c.user();
            int day = ((GiftProto.SignDay) c.req).day;
            if (day < 0 || day > 3 || me.newUserGifts.contains(day)
                    || day > 0 && LocalDate.now().toEpochDay() - Instant.ofEpochSecond(me.createAt).atZone(ZoneId.systemDefault()).toLocalDate().toEpochDay() != day - 1) {
                throw new Refused(StubServer.ERR_DENIED, "gift " + day + " not claimable");
            }
            me.newUserGifts.add(day);
            // the day's reward, as the gift config lists it, goes to the bag
            GiftCommands.addToBag(c, me, GiftCommands.newcomerGift(c.state).id, GiftCommands.NEWCOMER_GIFTS);
            GiftProto.GiftIdList rsp = (GiftProto.GiftIdList) c.rsp;
            rsp.list = me.newUserGifts.stream().mapToInt(Integer::intValue).toArray();
            return rsp;
        });
        // dispatch: the open room without a password that has the most members
        s.on("40077", RoomProtos2.DispatchInfo.class, RoomProtos2.DispatchResult.class, c -> {
            c.user();
            State.Room best = null;
            for (State.Room r : c.state.rooms.values()) {
                if (!r.closed && r.password.isEmpty() && (best == null || r.members.size() > best.members.size())) {
                    best = r;
                }
            }
            if (best == null) {
                throw new Refused(StubServer.ERR_NOT_FOUND, "no room to dispatch to");
            }
            return c.put("roomId", best.id).rsp;
        });
        // hall broadcasts: a text sent by the player joins the list, with the room they are in
        s.on("ProtocolCommand.UserSpeakCommand", BroadcastProtos.MediaItem.class, BroadcastProtos.NextTime.class, c -> {
            State.Account me = c.user();
            BroadcastProtos.MediaItem req = (BroadcastProtos.MediaItem) c.req;
            if (req.content == null || req.content.trim().isEmpty()) {
                throw new Refused(StubServer.ERR_BAD_REQUEST, "empty broadcast");
            }
            BroadcastProtos.BroadcastInfo b = new BroadcastProtos.BroadcastInfo();
            b.id = c.state.broadcasts.size() + 1;
            b.infoType = 1;
            b.broadcastContent = req.content;
            b.playerId = me.id;
            b.id2 = me.id;
            b.name = me.name;
            b.icon = me.icon;
            b.sex = me.sex;
            b.roomId = RoomCommands.roomNow(c.state, me);
            b.time = (int) (System.currentTimeMillis() / 1000);
            c.state.broadcasts.add(b);
            // pushed to the logged-in players: the broadcast page's (100141) and the hall's module's (1)
            b.online = online(c.state, b.roomId);
            for (State.Account a : c.state.accounts.values()) {
                c.server.push(a.id, 100141, b);
                c.server.push(a.id, 1, said(c.state, b));
            }
            return c.rsp;
        });
        // the headline: bought with gold (at least HEADLINE_GOLD, and more than the one on show), shown
        // for HEADLINE_SECONDS
        s.on("ProtocolCommand.SendTopLineInfoCommand", BroadcastProtos.ContentInfo.class, RoomProtos2.GoldTipInfo.class, c -> {
            State.Account me = c.user();
            BroadcastProtos.ContentInfo req = (BroadcastProtos.ContentInfo) c.req;
            if (req.content == null || req.content.trim().isEmpty()) {
                throw new Refused(StubServer.ERR_BAD_REQUEST, "empty headline");
            }
            RoomProtos2.Headline shown = headline(c.state);
            if (req.gold < HEADLINE_GOLD || shown != null && req.gold <= shown.gold) {
                throw new Refused(StubServer.ERR_BAD_REQUEST, "offer more than " + (shown == null ? HEADLINE_GOLD - 1 : shown.gold) + " gold");
            }
            if (me.money < req.gold) {
                throw new Refused(StubServer.ERR_BALANCE, "not enough gold");
            }
            me.money -= req.gold;
            c.server.push(me.id, 300101, LoginCommands.currency(me));
            RoomProtos2.Headline h = new RoomProtos2.Headline();
            h.playerId = me.id;
            h.name = me.name;
            h.icon = me.icon;
            h.content = req.content;
            h.gold = req.gold;
            h.contentType = req.contentType;
            c.state.headline = h;
            c.state.headlineAt = System.currentTimeMillis() / 1000;
            return c.rsp;
        });
        // the headline's price: a first offer of HEADLINE_GOLD, then above the one on show
        s.on("ProtocolCommand.GetBFHeadlineBaseCommand", BroadcastProtos.HeadlineBaseRequest.class, BroadcastProtos.HeadlineBaseResponse.class, c -> {
            c.user();
            BroadcastProtos.HeadlineBaseResponse rsp = (BroadcastProtos.HeadlineBaseResponse) c.rsp;
            rsp.baseGold = HEADLINE_GOLD;
            rsp.addGold = 1;
            return rsp;
        });
        // the headline on show with its seconds left, or none
        s.on("ProtocolCommand.GetBFHeadlineCommand", BroadcastProtos.HeadlineRequest.class, RoomProtos2.HeadlineMessage.class, c -> {
            c.user();
            RoomProtos2.HeadlineMessage rsp = (RoomProtos2.HeadlineMessage) c.rsp;
            rsp.headline = headline(c.state);
            return rsp;
        });
        // the latest broadcasts, newest first, each with its room's online count
        s.on("ProtocolCommand.GetBroadcastListCommand", BroadcastProtos.OnTypeMessage.class, BroadcastProtos.ItemStatusMessage.class, c -> {
            c.user();
            List<BroadcastProtos.BroadcastInfo> latest = new ArrayList<>();
            for (int i = c.state.broadcasts.size() - 1; i >= 0 && latest.size() < PAGE; i--) {
                BroadcastProtos.BroadcastInfo b = c.state.broadcasts.get(i);
                b.online = online(c.state, b.roomId);
                latest.add(b);
            }
            BroadcastProtos.ItemStatusMessage rsp = (BroadcastProtos.ItemStatusMessage) c.rsp;
            rsp.list = latest.toArray(new BroadcastProtos.BroadcastInfo[0]);
            rsp.time = (int) (System.currentTimeMillis() / 1000);
            return rsp;
        });
    }

    /**
     * The other players who reported a place (70005), as a player list (data type 2, style 9); the
     * module's classify filters by sex: 2 only boys (sex 1), 3 only girls (sex 2), else all.
     */
    static AppMessages.ModuleConfig nearby(Call c, AppMessages.ModuleRequest req) throws Refused {
        long me = c.user().id;
        int filter = req.modClassify == null ? 0 : req.modClassify.id;
        List<AppMessages.UserInfo> people = new ArrayList<>();
        for (State.Account a : c.state.accounts.values()) {
            if (a.id != me && a.place != null && (filter != 2 && filter != 3 || a.sex == filter - 1)) {
                AppMessages.UserInfo u = new AppMessages.UserInfo();
                u.index = people.size() + 1;
                u.id = a.id;
                u.name = a.name;
                u.icon = a.icon;
                u.sex = a.sex;
                u.signature = a.sign;
                u.roomId = a.roomId;
                // the room they are in, as the broadcast list counts it
                State.Room r = c.state.rooms.get(RoomCommands.roomNow(c.state, a));
                if (r != null) {
                    u.room = new AppMessages.RoomSummary();
                    u.room.id = r.id;
                    u.room.name = r.name;
                    u.room.online = r.members.size();
                }
                u.address = new AppMessages.AddressInfo();
                u.address.municipality = a.place;
                people.add(u);
            }
        }
        AppMessages.UserList list = new AppMessages.UserList();
        list.list = people.toArray(new AppMessages.UserInfo[0]);
        AppMessages.ModuleConfig rsp = (AppMessages.ModuleConfig) c.rsp;
        rsp.dataType = 2;
        rsp.subPageStyle = 9;
        rsp.fiterClassify = filter;
        rsp.dataByte = MessageNano.toByteArray(list);
        rsp.maxIndex = people.size();
        return rsp;
    }

    /** The headline still on show, its showTime the seconds left; null when none. */
    static RoomProtos2.Headline headline(State state) {
        long left = state.headline == null ? 0 : state.headlineAt + HEADLINE_SECONDS - System.currentTimeMillis() / 1000;
        if (left <= 0) {
            return null;
        }
        state.headline.showTime = (int) left;
        return state.headline;
    }

    /** Players with a value above 0, highest first, ranked from 1; with a gift, the gift and count. */
    static List<ProtoMessages2.RoomPlayer> ranking(Call c, long me, java.util.function.ToLongFunction<State.Account> value, State.Gift gift) {
        List<State.Account> players = new ArrayList<>();
        for (State.Account a : c.state.accounts.values()) {
            if (value.applyAsLong(a) > 0) {
                players.add(a);
            }
        }
        players.sort(Comparator.comparingLong((State.Account a) -> -value.applyAsLong(a)));
        List<ProtoMessages2.RoomPlayer> list = new ArrayList<>();
        for (State.Account a : players) {
            ProtoMessages2.RoomPlayer p = player(a, value.applyAsLong(a), list.size() + 1);
            if (gift != null) {
                p.giftId = gift.id;
                p.giftNum = (int) value.applyAsLong(a);
            }
            p.gapVal = list.isEmpty() ? 0 : list.get(list.size() - 1).value - p.value;
            list.add(p);
        }
        return list;
    }

    static ProtoMessages2.RoomPlayer player(State.Account a, long value, int ranking) {
        ProtoMessages2.RoomPlayer p = new ProtoMessages2.RoomPlayer();
        p.id = a.id;
        p.name = a.name;
        p.icon = a.icon;
        p.sex = a.sex;
        p.value = value;
        p.ranking = ranking;
        return p;
    }

    /** The list and the asking player's own entry (ranking 0 when not ranked). */
    static ProtoMessages2.RankInfo rankInfo(List<ProtoMessages2.RoomPlayer> list, long me) {
        ProtoMessages2.RankInfo info = new ProtoMessages2.RankInfo();
        info.rank = list.toArray(new ProtoMessages2.RoomPlayer[0]);
        for (ProtoMessages2.RoomPlayer p : list) {
            if (p.id == me) {
                info.my = p;
            }
        }
        if (info.my == null) {
            info.my = new ProtoMessages2.RoomPlayer();
            info.my.id = me;
        }
        return info;
    }

    /**
     * The first page of nav: on the first nav, a banner (style 1, data type 3) of the dispatch (the
     * order page of the first nav's rooms, "home_order_more") and of the busiest rooms, each opening
     * its room, and the latest broadcasts (style 10, data type 6, whose "more" button, rule 7, opens
     * the broadcast screen); then the room cards.
     */
    static AppMessages.ModuleEntry[] modules(Call c, int nav, int after) {
        AppMessages.ModuleEntry rooms = module(c, nav, after);
        if (nav != 1) {
            return new AppMessages.ModuleEntry[]{rooms};
        }
        AppMessages.ModuleEntry banner = new AppMessages.ModuleEntry();
        banner.id = 100;
        banner.style = 1;
        banner.dataType = 3;
        AppMessages.RoomCardList top = cards(c, 1, 0);
        List<AppMessages.Banner2> banners = new ArrayList<>();
        String pictures = "http://" + System.getProperty("toffee.server.host", "127.0.0.1") + ":" + c.server.getHttpPort() + "/resources/banner/";
        AppMessages.Banner2 order = new AppMessages.Banner2();
        order.index = 1;
        order.name = NAVS[1];
        order.url = pictures + "order.png";
        order.route = "toffee://open?action=home_order_more&modid=1&title=" + NAVS[1];
        banners.add(order);
        // the people nearby and another hall page (a category), each opened by its link
        String[][] pages = {{"Nearby", "home_near_more&modid=" + NEARBY_MOD + "&title=Nearby"}, {"Category", "anotherhome&classifyId=2"}};
        for (String[] page : pages) {
            AppMessages.Banner2 b = new AppMessages.Banner2();
            b.index = banners.size() + 1;
            b.name = page[0];
            b.url = pictures + page[0] + ".png";
            b.route = "toffee://open?action=" + page[1];
            banners.add(b);
        }
        for (int i = 0; i < top.list.length && i < 3; i++) {
            AppMessages.Banner2 b = new AppMessages.Banner2();
            b.id = top.list[i].id;
            b.index = banners.size() + 1;
            b.name = top.list[i].name;
            b.url = pictures + top.list[i].id + ".png";
            b.route = "toffee://open?action=room&roomid=" + top.list[i].id;
            banners.add(b);
        }
        AppMessages.BannerList bannerList = new AppMessages.BannerList();
        bannerList.list = banners.toArray(new AppMessages.Banner2[0]);
        banner.dataByte = MessageNano.toByteArray(bannerList);
        banner.isEnd = true;
        AppMessages.ModuleEntry pool = new AppMessages.ModuleEntry();
        pool.id = 101;
        pool.title = "Broadcasts";
        pool.style = 10;
        pool.dataType = 6;
        pool.isShowTitle = true;
        pool.isShowCtrlBtn = true;
        pool.ctrlBtnRule = 7;
        pool.showNum = 3;
        List<AppMessages.PushMessage> said = new ArrayList<>();
        for (int i = c.state.broadcasts.size() - 1; i >= 0 && said.size() <= pool.showNum; i--) {
            AppMessages.PushMessage m = said(c.state, c.state.broadcasts.get(i));
            m.index = said.size() + 1;
            said.add(m);
        }
        AppMessages.PushMessageList poolList = new AppMessages.PushMessageList();
        poolList.list = said.toArray(new AppMessages.PushMessage[0]);
        pool.dataByte = MessageNano.toByteArray(poolList);
        pool.isEnd = true;
        return new AppMessages.ModuleEntry[]{banner, pool, rooms};
    }

    /** A broadcast as the hall's broadcasts module shows it, with its room's online count. */
    static AppMessages.PushMessage said(State state, BroadcastProtos.BroadcastInfo b) {
        AppMessages.PushMessage m = new AppMessages.PushMessage();
        m.id = b.roomId;
        m.id2 = b.playerId;
        m.content = b.broadcastContent;
        m.name = b.name;
        m.icon = b.icon;
        m.sex = b.sex;
        m.room = new AppMessages.RoomSummary();
        m.room.id = b.roomId;
        m.room.online = online(state, b.roomId);
        return m;
    }

    /** A room's online count: its members, 0 for a room that is gone. */
    static int online(State state, long roomId) {
        State.Room r = state.rooms.get(roomId);
        return r == null ? 0 : r.members.size();
    }

    /** The room-card module of nav (style 5: two-column room cards), rooms from index after on. */
    static AppMessages.ModuleEntry module(Call c, int nav, int after) {
        AppMessages.ModuleEntry mod = new AppMessages.ModuleEntry();
        mod.id = nav;
        mod.title = NAVS[nav];
        mod.style = 5;
        // the title row's "more" button (rule 1) opens the module's paged list (YuleMoreActivity, 70002)
        mod.isShowTitle = true;
        mod.isShowCtrlBtn = true;
        mod.ctrlBtnRule = 1;
        mod.dataType = 1;
        AppMessages.RoomCardList cards = cards(c, nav, after);
        mod.dataByte = MessageNano.toByteArray(cards);
        mod.isEnd = cards.list.length < PAGE;
        return mod;
    }

    /** The rooms in the order of nav, from index on (indexes count from 1), one page. */
    static AppMessages.RoomCardList cards(Call c, int nav, int after) {
        List<State.Room> rooms = new ArrayList<>(c.state.rooms.values());
        rooms.sort(nav == 1 ? Comparator.comparingInt((State.Room r) -> -r.members.size())
                : Comparator.comparingLong((State.Room r) -> -r.id));
        List<AppMessages.RoomCard> list = new ArrayList<>();
        for (int i = after; i < rooms.size() && list.size() < PAGE; i++) {
            State.Room r = rooms.get(i);
            AppMessages.RoomCard card = new AppMessages.RoomCard();
            card.index = i + 1;
            card.id = r.id;
            card.name = r.name;
            card.onlineNum = r.members.size();
            card.heat = r.members.size();
            card.hasPasswd = !r.password.isEmpty();
            card.isRoomOwnerOnline = r.members.contains(r.ownerId);
            card.chairs = State.SEATS;
            List<RoomProtos.ChairInfo> chairs = new ArrayList<>();
            for (long id : r.seats) {
                State.Account a = c.state.accounts.get(id);
                if (a != null) {
                    RoomProtos.ChairInfo chair = new RoomProtos.ChairInfo();
                    chair.id = a.id;
                    chair.name = a.name;
                    chair.icon = a.icon;
                    chairs.add(chair);
                }
            }
            card.chairPlayers = chairs.toArray(new RoomProtos.ChairInfo[0]);
            list.add(card);
        }
        AppMessages.RoomCardList cards = new AppMessages.RoomCardList();
        cards.list = list.toArray(new AppMessages.RoomCard[0]);
        return cards;
    }
}
