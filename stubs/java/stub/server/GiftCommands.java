// Stand-in for the app's server (not available): gifts, the bag and the gold balance.
package stub.server;

import com.google.protobuf.nano.MessageNano;

import java.util.ArrayList;
import java.util.List;

import stub.server.StubServer.Call;
import stub.server.StubServer.Refused;

/** Sending and buying gifts against the balance; a gift beyond the balance is refused. */
final class GiftCommands {
    private static final String WOLF = "com.cyvovel.wolf.service.protocol.WolfRequest$";

    private GiftCommands() {
    }

    static void register(final StubServer s) {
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
            return c.rsp;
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

    private static State.Gift gift(Call c, int id) throws Refused {
        State.Gift g = c.state.gifts.get(id);
        if (g == null) {
            throw new Refused(StubServer.ERR_NOT_FOUND, "no gift " + id);
        }
        return g;
    }

    private static void pay(Call c, State.Account me, long cost) throws Refused {
        if (cost > me.money) {
            throw new Refused(StubServer.ERR_BALANCE, "not enough gold: costs " + cost + ", balance " + me.money);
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
        }
        me.wealth += g.price * count;
        State.Room room = c.state.rooms.get(me.roomId);
        for (long id : to) {
            State.Account a = c.state.accounts.get(id);
            a.charm += g.price * num;
            if (room != null) {
                Long had = room.charm.get(id);
                room.charm.put(id, (had == null ? 0 : had) + g.price * num);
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
