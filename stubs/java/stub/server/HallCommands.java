// Stand-in for the app's server (not available): the hall pages (70000 navigation, 70001 modules, 70002 rooms).
package stub.server;

import com.google.protobuf.nano.MessageNano;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import app.group.proto.AppMessages;
import stub.server.StubServer.Call;
import stub.server.StubServer.Refused;

/**
 * Hall page commands of HallSvr (com.dream.module.hallpage): the navigation of a page is made of the
 * rooms the state holds, one nav per order ("hot": most members first, "new": newest first), each with
 * one room-card module (data type 1, RoomCardList); 70001 gives a nav's modules page by page; 70002
 * pages through one module's rooms.
 */
final class HallCommands {
    /** Nav id -> name; the module id of each nav's room list equals the nav id. */
    static final String[] NAVS = {null, "Hot", "New"};
    static final int PAGE = 20;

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
                nav.modList = new AppMessages.ModuleEntry[]{module(c, id, 0)};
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
                    : new AppMessages.ModuleEntry[]{module(c, req.navId, more ? Math.max(req.index, 0) : 0)};
            return rsp;
        });
        s.on("70002", AppMessages.ModuleRequest.class, AppMessages.ModuleConfig.class, c -> {
            AppMessages.ModuleRequest req = (AppMessages.ModuleRequest) c.req;
            int nav = req.modId > 0 ? req.modId : req.navId;
            if (nav <= 0 || nav >= NAVS.length) {
                throw new Refused(StubServer.ERR_NOT_FOUND, "no module " + req.modId);
            }
            AppMessages.ModuleConfig rsp = (AppMessages.ModuleConfig) c.rsp;
            AppMessages.RoomCardList cards = cards(c, nav, Math.max(req.index, 0));
            rsp.dataType = 1;
            rsp.dataByte = MessageNano.toByteArray(cards);
            rsp.maxIndex = cards.list.length == 0 ? req.index : cards.list[cards.list.length - 1].index;
            return rsp;
        });
    }

    /** The room-card module of nav (style 5: two-column room cards), rooms from index after on. */
    static AppMessages.ModuleEntry module(Call c, int nav, int after) {
        AppMessages.ModuleEntry mod = new AppMessages.ModuleEntry();
        mod.id = nav;
        mod.title = NAVS[nav];
        mod.style = 5;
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
            card.hasPasswd = !r.password.isEmpty();
            card.isRoomOwnerOnline = r.members.contains(r.ownerId);
            card.chairs = State.SEATS;
            list.add(card);
        }
        AppMessages.RoomCardList cards = new AppMessages.RoomCardList();
        cards.list = list.toArray(new AppMessages.RoomCard[0]);
        return cards;
    }
}
