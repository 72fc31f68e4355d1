/*
 * Schedules and runs background firmware-update checks for the heart-rate monitor, driven entirely
 * by intent extras handled on the IntentService worker thread. A reschedule intent reads the
 * stored check-in interval and arms a one-shot wall-clock alarm whose pending intent comes back to
 * this service flagged as started from the alarm. That alarm intent runs a check that needs a
 * network, FOTA support, and a cached serial number and firmware version. The check posts to the
 * check-in endpoint, records the check in DeviceInfo, and shows either the update-available or the
 * no-update notice.
 */
package com.ua.dalvovex.hrm.ui.service;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;

import com.htc.logging.Logger;
import com.ua.dalvovex.hrm.ui.util.DeviceInfo;
import com.ua.dalvovex.hrm.ui.util.FotaManager;
import com.ua.dalvovex.hrm.ui.util.LayoutUtils;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckFotaService extends IntentService {
    private static final String logTag = "CheckFotaService";

    public CheckFotaService(String name) {
        super(name);
    }

    public CheckFotaService() {
        super(CheckFotaService.class.getSimpleName());
    }


    /**
     * Extras are tested in order, so a reschedule request wins over the alarm flag when both are
     * set, and an intent carrying neither does nothing. Any exception from either path is caught
     * and logged here so the service never crashes on a failed check.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        if (null == intent) {
            Logger.e(logTag, "onHandleIntent, intent is null !");
            return;
        }
        try {
            final boolean isReScheduler = intent.getBooleanExtra("re_scheduler_firmware_update", false);
            boolean isStartFromAlarm = intent.getBooleanExtra("start_from_alarm", false);
            if (isReScheduler) {
                Logger.d(logTag, "onHandleIntent, isReScheduler");
                reschedule();
            } else if (isStartFromAlarm) {
                Logger.d(logTag, "onHandleIntent, isStartFromAlarm : " + isStartFromAlarm);
                startCheckFirmware();
            }
        } catch (Exception e) {
            Logger.e(logTag, "onHandleIntent, exception = ", e);
        }
    }

    private void startCheckFirmware() {
        Logger.d(logTag, "startCheckFirmware");
        final Context context = getApplicationContext();
        // Quits silently with no network or when FOTA is unsupported; nothing is recorded in
        // DeviceInfo and no new alarm is set.
        if (!LayoutUtils.isNetworkAvailable(context) || !FotaManager.getInstance().isSupported()) {
            return;
        }

        FotaManager.FotaRequest request = new FotaManager.FotaRequest();
        final String serialNumber = DeviceInfo.getInstance().getSerialNumber();
        // A missing value only leaves its has-flag false; the request is still built but not sent.
        if (TextUtils.isEmpty(serialNumber)) {
            Logger.d(logTag, "startCheckFirmware, no cached serial number");
        } else {
            request.serialNumber = serialNumber;
            request.hasSerialNumber = true;
        }
        final String version = DeviceInfo.getInstance().getFirmwareVersion();
        if (TextUtils.isEmpty(version)) {
            Logger.d(logTag, "startCheckFirmware, no cached firmware version");
        } else {
            request.firmwareVersion = version;
            request.hasFirmwareVersion = true;
        }
        // Both the serial number and the firmware version must be cached, otherwise no check-in is
        // sent.
        if (request.hasSerialNumber && request.hasFirmwareVersion) {// do request
            goCheckingFirmware(request);
        }
    }

    private void goCheckingFirmware(FotaManager.FotaRequest request) {
        Logger.d(logTag, "goCheckingFirmware");
        boolean isSuccess = false;
        String url = null;
        // Fixed identity fields are filled in here, after the caller has set the device-specific
        // ones.
        request.productName = "calypso_heartratemonitor";
        request.language = "eng";
        request.checkinType = "0";
        request.modelName = "UA HR";
        request.backgroundCheck = "true";

        // Defaults to failure with an empty URL, so a JSON or IO error below leaves isSuccess
        // false and skips every DeviceInfo update.
        Pair<Boolean, String> result = Pair.create(false, "");
        try {
            String body = FotaManager.getInstance().buildCheckinBody(false, request);
            String response = FotaManager.getInstance().post("https://fota-checkin.example/rest/checkin", body, true);

            JSONObject jsonObject = new JSONObject(response);
            // Any other runtime exception from building, posting or parsing is not caught here and
            // reaches the catch in onHandleIntent.
            result = FotaManager.getInstance().parseCheckinResponse(jsonObject);
        } catch (JSONException e) {
            Logger.e(logTag, "goCheckingFirmware, exception = ", e);
        } catch (IOException e) {
            Logger.e(logTag, "goCheckingFirmware, exception = ", e);
        }
        isSuccess = result.first;
        url = result.second;
        if (isSuccess) {
            Logger.d(logTag, "goCheckingFirmware, has result");
            // A successful check with an empty URL means the server reported no update; any
            // non-empty URL counts as an available update.
            final boolean hasUpdate = !TextUtils.isEmpty(url);
            long time = System.currentTimeMillis();
            // The check time and checked flags are stored for both outcomes before the matching
            // notice is shown.
            DeviceInfo.getInstance().setLastCheckTime(time);
            DeviceInfo.getInstance().setHasFirmwareInfo(true);
            DeviceInfo.getInstance().setChecked(true);
            if (hasUpdate) {
                Logger.d(logTag, "goCheckingFirmware, has download url");
                LayoutUtils.showUpdateAvailable(getApplicationContext());
            } else {
                Logger.d(logTag, "goCheckingFirmware, no download url");
                LayoutUtils.showNoUpdate(getApplicationContext());
            }

        } else {
            Logger.d(logTag, "goCheckingFirmware, no result");
        }
    }

    /**
     * reschedule alarm time
     */
    private void reschedule() {
        String checkinInterval = DeviceInfo.getInstance().getCheckinInterval();
        Logger.d(logTag, "checkinInterval time : " + checkinInterval);
        // The stored interval is in seconds; when none is stored the default 86400 seconds
        // schedules the next check one day ahead.
        if (!TextUtils.isEmpty(checkinInterval)) {
            setSchedulerAlarm(checkinInterval);
        } else {
            setSchedulerAlarm("86400");
        }
    }

    private void setSchedulerAlarm(String secondTs) {
        try {
            // Worked example: an interval of "3600" gives now plus 3,600,000 ms. A non-numeric
            // string throws NumberFormatException, which is logged, and no alarm is set.
            Long triggerAtMillis = Long.valueOf(System.currentTimeMillis()) + Long.valueOf(secondTs) * 1000;
            AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
            Intent backIntent = new Intent();
            backIntent.putExtra("start_from_alarm", true);
            backIntent.setClass(this, CheckFotaService.class);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses the same pending intent, so each call
            // replaces any alarm armed earlier instead of adding another.
            PendingIntent pendingIntent = PendingIntent.getService(this, 0, backIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            // RTC fires on wall-clock time without waking the device, so a check may run late if
            // the device is asleep.
            alarmManager.set(AlarmManager.RTC, triggerAtMillis, pendingIntent);
        }catch (NumberFormatException e){
            Logger.e(logTag, "setSchedulerAlarm, exception = ", e);
        }
    }

}
