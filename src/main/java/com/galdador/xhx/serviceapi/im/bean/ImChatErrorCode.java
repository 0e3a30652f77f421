/*
 * Integer codes; TMessage.showErrorDesc matches a message's custom int against the two
 * error-message codes.
 */
package com.galdador.xhx.serviceapi.im.bean;

public class ImChatErrorCode {

	public static final int LOW_VERSION = 6011;

	public static final int SENSITIVE_WORD = 80001;

	public static final int DISCARD_ERROR_MSG = 120002;

	public static final int SHOW_ERROR_MSG = 120003;

}
