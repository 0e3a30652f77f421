/*
 * Holder types for store data. Key wraps a single key string and Records wraps a list of asset
 * info; both expose only getters.
 */
package com.dream.toffee.im.store;

import java.util.List;

import app.proto2.ShopProtos;

public class StoreData {
    public static class Key {

        private String key;

        public String getKey() {
            return key;
        }
    }

    public static class Records {

        private List<ShopProtos.AssetInfo> records;

        public List<ShopProtos.AssetInfo> getRecords() {
            return records;
        }
    }
}
