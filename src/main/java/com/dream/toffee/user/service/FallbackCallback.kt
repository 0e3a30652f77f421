/*
 * Declares the single hook the quick-login screen calls to leave for another login way.
 */
package com.dream.toffee.user.service

interface FallbackCallback {
    fun onFallback()
}
