package com.dalvenix.core.connect;

/**
 * Timeout and retries of a task; each retry adds the step to the timeout.
 */
public class RetryPolicy {
    private int timeoutMs;
    private int retriesLeft;
    private int timeoutStep;

    public int getTimeoutMs() {
        return timeoutMs;
    }

    public void setTimeoutMs(int timeoutMs) {
        this.timeoutMs = timeoutMs;
    }

    public int getRetriesLeft() {
        return retriesLeft;
    }

    public void setRetriesLeft(int retriesLeft) {
        this.retriesLeft = retriesLeft;
    }

    public int getTimeoutStep() {
        return timeoutStep;
    }

    public void setTimeoutStep(int timeoutStep) {
        this.timeoutStep = timeoutStep;
    }
}
