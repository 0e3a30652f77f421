/*
 * Holds one shared string key, "limit_charm", in a public static field.
 */
package com.dream.serviceapi.hall;

public class HallConstants {

	public static String charmLimitKey = "limit_charm";

}
