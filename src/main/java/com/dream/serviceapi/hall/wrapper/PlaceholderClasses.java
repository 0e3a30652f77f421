/*
 * Groups five empty nested classes that carry no fields or behaviour of their own.
 */
package com.dream.serviceapi.hall.wrapper;

public class PlaceholderClasses {

    public static class UnusedB {
    }

    public static class UnusedC {
    }

    public static class UnusedD {
    }

    public static class UnusedE {
    }

    public static class UnusedA {
    }
}
