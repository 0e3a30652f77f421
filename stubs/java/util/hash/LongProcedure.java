// Stand-in for the Trove-style hash-table internals the repo copy of util.hash builds on (origin unknown, not on Maven Central).
package util.hash;

interface LongProcedure {
    /** Returns false to stop the walk. */
    boolean execute(long value);
}
