// Stand-in for the app's server (not available): app start, update check, hall tabs and room search.
package stub.server;

import com.google.protobuf.nano.MessageNano;

import java.util.ArrayList;
import java.util.List;

/** The start path's commands outside log-in: 50000/50001 update policy, 70004 hall tabs, maintenance, ads. */
final class MiscCommands {
    /** The hall's tabs: type and name; the first opens by default. */
    static final Object[][] TABS = {{1, "Hall"}, {2, "Friends"}, {3, "Messages"}, {4, "Me"}};

    private MiscCommands() {
    }

    static void register(final StubServer s) {
        s.on("50000", "com.qualara.dynuwa.ProtoRequest$CheckUpdateRequest", c -> {
            State.Release r = c.state.release;
            if (r == null || r.buildNo <= c.num("buildNo")) {
                // no newer version than the one asking
                return c.put("upgradeType", 0).put("targetVersion", c.str("clientVersion")).put("targetBuildNo", c.num("buildNo")).rsp;
            }
            return c.put("upgradeType", r.upgradeType).put("targetVersion", r.version).put("targetBuildNo", r.buildNo)
                    .put("policyId", r.policyId).put("tips", r.tips).put("downloadUrl", "http://" + System.getProperty("toffee.server.host", "127.0.0.1")
                            + ":" + c.server.getHttpPort() + "/update/" + r.buildNo + ".apk").rsp;
        });
        s.on("50001", "com.qualara.dynuwa.ProtoRequest$ReportOperationRequest", c -> {
            if (c.state.release == null || c.state.release.policyId != c.num("policyId")) {
                throw new StubServer.Refused(StubServer.ERR_NOT_FOUND, "no such update policy");
            }
            c.state.release.reports.add((int) c.num("reportType"));
            return c.rsp;
        });
        s.on("70004", "com.dream.toffee.hall.service.request.BaseHallRequest$HallInfoRequest", c -> {
            List<MessageNano> tabs = new ArrayList<>();
            for (Object[] t : TABS) {
                MessageNano tab = Msg.element(c.rsp, "tabList");
                Msg.set(tab, "tabType", t[0]);
                Msg.set(tab, "tabName", t[1]);
                Msg.set(tab, "isDefault", tabs.isEmpty());
                if (tab != null) {
                    tabs.add(tab);
                }
            }
            return c.put("tabList", tabs).rsp;
        });
        // not in maintenance, no ad, no play-time limit
        s.on("SysMaintainFunction", "com.cyvovel.wolf.service.protocol.sys.SysMaintainFunction", c -> c.rsp);
        s.on("WolfRequest.AppQueryAdHandler", "com.cyvovel.wolf.service.protocol.WolfRequest$AppQueryAdHandler", c -> c.rsp);
        s.on("WolfRequest.YoungModeRequestHandler", "com.cyvovel.wolf.service.protocol.WolfRequest$YoungModeRequestHandler", c -> c.rsp);
    }
}
