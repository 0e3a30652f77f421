package me.yokeyword.fragmentation;

/**
 * Handle for a transaction with extra options (tag, animations) set before it is committed.
 */
public abstract class ExtraTransaction {
}
