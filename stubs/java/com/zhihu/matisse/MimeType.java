// Stand-in for Matisse (com.zhihu.android:matisse, not on Maven Central): picks through the system image picker.
package com.zhihu.matisse;

import java.util.Collections;
import java.util.Set;

public enum MimeType {
    JPEG, PNG, GIF, BMP, WEBP;

    public static Set<MimeType> ofImage() {
        return Collections.unmodifiableSet(java.util.EnumSet.allOf(MimeType.class));
    }
}
