package com.galdador.xhx.serviceapi.luckydraw;

/**
 * Events of the lucky draw.
 */
public class LuckyDrawData {

    /** Posted when the draw-count query succeeds. */
    public static class LuckyDrawPrize {
    }
}
