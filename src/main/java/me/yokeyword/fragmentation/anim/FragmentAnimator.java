package me.yokeyword.fragmentation.anim;

/**
 * Transition animations for fragment transactions; the default carries none.
 */
public class FragmentAnimator {
}
