/*
 * Session-bound module with no members beyond those of SessionBoundModule.
 */
package com.galdador.xhx.service.user.action;

public class ProfileAction extends SessionBoundModule {

}
