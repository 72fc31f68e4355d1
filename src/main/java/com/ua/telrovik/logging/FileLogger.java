package com.ua.telrovik.logging;

import android.content.Context;
import android.util.Log;

import com.ua.zenvenix.UaLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's log: every message goes to logcat and is appended to a file in the app's files
 * folder, which a problem report attaches. The file starts over when it grows past a limit.
 */
public class FileLogger implements UaLog.Logger {

    static final String LOG_FILE_NAME = "ua_record.log";
    static final long MAX_LOG_SIZE = 512 * 1024;

    private final Context context;
    private final UaLog.Logger logcat = new UaLog.AndroidLogger();
    private final SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
    private File logFile;

    public FileLogger(Context context) {
        this.context = context;
    }

    /**
     * Opens the log file, starting it over when it is past the limit.
     */
    public synchronized void initialize() {
        logFile = new File(context.getFilesDir(), LOG_FILE_NAME);
        if (logFile.length() > MAX_LOG_SIZE) {
            logFile.delete();
        }
    }

    @Override
    public boolean isLoggable(int level) {
        return true;
    }

    @Override
    public void log(int level, String message, Object... args) {
        logcat.log(level, message, args);
        write(level, UaLog.buildMessage(message, args));
    }

    @Override
    public void log(int level, String message, Throwable t) {
        logcat.log(level, message, t);
        StringWriter trace = new StringWriter();
        t.printStackTrace(new PrintWriter(trace));
        write(level, message + '\n' + trace);
    }

    private synchronized void write(int level, String message) {
        if (logFile == null) {
            return;
        }
        try {
            FileWriter writer = new FileWriter(logFile, true);
            try {
                writer.write(timestampFormat.format(new Date()) + ' ' + levelName(level) + ' ' + message + '\n');
            } finally {
                writer.close();
            }
        } catch (IOException e) {
            Log.w("FileLogger", "Could not write the log file", e);
        }
    }

    private static String levelName(int level) {
        switch (level) {
            case Log.VERBOSE: return "V";
            case Log.DEBUG: return "D";
            case Log.INFO: return "I";
            case Log.WARN: return "W";
            case Log.ERROR: return "E";
            case UaLog.Logger.REPORT: return "R";
            default: return "A";
        }
    }

    /**
     * Copies the log to a file that other apps can read (the external cache, else the cache),
     * for an e-mail to attach, and returns that file's path.
     */
    public synchronized String exportLogFile() throws IOException {
        if (logFile == null || !logFile.exists()) {
            throw new IOException("There is no log file");
        }
        File folder = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File export = new File(folder, LOG_FILE_NAME);
        InputStream in = new FileInputStream(logFile);
        try {
            OutputStream out = new FileOutputStream(export);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
        return export.getAbsolutePath();
    }
}
