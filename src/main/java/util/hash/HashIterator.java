package util.hash;

import java.util.ConcurrentModificationException;
import java.util.Iterator;

/**
 * Abstract iterator base class for subclasses that only need to implement the {@link #valueAt(int)} method.
 */
abstract class HashIterator<V> extends HashIteratorBase implements Iterator<V> {

	protected final ObjectTable owner;

	public HashIterator(final ObjectTable owner) {
		super(owner);
		this.owner = owner;
	}

	@Override
	public V next() {
		advance();
		return valueAt(index);
	}

	protected abstract V valueAt(int index);

	@Override
	protected final int findNextIndex()
	{
		// Throws if the size differs from expectedSize. Scans downward from index, skipping empty
		// and REMOVED slots, and returns -1 when none remain.
		if (expectedSize != owner.size()) throw new ConcurrentModificationException();
		final Object table[] = owner.table;
		int i = index;
		while (i-- > 0)
			if (table[i] != null && table[i] != ObjectTable.REMOVED) return i;
		return i;
	}
}
