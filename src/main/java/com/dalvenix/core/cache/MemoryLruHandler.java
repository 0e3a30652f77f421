/*
 * Memory cache whose size limit comes from the app's heap class and whose entries are weighed by
 * their serialized protobuf size. The constructor replaces the default cache that the superclass
 * constructor built.
 */
package com.dalvenix.core.cache;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.LruCache;

import com.google.protobuf.nano.MessageNano;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.request.cache.model.MemoryCacheResult;

public class MemoryLruHandler extends LruCacheHandler {
    private final int fallbackSize = 100; // used when the memory class can't be read
    public MemoryLruHandler() {
        cache = new LruCache<String, MemoryCacheResult>(computeMaxSize()) {
            @Override
            protected int sizeOf(String key, MemoryCacheResult value) {
                // Nano protobuf messages count their serialized byte size; any other data counts
                // as 1.
                return entrySize(key, value);
            }

            protected int entrySize(String k, MemoryCacheResult v) {
                return v.data instanceof MessageNano ? ((MessageNano) v.data).getSerializedSize() : 1;
            }
        };
    }

    private int computeMaxSize() {
        int size;
        try {
            ActivityManager am = (ActivityManager) BaseApp.getContext()
                    .getSystemService(Context.ACTIVITY_SERVICE);

            int memoryClass = am.getMemoryClass();
            // Apps that declare largeHeap in the manifest use the larger heap class.
            if (isLargeHeap(BaseApp.getContext())) {
                memoryClass = am.getLargeMemoryClass();
            }

            // 1/24 total available memory, might need to be configured according page
            final int bytePerM = 1024 * 1024;
            // Example: a 192 MB class gives 192 * 1048576 / 24 = 8388608, about 8 MB.
            size = memoryClass * bytePerM / 24;
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as no Application set yet, gives the fixed fallback limit.
            size = fallbackSize;
        }

        return size;
    }

    private boolean isLargeHeap(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_LARGE_HEAP) != 0;
    }
}
