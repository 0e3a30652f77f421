// Stand-in for the app's server (not available): app start, update check, hall tabs and room search.
package stub.server;

import com.google.protobuf.nano.MessageNano;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

/** The start path's commands outside log-in: 50000/50001 update policy, 70004 hall tabs, maintenance, ads. */
final class MiscCommands {
    /** The hall's tabs: type and name; the first opens by default. */
    static final Object[][] TABS = {{1, "Hall"}, {2, "Friends"}, {3, "Messages"}, {4, "Me"}, {5, "Gifts"}};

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
                    .put("policyId", r.policyId).put("tips", r.tips).put("checkMd5", md5(r.apk())).put("downloadUrl", "http://" + System.getProperty("toffee.server.host", "127.0.0.1")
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

    /** GET /update/{buildNo}.apk: the package of the release on offer (404 for any other build). */
    static void serveRelease(HttpExchange ex, StubServer s) throws IOException {
        byte[] body;
        synchronized (s.state) {
            State.Release r = s.state.release;
            body = r != null && ex.getRequestURI().getPath().equals("/update/" + r.buildNo + ".apk") ? r.apk() : null;
        }
        ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        ex.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            if (body != null) {
                out.write(body);
            }
        }
    }

    static String md5(byte[] data) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
