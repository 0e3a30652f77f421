package com.dalvenix.core.glide;

import com.dalvenix.core.log.Logger;

/** Glide options hook of HttpGlideModule; the defaults are kept. */
class GlideConfigurator {
    static void configure() {
        Logger.debug("GlideConfigurator", "glide default options");
    }
}
