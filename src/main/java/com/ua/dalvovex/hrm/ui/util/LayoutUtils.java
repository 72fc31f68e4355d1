package com.ua.dalvovex.hrm.ui.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.htc.logging.Logger;
import com.ua.dalvovex.hrm.ui.R;
import com.ua.dalvovex.hrm.ui.settings.FotaActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/** The firmware update's notifications, and small helpers of the update. */
public final class LayoutUtils {

    private static final String TAG = "LayoutUtils";
    private static final String CHANNEL_ID = "ch_firmware_update";
    private static final int NOTIFICATION_UPDATE_AVAILABLE = 3101;
    private static final int NOTIFICATION_UPDATE_ERROR = 3102;

    private LayoutUtils() {
    }

    /** The 16-bit value of a high and a low byte. */
    public static short combineBytes(byte high, byte low) {
        return (short) (((high & 0xFF) << 8) | (low & 0xFF));
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    public static boolean isConnectivityAvailable(Context context) {
        return isNetworkAvailable(context);
    }

    /** @return the file's bytes, or null when it cannot be read */
    public static byte[] readFileBytes(File file) {
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        } catch (IOException e) {
            Logger.error(TAG, "readFileBytes failed", e);
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                    // nothing left to release
                }
            }
        }
    }

    public static void showUpdateAvailable(Context context) {
        showUpdateAvailableNotification(context);
    }

    public static void showNoUpdate(Context context) {
        cancelUpdateAvailableNotification(context);
    }

    public static void showUpdateAvailableNotification(Context context) {
        notify(context, NOTIFICATION_UPDATE_AVAILABLE, R.string.ch_fota_update_available_title,
                R.string.ch_fota_update_available_message);
    }

    public static void showUpdateErrorNotification(Context context) {
        notify(context, NOTIFICATION_UPDATE_ERROR, R.string.ch_fota_update_error_title,
                R.string.ch_fota_update_error_message);
    }

    public static void cancelUpdateAvailableNotification(Context context) {
        cancel(context, NOTIFICATION_UPDATE_AVAILABLE);
    }

    public static void cancelUpdateErrorNotification(Context context) {
        cancel(context, NOTIFICATION_UPDATE_ERROR);
    }

    private static void notify(Context context, int id, int titleId, int messageId) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.ch_fota_channel_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent intent = new Intent(context, FotaActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pending = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0));
        android.app.Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                ? new android.app.Notification.Builder(context, CHANNEL_ID)
                : new android.app.Notification.Builder(context);
        android.app.Notification notification = builder
                .setSmallIcon(R.drawable.ch_notification_icon)
                .setContentTitle(context.getString(titleId))
                .setContentText(context.getString(messageId))
                .setContentIntent(pending)
                .setAutoCancel(true)
                .build();
        manager.notify(id, notification);
    }

    private static void cancel(Context context, int id) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(id);
        }
    }
}
