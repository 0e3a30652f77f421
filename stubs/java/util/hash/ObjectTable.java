// Stand-in for the Trove-style hash-table internals the repo copy of util.hash builds on (origin unknown, not on Maven Central).
package util.hash;

/** A hash set whose slots hold objects; REMOVED marks a slot whose entry was taken out. */
public abstract class ObjectTable extends AbstractHashSet {
    protected static final Object REMOVED = new Object();
    protected transient Object[] table = EMPTY_ARRAY;

    @Override
    protected int tableLength() {
        return table.length;
    }
}
