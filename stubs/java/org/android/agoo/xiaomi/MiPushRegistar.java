// Stand-in for the Umeng vendor push channels (org.android.agoo.*, not on Maven Central): answers as a device without that vendor's push service; nothing registers.
package org.android.agoo.xiaomi;

import android.content.Context;

public class MiPushRegistar {
    public static void register(Context context, String appId, String appKey) {
    }
}
