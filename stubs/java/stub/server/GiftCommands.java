// Stand-in for the app's server (not available): gifts, the bag, the gold balance and charge orders.
package stub.server;

import com.google.protobuf.nano.MessageNano;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import proto.game.nano.GameExt;

import stub.server.StubServer.Call;
import stub.server.StubServer.Refused;

/** Sending and buying gifts against the balance; a gift beyond the balance is refused. */
final class GiftCommands {
    private static final String WOLF = "com.cyvovel.wolf.service.protocol.WolfRequest$";
    private static final String EGG = "com.dream.toffee.protocol.request.ProtoRequest$Cmd";
    /** The hammer is a bag item under this id (asset key 1 lists it); one costs HAMMER_PRICE gold. */
    private static final int HAMMER = 100, HAMMER_PRICE = 200, ASSET_HAMMER = 1;
    /** Hits that fill the egg's progress bar; the on/off key of the player's egg notice. */
    private static final int SHIFT_MAX = 100, EGG_NOTICE = 22007;
    /** Relation types 1-3 with their names; a title change and an extra relation slot cost gold. */
    private static final String[] INTIMATE_TYPES = {"Best friend", "Sweetheart", "Sibling"};
    private static final int TITLE_GOLD = 100, SLOT_GOLD = 500, TITLE_MIN_LEVEL = 2, TITLE_MAX_LEN = 6;
    /** Intimacy exp per relation level: level 1 from 0, level 2 from LEVEL_EXP, and so on (the list and the shop read it). */
    private static final long LEVEL_EXP = 1000;
    /** The refusal code the app reads as too little gold (GiftService: InsufficientBalance). */
    private static final int NO_GOLD = 32001;

    private GiftCommands() {
    }

    static void register(final StubServer s) {
        registerEgg(s);
        registerIntimate(s);
        registerShop(s);
        // A charge order is recorded and stays unpaid: no payment channel answers here, so no gold is added.
        s.on("20004", "com.qualara.pay.api.request.PayRequest$PayCommandRequest", c -> {
            State.Account me = c.user();
            String orderId = c.str("orderId");
            long gold = c.num("gold");
            int payType = (int) c.num("payType");
            if (c.num("accountId") != me.id) {
                throw new Refused(StubServer.ERR_DENIED, "order for another account");
            }
            if (orderId.isEmpty() || gold <= 0 || (payType != 3 && payType != 4)) {
                throw new Refused(StubServer.ERR_BAD_REQUEST, "bad order");
            }
            long[] had = c.state.orders.get(orderId);
            if (had != null && had[0] != me.id) {
                throw new Refused(StubServer.ERR_TAKEN, "order id taken");
            }
            c.state.orders.put(orderId, new long[]{me.id, gold, payType});
            return c.put("code", 0).put("detail", "order " + orderId + " open, not paid").put("data", "").rsp;
        });
        // The room's first-recharge offer (40078) while no charge is paid: the icon, and the window until it has shown (40079).
        s.on("40078", "com.cyvovel.wolf.service.protocol.ProtocolCommand$Command40078", c -> {
            State.Account me = c.user();
            String charge = "toffee://open?action=charge&url=http%3A%2F%2F127.0.0.1%3A" + c.server.getHttpPort() + "%2Fpay%2Ffirstcharge";
            return c.put("giftIcon", 1).put("giftJump", charge).put("windowJump", me.rechargeOfferShown ? "" : charge).rsp;
        });
        s.on("40079", "com.cyvovel.wolf.service.protocol.ProtocolCommand$Command40079", c -> {
            c.user().rechargeOfferShown = true;
            return c.rsp;
        });
        s.on("WolfRequest.SendGiftCall", WOLF + "SendGiftCall",
                c -> send(c, new long[]{c.num("toId")}));
        s.on("WolfRequest.SendBatchGiftCall", WOLF + "SendBatchGiftCall",
                c -> send(c, Msg.longs(c.req, "toIds")));
        s.on("WolfRequest.BuyGiftCall", WOLF + "BuyGiftCall", c -> {
            State.Account me = c.user();
            State.Gift g = gift(c, (int) c.num("giftId"));
            long amount = c.num("amount");
            if (amount <= 0) {
                throw new Refused(StubServer.ERR_BAD_REQUEST, "bad amount");
            }
            pay(c, me, g.price * amount);
            Integer had = me.bag.get(g.id);
            me.bag.put(g.id, (had == null ? 0 : had) + (int) amount);
            pushBag(c, me);
            // The store's system message (StoreService.buyGiftNotice): the gift, a text, the count bought.
            MessageNano notice = Msg.make("app.proto2.ShopProtos$RewardResult");
            Msg.set(Msg.set(notice, "id", g.id), "msg", "You bought " + amount + " x " + g.name);
            c.server.push(me.id, 301001, Msg.set(notice, "rewardFlag", String.valueOf(amount)));
            return c.rsp;
        });
        // The gift panel: every gift with its price and picture (its small animation too, as the egg's prize pops it up);
        // one classify tab holds them all.
        s.on("ConfigRequest.GiftConfigCall", "com.cyvovel.wolf.service.protocol.ConfigRequest$GiftConfigCall", c -> {
            List<MessageNano> gifts = new ArrayList<>();
            for (State.Gift g : c.state.gifts.values()) {
                MessageNano info = Msg.element(c.rsp, "gifts");
                Msg.set(Msg.set(Msg.set(info, "giftId", g.id), "name", g.name), "price", g.price);
                Msg.set(Msg.set(Msg.set(Msg.set(info, "showInRoom", true), "isCanBuy", true), "classify", 1), "categoryId", g.category);
                Msg.set(Msg.set(Msg.set(info, "giftNumber", new int[]{1, 10, 99}), "imageUrl", "/gift/" + g.id + ".png"), "version", "1");
                Msg.set(Msg.set(info, "allSend", g.allSend), "imgSmallAnim", "/gift/" + g.id + ".png");
                if (g.type == 11) {
                    // a notice gift's style: a card whose title names sender and receiver
                    MessageNano style = Msg.make("app.proto2.GiftProto$GiftStyle");
                    Msg.set(Msg.set(Msg.set(style, "isCard", true), "contentPrefix", "%from_name to %to_name"), "inputPlaceholder", "Your notice");
                    Msg.set(Msg.set(info, "type", 11), "extraData", Msg.bytes(style));
                }
                gifts.add(info);
            }
            MessageNano tab = Msg.element(c.rsp, "classifyList"), bag = Msg.element(c.rsp, "classifyList");
            Msg.set(Msg.set(Msg.set(Msg.set(tab, "id", 1), "name", "gift"), "isDefault", true), "showPlace", 1);
            // the bag tab: the panel lists the player's bag gifts under it
            Msg.set(Msg.set(Msg.set(Msg.set(bag, "id", 2), "name", "Bag"), "isBag", true), "showPlace", 1);
            // the newcomer gifts: the first gift, once for first charge and on each of days 1-3
            State.Gift first = newcomerGift(c.state);
            MessageNano banner = Msg.set(Msg.set(Msg.set(Msg.element(c.rsp, "dayOne"), "giftId", first.id), "name", first.name), "number", NEWCOMER_GIFTS);
            Msg.set(Msg.set(banner, "image", "/gift/" + first.id + ".png"), "giftDescription", first.name);
            for (String day : new String[]{"firstCharage", "dayOne", "dayTow", "dayThree"}) {
                c.put(day, new Object[]{banner});
            }
            return c.put("gifts", gifts).put("classifyList", new Object[]{tab, bag}).rsp;
        });
        // the room's gifts; the gems (category 1) come to the panel through the gift config, not through this list
        s.on("WolfRequest.RoomGiftCall", WOLF + "RoomGiftCall", c -> c.put("roomId", c.num("roomId"))
                .put("list", c.state.gifts.values().stream().filter(g -> g.category != 1).mapToInt(g -> g.id).toArray()).rsp);
        // The gifts a player has received, per gift.
        s.on("WolfRequest.GiftWallCall", WOLF + "GiftWallCall", c -> {
            State.Account who = c.state.accounts.get(c.num("playerId"));
            if (who == null) {
                throw new Refused(StubServer.ERR_NOT_FOUND, "no player " + c.num("playerId"));
            }
            List<MessageNano> wall = new ArrayList<>();
            for (Map.Entry<Integer, Integer> e : who.received.entrySet()) {
                MessageNano item = Msg.element(c.rsp, "giftWall");
                State.Gift g = c.state.gifts.get(e.getKey());
                Msg.set(Msg.set(item, "giftId", e.getKey()), "amount", e.getValue());
                wall.add(Msg.set(item, "gold", g == null ? 0 : g.price * e.getValue()));
            }
            return c.put("giftWall", wall).rsp;
        });
        // A bag gift handed on to another player: out of my bag, into theirs.
        s.on("WolfRequest.TransferGiftCall", WOLF + "TransferGiftCall", c -> {
            State.Account me = c.user();
            State.Gift g = gift(c, (int) c.num("giftEntry"));
            State.Account to = c.state.accounts.get(c.num("toId"));
            int num = (int) c.num("giftNum");
            if (to == null || to.id == me.id || num <= 0) {
                throw new Refused(StubServer.ERR_BAD_REQUEST, "bad receiver or count");
            }
            if (bagCount(me, g.id) < num) {
                throw new Refused(StubServer.ERR_BALANCE, "only " + bagCount(me, g.id) + " in the bag");
            }
            me.bag.put(g.id, bagCount(me, g.id) - num);
            addToBag(c, to, g.id, num);
            pushBag(c, me);
            return c.put("flag", true).put("giftEntry", g.id).put("giftNum", num).put("toId", to.id).rsp;
        });
        // My gift bill, 20 a page from page 1, newest first: type 1 received, 2 sent.
        s.on("GiftFunction.GiftRecordRequest", "com.cyvovel.wolf.service.protocol.GiftFunction$GiftRecordRequest", c -> {
            State.Account me = c.user();
            int type = (int) c.num("type");
            int page = (int) Math.max(1, c.num("page"));
            List<MessageNano> data = new ArrayList<>();
            int skip = (page - 1) * 20;
            for (int k = c.state.giftRecords.size() - 1; k >= 0 && data.size() < 20; k--) {
                long[] r = c.state.giftRecords.get(k);
                if (r[type == 1 ? 1 : 0] != me.id || skip-- > 0) {
                    continue;
                }
                State.Account fan = c.state.accounts.get(r[type == 1 ? 0 : 1]);
                MessageNano row = Msg.element(c.rsp, "data");
                Msg.set(Msg.set(Msg.set(row, "fansId", fan.id), "fansName", fan.name), "fansIcon", fan.icon);
                Msg.set(Msg.set(Msg.set(row, "giftId", r[2]), "giftNum", r[3]), "gold", r[4]);
                data.add(Msg.set(Msg.set(row, "createAt", r[5]), "type", type));
            }
            return c.put("data", data).put("page", page).rsp;
        });
        s.on("WolfRequest.GiftIdsCall", WOLF + "GiftIdsCall", c -> {
            List<MessageNano> tags = new ArrayList<>();
            for (State.Gift g : c.state.gifts.values()) {
                MessageNano tag = Msg.element(c.rsp, "list");
                Msg.set(tag, "id", g.id);
                Msg.set(tag, "giftId", g.id);
                Msg.set(tag, "name", g.name);
                Msg.set(tag, "price", g.price);
                if (tag != null) {
                    tags.add(tag);
                }
            }
            return c.put("list", tags).rsp;
        });
    }

    /** Close-friend (intimate) relations: apply, reply, list, dismiss, titles, records and slots; at most intimateSlots each. */
    static void registerIntimate(final StubServer s) {
        final String fn = "com.cyvovel.wolf.service.protocol.IntimateFunction$";
        s.on("IntimateFunction.ApplyIntimate", fn + "ApplyIntimate", c -> {
            State.Account me = c.user();
            State.Account to = c.state.accounts.get(c.num("playerId"));
            if (to == null || to.id == me.id || me.intimates.containsKey(to.id)) {
                throw new Refused(StubServer.ERR_BAD_REQUEST, "bad or existing intimate");
            }
            if (me.intimates.size() >= me.intimateSlots || to.intimates.size() >= to.intimateSlots) {
                throw new Refused(StubServer.ERR_DENIED, "no free intimate slot");
            }
            // the app sends the gem's id as both types; its message keeps type only for 0, 2000-2006 and 3000
            int gem = (int) c.num("type2");
            if (bagCount(me, gem) < 1) {
                throw new Refused(StubServer.ERR_BALANCE, "no gem " + gem + " in the bag");
            }
            addToBag(c, me, gem, -1);
            to.intimateApplies.put(me.id, gem);
            c.server.push(to.id, 600001, intimateNotice(me, gem, false));
            return c.rsp;
        });
        s.on("IntimateFunction.ReplyApplyIntimate", fn + "ReplyApplyIntimate", c -> {
            State.Account me = c.user();
            State.Account from = c.state.accounts.get(c.num("playerId"));
            Integer type = from == null ? null : me.intimateApplies.remove(from.id);
            if (type == null) {
                throw new Refused(StubServer.ERR_NOT_FOUND, "no application from " + c.num("playerId"));
            }
            boolean agree = Msg.bool(c.req, "agree");
            if (agree && (me.intimates.size() >= me.intimateSlots || from.intimates.size() >= from.intimateSlots)) {
                throw new Refused(StubServer.ERR_DENIED, "no free intimate slot");
            }
            if (agree) {
                long now = System.currentTimeMillis() / 1000;
                me.intimates.put(from.id, type);
                from.intimates.put(me.id, type);
                me.intimateHistory.add(new long[]{from.id, type, now, 0});
                from.intimateHistory.add(new long[]{me.id, type, now, 0});
            }
            c.server.push(from.id, 600002, intimateNotice(me, type, agree));
            return c.rsp;
        });
        s.on("IntimateFunction.QueryIntimates", fn + "QueryIntimates", c -> {
            State.Account who = c.state.accounts.get(c.num("playerId"));
            if (who == null) {
                throw new Refused(StubServer.ERR_NOT_FOUND, "no player " + c.num("playerId"));
            }
            List<MessageNano> data = new ArrayList<>();
            for (Map.Entry<Long, Integer> e : who.intimates.entrySet()) {
                State.Account f = c.state.accounts.get(e.getKey());
                MessageNano info = Msg.element(c.rsp, "data");
                Msg.set(Msg.set(Msg.set(info, "playerId", who.id), "friendId", f.id), "friendName", f.name);
                Msg.set(Msg.set(info, "intimateTitle", who.intimateTitles.getOrDefault(f.id, "")), "type2", e.getValue());
                long exp = who.intimateExp.getOrDefault(f.id, 0L), level = exp / LEVEL_EXP + 1;
                Msg.set(Msg.set(Msg.set(info, "intimateVal", (int) exp), "exp", (int) exp), "expLevel", (int) level);
                Msg.set(Msg.set(info, "currLevelExp", (int) ((level - 1) * LEVEL_EXP)), "nextLevelExp", (int) (level * LEVEL_EXP));
                data.add(Msg.set(Msg.set(Msg.set(info, "friendIcon", f.icon), "type", e.getValue()), "friendSex", f.sex));
            }
            return c.put("slot", who.intimateSlots).put("data", data).rsp;
        });
        s.on("IntimateFunction.DismissIntimate", fn + "DismissIntimate", c -> {
            State.Account me = c.user();
            long other = c.num("playerId");
            if (me.intimates.remove(other) == null) {
                throw new Refused(StubServer.ERR_NOT_FOUND, "not an intimate: " + other);
            }
            State.Account f = c.state.accounts.get(other);
            if (f != null) {
                f.intimates.remove(me.id);
            }
            for (State.Account a : new State.Account[]{me, f}) {
                for (long[] h : a == null ? new ArrayList<long[]>() : a.intimateHistory) {
                    h[3] = h[3] == 0 && h[0] == (a == me ? other : me.id) ? System.currentTimeMillis() / 1000 : h[3];
                }
            }
            return c.rsp;
        });
        // The relation types with their colours (the list and zone read them), and the title rules.
        s.on("IntimateFunction.GetIntimateConfig", fn + "GetIntimateConfig", c -> {
            Map<Integer, Object> list = new LinkedHashMap<>();
            String[] colours = {"#FF7844", "#E91E63", "#3F51B5"}, tints = {"#FFD6C7", "#F8BBD0", "#C5CAE9"};
            for (int k = 0; k < INTIMATE_TYPES.length; k++) {
                MessageNano t = Msg.make("app.proto2.ProtoMessages3$TitleStyle");
                Msg.set(Msg.set(Msg.set(t, "intimateType", k + 1), "name", INTIMATE_TYPES[k]), "titleCanChange", true);
                for (String f : new String[]{"onChairContentColor", "onChairNameColor", "zoneThemeColor", "zoneValuesTextColor",
                        "zonePlayerNameColor", "listTitleTextColor", "listValuesTextColor", "listThemeColor"}) {
                    Msg.set(t, f, colours[k]);
                }
                Msg.set(t, "listProgressLightColor", tints[k]); // the bar's unfilled part: a light tint of the theme
                list.put(k + 1, t);
            }
            return c.put("list", list).put("changeTitleMinLevel", TITLE_MIN_LEVEL).put("changeTitleGold", TITLE_GOLD)
                    .put("titleMaxLen", TITLE_MAX_LEN).rsp;
        });
        s.on("IntimateFunction.ChangeIntimateTitle", fn + "ChangeIntimateTitle", c -> {
            State.Account me = c.user();
            long other = c.num("friendId");
            String title = c.str("title");
            if (!me.intimates.containsKey(other) || title.isEmpty() || title.length() > TITLE_MAX_LEN) {
                throw new Refused(StubServer.ERR_BAD_REQUEST, "no such relation or a bad title");
            }
            if (me.intimateExp.getOrDefault(other, 0L) / LEVEL_EXP + 1 < TITLE_MIN_LEVEL) {
                throw new Refused(StubServer.ERR_DENIED, "the relation is below level " + TITLE_MIN_LEVEL);
            }
            pay(c, me, TITLE_GOLD);
            me.intimateTitles.put(other, title);
            c.state.accounts.get(other).intimateTitles.put(me.id, title);
            return c.rsp;
        });
        // The relations I made and ended, newest first, pageSize a page from page 1.
        s.on("IntimateFunction.GetIntimateRecord", fn + "GetIntimateRecord", c -> {
            State.Account me = c.user();
            int size = (int) Math.max(1, c.num("pageSize")), skip = (int) (Math.max(1, c.num("page")) - 1) * size;
            List<MessageNano> list = new ArrayList<>();
            for (int k = me.intimateHistory.size() - 1 - skip; k >= 0 && list.size() < size; k--) {
                long[] h = me.intimateHistory.get(k);
                State.Account f = c.state.accounts.get(h[0]);
                MessageNano r = Msg.element(c.rsp, "list");
                Msg.set(Msg.set(Msg.set(r, "playerId", me.id), "friendId", h[0]), "friendName", f == null ? "" : f.name);
                Msg.set(Msg.set(Msg.set(r, "friendIcon", f == null ? "" : f.icon), "type", (int) h[1]), "applyAt", h[2]);
                list.add(Msg.set(r, "dismissAt", h[3]));
            }
            return c.put("list", list).rsp;
        });
        s.on("IntimateFunction.AddIntimateSlot", fn + "AddIntimateSlot", c -> {
            State.Account me = c.user();
            pay(c, me, SLOT_GOLD);
            me.intimateSlots++;
            return c.rsp;
        });
    }

    /** Effects (config and a player's own), the intimate shop selling them for gold and intimacy exp, and 40075. */
    static void registerShop(final StubServer s) {
        final String cb = "com.cyvovel.wolf.service.protocol.ProtocolCallbacks$", rq = "com.cyvovel.wolf.service.protocol.ProtocolRequests$";
        s.on("ProtocolCallbacks.ListCallback", cb + "ListCallback", c -> {
            Map<Integer, Object> list = new LinkedHashMap<>();
            for (Map.Entry<Integer, Object[]> e : c.state.effects.entrySet()) {
                MessageNano id = Msg.make("app.proto2.GameMessages$ItemId");
                Msg.set(Msg.set(Msg.set(id, "id", e.getKey()), "type", e.getValue()[0]), "name", e.getValue()[1]);
                list.put(e.getKey(), Msg.set(Msg.set(id, "url", "/resources/effect/" + e.getKey() + ".png"), "ver", 1)); // its icon, a picture path
            }
            return c.put("list", list).rsp;
        });
        s.on("ProtocolCallbacks.PlayerEffectsCallback", cb + "PlayerEffectsCallback", c -> {
            State.Account who = c.state.accounts.get(c.num("playerId"));
            if (who == null) {
                throw new Refused(StubServer.ERR_NOT_FOUND, "no player " + c.num("playerId"));
            }
            return c.put("playerId", who.id).put("effect", effects(who)).rsp;
        });
        // The relation's shop page: both players, the intimacy exp, my gold and every effect on sale.
        s.on("ProtocolRequests.StoreDataRequest", rq + "StoreDataRequest", c -> {
            State.Account a = c.state.accounts.get(c.num("playerId")), b = c.state.accounts.get(c.num("intimateId"));
            Integer type = a == null || b == null ? null : a.intimates.get(b.id);
            if (type == null) {
                throw new Refused(StubServer.ERR_NOT_FOUND, "no intimate relation");
            }
            long exp = a.intimateExp.getOrDefault(b.id, 0L);
            List<MessageNano> groups = new ArrayList<>();
            for (Map.Entry<Integer, Object[]> e : c.state.effects.entrySet()) {
                Object[] v = e.getValue();
                MessageNano group = Msg.element(c.rsp, "background");
                MessageNano item = Msg.element(group, "goods");
                Msg.set(Msg.set(Msg.set(item, "goodsId", e.getKey()), "goodsBuyId", v[4]), "goodsName", v[1]);
                Msg.set(Msg.set(item, "goodsNum", 1), "goldPrice", v[2]);
                Msg.set(Msg.set(Msg.set(Msg.set(item, "expPrice", v[3]), "isBackground", true), "unit", "day"), "isIndex", true);
                groups.add(Msg.set(Msg.set(group, "goodsId", e.getKey()), "goods", new Object[]{item}));
            }
            c.put("playerId", a.id).put("playerName", a.name).put("playerIcon", a.icon).put("playerSex", a.sex);
            c.put("intimateId", b.id).put("intimateName", b.name).put("intimateIcon", b.icon).put("intimateSex", b.sex);
            return c.put("expValue", exp).put("intimateLevel", exp / LEVEL_EXP + 1)
                    .put("gold", c.user().money).put("background", groups).rsp;
        });
        // Buying an effect for the relation: the exp price from the pair's intimacy, the gold price from me;
        // both players own it for its days.
        s.on("ProtocolRequests.BuyGoodsRequest", rq + "BuyGoodsRequest", c -> {
            State.Account me = c.user();
            long other = c.num("playerId") == me.id ? c.num("intimateId") : c.num("intimateId") == me.id ? c.num("playerId") : 0;
            State.Account friend = c.state.accounts.get(other);
            if (friend == null || !me.intimates.containsKey(other)) {
                throw new Refused(StubServer.ERR_DENIED, "not my intimate relation");
            }
            int id = (int) c.num("goodsId");
            Object[] v = c.state.effects.get(id);
            if (v == null || c.num("goldPrice") != (int) v[2] || c.num("expPrice") != (int) v[3] || c.num("goodsBuyId") != (int) v[4]) {
                throw new Refused(StubServer.ERR_BAD_REQUEST, "no such goods or price");
            }
            long exp = me.intimateExp.getOrDefault(other, 0L);
            if (exp < (int) v[3]) {
                throw new Refused(StubServer.ERR_BALANCE, "intimacy exp " + exp + " below " + v[3]);
            }
            pay(c, me, (int) v[2]);
            me.intimateExp.put(other, exp - (int) v[3]);
            friend.intimateExp.put(me.id, exp - (int) v[3]);
            long now = System.currentTimeMillis() / 1000;
            for (State.Account a : new State.Account[]{me, friend}) {
                a.effects.put(id, Math.max(now, a.effects.getOrDefault(id, 0L)) + 86400L * (int) v[4]);
                MessageNano list = Msg.make("app.proto2.GameMessages$EffectList");
                c.server.push(a.id, 300104, Msg.set(Msg.set(list, "playerId", a.id), "effect", effects(a)));
            }
            return c.rsp;
        });
        // The room's exposure: its place among the rooms by gift charm (1 = first), one second of exposure per charm.
        s.on("40075", "com.cyvovel.wolf.service.protocol.ProtocolCommand$Command40075", c -> {
            State.Room room = c.state.rooms.get(c.user().roomId);
            if (room == null) {
                throw new Refused(StubServer.ERR_NOT_FOUND, "not in a room");
            }
            int place = 1;
            for (State.Room r : c.state.rooms.values()) {
                place += charm(r) > charm(room) ? 1 : 0;
            }
            return c.put("positions", new int[]{place}).put("exposureTime", charm(room)).rsp;
        });
    }

    private static long charm(State.Room r) {
        long sum = 0;
        for (long v : r.charm.values()) {
            sum += v;
        }
        return sum;
    }

    /** The player's effects still running, as AssetItems. */
    private static List<MessageNano> effects(State.Account who) {
        List<MessageNano> out = new ArrayList<>();
        long now = System.currentTimeMillis() / 1000;
        for (Map.Entry<Integer, Long> e : who.effects.entrySet()) {
            if (e.getValue() > now) {
                MessageNano item = Msg.make("app.proto2.GameMessages$AssetItem"), id = Msg.element(item, "list");
                Msg.set(Msg.set(item, "id", e.getKey()), "endTime", e.getValue());
                out.add(Msg.set(item, "list", new Object[]{Msg.set(id, "id", e.getKey())}));
            }
        }
        return out;
    }

    private static MessageNano intimateNotice(State.Account from, int type, boolean agree) {
        MessageNano n = Msg.make("app.proto2.ProtoMessages3$InteractionNotice");
        Msg.set(Msg.set(Msg.set(n, "playerId", from.id), "playerName", from.name), "agree", agree);
        return Msg.set(Msg.set(n, "type", type), "intimateType", type);
    }

    /** The bag, the asset config (which bag items are hammers) and the egg (22000-22009). */
    static void registerEgg(final StubServer s) {
        s.on("QueryBagFunction", "com.cyvovel.wolf.service.protocol.assets.QueryBagFunction",
                c -> c.put("items", bagItems(c, c.user())).rsp);
        s.on("QueryAssetsConfFunction", "com.cyvovel.wolf.service.protocol.assets.QueryAssetsConfFunction", c -> {
            MessageNano hammers = Msg.make("app.proto2.GameMessages$AssetItem");
            MessageNano id = Msg.element(hammers, "list");
            Msg.set(id, "id", HAMMER);
            Msg.set(Msg.set(hammers, "id", ASSET_HAMMER), "list", new Object[]{id});
            Map<Integer, Object> conf = new LinkedHashMap<>();
            conf.put(ASSET_HAMMER, hammers);
            return c.put("assetsConf", conf).rsp;
        });
        // Buy hammers with gold: the answer tells the hammers bought and the gold they cost (the purchase's chat line).
        s.on("22008", EGG + "22008Request", c -> {
            State.Account me = c.user();
            long num = c.num("num");
            if (num <= 0) {
                throw new Refused(StubServer.ERR_BAD_REQUEST, "bad hammer count");
            }
            pay(c, me, HAMMER_PRICE * num);
            addToBag(c, me, HAMMER, num);
            return c.put("gold", HAMMER_PRICE * num).put("num", num).rsp;
        });
        // Hit the egg with 1, 10 or 100 hammers (type 0, 1, 2): one prize per hammer, into the bag.
        s.on("22000", EGG + "22000Request", c -> {
            State.Account me = c.user();
            int type = (int) c.num("type");
            int hammers = type == 2 ? 100 : type == 1 ? 10 : 1;
            if (bagCount(me, HAMMER) < hammers) {
                throw new Refused(StubServer.ERR_BALANCE, "not enough hammers: " + bagCount(me, HAMMER));
            }
            if (c.state.gifts.isEmpty()) {
                throw new Refused(StubServer.ERR_NOT_FOUND, "no prizes");
            }
            me.bag.put(HAMMER, bagCount(me, HAMMER) - hammers);
            List<State.Gift> pool = new ArrayList<>(c.state.gifts.values());
            Map<Integer, Integer> won = new LinkedHashMap<>();
            for (int k = 0; k < hammers; k++) {
                // Cheaper gifts come up more often: weight 1 / price.
                double total = 0;
                for (State.Gift g : pool) {
                    total += 1.0 / Math.max(1, g.price);
                }
                double pick = ThreadLocalRandom.current().nextDouble() * total;
                State.Gift prize = pool.get(pool.size() - 1);
                for (State.Gift g : pool) {
                    pick -= 1.0 / Math.max(1, g.price);
                    if (pick < 0) {
                        prize = g;
                        break;
                    }
                }
                Integer had = won.get(prize.id);
                won.put(prize.id, (had == null ? 0 : had) + 1);
            }
            List<MessageNano> awards = new ArrayList<>();
            long now = System.currentTimeMillis() / 1000;
            for (Map.Entry<Integer, Integer> e : won.entrySet()) {
                me.bag.put(e.getKey(), bagCount(me, e.getKey()) + e.getValue());
                c.state.eggPrizes.add(new long[]{me.id, e.getKey(), e.getValue(), now});
                awards.add(award(c.rsp, "awards", e.getKey(), e.getValue()));
            }
            pushBag(c, me);
            return c.put("awards", awards).put("gold", me.money).put("type", type).rsp;
        });
        // The egg's progress: my hits so far within the current bar.
        s.on("22001", EGG + "22001Request", c -> {
            State.Account me = c.user();
            MessageNano shift = Msg.child(c.rsp, "shift");
            Msg.set(Msg.set(shift, "maxNum", SHIFT_MAX), "num", hits(c, me) % SHIFT_MAX);
            return c.put("opType", c.num("opType")).put("shift", shift).rsp;
        });
        // The prize pool: every gift the egg can give.
        s.on("22002", EGG + "22002Request", c -> {
            MessageNano luck = Msg.child(c.rsp, "luck");
            List<MessageNano> pool = new ArrayList<>();
            for (State.Gift g : c.state.gifts.values()) {
                pool.add(award(luck, "luckAwards", g.id, 1));
            }
            Msg.set(Msg.set(luck, "luckAwards", pool), "mtime", System.currentTimeMillis() / 1000);
            return c.put("luck", luck).put("opType", c.num("opType")).rsp;
        });
        // Prize ranking: 0 today, 1 yesterday, otherwise all. One row a player, his prizes summed a gift, ranked by their
        // worth in gold, with the gap to the one above and the time of his latest prize.
        s.on("22003", EGG + "22003Request", c -> {
            int opType = (int) c.num("opType");
            long dayStart = System.currentTimeMillis() / 1000 / 86400 * 86400;
            Map<Long, Map<Integer, Integer>> won = new LinkedHashMap<>();
            Map<Long, Long> worth = new LinkedHashMap<>();
            Map<Long, Long> latest = new LinkedHashMap<>();
            for (long[] p : c.state.eggPrizes) {
                if ((opType == 0 && p[3] < dayStart) || (opType == 1 && (p[3] >= dayStart || p[3] < dayStart - 86400))) {
                    continue;
                }
                State.Gift g = c.state.gifts.get((int) p[1]);
                won.computeIfAbsent(p[0], k -> new LinkedHashMap<>()).merge((int) p[1], (int) p[2], Integer::sum);
                worth.merge(p[0], p[2] * (g == null ? 0 : g.price), Long::sum);
                latest.merge(p[0], p[3], Math::max);
            }
            List<Long> ranked = new ArrayList<>(worth.keySet());
            ranked.sort((a, b) -> Long.compare(worth.get(b), worth.get(a)));
            List<MessageNano> list = new ArrayList<>();
            for (int k = 0; k < ranked.size() && list.size() < 50; k++) {
                long id = ranked.get(k);
                State.Account who = c.state.accounts.get(id);
                MessageNano row = Msg.element(c.rsp, "list");
                Msg.set(row, "id", id);
                Msg.set(row, "name", who == null ? "" : who.name);
                Msg.set(row, "gapVal", k == 0 ? 0 : worth.get(ranked.get(k - 1)) - worth.get(id));
                Msg.set(row, "resTime", latest.get(id));
                List<MessageNano> items = new ArrayList<>();
                for (Map.Entry<Integer, Integer> e : won.get(id).entrySet()) {
                    items.add(award(row, "itmes", e.getKey(), e.getValue()));
                }
                Msg.set(row, "itmes", items);
                if (row != null) {
                    list.add(row);
                }
            }
            return c.put("opType", opType).put("list", list).rsp;
        });
        s.on("22004", EGG + "22004Request", c -> c.put("time", 0).rsp);
        // The copywriting file's address; the version in its name changes with the words.
        s.on("22005", EGG + "22005Request", c -> c.put("copywritingUrl",
                "egg/copywriting-" + Integer.toHexString(String.join("/", c.state.eggWords).hashCode()) + ".json").rsp);
        s.on("22006", EGG + "22006Request", c -> c.rsp);
        // The player's egg notice: 1 on, 2 off, 3 only asks.
        s.on("22007", EGG + "22007Request", c -> {
            State.Account me = c.user();
            int oper = (int) c.num("oper");
            if (oper == 1 || oper == 2) {
                me.onOff.put(EGG_NOTICE, oper);
            } else if (oper != 3) {
                throw new Refused(StubServer.ERR_BAD_REQUEST, "bad notice operation");
            }
            Integer now = me.onOff.get(EGG_NOTICE);
            return c.put("status", now == null ? 2 : now).rsp;
        });
        // The latest prizes of everyone, for the marquee.
        s.on("22009", EGG + "22009Request", c -> {
            long limit = c.num("num") > 0 ? c.num("num") : 20;
            List<MessageNano> msg = new ArrayList<>();
            for (int k = c.state.eggPrizes.size() - 1; k >= 0 && msg.size() < limit; k--) {
                long[] p = c.state.eggPrizes.get(k);
                State.Account who = c.state.accounts.get(p[0]);
                MessageNano rec = Msg.element(c.rsp, "msg");
                MessageNano item = Msg.element(rec, "items");
                Msg.set(Msg.set(item, "giftId", p[1]), "giftNum", p[2]);
                Msg.set(Msg.set(rec, "nickName", who == null ? "" : who.name), "items", new Object[]{item});
                if (rec != null) {
                    msg.add(rec);
                }
            }
            return c.put("msg", msg).rsp;
        });
    }

    /** The egg's copywriting file (22005 names it): the JSON the app reads. */
    static void serveCopywriting(HttpExchange ex, StubServer s) throws IOException {
        String json;
        synchronized (s.state) {
            String[] w = s.state.eggWords;
            json = "{\"name\":\"" + w[0] + "\",\"tool\":\"" + w[1] + "\",\"unit\":\"" + w[2] + "\"}";
        }
        StubServer.answerJson(ex, json);
    }

    private static MessageNano award(MessageNano owner, String field, int giftId, int num) {
        MessageNano a = Msg.element(owner, field);
        return Msg.set(Msg.set(a, "giftId", giftId), "giftNum", num);
    }

    private static int hits(Call c, State.Account me) {
        int n = 0;
        for (long[] p : c.state.eggPrizes) {
            n += p[0] == me.id ? p[2] : 0;
        }
        return n;
    }

    private static int bagCount(State.Account me, int id) {
        Integer n = me.bag.get(id);
        return n == null ? 0 : n;
    }

    /** The newcomer reward of every day the gift config lists: NEWCOMER_GIFTS of the first gift. */
    static final int NEWCOMER_GIFTS = 1;

    static State.Gift newcomerGift(State state) {
        return state.gifts.values().iterator().next();
    }

    static void addToBag(Call c, State.Account me, int id, long num) {
        me.bag.put(id, bagCount(me, id) + (int) num);
        pushBag(c, me);
    }

    private static List<MessageNano> bagItems(Call c, State.Account me) {
        List<MessageNano> items = new ArrayList<>();
        for (Map.Entry<Integer, Integer> e : me.bag.entrySet()) {
            MessageNano item = Msg.make("app.proto2.ProtoMessages2$ItemEntry");
            Msg.set(Msg.set(item, "giftId", e.getKey()), "amount", e.getValue());
            if (item != null) {
                items.add(item);
            }
        }
        return items;
    }

    /** The whole bag goes out as push 300102 (ItemList) after every change. */
    private static void pushBag(Call c, State.Account me) {
        MessageNano list = Msg.make("app.proto2.GameMessages$ItemList");
        c.server.push(me.id, 300102, Msg.set(list, "items", bagItems(c, me)));
    }

    private static State.Gift gift(Call c, int id) throws Refused {
        State.Gift g = c.state.gifts.get(id);
        if (g == null) {
            throw new Refused(StubServer.ERR_NOT_FOUND, "no gift " + id);
        }
        return g;
    }

    private static void pay(Call c, State.Account me, long cost) throws Refused {
        if (cost > me.money) {
            throw new Refused(NO_GOLD, "not enough gold: costs " + cost + ", balance " + me.money);
        }
        me.money -= cost;
        c.server.push(me.id, 300101, LoginCommands.currency(me));
    }

    /** Bag first, then gold; each receiver gains charm, the sender wealth. */
    private static MessageNano send(Call c, long[] to) throws Refused {
        State.Account me = c.user();
        State.Gift g = gift(c, (int) c.num("giftEntry"));
        long num = c.num("giftNum");
        if (num <= 0 || to.length == 0) {
            throw new Refused(StubServer.ERR_BAD_REQUEST, "no gift count or receiver");
        }
        for (long id : to) {
            if (!c.state.accounts.containsKey(id) || id == me.id) {
                throw new Refused(StubServer.ERR_NOT_FOUND, "bad receiver " + id);
            }
        }
        long count = num * to.length;
        Integer inBag = me.bag.get(g.id);
        long fromBag = Math.min(inBag == null ? 0 : inBag, count);
        pay(c, me, g.price * (count - fromBag));
        if (fromBag > 0) {
            me.bag.put(g.id, (int) (inBag - fromBag));
            pushBag(c, me);
        }
        me.wealth += g.price * count;
        State.Room room = c.state.rooms.get(me.roomId);
        for (long id : to) {
            State.Account a = c.state.accounts.get(id);
            a.charm += g.price * num;
            a.received.put(g.id, a.received.getOrDefault(g.id, 0) + (int) num);
            if (me.intimates.containsKey(a.id)) {
                me.intimateExp.merge(a.id, g.price * num, Long::sum);
                a.intimateExp.merge(me.id, g.price * num, Long::sum);
            }
            c.state.giftRecords.add(new long[]{me.id, a.id, g.id, num, g.price * num, System.currentTimeMillis() / 1000});
            if (room != null) {
                Long had = room.charm.get(id);
                room.charm.put(id, (had == null ? 0 : had) + g.price * num);
                // A gift to a player in the room's PK scores for that seat (push 200001): its value, or by senders one a new sender.
                int seat = room.seatOf(id);
                if (room.pkMode != 0 && room.pkScores.containsKey(seat)) {
                    GameExt.PkRole role = new GameExt.PkRole();
                    role.playerId = id;
                    int points = room.pkMode != 2 ? (int) (g.price * num)
                            : room.pkSenders.computeIfAbsent(seat, k -> new LinkedHashSet<>()).add(me.id) ? 1 : 0;
                    role.score = room.pkScores.merge(seat, points, Integer::sum);
                    GameExt.PkScoreChangeRes change = new GameExt.PkScoreChangeRes();
                    change.list = new GameExt.PkRole[]{role};
                    c.server.pushRoom(room, 200001, change);
                }
                MessageNano notice = Msg.make("app.proto2.GiftProto$GiftNotice");
                Msg.set(notice, "id", me.id);
                Msg.set(notice, "name", me.name);
                Msg.set(notice, "icon", me.icon);
                Msg.set(notice, "giftEntry", g.id);
                Msg.set(notice, "giftNum", num);
                Msg.set(notice, "giftPrice", g.price);
                Msg.set(notice, "msg", c.str("msg"));
                Msg.set(notice, "receiveId", a.id);
                Msg.set(notice, "receiveName", a.name);
                Msg.set(notice, "receiveIcon", a.icon);
                Msg.set(notice, "roomId", room.id);
                Msg.set(notice, "roomName", room.name);
                Msg.set(notice, "timeStamp", System.currentTimeMillis() / 1000);
                c.server.pushRoom(room, 400101, notice);
            }
        }
        return c.put("id", me.id).put("name", me.name).put("icon", me.icon).put("giftEntry", g.id)
                .put("giftNum", num).put("toIds", to).put("wealthLevel", LoginCommands.level(me.wealth)).rsp;
    }
}
