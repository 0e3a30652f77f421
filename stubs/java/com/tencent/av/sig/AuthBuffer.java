// Stand-in for Tencent GME (com.tencent.TMG, shipped only as a downloaded jar): a silent local engine; rooms are entered and left, no audio flows.
package com.tencent.av.sig;

import java.nio.charset.StandardCharsets;

public class AuthBuffer {
    private static final AuthBuffer INSTANCE = new AuthBuffer();

    public static AuthBuffer getInstance() {
        return INSTANCE;
    }

    /** The room credentials as bytes; the local engine checks none of them. */
    public byte[] genAuthBuffer(int appId, String roomId, String openId, String key) {
        return (appId + ":" + roomId + ":" + openId).getBytes(StandardCharsets.UTF_8);
    }
}
