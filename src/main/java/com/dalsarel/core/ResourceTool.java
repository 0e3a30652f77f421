package com.dalsarel.core;

import com.dalsarel.Kerry;

/**
 * Another name for Kerry's helpers.
 */
public class ResourceTool extends Kerry {
}
