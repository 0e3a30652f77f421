/*
 * Plain settings record for one entrance. The constructor makes it visible with levels, type and
 * click type at 0, and leaves link and name null.
 */
package com.galdador.xhx.serviceapi.activity;

public class EntranceConfig {
    public EntranceConfig() {
        minLevel = 0;
        maxLevel = 0;
        clickType = 0;
        visible = true;
        type = 0;
    }

    public String link;
    public String name;
    public boolean visible;
    public int minLevel;
    public int maxLevel;
    public int position;
    public int type;
    public int clickType;
}
