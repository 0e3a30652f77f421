// Stand-in for the app's server (not available): the long link that com.tencent.mars's stand-in (StnLogic) dials.
package stub.server;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Speaks the framing of stubs/java/com/tencent/mars/stn/StnLogic, both ways, big-endian:
 * int32 length (of what follows = 8 + body), int32 cmdId, int32 seq, body.
 * A frame from the app with seq &gt; 0 is a task whose body is an ApiRequest; the answer goes back
 * with the same cmdId and seq and an ApiResponse body. cmdId 6 with seq 0 is the app's noop.
 * A push goes out with seq 0, cmdId = the push command and a CmdRequest{cmdId, body} body.
 */
class LongLink {
    static final int NOOP_CMDID = 6;

    /** One app connected over the long link; accountId is set once a request proves its token. */
    static class Conn {
        final Socket socket;
        final DataOutputStream out;
        volatile long accountId;

        Conn(Socket socket) throws IOException {
            this.socket = socket;
            this.out = new DataOutputStream(socket.getOutputStream());
        }

        synchronized void send(int cmdId, int seq, byte[] body) throws IOException {
            out.writeInt(8 + body.length);
            out.writeInt(cmdId);
            out.writeInt(seq);
            out.write(body);
            out.flush();
        }
    }

    private final StubServer server;
    private final ServerSocket serverSocket;
    final List<Conn> conns = new CopyOnWriteArrayList<>();

    LongLink(StubServer server, int port) throws IOException {
        this.server = server;
        this.serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread t = new Thread(this::acceptLoop, "stub-longlink");
        t.setDaemon(true);
        t.start();
    }

    int port() {
        return serverSocket.getLocalPort();
    }

    void close() {
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
        for (Conn c : conns) {
            try {
                c.socket.close();
            } catch (IOException ignored) {
            }
        }
        conns.clear();
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Socket s = serverSocket.accept();
                Conn c = new Conn(s);
                conns.add(c);
                Thread t = new Thread(() -> serve(c), "stub-longlink-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Conn c) {
        try {
            DataInputStream in = new DataInputStream(c.socket.getInputStream());
            while (true) {
                int length = in.readInt();
                int cmdId = in.readInt();
                int seq = in.readInt();
                byte[] body = new byte[length - 8];
                in.readFully(body);
                if (seq == 0) {
                    continue;
                }
                byte[] answer = server.answer(body, c);
                if (answer != null) {
                    c.send(cmdId, seq, answer);
                }
            }
        } catch (IOException e) {
            // the app closed the link
        } finally {
            conns.remove(c);
            server.linkClosed(c);
            try {
                c.socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** Sends a push to every link of the account; false when it has none. */
    boolean push(long accountId, int cmdId, byte[] cmdRequest) {
        boolean sent = false;
        for (Conn c : conns) {
            if (c.accountId == accountId && accountId != 0) {
                try {
                    c.send(cmdId, 0, cmdRequest);
                    sent = true;
                } catch (IOException e) {
                    conns.remove(c);
                }
            }
        }
        return sent;
    }
}
