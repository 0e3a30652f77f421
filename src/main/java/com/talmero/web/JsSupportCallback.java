package com.talmero.web;

/**
 * The page host (screen) that bridge modules act on.
 */
public interface JsSupportCallback {
}
