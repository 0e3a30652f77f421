/*
 * Groups four empty nested classes that hold no data and act only as distinct marker types.
 */
package com.dream.toffee.room.entry.flow;

public class EnterFlowFlags {

    public static class EnterFailFlag {
    }

    public static class EnterCancelFlag {
    }

    public static class EnterSkipFlag {
    }

    public static class PreEnterFlag {
    }
}
