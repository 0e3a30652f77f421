/*
 * Mutable per-round state for egg hitting: run flags, the current prize group, a session id,
 * counters, times, a shift progress pair and the chosen hammers per hit. Each flag has its own
 * setter, but setEggState sets shiftState, started and awarded together, so a later single setter
 * can make them differ.
 */
package com.dream.toffee.egg.serviceapi.bean;

/**
 * 保存到当前的中奖状态
 *
 **/
public class EggSessionState {
    /**
     * started is implicitly false too, so all four flags begin false.
     */
    private boolean started, awarded = false, paused = false, ended = false;
    private EggPrizeGroup group;
    private String sessionId;
    private int count;
    private long startTime, endTime;
    /**
     * These are read back through getEggShiftMaxNum and getEggShiftNum; the class does not keep
     * num within maxNum.
     */
    private long maxNum, num;
    /**
     * Hammers used per hit (1, 10 or 100), as last chosen on the panel; more than one is a
     * continuous hit whose prizes show in the result layer.
     */
    private int hitCount;
    private boolean shiftState, panelVisible;
    private String themeName;

    public void setMaxNum(long maxNum) {
        this.maxNum = maxNum;
    }

    public void setNum(long num) {
        this.num = num;
    }

    public long getEggShiftMaxNum() {
        return maxNum;
    }

    public long getEggShiftNum() {
        return num;
    }

    public void setHitCount(int hitCount) {
        this.hitCount = hitCount;
    }

    public int getHitCount() {
        return hitCount;
    }

    /**
     * For example, hitCount 1 is a single hit, while 10 and 100 are both continuous. The 0 of a
     * fresh instance counts as neither.
     */
    public boolean isContinuousHit() {
        return hitCount > 1;
    }

    /**
     * This is true for both 10 and 100, so it does not tell the ten and hundred choices apart.
     */
    public boolean isTenStatus() {
        return hitCount >= 10;
    }

    /**
     * This reads the same flag as isStarted.
     */
    public boolean isHitMode() {
        return started;
    }

    /** Auto hitting on or off: isStarted (the panel's Stop) and isAwarded (HitEggManager's hit loop) read it. */
    public void setEggState(boolean shift) {
        this.shiftState = shift;
        this.started = shift;
        this.awarded = shift;
    }

    public boolean isShiftState() {
        return shiftState;
    }

    public void setPanelVisible(boolean panelVisible) {
        this.panelVisible = panelVisible;
    }

    public boolean isPanelVisible() {
        return panelVisible;
    }

    public String getEggThemeName() {
        return themeName;
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * Sets started only; shiftState and awarded keep their values, unlike with setEggState.
     */
    public void setStarted(boolean started) {
        this.started = started;
    }

    public EggPrizeGroup getGroup() {
        return group;
    }

    public void setGroup(EggPrizeGroup group) {
        this.group = group;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public boolean isAwarded() {
        return awarded;
    }

    /**
     * Changing awarded alone leaves started and shiftState as they were.
     */
    public void setAwarded(boolean awarded) {
        this.awarded = awarded;
    }

    public void setEnded(boolean ended) {
        this.ended = ended;
    }

    public boolean isEnded() {
        return ended;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getEndTime() {
        return endTime;
    }
}
