/*
 * Holds an activity lifecycle stage as one integer and answers each query by testing whether that
 * integer falls in a range. The value starts at 1000, and markDestroyed, the only caller of
 * setState, sets it to -4. The paused, stopped and destroyed checks are thresholds, so -4
 * satisfies all three.
 */
package com.dalvenix.core.ui.baseview;

public class ActivityLifecycleState {
    private Object activity;
    private int state;
    private int initialState;

    public ActivityLifecycleState(Object activity) {
        this.state = this.initialState = 1000;
        this.activity = activity;
    }

    private void setState(int state) {
        this.state = state;
    }

    public void markDestroyed() {
        this.setState(-4);
    }

    /**
     * Range check of -4 < state <= 4. For example, 1000 and -4 both give false.
     */
    public boolean isCreated() {
        return this.isAtMost(4) && this.isAbove(-4);
    }

    public boolean isResumed() {
        return this.isAtMost(1) && this.isAbove(-1);
    }

    public boolean isStarted() {
        return this.isAtMost(2) && this.isAbove(-2);
    }

    public boolean isPaused() {
        return this.isAtMost(-1);
    }

    public boolean isStopped() {
        return this.isAtMost(-2);
    }

    public boolean isDestroyed() {
        return this.isAtMost(-4);
    }

    private boolean isAbove(int s) {
        return this.state > s;
    }

    private boolean isAtMost(int s) {
        return this.state <= s;
    }
}
