/*
 * Wraps one boolean in an immutable holder. It is set once through the constructor and read with
 * isEnabled.
 */
package com.dream.toffee.room.entry.flow;

public class FlowFlagHolder {

    /**
     * Holder carrying a boolean flag.
     */
    public static class ForceFlag {
        private boolean enabled;

        public ForceFlag(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }
}
