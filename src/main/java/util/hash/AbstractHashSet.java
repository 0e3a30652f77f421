package util.hash;

/**
 * Counters for a table with removal markers: count is live elements, freeSlots never-used slots,
 * tombstones removed slots. Subclasses own the table itself.
 */
public abstract class AbstractHashSet implements Cloneable {

  protected final static Object[] EMPTY_ARRAY = new Object[0];

  protected final float loadFactor;
  protected int threshold;
  protected transient int count, freeSlots, tombstones;


  public AbstractHashSet() {
    this(-1, 0.8f);
  }

  public AbstractHashSet(int initialCapacity, float loadFactor) {
    this.loadFactor = loadFactor;
    // -1 requests an empty table. Otherwise there is room for initialCapacity at loadFactor: 100
    // at 0.8 gives 1 + 125 = 126 before rounding.
    allocate(initialCapacity == -1 ? -1
            : 1 + (int) (initialCapacity / loadFactor));
  }

  @Override
  public Object clone() {
    Object copy = null;
    try {
      copy = super.clone();
    }
    catch (CloneNotSupportedException e) { /* OK */ }
    return copy;
  }

  public boolean isEmpty() {
    return count == 0;
  }
  
  public int size() {
    return count;
  }

  /**
   * Advises the table that {@code n} additional insertions are expected.
   * 
   * @param n the expected number of additional insertions.
   */
  public void ensureCapacity(int n) {
    if (n > threshold - size()) {
      allocateTable(Capacities.roundUp(2 + (int) ((n + size()) / loadFactor)));
      resetThresholds(tableLength());
    }
  }

  /**
   * Shrinks the table so that its capacity is just sufficient to hold its elements at the current load factor.
   */
  public void trimToSize() {
    allocateTable(Capacities.roundUp(2 + (int) (size() / loadFactor)));
    resetThresholds(tableLength());
  }

  protected void noteRemoval(int position) {
    count--;
    tombstones++;
    maybeCompact();
  }

  private void maybeCompact() {
    // Rebuilds once removed slots outnumber live elements, but never for tables of 42 slots or
    // fewer.
    if (tombstones > count && tableLength() > 42) trimToSize();
  }

  /** Sets a negative dummy tombstone count to make sure that the table won't compact on removal.
   *
   * <p>Must be paired with {@link #startCompactingOnRemove(boolean)} when removals are over.</p> */
  public final void stopCompactingOnRemove() {
    if (tombstones < 0) throw new IllegalStateException("Unpaired stop/startCompactingOnRemove");
    // Drives tombstones negative by the table length, so tombstones > count stays false until
    // startCompactingOnRemove adds it back.
    tombstones -= tableLength();
  }

  public final void startCompactingOnRemove(boolean removePerformed) {
    if (tombstones > 0) throw new IllegalStateException("Unpaired stop/startCompactingOnRemove");
    tombstones += tableLength();
    if (removePerformed) maybeCompact();
  }

  public void clear() {
    count = 0;
    freeSlots = tableLength();
    tombstones = 0;
  }

  protected int allocate(int n) {
    resetThresholds(n = n == -1 ? 0 : Capacities.roundUp(n));
    return n;
  }
  
  private void resetThresholds(int n) {
    // Never above n - 1: 16 slots at 0.8 gives 12, 2 slots at 0.99 gives 1, and 0 slots gives 0.
    threshold = Math.max(0, Math.min(n - 1, (int) (n * loadFactor)));
    freeSlots = n - count;
    tombstones = 0;
  }
  
  protected final void onAdd(boolean firstOccurrence) {
    // true means a never-used slot was taken; false means a tombstone was reused.
    if (firstOccurrence) freeSlots--;
    else tombstones--;
    
    // Also grows when no never-used slot remains, even below threshold.
    if (++count > threshold || freeSlots == 0) {
      allocateTable(Capacities.roundUp(nextCapacity()));
      resetThresholds(tableLength());
    }
  }
  
  protected int nextCapacity() {
    return tableLength() << 1;
  }

  protected abstract int tableLength();
  protected abstract void allocateTable(int newLength);

}
