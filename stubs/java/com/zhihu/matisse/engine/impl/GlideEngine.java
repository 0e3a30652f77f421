// Stand-in for Matisse (com.zhihu.android:matisse, not on Maven Central): picks through the system image picker.
package com.zhihu.matisse.engine.impl;

public class GlideEngine {
}
