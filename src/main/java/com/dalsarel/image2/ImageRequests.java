package com.dalsarel.image2;

import com.bumptech.glide.load.resource.a.b_2;

public class ImageRequests {

    public static class Request {
        private String name;
        private b_2 loader;
        private boolean cache;

        public b_2 getLoader() {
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
