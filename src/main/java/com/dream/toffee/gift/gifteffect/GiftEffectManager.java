/*
 * One eagerly built instance keeps the big-gift queue, the current effect and the two playing
 * flags for callers to read and change; release() returns all four to empty, null and false.
 */
package com.dream.toffee.gift.gifteffect;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼物特效的全局状态：大礼物队列、当前特效与大小礼物的播放标记，房间内各展示器共用
 */
public class GiftEffectManager {
    private static final GiftEffectManager instance = new GiftEffectManager();

    private final List<GiftEffect> bigGiftQueue = new ArrayList<>();
    private GiftEffect currentEffect;
    private boolean bigGiftPlaying;
    private boolean smallGiftPlaying;

    public static GiftEffectManager getInstance() {
        return instance;
    }

    /**
     * Returns the live list, not a copy, so callers add to and take from the queue through it.
     */
    public List<GiftEffect> getBigGiftQueue() {
        return bigGiftQueue;
    }

    public GiftEffect getCurrentEffect() {
        return currentEffect;
    }

    public boolean isBigGiftPlaying() {
        return bigGiftPlaying;
    }

    public void setBigGiftPlaying(boolean playing) {
        bigGiftPlaying = playing;
    }

    public boolean isSmallGiftPlaying() {
        return smallGiftPlaying;
    }

    public void setSmallGiftPlaying(boolean playing) {
        smallGiftPlaying = playing;
    }

    /**
     * 重置大礼物的播放状态
     */
    public void setPlaying(boolean playing) {
        // Same as setBigGiftPlaying; the small-gift flag is left as it is.
        bigGiftPlaying = playing;
    }

    /**
     * 离开房间时清空队列与播放状态
     */
    public void release() {
        bigGiftQueue.clear();
        currentEffect = null;
        bigGiftPlaying = false;
        smallGiftPlaying = false;
    }
}
