/*
 * Called by FrameTickManager on the main looper once per frame tick.
 */
package com.dream.toffee.room;

public interface FrameTicker {
    /**
     * 切换到下一帧
     */
    void nextFrame();
}
