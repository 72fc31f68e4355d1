package com.ua.dalvovex.hrm.ui.util;

import android.content.Context;
import android.util.Pair;

import com.htc.logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/**
 * The background firmware check's view of the check-in: it asks in its own terms and hands the
 * work to FirmwareManager.
 */
public class FotaManager {

    private static final String TAG = "FotaManager";
    private static final FotaManager INSTANCE = new FotaManager();

    public static class FotaRequest {
        public String productName;
        public String modelName;
        public String language;
        public String checkinType;
        public String backgroundCheck;
        public String firmwareVersion;
        public boolean hasFirmwareVersion;
        public String serialNumber;
        public boolean hasSerialNumber;
    }

    public static FotaManager getInstance() {
        return INSTANCE;
    }

    public boolean isSupported() {
        return FirmwareManager.getInstance().isReadyToCheck();
    }

    public String buildCheckinBody(boolean pretty, FotaRequest request) throws JSONException {
        FirmwareManager.FirmwareInfo info = new FirmwareManager.FirmwareInfo();
        info.product = request.productName;
        info.deviceModel = request.modelName;
        info.language = request.language;
        info.checkinType = request.checkinType;
        info.backgroundCheck = request.backgroundCheck;
        info.firmwareVersion = request.firmwareVersion;
        info.hasVersion = request.hasFirmwareVersion;
        info.serialNumber = request.serialNumber;
        info.hasSerialNumber = request.hasSerialNumber;
        return FirmwareManager.getInstance().buildRequestBody(pretty, info);
    }

    public String post(String url, String body, boolean json) throws IOException {
        return FirmwareManager.getInstance().postRequest(url, body, json);
    }

    public Pair<Boolean, String> parseCheckinResponse(JSONObject response) {
        return FirmwareManager.getInstance().parseResponse(response);
    }

    /** The outcome of sending an update report: a failure is kept as the update's error code. */
    public void handleSendResult(Context context, String status, String errorCode) {
        Logger.info(TAG, "send result " + status + " " + errorCode);
        if (!"success".equals(status)) {
            int code = 1;
            try {
                code = Integer.parseInt(errorCode);
            } catch (NumberFormatException e) {
                Logger.warn(TAG, "Unreadable error code " + errorCode);
            }
            DeviceInfo.getInstance().setErrorCode(code);
        }
    }
}
