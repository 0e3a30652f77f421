/*
 * Holds one mutable static default text that is shared by all code in the process.
 */
package com.dream.module.hallpage.config;

public class HallConfig {


    public static String defaultText = "";
}
