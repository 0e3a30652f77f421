/*
 * Holds IntPair, a pair of ints fixed at construction and read through getters only; the
 * no-argument constructor leaves both values at 0.
 */
package com.galdador.xhx.serviceapi.events;

public class PairHolder {
    public static class IntPair {
        public IntPair() {
        }
        private int first;
        private int second;
        public IntPair(int l, int r) {
            first = l;
            second = r;
        }

        public int getSecond() {
            return second;
        }
        public int getFirst() {
            return first;
        }
    }
}
