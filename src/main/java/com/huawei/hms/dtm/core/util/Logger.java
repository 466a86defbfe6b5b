package com.huawei.hms.dtm.core.util;

import android.util.Log;

/**
 * Logger
 */
public final class Logger {

    /**
     * Default Log Tag
     */
    private final static String DEFAULT_TAG = "HMS-DTM";

    /**
     * Logger
     */
    private static LogPrinter printer;

    static {
        // The printer is fixed once at class load; every level method delegates here after its own
        // loggability check.
        printer = new SimpleLogger();
    }

    /**
     * Construction
     */

    private Logger() {
        // Throwing keeps reflection from creating an instance of this static-only class.
        throw new UnsupportedOperationException("Util");
    }


    /**
     * Thin with TAG HMS-DTM
     * <p>
     * Level: Verbose
     *
     * @param msg Message Content
     */
    public static void verbose(String msg) {
        // Log.isLoggable gates each call, so by default only INFO and above print unless the tag's
        // level is raised through system properties.
        if (Log.isLoggable(DEFAULT_TAG, Log.VERBOSE)) {
            printer.verbose(DEFAULT_TAG, msg);
        }
    }


    /**
     * With User TAG
     * <p>
     * Level: Verbose
     *
     * @param tag Log TAG
     * @param msg Message Content
     */
    public static void verbose(String tag, String msg) {
        // Caller tags go straight to Log.isLoggable, which can throw IllegalArgumentException on
        // older platforms when the tag exceeds 23 characters.
        if (Log.isLoggable(tag, Log.VERBOSE)) {
            printer.verbose(tag, msg);
        }
    }

    /**
     * Thin With TAG HMS-DTM
     * <p>
     * Level: Debug
     *
     * @param msg Message Content
     */
    public static void debug(String msg) {
        if (Log.isLoggable(DEFAULT_TAG, Log.DEBUG)) {
            printer.debug(DEFAULT_TAG, msg);
        }
    }


    /**
     * With User TAG
     * <p>
     * Level: Debug
     *
     * @param tag Log TAG
     * @param msg Message Content
     */
    public static void debug(String tag, String msg) {
        // Same gate as the other levels: a DEBUG message is dropped unless the tag's level allows
        // it.
        if (Log.isLoggable(tag, Log.DEBUG)) {
            printer.debug(tag, msg);
        }
    }


    /**
     * Thin With TAG HMS-DTM
     * <p>
     * Level: Info
     *
     * @param msg Message Content
     */
    public static void info(String msg) {
        if (Log.isLoggable(DEFAULT_TAG, Log.INFO)) {
            printer.info(DEFAULT_TAG, msg);
        }
    }


    /**
     * With User TAG
     * <p>
     * Level: Info
     *
     * @param tag Log TAG
     * @param msg message content
     */
    public static void info(String tag, String msg) {
        if (Log.isLoggable(tag, Log.INFO)) {
            printer.info(tag, msg);
        }
    }


    /**
     * Thin With TAG HMS-DTM
     * <p>
     * Level: Warning
     *
     * @param msg Message Content
     */
    public static void warn(String msg) {
        if (Log.isLoggable(DEFAULT_TAG, Log.WARN)) {
            printer.warn(DEFAULT_TAG, msg);
        }
    }


    /**
     * With User TAG
     * <p>
     * Level: Warning
     *
     * @param tag Log TAG
     * @param msg message content
     */
    public static void warn(String tag, String msg) {
        if (Log.isLoggable(tag, Log.WARN)) {
            printer.warn(tag, msg);
        }
    }


    /**
     * Thin With TAG HMS-DTM
     * <p>
     * Level: Error
     *
     * @param msg Message Content
     */
    public static void error(String msg) {
        if (Log.isLoggable(DEFAULT_TAG, Log.ERROR)) {
            printer.error(DEFAULT_TAG, msg);
        }
    }


    /**
     * With User TAG
     * <p>
     * Level: Error
     *
     * @param tag Log TAG
     * @param msg message content
     */
    public static void error(String tag, String msg) {
        // Even ERROR is checked, so a tag set to SUPPRESS silences these messages too.
        if (Log.isLoggable(tag, Log.ERROR)) {
            printer.error(tag, msg);
        }
    }


    /**
     * Test log entry; prints nothing.
     *
     * @param msg Message Content
     */
    public static void test(String msg) {
        // Do Nothing
    }


    /**
     * Simple Log Implementation
     */
    private static class SimpleLogger implements LogPrinter {

        /**
         * Private Construction
         */
        private SimpleLogger() {
        }

        /**
         * Each override maps one level onto the matching android.util.Log call without filtering;
         * all filtering happens in Logger.
         */
        @Override
        public void verbose(String tag, String msg) {
            Log.v(tag, msg);
        }

        @Override
        public void debug(String tag, String msg) {
            Log.d(tag, msg);
        }

        @Override
        public void info(String tag, String msg) {
            Log.i(tag, msg);
        }

        @Override
        public void warn(String tag, String msg) {
            Log.w(tag, msg);
        }

        @Override
        public void error(String tag, String msg) {
            Log.e(tag, msg);
        }
    }
}
