/*
 * Holds two global, mutable tag strings that read as empty until assigned.
 */
package com.dream.module.hallpage.hallapi.api;

public class HallConfig {
    public static String navTag = "";
    public static String subNavTag = "";
}
