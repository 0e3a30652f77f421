package com.galdador.xhx.service.user.session;

/**
 * @description 状态扩展
 */
public class SessionExtra {
}
