package com.dream.toffee.plugin;

import org.robolectric.annotation.Config;

/** DareTest on a narrow phone, in a test run of its own: the app starts once a run. */
@Config(qualifiers = "w320dp-h640dp")
public class DareNarrowTest extends DareTest {
}
