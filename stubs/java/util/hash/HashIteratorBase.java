// Stand-in for the Trove-style hash-table internals the repo copy of util.hash builds on (origin unknown, not on Maven Central).
package util.hash;

import java.util.NoSuchElementException;

/** Walks a table's slots from the top down; subclasses say where the next live slot is. */
abstract class HashIteratorBase {
    private static final int UNKNOWN = -2;
    protected int index;
    protected final int expectedSize;
    private int nextIndex = UNKNOWN;

    protected HashIteratorBase(AbstractHashSet owner) {
        index = owner.tableLength();
        expectedSize = owner.size();
    }

    public boolean hasNext() {
        if (nextIndex == UNKNOWN) nextIndex = findNextIndex();
        return nextIndex >= 0;
    }

    protected final void advance() {
        if (!hasNext()) throw new NoSuchElementException();
        index = nextIndex;
        nextIndex = UNKNOWN;
    }

    protected abstract int findNextIndex();
}
