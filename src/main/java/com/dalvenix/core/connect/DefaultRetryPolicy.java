/*
 * A package-private RetryPolicy under another name, with no behaviour of its own.
 */
package com.dalvenix.core.connect;

class DefaultRetryPolicy extends RetryPolicy {
}
