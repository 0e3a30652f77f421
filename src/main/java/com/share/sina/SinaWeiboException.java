/*
 * Checked exception type that declares no members of its own.
 */
package com.share.sina;

public class SinaWeiboException extends Exception {
}
