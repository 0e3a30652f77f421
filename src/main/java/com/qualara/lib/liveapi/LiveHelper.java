package com.qualara.lib.liveapi;

/**
 * Shared by the engine managers; holds nothing the callers read.
 */
public class LiveHelper {
}
