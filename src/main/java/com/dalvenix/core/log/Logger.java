/*
 * Every level method funnels into out. out resolves the tag, builds the text, prints it to logcat
 * and then appends the same line to the main log file. The file writer is opened lazily under the
 * class lock and reopened whenever AppConfig.context changes. Until storage can be opened, lines
 * reach logcat only.
 */
package com.dalvenix.core.log;

import android.util.Log;

import com.dalvenix.core.AppConfig;
import com.dalvenix.core.storage.StorageManager;

import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.util.Arrays;
import java.util.Locale;

/**
 * Static log facade over android.util.Log, each line also appended to the main log file
 * ({@link LogConfig}) that feedback sends. The first argument is a tag (String) or the calling
 * object (its class name is the tag); a message with arguments is a String.format pattern.
 */
public class Logger {
    public static String logDirName = "logs";
    /**
     * Takes the value of logDirName at class load. Changing logDirName later does not move logDir.
     */
    public static String logDir = logDirName;
    private static final String DEFAULT_TAG = "Logger";
    /** The main log file's one appending writer, and the app (AppConfig.context) whose storage it lies in. */
    private static Writer file;
    private static Object fileContext;

    /**
     * Protected so that aliases such as BLog and CoreLog can extend the class while every call
     * stays static.
     */
    protected Logger() {
    }

    public static String getLogDir() {
        // Puts the log folder beside the SDCard storage directory, as a sibling named by logDir,
        // not inside it.
        return new File(StorageManager.getInstance().getDir(StorageManager.DirType.SDCard).getParentFile(), logDir).getPath();
    }

    /**
     * A null tag gives "Logger". A Class or any other object gives its simple name. Anonymous
     * classes have an empty simple name, so they fall back to the full binary name.
     */
    private static String tagOf(Object tag) {
        if (tag == null) {
            return DEFAULT_TAG;
        }
        if (tag instanceof CharSequence) {
            return tag.toString();
        }
        Class<?> c = tag instanceof Class ? (Class<?>) tag : tag.getClass();
        String name = c.getSimpleName();
        return name.isEmpty() ? c.getName() : name;
    }

    /** Formats msg with args; a Throwable (leading or last argument) is appended with its stack. */
    private static String text(Object msg, Object... args) {
        // Worked cases follow. ("count", 5) has no % in msg, so 5 is formatted as its own message,
        // giving "count 5". ("x=%d", 3, e) formats to "x=3", and the trailing Throwable's stack
        // follows on a new line.
        int n = args == null ? 0 : args.length;
        if (n > 0 && (msg instanceof Throwable || !String.valueOf(msg).contains("%"))) {
            // (Throwable or plain prefix, pattern, args...)
            String rest = text(args[0], Arrays.copyOfRange(args, 1, n));
            return msg instanceof Throwable ? rest + "\n" + Log.getStackTraceString((Throwable) msg) : msg + " " + rest;
        }
        if (msg instanceof Throwable) {
            return Log.getStackTraceString((Throwable) msg);
        }
        String s = String.valueOf(msg);
        if (n == 0) {
            return s;
        }
        try {
            // Extra arguments are ignored by String.format. That is why a trailing Throwable can
            // sit after the pattern's arguments.
            s = String.format(s, args);
        } catch (RuntimeException e) {
            // a pattern that does not match its arguments is logged as it stands
        }
        return args[n - 1] instanceof Throwable ? s + "\n" + Log.getStackTraceString((Throwable) args[n - 1]) : s;
    }

    private static void out(int level, Object tag, Object msg, Object... args) {
        String name = tagOf(tag), text = text(msg, args);
        Log.println(level, name, text);
        toFile(level, name, text);
    }

    /** Appends the line to the main log file; before the app has its storage, the line goes to logcat alone. */
    private static synchronized void toFile(int level, String tag, String text) {
        try {
            // Compares by identity. fileContext is updated before the open, so a failed open is
            // not retried until AppConfig.context changes again.
            if (fileContext != AppConfig.context) {
                Writer old = file;
                file = null;
                fileContext = AppConfig.context;
                if (old != null) {
                    // Closes the previous writer before opening a new one, so only one appending
                    // writer exists.
                    old.close();
                }
                LogConfig.prepare();
                file = new FileWriter(new File(getLogDir(), LogConfig.getMainLogDirName()), true);
            }
            if (file != null) {
                // Log level constants run from VERBOSE 2 to ASSERT 7, so level minus 2 picks the
                // letter. INFO (4) picks index 2, which is 'I'. The date and time come from the
                // same timestamp through %<.
                file.write(String.format(Locale.US, "%tF %<tT %s/%s: %s%n", System.currentTimeMillis(), "VDIWEA".charAt(level - 2), tag, text));
                file.flush();
            }
        } catch (Exception e) {
            // no storage yet, or the file cannot be written: logcat alone
        }
    }

    // ----- verbose -----
    public static void verbose(Object msg) { out(Log.VERBOSE, null, msg); }
    /**
     * One-argument forms pass no arguments, so the message is printed as it stands even if it
     * contains %. A lone Throwable prints its stack.
     */
    public static void verbose(Object tag, Object msg, Object... args) { out(Log.VERBOSE, tag, msg, args); }
    public static void v(Object msg) { verbose(msg); }
    public static void v(Object tag, Object msg, Object... args) { out(Log.VERBOSE, tag, msg, args); }

    // ----- debug -----
    public static void debug(Object msg) { out(Log.DEBUG, null, msg); }
    /**
     * All debug aliases below behave the same way. Only the name differs.
     */
    public static void debug(Object tag, Object msg, Object... args) { out(Log.DEBUG, tag, msg, args); }
    public static void d(Object msg) { debug(msg); }
    public static void d(Object tag, Object msg, Object... args) { out(Log.DEBUG, tag, msg, args); }
    public static void debugFormat(Object tag, Object msg, Object... args) { out(Log.DEBUG, tag, msg, args); }
    public static void debugWithTag(Object tag, Object msg, Object... args) { out(Log.DEBUG, tag, msg, args); }
    public static void debugMessage(Object msg) { debug(msg); }
    public static void logDebug(Object tag, Object msg, Object... args) { out(Log.DEBUG, tag, msg, args); }

    // ----- info -----
    public static void info(Object msg) { out(Log.INFO, null, msg); }
    /**
     * The info aliases, including print, log and logf, behave identically.
     */
    public static void info(Object tag, Object msg, Object... args) { out(Log.INFO, tag, msg, args); }
    public static void i(Object msg) { info(msg); }
    public static void i(Object tag, Object msg, Object... args) { out(Log.INFO, tag, msg, args); }
    public static void infoFormat(Object tag, Object msg, Object... args) { out(Log.INFO, tag, msg, args); }
    public static void infoWithTag(Object tag, Object msg, Object... args) { out(Log.INFO, tag, msg, args); }
    public static void infoMessage(Object msg) { info(msg); }
    public static void logInfo(Object tag, Object msg, Object... args) { out(Log.INFO, tag, msg, args); }
    public static void print(Object msg) { info(msg); }
    public static void log(Object msg) { info(msg); }
    public static void log(Object tag, Object msg, Object... args) { out(Log.INFO, tag, msg, args); }
    public static void logf(Object tag, Object msg, Object... args) { out(Log.INFO, tag, msg, args); }
    public static void logFormat(Object tag, Object msg, Object... args) { out(Log.INFO, tag, msg, args); }
    public static void logFormatted(Object tag, Object msg, Object... args) { out(Log.INFO, tag, msg, args); }
    public static void logMessage(Object tag, Object msg, Object... args) { out(Log.INFO, tag, msg, args); }
    public static void logWithTag(Object tag, Object msg, Object... args) { out(Log.INFO, tag, msg, args); }

    // ----- warn -----
    public static void warn(Object msg) { out(Log.WARN, null, msg); }
    /**
     * There is no single-argument w. Callers give a tag with every warning.
     */
    public static void warn(Object tag, Object msg, Object... args) { out(Log.WARN, tag, msg, args); }
    public static void w(Object tag, Object msg, Object... args) { out(Log.WARN, tag, msg, args); }
    public static void warnWithTag(Object tag, Object msg, Object... args) { out(Log.WARN, tag, msg, args); }
    public static void logWarning(Object tag, Object msg, Object... args) { out(Log.WARN, tag, msg, args); }

    // ----- error -----
    public static void error(Object tag, Object msg, Object... args) { out(Log.ERROR, tag, msg, args); }
    /**
     * The error aliases all log at ERROR. A Throwable placed last still gets its stack appended.
     */
    public static void e(Object tag, Object msg, Object... args) { out(Log.ERROR, tag, msg, args); }
    public static void errorFormat(Object tag, Object msg, Object... args) { out(Log.ERROR, tag, msg, args); }
    public static void logError(Object tag, Object msg, Object... args) { out(Log.ERROR, tag, msg, args); }
    public static void logException(Object tag, Object msg, Object... args) { out(Log.ERROR, tag, msg, args); }
    public static void exception(Object tag, Object msg, Object... args) { out(Log.ERROR, tag, msg, args); }
}
