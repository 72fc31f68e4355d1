/*
 * Downloads a watch firmware image, checks its MD5, asks the watch to accept it, sends it through
 * the transfer API and then waits for the watch to report the install result. A bound caller calls
 * startDownload; a background task writes the file and, when the digest matches, calls
 * startFirmwareUpdate, which sends a request JSON and waits up to 30 seconds for the response
 * listener. That response starts the upload, and the end of the upload registers a FOTA status
 * listener guarded by a 3-minute handler timeout. Outcomes reach the UI through sendStatus, which
 * calls every listener in the static list, and through sendBroadcast, which records a status code
 * and sends an in-package broadcast.
 */
package com.htc.watch.companion.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v7.app.NotificationCompat;
import android.text.TextUtils;
import android.text.format.Time;

import com.google.gson.Gson;
import com.htc.logging.Logger;
import com.htc.transfer.api.TransferListener;
import com.htc.transfer.api.TransferTask;
import com.htc.watch.appmessages.system.fota.NewFirmwareMsg;
import com.htc.watch.companion.apps.SystemCompanion;
import com.htc.watch.companion.apps.base.CommonDispatcher;
import com.htc.watch.companion.settings.AppSettings;
import com.htc.watch.companion.ui.CBUpdateAvailableActivity;
import com.htc.watch.companion.utils.CommonUtils;
import com.htc.watch.companion.utils.ConnectionUtils;
import com.htc.watch.companion.utils.FirmwareUpdateUtils;
import com.htc.watch.companion.utils.FirmwareUpdateUtils.FirmwareUpdateServiceListener;
import com.ua.zenvenix.healthbox.device.integration.PetraDevice;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Iterator;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Handler.Callback so the two timeout messages posted during the update flow arrive in
 * handleMessage on the thread that created mHandler in onBind.
 */
public class FirmwareUpdateService extends Service implements Handler.Callback {
    private static final String TAG = "FirmwareUpdateService";

    /**
     * Codes 1 to 11 are private selectors for sendStatus and are never sent outside this class;
     * UPDATE_PROGRESS and UPDATE_UPLOAD_DIALOG are handled only by the two-argument overload.
     */
    private static final int DOWNLOAD_SUCCESS = 1;
    private static final int DOWNLOAD_FAIL = 2;
    private static final int DOWNLOAD_CANCEL = 3;
    private static final int UPDATE_PROGRESS = 4;
    private static final int UPGRADE_ERROR = 5;
    private static final int SHOW_WAIT_DIALOG = 6;
    private static final int CANCEL_WAIT_DIALOG = 7;
    private static final int UPLOAD_COMPLETE = 8;
    private static final int UPDATE_UPLOAD_DIALOG = 9;
    private static final int UPLOAD_CANCEL = 10;
    private static final int DISABLE_UPLOAD_DIALOG = 11;
    /**
     * what value for the 30-second timeout posted after the update request JSON is sent;
     * onFirmwareUpdateResp removes it when the watch answers first.
     */
    private static final int CANCEL_REQ_FIRMWARE_UPDATE = 6260;
    /**
     * what value for the timeout posted when the upload ends; onStartCommand and onFOTAStatusResp
     * remove it, and handleMessage treats it as a failed install.
     */
    private static final int CACNEL_WAITING_FOTA_LISTENER = 22919;   //Time out 3 mins

    /**
     * Static, so listeners stay registered across service instances; the copy-on-write list lets
     * callbacks from the download thread, transfer callbacks and the main thread iterate while
     * others register or unregister.
     */
    private static CopyOnWriteArrayList<FirmwareUpdateServiceListener> sStatusListeners =
            new CopyOnWriteArrayList<>();
    /**
     * Created in onBind, so the upload and request-failure paths depend on the service having been
     * bound first.
     */
    private NotificationManager mNotificationManager;
    private NotificationCompat.Builder mBuilder;
    /**
     * Byte length of the downloaded file, set in sendReqFirmwareUpdateJson; the upload percentages
     * divide by it, so that request has to run before an upload starts.
     */
    private static int mTotalFotaUpdateSize = 0;
    // record skip size for resume
    private static int mCurrentSize = 0;
    /**
     * True from startFirmwareUpdate until the watch responds, the 30-second timeout fires or the
     * service is destroyed.
     */
    private boolean mIsReqFirmwareUpdate = false;

    /**
     * Lets a bound client reach the running instance directly and call its public methods.
     */
    public class DownloadBinder extends Binder {
        public FirmwareUpdateService getService() {
            return FirmwareUpdateService.this;
        }
    }

    public DownloadBinder mBinder = new DownloadBinder();

    /**
     * Initialisation happens here and not in onCreate, so mHandler, mBuilder and
     * mNotificationManager stay null until a client binds. The handler uses the looper of the
     * thread running onBind, which for a Service is the main thread.
     */
    @Override
    public IBinder onBind(Intent intent) {
        Logger.debug(TAG, "onBind");
        mIsBind = true;
        mService = this;
        Context ctx = this.getApplicationContext();
        mNotificationManager = (NotificationManager)ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        mBuilder = new NotificationCompat.Builder(ctx);
        mHandler = new Handler(this);
        return mBinder;
    }

    /**
     * Returns the instance recorded in onBind, or null after onDestroy or before any bind.
     */
    public static FirmwareUpdateService getInstance() {
        return mService;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Clears the cancel flag before the task starts so a cancel left over from an earlier run does
     * not stop the new download after its first chunk.
     */
    public void startDownload() {
        mIsDiscard = false;
        new DownloadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Runs the network download off the main thread on the shared thread pool, so the blocking
     * reads in downloadFirmwareUpdate never block the UI.
     */
    private class DownloadTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            String url = FirmwareUpdateUtils.getInstance().getDownloadUrl();
            // An empty or null URL is reported as a download failure with the same "-3" code used
            // for a digest mismatch, and no file is created.
            if (!TextUtils.isEmpty(url)) {
                FirmwareUpdateService.this.sendBroadcast(3);
                FirmwareUpdateService.this.downloadFirmwareUpdate(url);
            } else {
                sendDownloadFailNTF(FirmwareUpdateService.this.getApplicationContext(), mNotificationManager,
                        mBuilder,"-3");
                Logger.warn(TAG, "Download url is null or empty!!");
            }
            return null;
        }
    }

    /**
     * Streams the URL into the download path, hashing each chunk with MD5 as it is written, so
     * verification needs no second pass over the file. A digest equal to the expected MD5 starts
     * the watch update; a mismatch or any exception deletes the file and reports failure. A cancel
     * seen between chunks stops the loop and leaves the partial file in place. Runs on the
     * DownloadTask thread, so every listener callback made here arrives off the main thread.
     */
    public void downloadFirmwareUpdate(String url) {
        URL myFileUrl;
        InputStream is = null;
        FileOutputStream fos = null;
        Context context = this.getApplicationContext();
        String filePath = FirmwareUpdateUtils.getInstance().getDownloadPath();
        final File file = new File(filePath);
        // Uses a local manager and a fresh builder instead of the fields, so the download works
        // even though it uses nothing set up by onBind.
        NotificationManager mNotificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

        try {
            myFileUrl = new URI(url).toURL();
            // An existing file is reused; FileOutputStream below truncates it, so a new download
            // always starts from byte zero.
            if (!file.exists() && !file.createNewFile()) {
                Logger.debug(TAG, "can't create new file");
                sendDownloadFailNTF(context, mNotificationManager, builder, "-2");
                deleteDownloadFile(file);
                return;
            }
            URLConnection ucon = myFileUrl.openConnection();
            // A 30-second connect and read timeout makes a stalled server throw, which the outer
            // catch turns into failure code "-1".
            ucon.setConnectTimeout(30000);
            ucon.setReadTimeout(30000);
            ucon.setUseCaches(true);
            ucon.connect();

            float total, total_byte;
            try {
                // The expected size comes in megabytes: total holds kilobytes and total_byte holds
                // bytes, so 12.5 gives 12800 KB and 13107200 bytes. If reading it throws, the
                // Content-Length header is used instead, and it is -1 when the server sends none.
                float version = FirmwareUpdateUtils.getInstance().getFirmwareSize();
                total = version * 1024;
                total_byte = version * 1024 * 1024;
            } catch (Exception e) {
                float size = ucon.getContentLength();
                total_byte = size;
                total = size / 1024;
                Logger.error(TAG, "", e);
            }
            is = ucon.getInputStream();
            fos = new FileOutputStream(file);
            double progress = 0;
            byte buf[] = new byte[8 * 1024];
            int read, last_read = 0, last_update_read = 0;

            // create notification to show current progress
            builder.setContentTitle(context.getString(
                    com.htc.resources.AppResources.string.wardrobe_app_name))
                    .setSmallIcon(android.R.drawable.stat_sys_download);
            // Next progress threshold as a fraction of total_byte; it rises by 0.1 each time it is
            // crossed, so the UI updates about ten times per download.
            double rate = 0.1;

            Intent intent2start_activity = new Intent(context, CBUpdateAvailableActivity.class);
            intent2start_activity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent2start_activity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent2start_activity,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setProgress((int)total_byte, 0, false)
                    .setOngoing(true)
                    .setContentIntent(contentIntent)
                    .setContentInfo((int) (progress * 100) + "%");

            // The listeners get the total in kilobytes; when none are registered, mIsListenerNull
            // is set so isFirmwareUpdateServiceListener can later report it.
            if (!sStatusListeners.isEmpty()) {
                mIsDownloading = true;
                Iterator<FirmwareUpdateServiceListener> iterator = sStatusListeners.iterator();
                while (iterator.hasNext()) {
                    iterator.next().showDownloadDialog((int)total);
                }
            } else {
                Logger.debug(TAG, "mListener is null !");
                mIsListenerNull = true;
            }

            Long last_time, current_time;
            last_time = System.currentTimeMillis();

            MessageDigest digester = MessageDigest.getInstance("MD5");

            // A negative read means end of stream; every non-negative chunk is hashed, written and
            // counted before the threshold and cancel checks.
            while (true) {
                read = is.read(buf);
                if (read < 0) {
                    fos.flush();

                    // The comparison with the stored MD5 is case-sensitive and returnHex produces
                    // lower-case hex, so the expected value has to be lower-case to match.
                    String downloadMD5 = returnHex(digester.digest());
                    String MD5 = FirmwareUpdateUtils.getInstance().getMD5();

                    Logger.debug(TAG, "downloadMD5 : " + downloadMD5);
                    Logger.debug(TAG, "MD5 : " + MD5);
                    // On a match the download is reported first and startFirmwareUpdate then runs
                    // on this same background thread.
                    if (downloadMD5.equals(MD5)) {
                        sendDownloadSuccessNTF(context, mNotificationManager, builder);
                        FirmwareUpdateUtils.getInstance().sendExtraMSG("VERIFY_SUCCESS", "");
                        startFirmwareUpdate();
                    } else {
                        Logger.debug(TAG, "MD5 is different, send download error.");
                        deleteDownloadFile(file);
                        sendDownloadFailNTF(context, mNotificationManager, builder, "-3");
                    }
                    break;
                }
                last_read += read;
                digester.update(buf, 0, read);
                fos.write(buf, 0, read);
                progress = (double)last_read / total_byte;

                // Only one threshold is passed per chunk: if a chunk jumps from 5% to 25%, rate
                // becomes 0.2 and the next chunk triggers again, so the updates catch up one step
                // at a time.
                if (progress >= rate) {
                    current_time = System.currentTimeMillis();
                    // Bytes since the previous update divided by the elapsed milliseconds; the
                    // remaining bytes divided by this rate are passed to second2String for the
                    // time-left text.
                    double download_rate =
                            (last_read - last_update_read) / Math.ceil((current_time - last_time) / 1000.0 * 1000.0);
                    String download_time = second2String(Math.ceil((total_byte - last_read) / download_rate));
                    builder.setProgress((int)total_byte, last_read, false)
                            .setOngoing(true)
                            .setContentText((CharSequence) download_time)
                            .setContentInfo((int)(progress*100) + "%");
                    last_time = current_time;
                    // Listeners get download progress in kilobytes, the same unit as the total
                    // given to showDownloadDialog.
                    this.sendStatus(FirmwareUpdateService.UPDATE_PROGRESS, last_read/1024);
                    rate = rate + 0.1;
                    last_update_read = last_read;
                }

                // Checked after each 8 KB chunk, so a cancelDownload call takes effect within one
                // read; mIsDiscard is volatile so this thread sees a write made on another thread.
                if (mIsDiscard) {
                    mIsDiscard = false;
                    FirmwareUpdateUtils.getInstance().sendExtraMSG("Download cancel", "");
                    mIsDownloading = false;
                    this.sendStatus(FirmwareUpdateService.DOWNLOAD_CANCEL);
                    break;
                }
            }
        } catch (Exception e) {
            sendDownloadFailNTF(context, mNotificationManager, builder, "-1");
            deleteDownloadFile(file);
            Logger.error(TAG, "", e);
        } finally {
            // Both streams are closed on every path, including cancel and failure; a failure while
            // closing is only logged and does not change the reported result.
            try {
                if (fos != null) {
                    fos.close();
                }
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                Logger.warn(TAG, "Close FileOutputStream and InputStream fail !");
                Logger.error(TAG, "", e);
            }
        }
    }

    /**
     * Delete failures are logged and swallowed so cleanup never replaces the original error
     * report.
     */
    private void deleteDownloadFile(File file) {
        if (file.exists()) {
            try {
                boolean isDelete = file.delete();
                Logger.debug(TAG, "Delete the file : " + isDelete);
            } catch (Exception e) {
                Logger.error(TAG, "", e);
            }
        }
    }

    /**
     * Records the downloaded version in FirmwareUpdateUtils before notifying listeners, so a
     * downloadComplete callback can already read it.
     */
    private void sendDownloadSuccessNTF(Context context, NotificationManager nm, NotificationCompat.Builder builder) {
        mIsDownloading = false;
        String firmwareVersion = FirmwareUpdateUtils.getInstance().getFirmwareVersion();
        FirmwareUpdateUtils.getInstance().setDownloadFirmwareVersion(firmwareVersion);
        this.sendStatus(DOWNLOAD_SUCCESS);
    }

    /**
     * Posts a non-ongoing failure notification that opens CBUpdateAvailableActivity, replacing the
     * one with id 1408 under the same tag, then records the failure through broadcast, extra
     * message and DOWNLOAD_FAIL status. The errorCode is passed through unchanged to sendExtraMSG.
     */
    private void sendDownloadFailNTF(Context context, NotificationManager nm,
                                     NotificationCompat.Builder builder, String errorCode) {
        Intent intent2start_activity = new Intent(context, CBUpdateAvailableActivity.class);
        intent2start_activity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent2start_activity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent anActivity = PendingIntent.getActivity(context, 0, intent2start_activity,
                PendingIntent.FLAG_UPDATE_CURRENT);
        int cb_underline_color = getResources().getColor(com.htc.resources.AppResources.color.cb_underline_color);
        builder.setContentText((CharSequence) context.getString(com.htc.resources.AppResources.string.wardrobe_advance_settings_download_fail_content))
                .setContentTitle(context.getString(com.htc.resources.AppResources.string.wardrobe_app_name))
                .setSmallIcon(com.htc.resources.AppResources.drawable.ua_ntf_icon)
                .setContentInfo("")
                .setOngoing(false)
                .setColor(cb_underline_color)
                .setTicker(context.getString(com.htc.resources.AppResources.string.wardrobe_advance_settings_download_fail_content))
                .setContentIntent(anActivity)
                .setProgress(0, 0, false)
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(context.getString(com.htc.resources.AppResources.string.wardrobe_advance_settings_download_fail_content))
                        .setBigContentTitle(context.getString(com.htc.resources.AppResources.string.wardrobe_app_name)));

        nm.cancel("HTC_COMPANION_REQUEST_PERMISSION", 1408);
        Notification note = builder.build();
        nm.notify("HTC_COMPANION_REQUEST_PERMISSION", 1410, note);

        mIsDownloading = false;
        sendBroadcast(5);
        FirmwareUpdateUtils.getInstance().sendExtraMSG("Download fail", errorCode);
        this.sendStatus(DOWNLOAD_FAIL);
    }

    /**
     * Posts its failure notification with id 1408, the id that sendDownloadFailNTF cancels, then
     * deletes the downloaded zip, so a retry after an upload failure needs a new download.
     */
    private void sendUploadFailNTF(Context context, NotificationManager nm, String errorCode) {
        Intent intent2start_activity = new Intent(context, CBUpdateAvailableActivity.class);
        intent2start_activity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent2start_activity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent anActivity = PendingIntent.getActivity(context, 0, intent2start_activity,PendingIntent.FLAG_UPDATE_CURRENT);
        int cb_underline_color = getResources().getColor(com.htc.resources.AppResources.color.cb_underline_color);

        NotificationCompat.Builder mTitleBuilder = new NotificationCompat.Builder(context);
        mTitleBuilder.setContentTitle(context.getString(com.htc.resources.AppResources.string.cb_ua_record_name));
        mTitleBuilder.setContentText((CharSequence) context.getString(com.htc.resources.AppResources.string.wardrobe_show_upload_fail_message_in_ntf))
                .setSmallIcon(com.htc.resources.AppResources.drawable.ua_ntf_icon)
                .setContentInfo("")
                .setOngoing(false)
                .setTicker(context.getString(com.htc.resources.AppResources.string.wardrobe_show_upload_fail_message_in_ntf))
                .setColor(cb_underline_color)
                .setContentIntent(anActivity)
                .setProgress(0, 0, false)
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(context.getString(com.htc.resources.AppResources.string.wardrobe_show_upload_fail_message_in_ntf))
                        .setBigContentTitle(context.getString(com.htc.resources.AppResources.string.wardrobe_app_name)));

        nm.cancel("HTC_COMPANION_REQUEST_PERMISSION", 1408);
        nm.notify("HTC_COMPANION_REQUEST_PERMISSION", 1408, mTitleBuilder.build());

        sendBroadcast(5);
        FirmwareUpdateUtils.getInstance().sendExtraMSG("INSTALL_FAILURE", errorCode);
        FirmwareUpdateUtils.getInstance().deleteZipFile();
        this.sendStatus(UPGRADE_ERROR);
    }

    /**
     * Clears the pending-update flag and deletes the zip before UPLOAD_COMPLETE reaches listeners,
     * so a UI refreshed from that callback no longer offers the update.
     */
    private void sendUploadSuccessNTF(Context context, NotificationManager nm, NotificationCompat.Builder builder) {
        this.sendBroadcast(6);
        FirmwareUpdateUtils.getInstance().setHaveFirmwareUpdate(false);
        FirmwareUpdateUtils.getInstance().deleteZipFile();
        this.sendStatus(UPLOAD_COMPLETE);
    }

    /**
     * Adding 0x100 gives every byte three hex digits and dropping the first keeps exactly two with
     * any leading zero: 0x0A becomes "10a", then "0a". A 16-byte MD5 therefore yields 32
     * characters.
     */
    private static String returnHex (byte[] array)
    {
        String hash = "";

        for (int i = 0; i < array.length; i++) {
            int b = array[i] & 0xFF;

            hash += Integer.toString(b + 0x100, 16).substring(1);
        }

        return hash;
    }

    /**
     * Treats the value as an instant on a UTC Time and picks a unit from its largest non-zero
     * field. Day values above 1 use day format, hours of 23 or more are replaced by a fixed value,
     * and a minute field above 55 (or a second field above 55 under minutes) rounds up to the next
     * unit before formatting. Returns an empty string when there is no application context.
     */
    private String second2String(double second) {
        String ret = "";
        Context context = this.getApplicationContext();

        if (context == null) {
            Logger.warn(TAG, "context is null");
            return ret;
        }
        SimpleDateFormat ago;
        int temp;
        Calendar calendar = Calendar.getInstance();
        Time time = new Time("UTC");
        time.set((long)second);
        long return_time = 0;

        if (time.monthDay > 1) {
            return_time = (long) second;
            time.set(return_time);
            ago = new SimpleDateFormat("D");
            temp = com.htc.resources.AppResources.string.wardrobe_advance_settings_download_day_left;
        } else if (time.hour > 0) {
            if (time.hour >= 23) {
                return_time = 60 * 60 * 1000;
                time.set(return_time);
                ago = new SimpleDateFormat("D");
                temp = com.htc.resources.AppResources.string.wardrobe_advance_settings_download_day_left;
            } else if (time.minute > 55) {
                time.hour++;
                ago = new SimpleDateFormat("H");
                temp = com.htc.resources.AppResources.string.wardrobe_advance_settings_download_hour_left;
            } else {
                ago = new SimpleDateFormat("H");
                temp = com.htc.resources.AppResources.string.wardrobe_advance_settings_download_hour_left;
            }
        } else if (time.minute > 0) {
            if (time.minute >= 59) {
                time.minute++;
                ago = new SimpleDateFormat("H");
                temp = com.htc.resources.AppResources.string.wardrobe_advance_settings_download_hour_left;
            } else if (time.second > 55) {
                time.minute++;
                ago = new SimpleDateFormat("m");
                temp = com.htc.resources.AppResources.string.wardrobe_advance_settings_download_minute_left;
            } else {
                ago = new SimpleDateFormat("m");
                temp = com.htc.resources.AppResources.string.wardrobe_advance_settings_download_minute_left;
            }
        } else if (time.second >= 59) {
            time.second++;
            ago = new SimpleDateFormat("m");
            temp = com.htc.resources.AppResources.string.wardrobe_advance_settings_download_minute_left;
        } else {
            ago = new SimpleDateFormat("s");
            temp = com.htc.resources.AppResources.string.wardrobe_advance_settings_download_seconds_left;
        }
        // Formatting in GMT keeps the device time zone from shifting the hour or day field of the
        // printed value.
        ago.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        calendar.setTimeInMillis(time.toMillis(true));
        ret = context.getString(temp, ago.format(calendar.getTime()));
        return ret;
    }

    /**
     * Clears every flag and the static instance and size, and removes all pending handler messages
     * so no timeout fires against a destroyed service.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.debug(TAG, "onDestroy");
        mIsBind = false;
        mService = null;
        mIsReqFirmwareUpdate = false;
        mIsDownloading = false;
        setUploadingStatus(false);
        mCurrentSize = 0;

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mFOTAListener != null) {
            SystemCompanion.unregisterFOTAStatusListener(mFOTAListener);
            mFOTAListener = null;
        }
    }

    /**
     * Only the SW_UPDATE_COMPLETE action is handled; it cancels the 3-minute FOTA wait and checks
     * the reported watch version, which in turn stops the service.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (null == intent) {
            Logger.error(TAG, "intent == null");
            return super.onStartCommand(intent, flags, startId);
        }
        String action = intent.getAction();
        Logger.debug(TAG, "action=" + action);

        if ("com.htc.watch.companion.service.SW_UPDATE_COMPLETE".equals(action)) {
            if (mHandler != null) {
                mHandler.removeMessages(CACNEL_WAITING_FOTA_LISTENER);
            } else {
                Logger.debug(TAG, "[onStartCommand] handler is null !");
            }
            Bundle b = intent.getExtras();
            // The version extra has to be present, since IsFirmwareUpdatedComplete splits it
            // without a null check.
            String sw_version = b.getString("DATA_STRING_WATCH_SW_VERSION");
            IsFirmwareUpdatedComplete(sw_version);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    /**
     * Calls the callback matching code on each registered listener. With no listeners, the
     * terminal codes DOWNLOAD_FAIL, UPGRADE_ERROR and UPLOAD_COMPLETE unbind the activity's
     * connection, so an outcome nobody is watching does not keep the service bound; all other
     * codes are dropped.
     */
    private void sendStatus(int code) {
        if (!sStatusListeners.isEmpty()) {
            String currentVersion = "";
            Iterator<FirmwareUpdateServiceListener> iterator = sStatusListeners.iterator();

            while(iterator.hasNext()) {
                FirmwareUpdateServiceListener listener = iterator.next();
                switch(code) {
                    case DOWNLOAD_SUCCESS:
                        listener.downloadComplete();
                        break;
                    case DOWNLOAD_FAIL:
                        listener.downloadError();
                        break;
                    case DOWNLOAD_CANCEL:
                        listener.cancelDownload();
                        break;
                    case UPGRADE_ERROR:
                        listener.upgradeError();
                        break;
                    case SHOW_WAIT_DIALOG:
                        listener.showWaitDialog();
                        break;
                    case CANCEL_WAIT_DIALOG:
                        listener.cancelWaitDialog();
                        break;
                    case UPLOAD_COMPLETE:
                        // This string is stored once per listener; the stored value is the same
                        // each time.
                        currentVersion = getString(com.htc.resources.AppResources.string.wardrobe_sub_content_of_the_upload_completed);
                        FirmwareUpdateUtils.getInstance().setUpdateAvailableSubContent(currentVersion);
                        listener.uploadComplete();
                        break;
                    case UPLOAD_CANCEL:
                        listener.cancelUpload();
                        break;
                    case DISABLE_UPLOAD_DIALOG:
                        listener.disableUploadDialog();
                        break;
                }
            }
        } else {
            switch (code) {
                case DOWNLOAD_FAIL :
                    unBindService();
                    break;
                case UPGRADE_ERROR :
                    unBindService();
                    break;
                case UPLOAD_COMPLETE :
                    unBindService();
                    break;
            }
            Logger.debug(TAG, "download service listener is null !");
        }
    }

    /**
     * Unbinds using the connection object held statically by CBUpdateAvailableActivity; unbinding
     * a connection that is not bound throws, and the exception is only logged.
     */
    private void unBindService() {
        try {
            getApplicationContext().unbindService(CBUpdateAvailableActivity.mServConn);
        } catch (Exception e) {
            Logger.error(TAG, "", e);
        }
    }

    /**
     * The second argument is kilobytes for UPDATE_PROGRESS and bytes for UPDATE_UPLOAD_DIALOG;
     * other codes are ignored.
     */
    private void sendStatus(int code, int rate) {
        if (!sStatusListeners.isEmpty()) {
            Iterator<FirmwareUpdateServiceListener> iterator = sStatusListeners.iterator();
            while(iterator.hasNext()) {
                FirmwareUpdateServiceListener mListener = iterator.next();
                switch(code) {
                    case UPDATE_PROGRESS:
                        mListener.updateDownloadProgress(rate);
                        break;
                    case UPDATE_UPLOAD_DIALOG:
                        mListener.updateUploadProgress(rate);
                        break;
                }
            }
        } else {
            Logger.debug(TAG, "download service listener is null !");
        }
    }

    /**
     * Order matters: the response listener must be registered with the system companion before the
     * request JSON goes out, or a fast reply from the watch would arrive with no listener.
     */
    public void startFirmwareUpdate() {
        sendBroadcast(3);
        setUploadingStatus(true);
        mFirmwareUpdateListener = new MyOnFirmwareUpdateListener();
        setOnFirmwareUpdateListener(mFirmwareUpdateListener);
        mIsReqFirmwareUpdate = true;
        sendStatus(SHOW_WAIT_DIALOG);
        sendReqFirmwareUpdateJson();
    }

    /**
     * Sends file name, version, MD5 and size to the watch and posts the 30-second timeout. A
     * missing file reports an upload failure with code "-2" right away. The file length is cast to
     * int, which limits the size stored in mTotalFotaUpdateSize.
     */
    private void sendReqFirmwareUpdateJson() {
        NewFirmwareMsg mMessage = new NewFirmwareMsg();
        String filePath = FirmwareUpdateUtils.getInstance().getDownloadPath();
        File file = new File(filePath);
        if(file.exists()) {
            String firmwareVersion = FirmwareUpdateUtils.getInstance().getFirmwareVersion();
            mMessage.body.name = file.getName();
            mMessage.body.version = firmwareVersion;
            String mNewMD5 = FirmwareUpdateUtils.getInstance().getMD5();
            mMessage.body.MD5 = mNewMD5;
            mTotalFotaUpdateSize = (int)file.length();
            mMessage.body.size = String.valueOf(mTotalFotaUpdateSize);

            Logger.debug(TAG, "file: " + file.getAbsolutePath() + ", MD5: " + mMessage.body.MD5 + ", size : " + mMessage.body.size);
            String jsonString = new Gson().toJson(mMessage);
            JSONObject jsonObj = null;
            try {
                jsonObj = new JSONObject(jsonString);
            } catch (JSONException e) {
                Logger.error(TAG, "", e);
            }
            ConnectionUtils cUtils = ConnectionUtils.getInstance();
            Logger.debug(TAG, "Connection status : " + cUtils.getConnectionState().name());
            cUtils.sendJSON(jsonObj);

            // Without a handler (service never bound), no timeout is posted and the wait ends only
            // when the watch replies.
            if (mHandler != null) {
                mHandler.sendEmptyMessageDelayed(CANCEL_REQ_FIRMWARE_UPDATE, 30 * 1000);
            } else {
                Logger.debug(TAG, "handler is null !");
            }
        } else {
            Logger.debug(TAG, "Firmware update file is not exist !");
            setUploadingStatus(false);
            sendUploadFailNTF(this, mNotificationManager, "-2");
        }
    }

    public boolean isBind() {
        return mIsBind;
    }

    public boolean isDiscard() {
        return mIsDiscard;
    }

    public boolean isDownloading() {
        return mIsDownloading;
    }

    /**
     * Only sets the flag; the download thread stops and reports DOWNLOAD_CANCEL after its current
     * chunk.
     */
    public void cancelDownload() {
        mIsDiscard = true;
    }

    public boolean isUploading() {
        return mIsUploading;
    }

    private void setUploadingStatus(boolean mIsUpdating) {
        this.mIsUploading = mIsUpdating;
    }

    public int getTotalFotaUpdateSize () {
        return mTotalFotaUpdateSize;
    }

    public int getCurrentSize () {
        return mCurrentSize;
    }

    public boolean isReqFirmwareUpdate() {
        return mIsReqFirmwareUpdate;
    }

    /**
     * Has a side effect: when the last download or upload began with no listeners registered, it
     * also cancels any running upload before returning true.
     */
    public boolean isFirmwareUpdateServiceListener() {
        if (mIsListenerNull) {
            cancelUpload();
        }
        return mIsListenerNull;
    }

    private static FirmwareUpdateService mService = null;
    private boolean mIsBind = false;
    /**
     * Written by cancelDownload and startDownload on the caller's thread and read by the download
     * loop on a pool thread.
     */
    private volatile boolean mIsDiscard = false;
    private boolean mIsDownloading = false;
    private boolean mIsUploadDiscard = false;
    private boolean mIsUploading = false;
    private boolean mIsListenerNull = false;
    private TransferTask mFotaTask = null ;
    private Handler mHandler = null;
    private MyOnFirmwareUpdateListener mFirmwareUpdateListener = null;
    private MyOnFOTAStatusListener mFOTAListener = null;

    /**
     * Both cases end a wait as an upload failure, with "-2" for no response to the request and
     * "-1" for no install status. Returning false marks the message as not handled by the
     * callback.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case CANCEL_REQ_FIRMWARE_UPDATE :
                Logger.debug(TAG, "send request firmware update timeout !");
                mIsReqFirmwareUpdate = false;
                sendStatus(CANCEL_WAIT_DIALOG);
                setUploadingStatus(false);
                sendUploadFailNTF(this, mNotificationManager, "-2");
                break;
            case CACNEL_WAITING_FOTA_LISTENER :
                Logger.debug(TAG, "send cancel FOTA listener !");
                sendStatus(CANCEL_WAIT_DIALOG);
                setUploadingStatus(false);
                sendUploadFailNTF(getApplicationContext(), mNotificationManager, "-1");
                SystemCompanion.unregisterFOTAStatusListener(mFOTAListener);
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Starts or resumes sending the file to the watch; the "skip" extra is the number of bytes the
     * watch already has. It is parsed here and again below, so a missing or non-numeric value
     * throws NumberFormatException. Example: skip 262144 of a 1048576-byte file shows 25% before
     * the transfer begins.
     */
    private void startUploadFirmwareFile2WW(Intent extra) {
        mIsUploadDiscard = false;
        setUploadingStatus(true);
        Context context = getApplicationContext();
        String version = extra.getStringExtra("version");

        String skip = extra.getStringExtra("skip");
        mCurrentSize = Integer.valueOf(skip);
        String firmwareVersion = FirmwareUpdateUtils.getInstance().getFirmwareVersion();
        String title = String.format(getString(com.htc.resources.AppResources.string.wardrobe_show_upload_progress_NTF_title),firmwareVersion);

        // Cancels id 1409 under the shared tag before the upload progress takes over; mBuilder is
        // reused from onBind.
        mNotificationManager.cancel("HTC_COMPANION_REQUEST_PERMISSION", 1409);
        mBuilder.setContentTitle((CharSequence) title).setSmallIcon(android.R.drawable.stat_sys_upload);
        Intent intent2start_activity = new Intent(context, CBUpdateAvailableActivity.class);
        intent2start_activity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent2start_activity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent2start_activity, PendingIntent.FLAG_UPDATE_CURRENT);

        // Divides by the size stored by the earlier request; if it were 0 the double division
        // would give NaN or Infinity and the cast would produce 0 or Integer.MAX_VALUE.
        int percent = (int)((double)mCurrentSize/getTotalFotaUpdateSize() * 100);
        sendStatus(UPDATE_UPLOAD_DIALOG, mCurrentSize);

        mBuilder.setProgress(mTotalFotaUpdateSize, mCurrentSize, false)
                .setOngoing(true)
                .setContentIntent(contentIntent)
                .setContentInfo((percent) + "%");

        if (!sStatusListeners.isEmpty()) {
            Iterator<FirmwareUpdateServiceListener> iterator = sStatusListeners.iterator();
            while(iterator.hasNext()) {
                FirmwareUpdateServiceListener firmwareUpdateServiceListener = iterator.next();
                firmwareUpdateServiceListener.showUploadDialog();
            }
        } else {
            Logger.debug(TAG, "mListener is null !");
            mIsListenerNull = true;
        }

        // Callbacks from the transfer manager; they run on whatever thread it uses, while mHandler
        // still delivers the timeout on the main thread.
        TransferListener rpcListener = new TransferListener() {
            int count = 0;
            @Override
            public void onTransferStart() {
                Logger.debug(TAG, "onTransferStart");
            }

            @Override
            public void onTransferEnd() {
                Logger.debug(TAG, "onTransferEnd");
                FirmwareUpdateUtils.getInstance().setCheckFWUpdateComplete(true);
                FirmwareUpdateUtils.getInstance().setStartedFOTATime(System.currentTimeMillis());
                sendStatus(DISABLE_UPLOAD_DIALOG);
                sendStatus(SHOW_WAIT_DIALOG);
                mFOTAListener = new MyOnFOTAStatusListener();
                SystemCompanion.registerFOTAStatusListener(mFOTAListener);
                mHandler.sendEmptyMessageDelayed(CACNEL_WAITING_FOTA_LISTENER,60 * 1000 * 3);
            }

            @Override
            public void onTransferError(TransferListener.Status status, Exception error) {
                Logger.debug(TAG, "onTransferError");
                setUploadingStatus(false);
                sendUploadFailNTF(getApplicationContext(), mNotificationManager, "-1");
            }

            @Override
            public void onTransferProgress(long doneSize, long totalSize) {
                Logger.debug(TAG, "onTransferProgress, " + doneSize + "/" + totalSize);
                int percentDone = (int)((double)doneSize/mTotalFotaUpdateSize * 100);
                mCurrentSize = (int)doneSize;
                mBuilder.setProgress(mTotalFotaUpdateSize, (int)doneSize, false)
                        .setContentText((CharSequence) null)
                        .setOngoing(true)
                        .setContentInfo((percentDone) + "%");

                if (!mIsUploadDiscard) {
                    sendStatus(UPDATE_UPLOAD_DIALOG, (int)doneSize);
                }
            }
        };
        String MD5 = extra.getStringExtra("md5");
        long skip_bytes = Long.parseLong(extra.getStringExtra("skip"));
        String ticket = extra.getStringExtra("ticket");
        String mFotaUri = FirmwareUpdateUtils.getInstance().getDownloadPath();

        mFotaTask = com.htc.transfer.manager.TransferManager.send(com.htc.transfer.request.FotaRequest
                .create(new File(mFotaUri), version, MD5, ticket, rpcListener, skip_bytes));
    }

    /**
     * Does nothing when no transfer has started or it already finished. Otherwise mIsUploadDiscard
     * is set before cancel so late progress callbacks stop reaching listeners.
     */
    public void cancelUpload () {
        Logger.debug(TAG, "cancel upload !");
        if (mFotaTask == null || mFotaTask.isFinished()) {
            Logger.debug(TAG, "can't cancel upload");
        } else {
            mIsUploadDiscard =true;
            mFotaTask.cancel();
            setUploadingStatus(false);
            sendStatus(UPLOAD_CANCEL);
        }
    }

    /**
     * Receives the watch's reply to the update request: it clears the 30-second timeout and the
     * request flag, closes the wait dialog, then starts the upload with the reply's extras or
     * reports "-2" when there are none.
     */
    private class MyOnFirmwareUpdateListener implements FirmwareUpdateUtils.FirmwareUpdateListener {
        @Override
        public void onFirmwareUpdateResp(Intent extra) {
            if (mHandler != null) {
                mHandler.removeMessages(CANCEL_REQ_FIRMWARE_UPDATE);
            } else {
                Logger.debug(TAG, "mhandler is null!");
            }
            mIsReqFirmwareUpdate = false;
            sendStatus(CANCEL_WAIT_DIALOG);
            if (extra != null) {
                String version = extra.getStringExtra("version");
                String md5 = extra.getStringExtra("md5");
                String ticket = extra.getStringExtra("ticket");
                String skip = extra.getStringExtra("skip");

                Logger.debug(TAG, "version : " + version + ", md5 : " + md5 + ", ticket : " + ticket + ", skip : " + skip);
                startUploadFirmwareFile2WW(extra);
            } else {
                Logger.debug(TAG, "intent is null !");
                sendUploadFailNTF(getApplicationContext(), mNotificationManager, "-2");
            }
        }
    }

    /**
     * The system companion is fetched by name and cast; any failure there is only logged, so the
     * request still goes out and ends through the 30-second timeout.
     */
    private void setOnFirmwareUpdateListener(MyOnFirmwareUpdateListener listener) {
        try {
            ((SystemCompanion)CommonDispatcher.getInstance().getCompanion("system"))
                    .setOnFirmwareUpdateRespListener(listener);
        } catch (Exception e) {
            Logger.debug(TAG, "setOnFirmwareUpdateListener error");
            Logger.error(TAG, "", e);
        }
    }

    /**
     * Receives the watch's install status after the upload: "1" is success and any other value
     * fails with "-1". In both cases it clears the 3-minute timeout and unregisters itself.
     */
    private class MyOnFOTAStatusListener implements FirmwareUpdateUtils.FOTAStatusListener {
        @Override
        public void onFOTAStatusResp(String state) {
            sendStatus(CANCEL_WAIT_DIALOG);
            mHandler.removeMessages(CACNEL_WAITING_FOTA_LISTENER);
            if ("1".equals(state)) {
                sendUploadSuccessNTF(getApplicationContext(), mNotificationManager, mBuilder);
                setUploadingStatus(false);
            } else {
                setUploadingStatus(false);
                sendUploadFailNTF(getApplicationContext(), mNotificationManager, "-1");
            }
            SystemCompanion.unregisterFOTAStatusListener(mFOTAListener);
        }
    }

    /**
     * Normalises the reported watch version, saves it as the local version, and, only if an upload
     * had ended and set the check flag, records the install as complete for the last device
     * address and resets the update flags. The service stops itself in every case.
     */
    public void IsFirmwareUpdatedComplete(String watchSW_Version) {
        String updateVersion = FirmwareUpdateUtils.getInstance().getFirmwareVersion();
        String formatVersion = watchSW_Version;
        String fakeDate = "999";
        String tempStr[] = formatVersion.split("\\.");
        // a three-part version gets a placeholder third field
        if (tempStr.length == 3) {
            formatVersion = tempStr[0] + "." + tempStr[1] + "." + fakeDate + "." +tempStr[2];
        } else if (tempStr.length != 4) {
            Logger.error(TAG, "version error, version:" + formatVersion);
        }
        Logger.debug(TAG, "watch FW Version : " + formatVersion + ", Updated version : " + updateVersion);
        FirmwareUpdateUtils.getInstance().setLocalVersion(formatVersion);
        boolean mIsNeedToCheck = FirmwareUpdateUtils.getInstance().getCheckFWUpdateComplete();
        Logger.debug(TAG, "Is need to check FW update complete : "+ mIsNeedToCheck);
        if (mIsNeedToCheck) {
            sendBroadcast(1);
            Logger.debug(TAG, "SW updated is completed, watch reboot and reconnect to phone, show dialog to inform user.");
            FirmwareUpdateUtils.getInstance().sendExtraMSG("INSTALL_SUCCESS", "");
            FirmwareUpdateUtils.getInstance().setCheckFWUpdateComplete(false);
            FirmwareUpdateUtils.getInstance().setStartedFOTATime(0);
            // The completion time and firmware status are keyed by the last connected device
            // address, so they belong to that watch.
            final String mBluetoothAddress = AppSettings.GetInstance().getLastDeviceAddress();
            final String now = CommonUtils.getCurrentTime();
            AppSettings.GetInstance().setFirmwareUpdateCompleteTime(mBluetoothAddress, now);

            FirmwareUpdateUtils.getInstance().setHaveFirmwareUpdate(false);
            AppSettings.GetInstance().setFirmwareStatus(mBluetoothAddress, false);
            PetraDevice petraDevice = new PetraDevice();
            SystemCompanion.sendPetraStatusCallback2UAR(ConnectionUtils.getInstance(), petraDevice);
        }
        stopSelf();
    }

    /**
     * Removing before adding keeps a listener from appearing twice and moves a registered one to
     * the end. A registration clears mIsListenerNull, so isFirmwareUpdateServiceListener no longer
     * cancels uploads.
     */
    public void registerFOTAStatusListener(FirmwareUpdateServiceListener listener) {
        if (listener != null) {
            if (sStatusListeners.contains(listener)) {
                sStatusListeners.remove(listener);
            }
            sStatusListeners.add(listener);
            mIsListenerNull = false;
        }
    }

    public void unregisterFOTAStatusListener(FirmwareUpdateServiceListener listener) {
        if (listener!=null) {
            if (sStatusListeners.contains(listener)) {
                sStatusListeners.remove(listener);
            }
        }
    }

    /**
     * Stores the code in FirmwareUpdateUtils before broadcasting, so a component that missed the
     * broadcast can still read the latest status. setPackage limits delivery to receivers in this
     * application.
     */
    private void sendBroadcast(int code) {
        Logger.debug(TAG, "send broadcast : " + code);
        FirmwareUpdateUtils.getInstance().setFOTAStatus(code);
        Intent intent = new Intent();
        intent.setPackage(getApplication().getPackageName());
        intent.setAction("com.htc.watch.companion.action.CHECKING_FIRMWARE_STATUS_CHANGE");
        intent.putExtra("cb_fota_status", code);
        getApplicationContext().sendBroadcast(intent);
    }
}
