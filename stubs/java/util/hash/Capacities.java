// Stand-in for the Trove-style hash-table internals the repo copy of util.hash builds on (origin unknown, not on Maven Central).
package util.hash;

final class Capacities {
    /** The smallest power of two not below n (0 for n below 1). */
    static int roundUp(int n) {
        if (n < 1) return 0;
        int c = Integer.highestOneBit(n);
        return c == n ? n : c << 1;
    }
}
