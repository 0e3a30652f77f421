/*
 * Wraps one boolean flag, fixed at construction, with no accessor.
 */
package com.dream.module.hallpage.hallapi.api.bean;

public class HallFlagParam {
    private boolean enabled;

    public HallFlagParam(boolean enabled) {
        this.enabled = enabled;
    }
}
