/*
 * Shared constants for the IM layer: log tags, numeric message-type markers and string keys.
 */
package com.galdador.xhx.serviceapi.im.bean;

public class ImConstant {

	public static final String TAG = "im_log";
	public static final String FRIENDSHIP_TAG = "im_log_Friendship";

	/**
	 * These two values and SYSTEM_ACCESSORY_MATE_MATCH_MSG are turned into decimal strings and
	 * used as content prefixes by the MateMatchMsgBean parsers.
	 */
	public static final int STORE_BUY_GIFT = 301001;
	public static final int STORE_BUY_GIFT_RECEIVE = 33301001;
	public static final int SYSTEM_ACCESSORY_MATE_MATCH_MSG = 100137;
	public static final int SYSTEM_NOTE_MESSAGE_TYPE = 10;
	public static final int SYSTEM_NOTE_MESSAGE_FROM_ID = 10;
	public static final String SYSTEM_MESSAGE_COUNT = "SYSTEM_MESSAGE_COUNT";
	public static final String LAST_QUERY_MAIL_TIME = "LAST_QUERY_MAIL_TIME";
	public static final String UNREADMESSAGE_COUNT_TAG = "unread_message_count";
	/**
	 * Not final, so they can be assigned at run time; both start at 0.
	 */
	public static int SDK_APPID = 0;
	public static int ACCOUNT_TYPE;
	/**
	 * TMessage compares this code as a string against a message's desc to hide that label.
	 */
	public static final int IM_NOT_FRIEND_LOW_LEVEL_MSG_CODE = 20006;

	public static final String ROOM_CONTROLLER_NAME = "RoomActivity";

	public static final String ARG_FRIEND_BEAN = "FriendBean";
}
