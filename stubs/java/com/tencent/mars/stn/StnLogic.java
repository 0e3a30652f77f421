// Stand-in for Tencent Mars STN (native, not served): one TCP long link to the server, length-prefixed frames.
package com.tencent.mars.stn;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Frame, both ways, big-endian: int32 length (of what follows = 8 + body), int32 cmdId, int32 seq,
 * body. A task goes out with seq = its task id (> 0); the frame back with the same seq is its
 * answer. A frame with seq 0 is a push of cmdId. cmdId 6 with seq 0 and no body is a noop
 * (heartbeat), sent by the client and ignored on receipt.
 */
public class StnLogic {
    public static final int NOOP_CMDID = 6;
    /** Link status reported through ICallBack.reportConnectStatus. */
    public static final int DISCONNECTED = 0, CONNECTING = 1, CONNECTED = 4;
    /** errType of onTaskEnd: 0 ok, 1 the link could not carry the task. */
    public static final int ECHECK_OK = 0, ECHECK_LOCAL = 1;

    public static class Task {
        public int taskID;
        public int cmdID;
        public byte[] body;
    }

    public interface ICallBack {
        void onPush(int cmdid, byte[] data);

        void onTaskEnd(int taskID, byte[] response, int errType, int errCode);

        void reportConnectStatus(int status, int longlinkstatus);
    }

    private static ICallBack callBack;
    private static String host;
    private static int port;
    private static volatile int heartbeatMs = 60000;
    private static volatile Socket socket;
    private static volatile DataOutputStream out;
    private static volatile int status = DISCONNECTED;
    private static Thread linkThread;
    private static final Object writeLock = new Object();

    public static void setCallBack(ICallBack cb) {
        callBack = cb;
    }

    public static void setLonglinkSvrAddr(String svrHost, int[] ports) {
        host = svrHost;
        port = ports == null || ports.length == 0 ? 0 : ports[0];
    }

    public static int getStatus() {
        return status;
    }

    public static void setNoopInterval(int ms) {
        if (ms > 0) {
            heartbeatMs = ms;
        }
    }

    /** Starts the link thread once; it connects, reads frames, and reconnects 2 s after a loss. */
    public static synchronized void makesureLongLinkConnected() {
        if (linkThread != null) {
            return;
        }
        linkThread = new Thread("mars-longlink") {
            @Override
            public void run() {
                while (linkThread == this) {
                    runLink();
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        };
        linkThread.setDaemon(true);
        linkThread.start();
    }

    public static synchronized void reset() {
        linkThread = null;
        close();
    }

    private static void runLink() {
        Socket s = new Socket();
        try {
            report(CONNECTING);
            s.connect(new InetSocketAddress(host, port), 10000);
            s.setSoTimeout(heartbeatMs);
            socket = s;
            out = new DataOutputStream(s.getOutputStream());
            report(CONNECTED);
            DataInputStream in = new DataInputStream(s.getInputStream());
            while (true) {
                int length;
                try {
                    length = in.readInt();
                } catch (java.net.SocketTimeoutException idle) {
                    write(NOOP_CMDID, 0, new byte[0]);
                    continue;
                }
                int cmdId = in.readInt();
                int seq = in.readInt();
                byte[] body = new byte[length - 8];
                in.readFully(body);
                if (seq != 0) {
                    callBack.onTaskEnd(seq, body, ECHECK_OK, 0);
                } else if (cmdId != NOOP_CMDID) {
                    callBack.onPush(cmdId, body);
                }
            }
        } catch (Exception e) {
            android.util.Log.w("StnLogic", "long link " + host + ":" + port + " lost: " + e);
        } finally {
            if (socket == s) {
                close();
            }
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static void close() {
        Socket s = socket;
        socket = null;
        out = null;
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
        report(DISCONNECTED);
    }

    private static void report(int s) {
        if (status != s) {
            status = s;
            if (callBack != null) {
                callBack.reportConnectStatus(s, s);
            }
        }
    }

    private static void write(int cmdId, int seq, byte[] body) throws IOException {
        DataOutputStream o = out;
        if (o == null) {
            throw new IOException("long link not connected");
        }
        synchronized (writeLock) {
            o.writeInt(8 + body.length);
            o.writeInt(cmdId);
            o.writeInt(seq);
            o.write(body);
            o.flush();
        }
    }

    /** Sends the task now; without a link it ends at once with ECHECK_LOCAL. */
    public static void startTask(Task task) {
        try {
            write(task.cmdID, task.taskID, task.body == null ? new byte[0] : task.body);
        } catch (IOException e) {
            callBack.onTaskEnd(task.taskID, null, ECHECK_LOCAL, -1);
            makesureLongLinkConnected();
        }
    }
}
