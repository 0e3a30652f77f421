/*
 * Marks the fragments the delegate manages; SupportHelper.getTopFragment looks only for these.
 */
package me.yokeyword.fragmentation;

public interface ISupportFragment {
    SupportFragmentDelegate getSupportDelegate();
}
