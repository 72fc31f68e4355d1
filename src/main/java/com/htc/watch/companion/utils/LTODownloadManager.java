/*
 * Fetches LTO data over HTTP into the app cache, announces it to the connected device, and
 * reschedules itself with AlarmManager. An alarm broadcast reaches the registered receiver, which
 * calls run(). run() starts at most one GetLTOThread at a time. That thread checks the network,
 * prunes a stale cached file, reuses a cached file or downloads a new one, then sends a NewLTOMsg
 * and schedules the next check. Downloads take a static fair write lock and disk lookups the
 * matching read lock, because both touch the one cached file lto2.dat. startUpload needs the path
 * saved by an earlier successful thread run.
 */
package com.htc.watch.companion.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.htc.logging.Logger;
import com.htc.transfer.api.TransferListener;
import com.htc.transfer.manager.TransferManager;
import com.htc.transfer.request.TransferRequest;
import com.htc.watch.appmessages.system.lto.NewLTOMsg;
import com.htc.watch.companion.settings.AppSettings;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance registers a broadcast receiver in its constructor; clear() or finalization
 * unregisters it, and _isRegistered keeps that from happening twice.
 */
public class LTODownloadManager {

    public static final String LTO_DATE_KEY = "lto_date";
    public static final String LTO_SCHEDULEE_KEY = "lto_schedule";
    public static final String LTO_DIR = "lto";

    private static final String TAG = "LTODownloadManager";
    private static final String LTO_URL = "http://gllto1.glpals.com/2day/glo/v2/latest/lto2.dat";
    /** Names the assistance data host's scheme and host (https://localhost:8443) in place of LTO_URL's. */
    public static final String LTO_SERVER_PROPERTY = "htc.lto.server";
    private final static String ACTION_SCHEDULE_LTO = "com.htc.watch.companion.lto_check";
    public static final long DELAY_SCHEDULE_WHEN_CONNECTED = 20 * 1000; // 20 secs

    private static final Object sFileUtilLock = new Object();
    /**
     * A fair lock, so a waiting download and waiting disk lookups get the lock in arrival order
     * rather than one side starving the other.
     */
    private static final ReadWriteLock sFileLock = new ReentrantReadWriteLock(true);
    private static final java.util.concurrent.locks.Lock sFileWriteLock = sFileLock.writeLock();
    private static final java.util.concurrent.locks.Lock sFileReadLock = sFileLock.readLock();
    /**
     * 42 hours, 151,200,000 ms: the delay before the next check after a transfer ends without
     * error.
     */
    private static final long NEXT_DOWNLOAD_TIME = 42 * 60 * 60 * 1000;
    /**
     * 3 hours, 10,800,000 ms: a cached file whose server date is younger than this survives
     * pruning.
     */
    private static final long NEED_REDOWNLOAD_TIME = 3 * 60 * 60 * 1000;
    private static final int BUFFER_SIZE = 1024;
    private static final int MIN_SIZE = 10 * 1024; // smallest file size accepted as valid LTO data
    /**
     * 200 KB, used both as the free-storage threshold and as the download read buffer size.
     */
    private static final int MIN_LTO_DATA_PARTITION_SIZE_REQUIRED = 200 * 1024;
    // path of the last LTO file, used for upload
    private String mLtoPath;
    private TransferListener mListener = null;

    private AlarmManager _alarmManager = null;
    private PendingIntent _recheckinIntent = null;
    private boolean _isRegistered = false;
    private GetLTOThread mGetLTOThread = null;
    private boolean mIsClear = false;
    private Context mContext;
    /**
     * Server date in yyyyMMddHHmm form, loaded from AppSettings, replaced after each HTTP 200
     * download, read by pruning and used as the upload's external id.
     */
    private String mLtoDate;

    public LTODownloadManager(Context context) {
        mContext = context;
        mLtoDate = AppSettings.GetInstance().getLTODate();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_SCHEDULE_LTO);
        mContext.registerReceiver(_checkinReceiver, intentFilter);
        _isRegistered = true;

        // Request code 0 plus FLAG_UPDATE_CURRENT make every construction resolve to the same
        // broadcast PendingIntent, so cancel() here also cancels alarms set by an earlier
        // instance.
        _alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(ACTION_SCHEDULE_LTO);
        _recheckinIntent = PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        if (_isRegistered) {
            // Unregisters only if clear() has not already done so; Android throws if a receiver is
            // unregistered twice.
            mContext.unregisterReceiver(_checkinReceiver);
            _isRegistered = false;
        }
    }

    public void run() {
        Logger.debug(TAG, "run");
        // The URL comes from FirmwareUpdateUtils.serverUrl, with LTO_URL as the fallback value.
        run(FirmwareUpdateUtils.serverUrl(LTO_SERVER_PROPERTY, LTO_URL));
    }

    public void run(String ltoUrl) {
        // Only one worker at a time: the thread resets this field to null in its finally block,
        // which lets the next run() start a new one.
        if (mGetLTOThread == null) {
            mGetLTOThread = new GetLTOThread(ltoUrl);
            mGetLTOThread.start();
        }
    }

    public void clear() {
        mIsClear = true;
        // Dropping the reference does not stop a running thread; the thread notices mIsClear only
        // at its start and before a network download.
        if (mGetLTOThread != null) {
            mGetLTOThread = null;
        }
        if (_isRegistered) {
            mContext.unregisterReceiver(_checkinReceiver);
            _isRegistered = false;
        }
    }

    /**
     * Returns the absolute path of the downloaded file, or null when the URL is empty, the context
     * is null, storage is reported full, the response is too small or an exception occurs.
     */
    private String getLTOFromURL(final String url) throws Exception {
        String result = null;
        if (TextUtils.isEmpty(url) || mContext == null) {
            return result;
        }
        // check storage space
        if (CommonUtils.isDataStorageFull(mContext, MIN_LTO_DATA_PARTITION_SIZE_REQUIRED)) {
            Logger.error(TAG, "storage is full to download lto.");
            return result;
        }
        Logger.debug(TAG, "getLTOFromURL, url: " + url);
        // Acquired before the try, so an interrupt here throws out without reaching the finally
        // that unlocks; readers in getLTOPathFromDisk wait for the whole download.
        sFileWriteLock.lockInterruptibly();
        URL urlLTO = null;
        HttpURLConnection connLTO = null;
        InputStream isLTO = null;
        FileOutputStream fos = null;
        File cachedLTO = null;
        try {
            urlLTO = new URL(url);
            connLTO = (HttpURLConnection) urlLTO.openConnection();
            connLTO.setReadTimeout(60 * 1000);
            connLTO.setConnectTimeout(60 * 1000);
            connLTO.setDoInput(true);
            connLTO.connect();
            isLTO = connLTO.getInputStream();
            cachedLTO = new File(getCacheDir(mContext, LTO_DIR),
                    String.format("%s.dat", "lto2"));

            // Only a 200 response rewrites the file and the stored date; for any other code the
            // size check below judges whatever file is already at that path.
            int code = connLTO.getResponseCode();
            Logger.debug(TAG, "get file result:" + code);
            if (HttpURLConnection.HTTP_OK == code) {
                // get lto date
                String str = connLTO.getHeaderField("Last-Modified");
                if (!TextUtils.isEmpty(str)) {
                    String date = parseLastModifiedToDate(str);
                    if (!TextUtils.isEmpty(date)) {
                        Logger.debug(TAG, "LTO date: " + date);
                        mLtoDate = date;
                        AppSettings.GetInstance().setLTODate(mLtoDate);
                    }
                }
                fos = new FileOutputStream(cachedLTO);
                byte[] buffer = new byte[MIN_LTO_DATA_PARTITION_SIZE_REQUIRED];
                int length = -1;
                while ((length = isLTO.read(buffer)) > 0) {
                    fos.write(buffer, 0, length);
                }
            }
            // Files of 10,240 bytes or fewer are treated as invalid and deleted; an 8,000-byte
            // body yields null.
            if (cachedLTO.length() > MIN_SIZE) {
                result = cachedLTO.getAbsolutePath();
            } else {
                cachedLTO.delete();
            }
        } catch (Exception e) {
            Logger.error(TAG, "write file failed.", e);
            // The file is deleted only if the output stream was opened; a failure earlier leaves
            // any existing cached file untouched.
            if (fos != null && cachedLTO != null) {
                cachedLTO.delete();
            }
        } finally {
            if (connLTO != null) {
                connLTO.disconnect();
            }
            if (isLTO != null) {
                try {
                    isLTO.close();
                } catch (IOException e) {
                    Logger.error(TAG, "close input error: " + e.getMessage(), e);
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    Logger.error(TAG, "close output error: " + e.getMessage(), e);
                }
            }
            sFileWriteLock.unlock(); // release lock
        }

        return result;
    }

    private String parseLastModifiedToDate(String str) {
        // Parses the RFC 1123 HTTP date in GMT with the US locale, so English day and month names
        // parse on any device.
        SimpleDateFormat dfs = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        dfs.setTimeZone(TimeZone.getTimeZone("GMT"));
        // No time zone is set, so the result is written in the device's default zone;
        // pruneIfNeeded parses it back with the same pattern and zone, so the instant is
        // preserved.
        SimpleDateFormat targetFormat = new SimpleDateFormat("yyyyMMddHHmm");

        Date date = null;
        try {
            date = dfs.parse(str);
        } catch (ParseException e) {
            Logger.error(TAG, "", e);
            return null;
        }
        return targetFormat.format(date);
    }

    /**
     * Looks only at cache/lto/lto2.dat under the read lock: it returns its path if larger than 10
     * KB, otherwise deletes it (a missing file has length 0) and returns null.
     */
    private String getLTOPathFromDisk(final String url) throws Exception {
        String result = null;
        if (mContext == null) {
            return result;
        }
        sFileReadLock.lockInterruptibly();
        try {
            File cachedLTO = makeFilename(getCacheDir(mContext, LTO_DIR),
                    String.format("%s.dat", "lto2"));
            if (cachedLTO != null) {
                if (cachedLTO.length() > MIN_SIZE) {
                    result = cachedLTO.getAbsolutePath();
                } else {
                    cachedLTO.delete();
                }
            }
        } catch (Exception exp) {
            Logger.debug(TAG, "get lto failed.", exp);
        } finally {
            sFileReadLock.unlock(); // release lock
        }
        return result;
    }

    /**
     * Returns cacheDir/uniqueName, creating it if needed, or null if it neither exists nor can be
     * made; the static lock serialises concurrent mkdirs calls.
     */
    private File getCacheDir(final Context context, final String uniqueName) {
        String _uniqueName = uniqueName;
        if (uniqueName == null) {
            _uniqueName = "";
        }
        synchronized (sFileUtilLock) {
            File root = context.getCacheDir();
            File file = new File(root, _uniqueName);
            if (file.exists() || file.mkdirs()) {
                return file;
            } else {
                return null;
            }
        }
    }

    /**
     * Rejects names containing the platform separator so the file always lands directly inside
     * base.
     */
    private File makeFilename(File base, String name) {
        if (name.indexOf(File.separatorChar) >= 0) {
            throw new IllegalArgumentException("File " + name + " contains a path separator");
        }
        return new File(base, name);
    }

    /**
     * Deletes the file in the lto cache directory whose name equals date; empty or null input does
     * nothing.
     */
    public void deleteLTOData(final String date) {
        // del lto data in local storage
        if (!TextUtils.isEmpty(date)) {
            try {
                File file = new File(getCacheDir(mContext, LTO_DIR), date);
                file.delete();
            } catch (Exception e) {
                Logger.error(TAG, "lto delete failed", e);
            }
        }
    }

    /**
     * Deletes the first entry of the lto cache directory when the stored server date is 3 hours
     * old or more, or lies in the future. File.listFiles gives no ordering, so "first" is whatever
     * the platform returns.
     */
    private void pruneIfNeeded() {
        if (mContext == null) {
            return;
        }
        File file = new File(mContext.getCacheDir(), LTO_DIR);
        File[] subFiles = file.listFiles();
        if (subFiles == null || subFiles.length <= 0) {
            return;
        }
        File firstSubFile = subFiles[0];
        if (firstSubFile == null) {
            return;
        }
        Date networkDate = null;
        if (!TextUtils.isEmpty(mLtoDate)) {
            SimpleDateFormat targetFormat = new SimpleDateFormat("yyyyMMddHHmm");
            try {
                networkDate = targetFormat.parse(mLtoDate);
            } catch (ParseException e) {
                Logger.debug(TAG, "can't pare date, LtoDate: " + mLtoDate, e);
            }
        }
        // without a known lto date the cached file is kept

        if (networkDate != null) {
            long ltoDiff = System.currentTimeMillis() - networkDate.getTime();

            // Example: a stored date 2 hours ago gives ltoDiff 7,200,000, which is below
            // 10,800,000, so the file is kept; 4 hours ago or a future date (negative diff)
            // deletes it.
            if (ltoDiff < NEED_REDOWNLOAD_TIME && ltoDiff >= 0) {
                Logger.debug(TAG, "have data, but the data is still valid");
                return;
            }
            if (!firstSubFile.delete()) {
                Logger.debug(TAG, "delete file failed");
            } else {
                Logger.debug(TAG, "delete file success");
            }
        }
    }

    /*
     * Zip the given files into zipFile
     */
    public static void zip(String[] files, String zipFile) throws IOException {
        BufferedInputStream origin = null;
        ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(
                zipFile)));
        try {
            byte data[] = new byte[BUFFER_SIZE];

            for (int i = 0; i < files.length; i++) {
                FileInputStream fi = new FileInputStream(files[i]);
                origin = new BufferedInputStream(fi, BUFFER_SIZE);
                try {
                    ZipEntry entry = new ZipEntry(files[i].substring(files[i].lastIndexOf("/") + 1));
                    out.putNextEntry(entry);
                    int count;

                    while ((count = origin.read(data, 0, BUFFER_SIZE)) != -1) {
                        out.write(data, 0, count);
                    }
                } finally {
                    origin.close();
                }
            }
        } finally {
            out.close();
        }
    }

    /**
     * Unconditionally deletes the first listed file in the lto cache directory, with no date
     * check; a null context or an empty or missing directory does nothing.
     */
    public static void deleteLtoData(Context context) {
        if (context == null) {
            return;
        }
        File file = new File(context.getCacheDir(), LTO_DIR);
        File[] subFiles = file.listFiles();
        if (subFiles == null || subFiles.length <= 0) {
            return;
        }
        File firstSubFile = subFiles[0];
        if (firstSubFile == null) {
            return;
        }
        if (!firstSubFile.delete()) {
            Logger.debug(TAG, "delete file failed");
        } else {
            Logger.debug(TAG, "delete file success");
        }
    }

    /**
     * Precondition: mLtoPath must have been set by a GetLTOThread run that found a file, otherwise
     * new File(null) throws a NullPointerException.
     */
    public void startUpload() {
        Logger.debug(TAG, "startUpload");

        File openFiles[] = new File[1];
        openFiles[0] = new File(mLtoPath);

        String externalId = mLtoDate;
        String messageGuid = String.valueOf(TransferManager.nextId(2));

        String MD5 = TransferManager.md5(openFiles[0]);
        mListener = new TransferListener() {
            // Set by onTransferError so that a later onTransferEnd keeps the one-hour retry
            // instead of overwriting it with the 42-hour schedule.
            private boolean error = false;

            @Override
            public void onTransferStart() {
                Logger.debug(TAG, "LTO transfer start");
            }

            @Override
            public void onTransferEnd() {
                Logger.debug(TAG, "LTO transfer end");
                // Clears the shared current-transfer slot so TransferManager can start another
                // transfer.
                TransferManager.currentTransfer = null;
                if (!error) {
                    scheduleLto(System.currentTimeMillis() + NEXT_DOWNLOAD_TIME);
                }
            }

            @Override
            public void onTransferError(TransferListener.Status endpoint, Exception e) {
                Logger.debug(TAG, "LTO transfer error");
                // something bad happen, need to retransfer
                scheduleLto(System.currentTimeMillis() + 60 * 60 * 1000);
                error = true;
            }

            @Override
            public void onTransferProgress(long complete, long total) {
                Logger.debug(TAG, "LTO transfer : " + complete + "/" + total);
            }
        };
        TransferManager.send(TransferRequest.createFileRequest(openFiles[0], externalId, MD5,
                messageGuid, mListener, 0L));
    }

    /**
     * Persists the absolute wall-clock time only when it changed, but always re-arms the alarm, so
     * calling it with the stored value still restores a lost alarm.
     */
    public void scheduleLto(long time) {
        long time_tmp = AppSettings.GetInstance().getLtoScheduleTime();

        if (time != time_tmp) {
            AppSettings.GetInstance().setLTOScheduleTime(time);
        }

        setCheckinAlarm(time);
    }

    // app checkin
    private void setCheckinAlarm(long time) {
        Logger.debug(TAG, "setCheckinAlarm, next checkin : " + time);
        _alarmManager.cancel(_recheckinIntent);
        // RTC_WAKEUP wakes the device at the given wall-clock time; set() fires at most once,
        // which is why every path through the worker schedules the next alarm.
        _alarmManager.set(AlarmManager.RTC_WAKEUP, time, _recheckinIntent);
    }

    public void cancelSchedule() {
        _alarmManager.cancel(_recheckinIntent);
    }

    private BroadcastReceiver _checkinReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            Logger.debug(TAG, "onReceive action: " + action);

            if (ACTION_SCHEDULE_LTO.equals(action)) {
                // Cancels the alarm first; the worker thread then arms a new one on every exit
                // except clear and empty-URL paths.
                _alarmManager.cancel(_recheckinIntent);
                LTODownloadManager.this.run();
            }
        }
    };

    public class GetLTOThread extends Thread {
        private String ltoUrl;

        public GetLTOThread(String ltoUrl) {
            this.ltoUrl = ltoUrl;
        }

        @Override
        public void run() {
            String ltoPath = null;
            try {
                // Stops quietly after clear(); no new alarm is scheduled from here.
                if (mIsClear) {
                    return;
                }
                Logger.debug(TAG, "GetLTOThread run");
                if (!TextUtils.isEmpty(ltoUrl)) {
                    // check connection status

                    try {
                        // Without a network the cached data is kept and the check is retried in
                        // one hour.
                        if (!CommonUtils.isNetworkAvailable(mContext)) {
                            Logger.debug(TAG, "no network, keep old data.");
                            // if there is no valid network, try again in an hour
                            scheduleLto(System.currentTimeMillis() + 60 * 60 * 1000);
                            return;
                        }
                        // try to prune data.
                        Logger.debug(TAG, "before pruneIfNeeded");
                        pruneIfNeeded();
                        Logger.debug(TAG, "after pruneIfNeeded");
                    } catch (Exception e) {
                        Logger.error(TAG, "prune failed", e);
                        scheduleLto(System.currentTimeMillis() + 60 * 60 * 1000);
                        return;
                    }

                    try {
                        // prune success, download
                        Logger.debug(TAG, "before getLTOPathFromDisk");
                        // Pruning runs first, so a stale file is removed and this returns null,
                        // which forces a fresh download below.
                        ltoPath = getLTOPathFromDisk(ltoUrl);
                        // get data failed or no data after pruning, get new
                        // data

                        if (TextUtils.isEmpty(ltoPath) && !mIsClear) {
                            Logger.debug(TAG, "before getLTOFromURL");
                            ltoPath = getLTOFromURL(ltoUrl);
                        }

                    } catch (Exception e) {
                        Logger.error(TAG, "get lto failed", e);
                        scheduleLto(System.currentTimeMillis() + 60 * 60 * 1000);
                        return;
                    }
                }

                Logger.debug(TAG, "ltoPath: " + ltoPath);
                if (!TextUtils.isEmpty(ltoPath)) {
                    mLtoPath = ltoPath;

                    NewLTOMsg newLtoMsg = new NewLTOMsg();
                    File file = new File(mLtoPath);
                    // The message carries the file's MD5, the stored server date, the file name
                    // and its byte length as a string; Gson output is rewrapped as a JSONObject
                    // for ConnectionUtils.
                    newLtoMsg.body.MD5 = TransferManager.md5(file);
                    newLtoMsg.body.date = mLtoDate;
                    newLtoMsg.body.name = file.getName();
                    newLtoMsg.body.size = String.valueOf(file.length());

                    Gson gson = new Gson();
                    String json = gson.toJson(newLtoMsg);

                    JSONObject obj = null;
                    try {
                        obj = new JSONObject(json);
                    } catch (JSONException e) {
                        Logger.error(TAG, "", e);
                    }

                    ConnectionUtils.getInstance().sendJSON(obj);

                    // After announcing the data, the next check is one hour later; the 42-hour
                    // delay applies only after an error-free upload.
                    scheduleLto(System.currentTimeMillis() + 60 * 60 * 1000);
                } else {
                    // Whether or not storage is reported full, the next attempt is one hour later;
                    // the branch only adds an error log.
                    if (CommonUtils.isDataStorageFull(mContext,
                            MIN_LTO_DATA_PARTITION_SIZE_REQUIRED)) {
                        Logger.error(TAG, "storage is full to download lto.");
                        scheduleLto(System.currentTimeMillis() + 60 * 60 * 1000);
                    } else {
                        scheduleLto(System.currentTimeMillis() + 60 * 60 * 1000);
                    }
                }
            } finally {
                // Always runs, including on the early returns, so a later run() can start a new
                // thread.
                mGetLTOThread = null;
            }
        }
    }
}
