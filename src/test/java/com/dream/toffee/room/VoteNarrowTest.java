package com.dream.toffee.room;

import org.robolectric.annotation.Config;

/** VoteTest on a narrow phone, in a test run of its own: the app starts once a run. */
@Config(qualifiers = "w320dp-h640dp")
public class VoteNarrowTest extends VoteTest {
}
