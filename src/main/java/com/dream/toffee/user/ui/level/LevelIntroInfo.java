/*
 * Plain holder of an icon drawable id plus title and intro string resource ids for one entry.
 */
package com.dream.toffee.user.ui.level;

public class LevelIntroInfo {
    public int iconRes;
    public int intro;
    public int title;

    public LevelIntroInfo(int iconRes, int title, int intro) {
        this.iconRes = iconRes;
        this.title = title;
        this.intro = intro;
    }

    public LevelIntroInfo() {
    }
}
