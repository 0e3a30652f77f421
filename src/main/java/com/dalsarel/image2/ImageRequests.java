/*
 * Holds Request, a record that exposes a name, a GlideDrawable and a cache flag through getters
 * only; nothing in this class assigns them.
 */
package com.dalsarel.image2;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;

public class ImageRequests {

    public static class Request {
        private String name;
        private GlideDrawable loader;
        private boolean cache;

        public GlideDrawable getLoader() {
            return loader;
        }

        public String getName() {
            return name;
        }

        public boolean isCache() {
            return cache;
        }

    }
}
