// Stand-in for the app's server (not available): answers the app's commands on loopback over HTTP and the long link.
package stub.server;

import com.dalvenix.core.request.ApiProto;
import com.dalvenix.core.request.CmdProto;
import com.google.protobuf.nano.MessageNano;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

/**
 * Reads the app's envelope (ApiRequest: alias = command, req = message bytes, opt = headers) and
 * answers an ApiResponse (ret, opt, rsp, desc) computed from the state and the request. One command
 * per alias in a table; an alias without a command answers ret 1. Pushes go out over the long link
 * as CmdRequest (cmdId, body).
 * <p>
 * Start in-process with {@link #start(int, int)} (0 = a free port) or alone with {@link #main}
 * (ports from the arguments or the settings toffee.server.port / toffee.server.longport, default
 * 8080 / 8081, the ones the app's DefaultServerConfig reads).
 */
public class StubServer {
    public static final int ERR_UNKNOWN = 1, ERR_AUTH = 2, ERR_CODE = 3, ERR_TAKEN = 4, ERR_BALANCE = 5,
            ERR_NOT_FOUND = 6, ERR_DENIED = 7, ERR_BAD_REQUEST = 8;
    /** The groups of commands, each registered when its class is in the build (it joins with its part). */
    private static final String[] GROUPS = {"LoginCommands", "RoomCommands", "GiftCommands", "MiscCommands", "PluginCommands", "ImCommands", "HallCommands", "MusicCommands", "FishCommands"};

    /** One command: computes its answer from the call and the state, or refuses it. */
    public interface Command {
        MessageNano run(Call call) throws Refused;
    }

    public static class Refused extends Exception {
        final int ret;

        public Refused(int ret, String desc) {
            super(desc);
            this.ret = ret;
        }
    }

    /** One request as the commands see it. */
    public static class Call {
        public final StubServer server;
        public final State state;
        public final String alias;
        public final Map<String, String> opt;
        /** The request parsed into the app's request message class. */
        public final MessageNano req;
        /** A fresh instance of the app's response message class. */
        public final MessageNano rsp;
        /** The account of the Auth-k token, or null. */
        public final State.Account me;
        final LongLink.Conn conn;

        Call(StubServer server, String alias, Map<String, String> opt, MessageNano req, MessageNano rsp,
             State.Account me, LongLink.Conn conn) {
            this.server = server;
            this.state = server.state;
            this.alias = alias;
            this.opt = opt;
            this.req = req;
            this.rsp = rsp;
            this.me = me;
            this.conn = conn;
        }

        /** The caller's account; refused without a valid token. */
        public State.Account user() throws Refused {
            if (me == null) {
                throw new Refused(ERR_AUTH, "not logged in");
            }
            return me;
        }

        public long num(String field) {
            return Msg.num(req, field);
        }

        public String str(String field) {
            return Msg.str(req, field);
        }

        public Call put(String field, Object value) {
            Msg.set(rsp, field, value);
            return this;
        }
    }

    private static class Entry {
        final Class<?> reqType;
        final Class<?> rspType;
        final Command command;

        Entry(Class<?> reqType, Class<?> rspType, Command command) {
            this.reqType = reqType;
            this.rspType = rspType;
            this.command = command;
        }
    }

    public final State state = new State();
    private final Map<String, Entry> commands = new HashMap<>();
    private final Random random = new Random();
    private HttpServer http;
    private LongLink link;
    /** Plain HTTP GETs "?header=ID&name=value...": the page's id -> its JSON text from the parameters. */
    final Map<String, java.util.function.Function<Map<String, String>, String>> pages = new HashMap<>();
    /** Commands (aliases) the long link leaves unanswered and undone, as answers lost on the way: a test's switch. */
    public final java.util.Set<String> held = java.util.concurrent.ConcurrentHashMap.newKeySet();

    public static StubServer start(int httpPort, int linkPort) throws IOException {
        StubServer s = new StubServer();
        for (String group : GROUPS) {
            try {
                Class.forName(StubServer.class.getPackage().getName() + "." + group)
                        .getDeclaredMethod("register", StubServer.class).invoke(null, s);
            } catch (ClassNotFoundException e) {
                System.err.println("stub server: " + group + " not in the build");
            } catch (Exception e) {
                throw new IllegalStateException(group, e);
            }
        }
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), httpPort), 0);
        s.http.createContext("/", s::serveHttp);
        s.http.createContext("/music/", ex -> MusicCommands.serveSong(ex, s));
        s.http.createContext("/resources/", StubServer::servePicture);
        s.http.createContext("/gift/", StubServer::servePicture);
        s.http.createContext("/upload/date_room/cards/", StubServer::servePicture); // a match's card (ImageUrls.getDateRoomCardUrl)
        s.http.createContext("/resources/level.js", StubServer::serveLevels);
        s.http.createContext("/emoji/", ex -> RoomCommands.serveEmoji(ex, s)); // the emoji files (emoji/<id>.svga, the archive the app extracts)
        s.http.createContext("/egg/", ex -> GiftCommands.serveCopywriting(ex, s));
        s.http.createContext("/update/", ex -> MiscCommands.serveRelease(ex, s));
        s.http.createContext("/upload/", s::serveUpload);
        s.http.start();
        s.link = new LongLink(s, linkPort);
        return s;
    }

    public static void main(String[] args) throws IOException {
        int httpPort = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("toffee.server.port", 8080);
        int linkPort = args.length > 1 ? Integer.parseInt(args[1]) : Integer.getInteger("toffee.server.longport", 8081);
        StubServer s = start(httpPort, linkPort);
        System.out.println("stub server: http 127.0.0.1:" + s.getHttpPort() + ", long link 127.0.0.1:" + s.getLinkPort()
                + ", " + s.commands.size() + " commands");
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
        }
        if (link != null) {
            link.close();
        }
    }

    public int getHttpPort() {
        return http.getAddress().getPort();
    }

    public int getLinkPort() {
        return link.port();
    }

    public boolean handles(String alias) {
        return commands.containsKey(alias);
    }

    /** The last SMS code issued to the phone (number alone or with its country code), or null. */
    public String lastSmsCode(String phone) {
        synchronized (state) {
            String key = digits(phone);
            String code = state.smsCodes.get(key);
            for (Map.Entry<String, String> e : state.smsCodes.entrySet()) {
                if (code == null && e.getKey().endsWith(key)) {
                    code = e.getValue();
                }
            }
            return code;
        }
    }

    /** WeChat's part of a sign-in: a fresh one-use code for the WeChat user, as WeChat hands it to the app. */
    public String wxAuthCode(String openId) {
        synchronized (state) {
            String code = "wx" + Long.toHexString(random.nextLong());
            state.wxCodes.put(code, openId);
            return code;
        }
    }

    String newSmsCode() {
        return String.format("%06d", random.nextInt(1000000));
    }

    static String digits(String s) {
        return s == null ? "" : s.replaceAll("[^0-9]", "");
    }

    /** Registers a command whose message classes are given. */
    public void on(String alias, Class<? extends MessageNano> reqType, Class<? extends MessageNano> rspType, Command command) {
        commands.put(alias, new Entry(reqType, rspType, command));
    }

    /**
     * Registers a command by the app's request class (e.g. "...ProtocolCommand$Command40021"): its
     * constructor names the request message, its newResponse() the response message. A request class
     * not in the build leaves the command out (the app cannot send it either).
     */
    public void on(String alias, String requestClass, Command command) {
        try {
            Class<?> c = Class.forName(requestClass, false, StubServer.class.getClassLoader());
            Class<?> reqType = null;
            for (Constructor<?> k : c.getDeclaredConstructors()) {
                if (k.getParameterTypes().length == 1 && MessageNano.class.isAssignableFrom(k.getParameterTypes()[0])) {
                    reqType = k.getParameterTypes()[0];
                }
            }
            Class<?> rspType = MessageNano.class;
            for (Method m : c.getMethods()) {
                if ((m.getName().equals("newResponse") || m.getName().equals("newBody") || m.getName().equals("createResponse")) && m.getParameterTypes().length == 0
                        && rspType.isAssignableFrom(m.getReturnType())) {
                    rspType = m.getReturnType();
                }
            }
            commands.put(alias, new Entry(reqType, rspType == MessageNano.class ? null : rspType, command));
        } catch (ClassNotFoundException | LinkageError e) {
            System.err.println("stub server: " + alias + " left out, " + requestClass + " not in the build");
        }
    }

    /** A picture path (player icons, gift images, match cards): a small PNG of one colour, taken from the path. */
    private static void servePicture(HttpExchange ex) throws IOException {
        byte[] png = picture(ex.getRequestURI().getPath());
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, png.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(png);
        }
    }

    /** The file storage: a PUT keeps the file's bytes under its path, a GET (any query aside) gives them back. */
    private void serveUpload(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] bytes;
        if ("PUT".equals(ex.getRequestMethod())) {
            bytes = body(ex);
            synchronized (state) {
                state.uploads.put(path, bytes);
            }
            ex.sendResponseHeaders(200, -1);
            ex.close();
            return;
        }
        synchronized (state) {
            bytes = state.uploads.get(path);
        }
        if (bytes == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The small PNG of one colour a picture path gets. */
    static byte[] picture(String path) throws IOException {
        BufferedImage image = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(colour(path)));
        g.fillRect(0, 0, 32, 32);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    /** The colour (RGB) of a picture path's PNG. */
    public static int colour(String path) {
        return 0x404040 | path.hashCode() & 0xbfbfbf;
    }

    /** The level table LevelBean reads (devote in minutes, wealth, charm): level L from 10^L, as LoginCommands.level counts. */
    private static void serveLevels(HttpExchange ex) throws IOException {
        StringBuilder rows = new StringBuilder("{\"level\":0,\"vaule\":0}");
        for (int level = 1, value = 10; level <= 9; level++, value *= 10) {
            rows.append(",{\"level\":").append(level).append(",\"vaule\":").append(value).append('}');
        }
        answerJson(ex, "{\"devote\":[" + rows + "],\"wealth\":[" + rows + "],\"charm\":[" + rows + "]}");
    }

    /** Answers a file path with this JSON. */
    static void answerJson(HttpExchange ex, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private void serveHttp(HttpExchange ex) throws IOException {
        byte[] answer;
        String query = ex.getRequestURI().getRawQuery();
        if ("GET".equals(ex.getRequestMethod()) && query != null && query.startsWith("header=")) {
            answer = page(query);
        } else {
            answer = answer(body(ex), null);
        }
        ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
        ex.sendResponseHeaders(200, answer.length == 0 ? -1 : answer.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(answer);
        }
    }

    /** The request's body, read whole. */
    private static byte[] body(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            for (int n; (n = in.read(chunk)) > 0; ) {
                buf.write(chunk, 0, n);
            }
            return buf.toByteArray();
        }
    }

    /** Answers a plain GET "header=ID&name=value..." with the JSON of its page (empty for an unknown page). */
    private byte[] page(String query) throws IOException {
        Map<String, String> q = new HashMap<>();
        for (String p : query.split("&")) {
            int eq = Math.max(0, p.indexOf('='));
            q.put(p.substring(0, eq), java.net.URLDecoder.decode(p.substring(eq + 1), "UTF-8"));
        }
        java.util.function.Function<Map<String, String>, String> page = pages.get(q.get("header"));
        synchronized (state) {
            return (page == null ? "" : page.apply(q)).getBytes("UTF-8");
        }
    }

    /** Answers one ApiRequest (bytes) with ApiResponse bytes. */
    public byte[] answer(byte[] apiRequest, LongLink.Conn conn) {
        ApiProto.ApiResponse rsp = new ApiProto.ApiResponse();
        try {
            ApiProto.ApiRequest req = MessageNano.mergeFrom(new ApiProto.ApiRequest(), apiRequest);
            Map<String, String> opt = req.opt == null ? new HashMap<String, String>() : req.opt;
            if (conn != null && held.contains(req.alias)) {
                return null;
            }
            Entry e = commands.get(req.alias);
            if (e == null) {
                throw new Refused(ERR_UNKNOWN, "unknown command " + req.alias);
            }
            MessageNano body = e.reqType == null ? null : MessageNano.mergeFrom(Msg.make(e.reqType), req.req);
            MessageNano out;
            synchronized (state) {
                State.Account me = state.byToken(opt.get("Auth-k"));
                if (me == null && conn != null && conn.accountId != 0) {
                    me = state.accounts.get(conn.accountId);
                }
                if (me != null && conn != null) {
                    conn.accountId = me.id;
                }
                out = e.command.run(new Call(this, req.alias, opt, body, e.rspType == null ? null : Msg.make(e.rspType), me, conn));
            }
            rsp.rsp = Msg.bytes(out);
        } catch (Refused r) {
            rsp.ret = r.ret;
            rsp.desc = r.getMessage();
        } catch (Exception ex) {
            rsp.ret = ERR_BAD_REQUEST;
            rsp.desc = "bad request: " + ex;
        }
        return MessageNano.toByteArray(rsp);
    }

    void linkClosed(LongLink.Conn conn) {
    }

    /** Pushes a message to the player over the long link: CmdRequest{cmdId, body}; false when not connected. */
    public boolean push(long accountId, int cmdId, MessageNano body) {
        if (body == null || link == null) {
            return false;
        }
        CmdProto.CmdRequest cmd = new CmdProto.CmdRequest();
        cmd.cmdId = cmdId;
        cmd.body = Msg.bytes(body);
        return link.push(accountId, cmdId, MessageNano.toByteArray(cmd));
    }

    /** Pushes to every member of the room. */
    public void pushRoom(State.Room room, int cmdId, MessageNano body) {
        for (long id : room.members) {
            push(id, cmdId, body);
        }
    }
}
