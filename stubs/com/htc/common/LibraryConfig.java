/*
 * Stand-in for HTC's common library configuration (outside code, not served by any registry):
 * holds the application context, the debug switch and the folder where the library log is kept.
 * Logger appends to that log while the library log is on; beginExport/endExport hold writes while
 * the folder is zipped for a bug report.
 */
package com.htc.common;

import android.content.Context;

import com.htc.debug.DebugFlags;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class LibraryConfig {

    private static final String LOG_DIR = "htc_library_log";

    private static final String LOG_FILE = "library.log";

    private static Context sContext;

    private static boolean sExporting;

    private LibraryConfig() {
    }

    public static synchronized void init(Context context) {
        if (context != null) {
            sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public static Context getContext() {
        return sContext;
    }

    public static void setDebug(boolean debug) {
        DebugFlags.DEBUG = debug;
        DebugFlags.enabled = debug;
    }

    public static boolean isDebug() {
        return DebugFlags.DEBUG;
    }

    /** The folder of the library log; null before init. */
    public static File getLogDir() {
        Context context = sContext;
        if (context == null) {
            return null;
        }
        File dir = new File(context.getFilesDir(), LOG_DIR);
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static synchronized void beginExport() {
        sExporting = true;
    }

    public static synchronized void endExport() {
        sExporting = false;
    }

    /** Appends one line to the library log when it is on and no export is running. */
    public static synchronized void append(String level, String tag, String msg, Throwable tr) {
        if (sExporting || !DebugConfig.isLibraryLogEnabled()) {
            return;
        }
        File dir = getLogDir();
        if (dir == null) {
            return;
        }
        String time = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        try (FileWriter out = new FileWriter(new File(dir, LOG_FILE), true)) {
            out.write(time + " " + level + "/" + tag + ": " + msg + "\n");
            if (tr != null) {
                out.write(android.util.Log.getStackTraceString(tr) + "\n");
            }
        } catch (IOException e) {
            // The log is best effort; android.util.Log already has the line.
        }
    }
}
