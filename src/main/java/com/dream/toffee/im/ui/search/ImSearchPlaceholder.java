/*
 * Empty class with no members in the search package.
 */
package com.dream.toffee.im.ui.search;

public class ImSearchPlaceholder {
}
