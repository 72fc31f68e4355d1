package com.ua.dalnelia;

import android.util.Log;

import java.util.Locale;

public class DeviceLog {

    /**
     * Declared before sLogger because static fields are initialized in text order; moved below it,
     * sLogger would start out null.
     */
    public static final DevicesLogger DEFAULT_LOGGER = new DevicesLogger();
    /**
     * US keeps formatted numbers the same on every device; for example, "%.1f" of 3.5 gives "3.5"
     * rather than "3,5" as under a German locale.
     */
    public static final Locale DEFAULT_LOCALE = Locale.US;

    // The instances to act as the logger and locale.
    private static Logger sLogger = DEFAULT_LOGGER;
    private static Locale sLocale = DEFAULT_LOCALE;

    /**
     * Interface which abstracts the use of a singular logger.
     */
    public static interface Logger {
        /**
         * DEBUG through ASSERT equal android.util.Log's priority values. REPORT is above all of
         * them, so it passes any level filter up to 8.
         */
        public static final int DEBUG = 3;
        public static final int INFO = 4;
        public static final int WARN = 5;
        public static final int ERROR = 6;
        public static final int ASSERT = 7;
        public static final int REPORT = 8;

        public void setLogLevel(int logLevel);
        public void log(int level, String message);
        public void log(int level, String message, Object arg);
        public void log(int level, String message, Object arg0, Object arg1);
        public void log(int level, String message, Throwable t);
        public void log(int level, String message, Object... arg);
    }

    /**
     * Logs a use report.
     * @param message The message format.
     */
    public static void report(String message){
        sLogger.log(Logger.REPORT, message);
    }

    /**
     * Logs a use report.
     * @param message The message format.
     * @param arg0 The first argument to include in the message.
     */
    public static void report(String message, Object arg0){
        sLogger.log(Logger.REPORT, message, arg0);
    }

    /**
     * Logs a use report.
     * @param message The message format.
     * @param arg0 The first argument to include in the message.
     * @param arg1 The second argument to include in the message.
     */
    public static void report(String message, Object arg0, Object arg1){
        sLogger.log(Logger.REPORT, message, arg0, arg1);
    }

    /**
     * Logs a use report.
     * @param message The message format.
     * @param args The arguments to include in the message.
     */
    public static void report(String message, Object... args){
        sLogger.log(Logger.REPORT, message, args);
    }

    /**
     * Logs a use report.
     * @param message The message format.
     * @param t The throwable to include in the message.
     */
    public static void report(String message, Throwable t){
        sLogger.log(Logger.REPORT, message, t);
    }

    /**
     * Logs an error.
     * @param message The message format.
     */
    public static void error(String message){
        sLogger.log(Logger.ERROR, message);
    }

    /**
     * Logs an error.
     * @param message The message format.
     * @param arg0 The first argument to include in the message.
     */
    public static void error(String message, Object arg0){
        sLogger.log(Logger.ERROR, message, arg0);
    }

    /**
     * Logs an error.
     * @param message The message format.
     * @param arg0 The first argument to include in the message.
     * @param arg1 The second argument to include in the message.
     */
    public static void error(String message, Object arg0, Object arg1){
        sLogger.log(Logger.ERROR, message, arg0, arg1);
    }

    /**
     * Logs an error.
     * @param message The message format.
     * @param args The arguments to include in the message.
     */
    public static void error(String message, Object... args){
        sLogger.log(Logger.ERROR, message, args);
    }

    /**
     * Logs an error.
     * @param message The message format.
     * @param t The throwable to include in the message.
     */
    public static void error(String message, Throwable t){
        // A Throwable argument picks this overload over the Object one, so it is logged with its
        // trace instead of filling a format specifier.
        sLogger.log(Logger.ERROR, message, t);
    }

    /**
     * Logs a warning.
     * @param message The message format.
     */
    public static void warn(String message){
        sLogger.log(Logger.WARN, message);
    }

    /**
     * Logs a warning.
     * @param message The message format.
     * @param arg0 The first argument to include in the message.
     */
    public static void warn(String message, Object arg0){
        sLogger.log(Logger.WARN, message, arg0);
    }

    /**
     * Logs a warning.
     * @param message The message format.
     * @param arg0 The first argument to include in the message.
     * @param arg1 The second argument to include in the message.
     */
    public static void warn(String message, Object arg0, Object arg1){
        sLogger.log(Logger.WARN, message, arg0, arg1);
    }

    /**
     * Logs a warning.
     * @param message The message format.
     * @param args The arguments to include in the message.
     */
    public static void warn(String message, Object... args){
        sLogger.log(Logger.WARN, message, args);
    }

    /**
     * Logs a warning.
     * @param message The message format.
     * @param t The throwable to include in the message.
     */
    public static void warn(String message, Throwable t){
        sLogger.log(Logger.WARN, message, t);
    }

    /**
     * Logs information.
     * @param message The message format.
     */
    public static void info(String message){
        sLogger.log(Logger.INFO, message);
    }

    /**
     * Logs information.
     * @param message The message format.
     * @param an The first argument to include in the message.
     */
    public static void info(String message, Object an){
        sLogger.log(Logger.INFO, message, an);
    }

    /**
     * Logs information.
     * @param message The message format.
     * @param an The first argument to include in the message.
     * @param bn The second argument to include in the message.
     */
    public static void info(String message, Object an, Object bn){
        sLogger.log(Logger.INFO, message, an, bn);
    }

    /**
     * Logs information.
     * @param message The message format.
     * @param args The arguments to include in the message.
     */
    public static void info(String message, Object... args){
        sLogger.log(Logger.INFO, message, args);
    }

    /**
     * Logs information.
     * @param message The message format.
     * @param t The throwable to include in the message.
     */
    public static void info(String message, Throwable t){
        sLogger.log(Logger.INFO, message, t);
    }

    /**
     * Logs debug information.
     * @param message The message format.
     */
    public static void debug(String message){
        sLogger.log(Logger.DEBUG, message);
    }

    /**
     * Logs debug information.
     * @param message The message format.
     * @param arg0 The first argument to include in the message.
     */
    public static void debug(String message, Object arg0){
        sLogger.log(Logger.DEBUG, message, arg0);
    }

    /**
     * Logs debug information.
     * @param message The message format.
     * @param arg0 The first argument to include in the message.
     * @param arg1 The second argument to include in the message.
     */
    public static void debug(String message, Object arg0, Object arg1){
        sLogger.log(Logger.DEBUG, message, arg0, arg1);
    }

    /**
     * Logs debug information.
     * @param message The message format.
     * @param args The arguments to include in the message.
     */
    public static void debug(String message, Object... args){
        sLogger.log(Logger.DEBUG, message, args);
    }

    /**
     * Logs debug information, converting any byte array to hexidecimal.
     * @param message The message to log.
     * @param data The byte array to append at <code>String.format(locale, message, arg0)</code>.
     */
    public static void debugData(String message, byte[] data){
        // Null data is treated as empty, which logs "None" in place of any hex.
        if( data == null ) data = new byte[0];
        String dataRead = ( data.length == 0 ? "None" : "" );
        for( int i = 0; i < data.length; ++i ){
            // Each byte becomes two uppercase hex digits, and negative bytes print as unsigned, so
            // {0x0A, -1} yields "0AFF".
            dataRead += String.format("%02X", data[i]);
        }
        sLogger.log(Logger.DEBUG, message, dataRead);
    }

    /**
     * Logs debug information, converting any byte array to hexidecimal.
     * @param message The message to log.
     * @param data The byte array to append at <code>String.format(locale, message, arg0)</code>.
     * @param arg1 The additional argument to add at <code>String.format(locale, message, byteStr, arg1)</code>.
     */
    public static void debugData(String message, byte[] data, Object arg1){
        if( data == null ) data = new byte[0];
        String dataRead = ( data.length == 0 ? "None" : "" );
        for( int i = 0; i < data.length; ++i ){
            dataRead += String.format("%02X", data[i]);
        }
        sLogger.log(Logger.DEBUG, message, dataRead, arg1);
    }

    /**
     * Logs debug information.
     * @param message The message format.
     * @param t The throwable to include in the message.
     */
    public static void debug(String message, Throwable t){
        sLogger.log(Logger.DEBUG, message, t);
    }

    public static String buildMessage(String message, Object arg0){
        // With a null argument the message is returned unformatted, so format sequences such as
        // "%%" stay exactly as written.
        return (arg0 != null) ? String.format(sLocale, message, arg0) : message;
    }

    public static String buildMessage(String message, Object arg0, Object arg1){
        // A null argument is formatted as "null" while the other is non-null. With both null, the
        // message is returned as is.
        return (arg0 == null && arg1 == null) ? message : String.format(sLocale, message, arg0, arg1);
    }

    public static String buildMessage(String message, Object... args){
        // Formats in sLocale as it stands at the time of each call.
        return String.format(sLocale, message, args);
    }

    public static Logger getLogger(){
        return sLogger;
    }

    public static void setLogger(Logger logger){
        // Null restores the shared default logger, so sLogger is never null.
        if( logger == null ) sLogger = DEFAULT_LOGGER;
        else sLogger = logger;
    }

    public static Locale getLocale(){
        return sLocale;
    }

    public static void setLocale(Locale locale){
        // Null restores US, so sLocale is never null.
        if( locale == null ) sLocale = DEFAULT_LOCALE;
        else sLocale = locale;
    }

    /**
     * Stock default logger used for all device logs, wrapping the system logging.
     */
    public static class DevicesLogger implements DeviceLog.Logger {

        private static final String TAG = "deviceSDK";
        /**
         * By default DEBUG messages are dropped, and INFO and above are written.
         */
        private int mLogLevel = Logger.INFO;

        @Override
        public void setLogLevel(int logLevel){
            // DEFAULT_LOGGER is a single shared instance, so changing its level affects every
            // caller that uses it.
            mLogLevel = logLevel;
        }

        @Override
        public void log(int level, String message){
            // Levels outside 3 to 8, such as 9, pass this filter but match no case, so nothing is
            // written.
            if( level >= mLogLevel ){
                switch( level ){
                    case Logger.ASSERT : Log.wtf(TAG, message); break;
                    case Logger.ERROR : Log.e(TAG, message); break;
                    case Logger.WARN : Log.w(TAG, message); break;
                    case Logger.INFO : Log.i(TAG, message); break;
                    case Logger.DEBUG : Log.d(TAG, message); break;
                    // Reports have no Android priority of their own and are written at error
                    // priority.
                    case Logger.REPORT : Log.e(TAG, message); break;
                }
            }
        }

        @Override
        public void log(int level, String message, Object arg){
            // The level is checked before building, so a dropped message is never formatted.
            if( level >= mLogLevel ) {
                log(level, buildMessage(message, arg));
            }
        }

        @Override
        public void log(int level, String message, Object arg0, Object arg1){
            if( level >= mLogLevel ){
                log(level, buildMessage(message, arg0, arg1));
            }
        }

        @Override
        public void log(int level, String message, Object... arg){
            if( level >= mLogLevel ){
                // arg arrives as an Object[], which selects the varargs buildMessage and spreads
                // its elements into the format rather than formatting the array itself.
                log(level, buildMessage(message, arg));
            }
        }

        @Override
        public void log(int level, String message, Throwable t){
            // The message is logged as given, without formatting, together with the throwable's
            // stack trace.
            if( level >= mLogLevel ){
                switch( level ){
                    case Logger.ASSERT : Log.wtf(TAG, message, t); break;
                    case Logger.ERROR : Log.e(TAG, message, t); break;
                    case Logger.WARN : Log.w(TAG, message, t); break;
                    case Logger.INFO : Log.i(TAG, message, t); break;
                    case Logger.DEBUG : Log.d(TAG, message, t); break;
                    case Logger.REPORT : Log.e(TAG, message, t); break;
                }
            }
        }

    }

}
