/*
 * Groups two empty nested classes with no fields or methods.
 */
package com.dream.serviceapi.hall.wrapper;

public class PlaceholderPair {
    public static class UnusedPairA {
    }

    public static class UnusedPairB {
    }
}
