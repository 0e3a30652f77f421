/*
 * Pins down TextLengthUtil's width counting and ellipsizing, null input included.
 */
package com.dream.toffee.common.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextLengthUtilTest {
    @Test
    public void wideCharsCountTwiceNarrowOnesHalf() {
        // By these values a and b make 1 and 中 adds 1; abc gives 1, so a leftover half is dropped.
        assertEquals(2, TextLengthUtil.getLength("ab中"));
        assertEquals(1, TextLengthUtil.getLength("abc"));
        assertEquals(0, TextLengthUtil.getLength(null));
    }

    @Test
    public void ellipsizeKeepsTheCharThatReachesTheLimit() {
        // With a limit of 2, d brings the width to 2 and is kept before the dots.
        assertEquals("abcd...", TextLengthUtil.ellipsize("abcdef", 2));
        assertEquals("ab", TextLengthUtil.ellipsize("ab", 2));
        assertEquals("", TextLengthUtil.ellipsize(null, 2));
    }
}
