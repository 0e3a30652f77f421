/*
 * Integer codes one to four that label kinds of activity, held as interface constants.
 */
package com.dream.toffee.activitys;

public interface ActivityConstantType {
    int ACTIVITY_GOLD_VOICE_ONE = 1;
    int ACTIVITY_GOLD_VOICE_TWO = 2;
    int ACTIVITY_COMMON = 3;
    int ACTIVITY_DYNAMIC_TAIL = 4;
}
