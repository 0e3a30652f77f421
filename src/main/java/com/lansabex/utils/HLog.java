/*
 * Static logging wrapper that forwards each message to LogUtil; the tag argument of the
 * two-argument variants is never passed on, so only the message text reaches LogUtil.
 */
package com.lansabex.utils;

public class HLog
{
    public static boolean DEBUG = true;

    public static void d(String msg)
    {

        LogUtil.d(msg);
    }

    public static void d(String tag, String msg)
    {

        LogUtil.e(msg);
    }

    public static void i(String tag, String msg)
    {
    

        LogUtil.i(msg);
    }

    public static void i(String msg)
    {
        LogUtil.i(msg);
    }

    public static void e(String msg)
    {
   
        LogUtil.e(msg);
    }

    public static void e(String tag, String msg)
    {

        LogUtil.e(msg);
    }

    public static void e(Exception e)
    {
    }

    public static void v(String msg)
    {
     
        LogUtil.v(msg);
    }

    public static void e(String tag, Exception e)
    {
    }

    public static void e(OutOfMemoryError e)
    {
    }
}
