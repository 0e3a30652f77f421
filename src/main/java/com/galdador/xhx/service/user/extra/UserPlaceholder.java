/*
 * Empty class with no members; UserBasicMgr creates one instance.
 */
package com.galdador.xhx.service.user.extra;

public class UserPlaceholder {
}
