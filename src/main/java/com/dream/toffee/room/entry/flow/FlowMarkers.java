/*
 * Holds one empty nested class, used only as a marker type.
 */
package com.dream.toffee.room.entry.flow;

public class FlowMarkers {

    public static class ExitMarker {
    }
}
