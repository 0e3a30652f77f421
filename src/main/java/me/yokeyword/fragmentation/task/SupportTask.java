/*
 * Base for a unit of work: subclasses implement execute(), while type, fragmentManager and delay
 * are public fields that the scheduling code reads and may overwrite.
 */
package me.yokeyword.fragmentation.task;

import android.support.v4.app.FragmentManager;

/**
 * Task
 */
public abstract class SupportTask {
    public int type = 0;
    public FragmentManager fragmentManager;
    public long delay = 0;

    public SupportTask() {
    }

    public SupportTask(int type) {
        this.type = type;
    }

    public SupportTask(int type, FragmentManager fragmentManager) {
        this(type);
        this.fragmentManager = fragmentManager;
    }

    public abstract void execute();
}
