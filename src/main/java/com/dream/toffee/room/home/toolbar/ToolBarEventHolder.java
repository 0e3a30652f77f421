/*
 * Holds the empty event the toolbar posts when its back area is tapped.
 */
package com.dream.toffee.room.home.toolbar;

public class ToolBarEventHolder {
    public static class ToolBarEvent {
    }
}
