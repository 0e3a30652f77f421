// Stand-in for the Umeng vendor push channels (org.android.agoo.*, not on Maven Central): answers as a device without that vendor's push service; nothing registers.
package org.android.agoo.vivo;

import android.app.Application;

public class VivoRegister {
    public static void register(Application application) {
    }
}
