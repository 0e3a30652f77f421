package me.yokeyword.fragmentation;

public class SupportFragmentDelegate {
    /**
     * How long the fragment's exit animation runs; a pop waits this long before the next task.
     * Fragments here run no exit animation.
     */
    public long getExitAnimDuration() {
        return 0;
    }
}
