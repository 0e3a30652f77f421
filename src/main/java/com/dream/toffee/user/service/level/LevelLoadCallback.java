/*
 * Lets the level loader report either a usable file path or that bundled data should be used.
 */
package com.dream.toffee.user.service.level;

public interface LevelLoadCallback {
    void onFallback();

    void onLoaded(String path);
}
