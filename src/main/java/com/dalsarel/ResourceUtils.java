package com.dalsarel;

/**
 * Another name for Kerry's helpers.
 */
public class ResourceUtils extends Kerry {
}
