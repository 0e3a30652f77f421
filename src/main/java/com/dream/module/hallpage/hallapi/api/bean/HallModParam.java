/*
 * Carries the first-level nav id, the second-level nav id and a model name, all as strings.
 */
package com.dream.module.hallpage.hallapi.api.bean;

import com.dalvenix.core.util.DontProguardClass;

/**
 * @param sub_nav 2级nav对应的id
 * @param nav 1级nav 对应的id
 */
@DontProguardClass
public class HallModParam {
    public String sub_nav;
    public String nav;
    public String model;

    /**
     * The arguments come in the order nav then sub_nav, which differs from the field order.
     */
    public HallModParam(String nav, String sub_nav, String model) {
        this.sub_nav = sub_nav;
        this.nav = nav;
        this.model = model;
    }
}
