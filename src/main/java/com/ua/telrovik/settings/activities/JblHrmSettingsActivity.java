package com.ua.telrovik.settings.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.ua.dalnelia.DeviceManager;
import com.ua.ralteto.settings.JblSettingsActivity;
import com.ua.ralteto.ui.oobe.FontProvider;
import com.ua.ralteto.ui.oobe.connection.JblHowToWearActivity;
import com.ua.ralteto.ui.setting.JblHelpVideosActivity;
import com.ua.ralteto.ui.setting.JblQuickTipsActivity;
import com.ua.telrovik.R;
import com.ua.telrovik.ui.widget.FontUtils;
import com.ua.zenvenix.actigraphy.datasource.DataSourceManager;

public class JblHrmSettingsActivity extends JblSettingsActivity {

    private final String emptyUserName = "";

    private static DeviceManager deviceManager;
    private static DataSourceManager dataSourceManager;
    private static String userName;

    @Override
    protected void onCreate(Bundle saved) {
        // fonts must be set before the base activity builds its views
        FontProvider fontProvider = FontProvider.getInstance();
        fontProvider.setBoldTypeface(FontUtils.getTypeface(this, emptyUserName));
        fontProvider.setLightTypeface(FontUtils.getTypeface(this, emptyUserName));
        fontProvider.setMediumTypeface(FontUtils.getTypeface(this, emptyUserName));
        fontProvider.setRegularTypeface(FontUtils.getTypeface(this, emptyUserName));
        super.onCreate(saved);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        setupMenu(menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        boolean handled;

        if (id == R.id.action_jbl_device_info) {
            showDeviceInfoDialog();
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    @Override
    @Nullable
    protected DeviceManager getDeviceManager() {
        return deviceManager;
    }

    public static void setDeviceManager(@NonNull DeviceManager deviceManager) {
        checkNotNull(deviceManager, "deviceManager");
        JblHrmSettingsActivity.deviceManager = deviceManager;
    }

    @Override
    @Nullable
    protected DataSourceManager getDataSourceManager() {
        return dataSourceManager;
    }

    public static void setDataSourceManager(@NonNull DataSourceManager dataSourceManager) {
        checkNotNull(dataSourceManager, "dataSourceManager");
        JblHrmSettingsActivity.dataSourceManager = dataSourceManager;
    }

    @Override
    @Nullable
    protected String getUserName() {
        return userName;
    }

    public static void setUserName(@NonNull String userName) {
        checkNotNull(userName, "userName");
        JblHrmSettingsActivity.userName = userName;
    }

    private static void checkNotNull(Object obj, String methodName) {
        if (obj == null) {
            throw new IllegalArgumentException(methodName + " must not be null");
        }
    }

    @Override
    protected Class<? extends Activity> getBluetoothSettingsActivity() {
        JblHrmBluetoothSettingsActivity.setDeviceManager(deviceManager);
        JblHrmBluetoothSettingsActivity.setDataSourceManager(dataSourceManager);
        return JblHrmBluetoothSettingsActivity.class;
    }

    @Override
    protected Class<? extends Activity> getQuickTipsActivity() {
        return JblQuickTipsActivity.class;
    }

    @Override
    protected Class<? extends Activity> getHelpVideosActivity() {
        return JblHelpVideosActivity.class;
    }

    @Override
    protected Class<? extends Activity> getOfflineTipsActivity() {

        if (device != null) {
            JblHrmSettingsOfflineConnectionTipsActivity.setDevice(device);
        }

        if (deviceManager != null) {
            JblHrmSettingsOfflineConnectionTipsActivity.setDeviceManager(deviceManager);
        }

        return JblHrmSettingsOfflineConnectionTipsActivity.class;
    }

    @Override
    protected Class<? extends Activity> getHowToWearActivity() {
        return JblHowToWearActivity.class;
    }

    private void showDeviceInfoDialog() {
        DialogInterface.OnClickListener onShare = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                copyAddressToClipboard();
                dialog.dismiss();
            }
        };

        DialogInterface.OnClickListener onOk = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };

        AlertDialog info = new AlertDialog.Builder(this, R.style.ua_dialog_style)
                .setTitle("JBL Headset Info")
                .setMessage(buildDeviceInfoText())
                .setPositiveButton("Share", onShare)
                .setNegativeButton(R.string.dialog_ok, onOk)
                .create();

        info.show();

        // style buttons
        colorDialogButtons(info);
    }

    private void colorDialogButtons(AlertDialog dialog) {
        int buttonColor = getResources().getColor(R.color.common_ua_text_color_red);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(buttonColor);
    }

    private void setupMenu(@NonNull Menu menu) {
    }

    private String buildDeviceInfoText() {
        String ret;

        if (deviceState == null) {
            ret = "No active connection.  Unable to read device info.  Try again when info loaded";
        } else {

            StringBuilder sb = new StringBuilder();
            appendInfoLine(sb, "Name", deviceState.deviceName);
            appendInfoLine(sb, "", deviceState.modelNumber);
            appendInfoLine(sb, "Firmware", deviceState.firmwareRevision);
            appendInfoLine(sb, "Software", deviceState.softwareRevision);
            appendInfoLine(sb, "Hardware", deviceState.hardwareRevision);
            appendInfoLine(sb, "Battery Level", String.valueOf(deviceState.batteryLevel));

            ret = sb.toString();
        }

        return ret;
    }

    private void appendInfoLine(StringBuilder sb, String tag, String value) {
        sb.append(tag).append(": ").append(value == null ? "" : value).append("\n");
    }

    private void copyAddressToClipboard() {
        if (device == null) {
            Toast.makeText(this, "Error copying bda to clipboard", Toast.LENGTH_SHORT).show();
        } else {
            String deviceBda = device.getAddress();

            Intent send = new Intent();
            send.setAction(Intent.ACTION_SEND);
            send.putExtra(Intent.EXTRA_TEXT, deviceBda);
            send.setType("text/plain");
            startActivity(send);

            Log.i("JBL Settings", deviceBda + "");
        }
    }
}
