/*
 * Runs a settings screen that connects to the first remembered device accepted by JblFilter and
 * shows its live heart rate, battery level and audio-prompt state through the inherited listener.
 * The lifecycle methods and deviceCallback share the deviceConnection, the feature fields and the
 * connectionInProgress flag. Connecting leads to feature discovery, then device-info reads, and
 * only then a battery read and notifications. Pausing or disconnecting undoes that chain, and
 * resuming or a drop during connection starts it again. DeviceState gathers what is read from the
 * device and turns the raw battery level into UNKNOWN, LOW or NORMAL using a firmware-dependent
 * threshold.
 */
package com.ua.ralteto.settings;

import android.bluetooth.BluetoothProfile;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;

import com.ua.dalnelia.Device;
import com.ua.dalnelia.DeviceCallback;
import com.ua.dalnelia.DeviceConnection;
import com.ua.dalnelia.DeviceLog;
import com.ua.dalnelia.DeviceManager;
import com.ua.dalnelia.ble.feature.battery.BleBatteryMonitor;
import com.ua.dalnelia.ble.feature.deviceinfo.BleDeviceInfo;
import com.ua.dalnelia.ble.feature.heartrate.BleHeartRate;
import com.ua.dalnelia.core.features.battery.BatteryDeviceReadingCallback;
import com.ua.dalnelia.core.features.battery.BatteryMeasurement;
import com.ua.dalnelia.core.features.battery.BatteryNotificationCallback;
import com.ua.dalnelia.core.features.deviceinfo.DeviceInfoFirmwareRevisionCallback;
import com.ua.dalnelia.core.features.deviceinfo.DeviceInfoHardwareRevisionCallback;
import com.ua.dalnelia.core.features.deviceinfo.DeviceInfoModelNumberCallback;
import com.ua.dalnelia.core.features.deviceinfo.DeviceInfoSoftwareRevisionCallback;
import com.ua.dalnelia.core.features.heartrate.HeartRateMeasurement;
import com.ua.dalnelia.core.features.heartrate.HeartRateNotificationCallback;
import com.ua.dalnelia.exception.DeviceCallbackException;
import com.ua.dalnelia.ui.ResourceUtil;
import com.ua.ralteto.JblFilter;
import com.ua.ralteto.ble.feature.AudioPromptCallback;
import com.ua.ralteto.ble.feature.AudioPromptFeature;
import com.ua.ralteto.ble.feature.FeatureFlagsCallback;
import com.ua.ralteto.ui.AppResources;
import com.ua.ralteto.ui.setting.DeviceSettingsListener;
import com.ua.ralteto.ui.setting.JblHrmSettingsSearchActivity;
import com.ua.zenvenix.actigraphy.datasource.DataSourceManager;

import java.util.List;

public abstract class JblSettingsActivity extends JblHrmSettingsSearchActivity {

    private static final String LOG_TAG = JblSettingsActivity.class.getSimpleName();
    private static final String CONNECTION_PROCESS_KEY = "jblSettingsConnectionProcess";
    private static final String DISCONNECTED_ITEM_KEY = "jbLSettingsDisconnectedItemAddedToList";
    /**
     * Marker for "no heart rate": setActionBarTitle ignores it and buildMoreCategoryItem sends it
     * to clear the shown value.
     */
    private static final int NO_VALUE = -1;

    private BleHeartRate heartRateFeature;
    private BleBatteryMonitor batteryFeature;
    private AudioPromptFeature audioPromptFeature;
    protected Device device;
    /**
     * True from startConnectionProcess until the connected status arrives; saved across recreation
     * so onResume can resume a connection that was cut off.
     */
    private boolean connectionInProgress;
    /**
     * True while the disconnected item is in the list; updateConnectionState flips it on each swap
     * so a repeated update with the same state doesn't rebuild items.
     */
    private boolean categoryVisible;

    protected DeviceConnection deviceConnection;
    protected DeviceState deviceState = new DeviceState();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both managers are reached through abstract getters, so a subclass returning null fails
        // here rather than later during a connection.
        if (getDeviceManager() == null || getDataSourceManager() == null) {
            throw new IllegalStateException("deviceManager and/or dataSourceManager must be set");
        }

        categoryVisible = true;
    }

    @Override
    public void onResume() {
        super.onResume();

        // After recreation or a pause during connecting, connectionInProgress is true but the
        // connection was torn down, so a fresh device lookup and connect are needed here.
        if (connectionInProgress && deviceConnection == null) {
            device = findRememberedDevice();
            if (device != null) {
                connectDevice(device);
            } else {
                DeviceLog.error("Couldn't start the connection process since device is null");
            }
        }

        if (deviceConnection != null) {
            deviceConnection.addCallback(deviceCallback);
            // onPause turned notifications off, so an already live connection needs them on again.
            if (deviceConnection.isConnected()) {
                enableFeatureNotifications();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (deviceConnection != null) {
            deviceConnection.removeCallback(deviceCallback);
            if (deviceConnection.isConnected()) {
                disableFeatureNotifications();
            }

            // A connection that hasn't finished yet is torn down while paused; onResume sees the
            // null connection and reconnects.
            if (connectionInProgress) {
                buildFragmentSpecifiers();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedState) {
        super.onSaveInstanceState(savedState);

        savedState.putBoolean(CONNECTION_PROCESS_KEY, connectionInProgress);
        savedState.putBoolean(DISCONNECTED_ITEM_KEY, categoryVisible);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Missing keys read as false, so a bundle saved without them restores "not connecting" and
        // "category hidden".
        connectionInProgress = savedInstanceState.getBoolean(CONNECTION_PROCESS_KEY);
        categoryVisible = savedInstanceState.getBoolean(DISCONNECTED_ITEM_KEY);
    }

    @Override
    public void finish() {
        // Tears down the connection before the activity finishes so no callback reaches a finished
        // screen.
        buildFragmentSpecifiers();
        super.finish();
    }

    /**
     * Despite its name, this only releases the connection: it detaches the callback, disconnects
     * if needed, closes if not closed, then drops the reference so later checks treat the screen
     * as unconnected.
     */
    protected void buildFragmentSpecifiers() {
        if (deviceConnection != null) {
            deviceConnection.removeCallback(deviceCallback);
            if (deviceConnection.isConnected()) {
                deviceConnection.disconnect();
            }
            if (!deviceConnection.isClosed()) {
                deviceConnection.close();
            }
            deviceConnection = null;
        }
    }

    protected abstract DeviceManager getDeviceManager();

    protected abstract DataSourceManager getDataSourceManager();

    @Override
    public void setDeviceNotificationListener(@NonNull DeviceSettingsListener listener) {
        super.setDeviceNotificationListener(listener);
        if (listener != null) {
            // Pushes the current connected state to the newly set listener so its items match the
            // connection at once.
            updateConnectionState(deviceConnection.isConnected());
        }
    }

    @Override
    protected void startConnectionProcess() {
        // Only marks the process as in progress when a remembered device exists; otherwise nothing
        // is started.
        device = findRememberedDevice();
        if (device != null) {
            connectionInProgress = true;
            connectDevice(device);
        }
    }

    @Override
    protected void completeProcess() {}

    private Device findRememberedDevice() {
        Device result = null;
        // Takes the first remembered device that JblFilter accepts and asks the manager for a
        // refreshed Device by its address; returns null when the list is empty.
        List<Device> rememberedDevices = getDeviceManager().getRememberedDevices(new JblFilter());
        if (!rememberedDevices.isEmpty()) {
            Device rememberedDevice = rememberedDevices.get(0);
            result = getDeviceManager().refreshDevice(rememberedDevice.getAddress());
        }
        return result;
    }

    private void connectDevice(Device device) {
        // Replaces deviceConnection with the new connection, and deviceCallback receives its
        // status changes.
        deviceConnection = getDeviceManager().connect(device, false, deviceCallback);
    }

    protected DeviceCallback deviceCallback = new DeviceCallback() {
        @Override
        public void onStatusChanged(DeviceConnection connection, int status, DeviceCallbackException exception) {
            switch (status) {
                case BluetoothProfile.STATE_DISCONNECTED:
                    // Notifications are turned off before the feature references are cleared,
                    // because disableFeatureNotifications works only through those fields.
                    disableFeatureNotifications();
                    heartRateFeature = null;
                    batteryFeature = null;
                    audioPromptFeature = null;

                    updateConnectionState(false);
                    // Releases the dropped connection so that connectDevice or
                    // startConnectionProcess can set a fresh one.
                    buildFragmentSpecifiers();

                    // Retry the connection if it was still in progress
                    if (connectionInProgress) {
                        connectDevice(device);
                    } else {
                        // Outside a pending connection this looks up the remembered device again
                        // and reconnects, setting connectionInProgress once more if one is found.
                        startConnectionProcess();
                    }

                    break;
                case 2: // connected
                    // Name and address come from the device field, which the last lookup set, not
                    // from the connection argument.
                    deviceState.deviceName = device.getName();
                    deviceState.deviceAddress = device.getAddress();
                    connectionInProgress = false;
                    updateConnectionState(true);

                    // Feature objects are only available after discovery, which continues in
                    // onFeaturesDiscovered.
                    connection.discoverFeatures();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onFeaturesDiscovered(DeviceConnection connection, DeviceCallbackException e) {
            // May be null when the device lacks the feature; every later use checks for that.
            heartRateFeature = connection.getFeature(BleHeartRate.class);

            BleDeviceInfo deviceInfo = connection.getFeature(BleDeviceInfo.class);

            if (deviceInfo != null) {
                // The four device-info reads are asynchronous, so the DeviceState fields fill in
                // as each reply arrives, in no fixed order.
                deviceInfo.getHardwareRevision(new DeviceInfoHardwareRevisionCallback() {
                    @Override
                    public void onHardwareRevisionRead(String hardwareRevision) {
                        deviceState.hardwareRevision = hardwareRevision;
                    }
                });

                deviceInfo.getFirmwareRevision(new DeviceInfoFirmwareRevisionCallback() {
                    @Override
                    public void onFirmwareRevisionRead(String firmwareRevision) {
                        deviceState.firmwareRevision = firmwareRevision;

                        // The threshold is updated before the battery feature is fetched, so the
                        // first reading is classified with the firmware-specific value instead of
                        // the default 34.
                        deviceState.updateBatteryThreshold();

                        batteryFeature = connection.getFeature(BleBatteryMonitor.class);
                        if (batteryFeature != null) {
                            batteryFeature.getDeviceReading(new BatteryDeviceReadingCallback() {
                                @Override
                                public void onBatteryLevelRead(BatteryMeasurement batteryMeasurement) {
                                    deviceState.batteryLevel = batteryMeasurement.getBatteryLevel();
                                    // With driver set to true, the stored level is sorted against
                                    // batteryThreshold; a negative reading shows as unknown.
                                    String text = getBatteryLevelText(deviceState.getBatteryLevel(true));
                                    int color = getBatteryLevelColor(deviceState.getBatteryLevel(true));
                                    showBatteryLevel(text, color);
                                }
                            });
                        }
                    }
                });

                deviceInfo.getModelNumber(new DeviceInfoModelNumberCallback() {
                    @Override
                    public void onModelNumberRead(String modelNumber) {
                        deviceState.modelNumber = modelNumber;
                    }
                });

                deviceInfo.getSoftwareRevision(new DeviceInfoSoftwareRevisionCallback() {
                    @Override
                    public void onSoftwareRevisionRead(String softwareRevision) {
                        deviceState.softwareRevision = softwareRevision;
                    }
                });
            }

            audioPromptFeature = connection.getFeature(AudioPromptFeature.class);
            if (audioPromptFeature != null) {
                // Mirrors device-side changes of the prompt setting into DeviceState, the switch
                // item and the listener; the enabled and disabled events are left empty here.
                audioPromptFeature.registerCallback(new AudioPromptCallback() {
                    @Override
                    public void onAudioPromptsEnabled() {
                    }

                    @Override
                    public void onAudioPromptsDisabled() {
                    }

                    @Override
                    public void onAudioPromptsChanged(boolean enabled) {
                        deviceState.audioPromptsEnabled = enabled;
                        audioCueListItem.setSwitchState(enabled);
                        updateAudioCue(enabled);
                    }
                });
                audioPromptFeature.setFeatureFlagsCallback(new FeatureFlagsCallback() {
                    @Override
                    public void onReset() {
                    }

                    @Override
                    public void onFeatureFlagsChanged(byte featureFlags) {
                        // Stored as received; nothing in this class reads the flags.
                        deviceState.featureFlags = featureFlags;
                    }
                });
            }

            // Starts heart-rate and battery notifications for whichever feature fields are set at
            // this point.
            enableFeatureNotifications();
        }
    };

    @Override
    protected void setAudioCueEnabled(boolean enabled) {
        if (audioPromptFeature != null) {
            // The callback updates the switch and the listener when the device reports prompts
            // turned on or off.
            AudioPromptCallback apCallback = new AudioPromptCallback() {
                @Override
                public void onAudioPromptsEnabled() {
                    Log.d(LOG_TAG, "Audio Prompts enabled");
                    audioCueListItem.setSwitchState(true);
                    updateAudioCue(true);
                }

                @Override
                public void onAudioPromptsDisabled() {
                    Log.d(LOG_TAG, "Audio Prompts disabled");
                    audioCueListItem.setSwitchState(false);
                    updateAudioCue(false);
                }

                @Override
                public void onAudioPromptsChanged(boolean enable) {
                }
            };

            if (enabled) {
                audioPromptFeature.addCallback(apCallback);
            } else {
                audioPromptFeature.removeCallback(apCallback);
            }
        }
    }

    private void updateAudioCue(boolean enabled) {
        // Each UI helper below does nothing until a listener is set, so device events that come
        // before that are dropped.
        if (listener != null) {
            listener.setItemChecked("audioCueItem", enabled);
        }
    }

    private void showBatteryLevel(String text, int drawableId) {
        if (listener != null) {
            listener.setBatteryLevel(text, drawableId);
        }
    }

    private void setActionBarTitle(int heartRate) {
        // Only values of 0 or more reach the listener, so the NO_VALUE marker from a measurement
        // is never shown.
        if (listener != null && heartRate > NO_VALUE) {
            listener.setHeartRate(heartRate);
        }
    }

    private void buildMoreCategoryItem() {
        if (listener != null) {
            // Passing false always yields UNKNOWN, so a disconnected screen shows the unknown
            // battery text in the normal color rather than a stale reading.
            String text = getBatteryLevelText(deviceState.getBatteryLevel(false));
            int color = getBatteryLevelColor(deviceState.getBatteryLevel(false));
            listener.setBatteryLevel(text, color);

            // Sent straight to the listener, bypassing the filter in setActionBarTitle, so the
            // heart-rate display is cleared.
            listener.setHeartRate(NO_VALUE);
        }
    }

    /**
     * LOW and NORMAL get their own strings; UNKNOWN, or any other value, gets the unknown string.
     */
    private String getBatteryLevelText(DeviceState.BatteryLevel level) {
        if (level == DeviceState.BatteryLevel.LOW) {
            return getResources().getString(AppResources.StringResources.settings_battery_level_low);
        } else if (level == DeviceState.BatteryLevel.NORMAL) {
            return getResources().getString(AppResources.StringResources.settings_battery_level_normal);
        } else {
            return getResources().getString(AppResources.StringResources.settings_battery_level_unknown);
        }
    }

    private int getBatteryLevelColor(DeviceState.BatteryLevel level) {
        // Only LOW is shown in red; NORMAL and UNKNOWN share the connection message color.
        if (level == DeviceState.BatteryLevel.LOW) {
            return ResourceUtil.getColor(this, AppResources.ColorResources.common_ua_text_color_red);
        }
        return ResourceUtil.getColor(this, AppResources.ColorResources.connection_msg_color);
    }

    private void updateConnectionState(boolean isConnected) {
        if (listener != null) {
            listener.setItemEnabled("settingsCategory", isConnected);
        }
        // Swap the disconnected item in or out of the list
        if (isConnected && categoryVisible) {
            buildAudioCueItem();
            categoryVisible = false;
        } else if (!isConnected && !categoryVisible) {
            buildBtSettingsItem();
            categoryVisible = true;
        }

        // Runs on every call, unlike the item swap above, which runs only when the state actually
        // changes.
        updateConnectedItems(isConnected);

        // On disconnect the battery and heart-rate displays are reset to their no-data state.
        if (!isConnected) {
            buildMoreCategoryItem();
        }
    }

    private void enableFeatureNotifications() {
        if (heartRateFeature != null) {
            // The callback is registered before measurement is enabled so the first notification
            // has a receiver.
            heartRateFeature.registerCallback(new HeartRateNotificationCallback() {
                @Override
                public void onHeartRateMeasurementChanged(HeartRateMeasurement measurement) {
                    setActionBarTitle(measurement.getHeartRate());
                }
            });
            heartRateFeature.enableHeartRateMeasurement();
        }

        if (batteryFeature != null) {
            batteryFeature.registerCallback(new BatteryNotificationCallback() {
                @Override
                public void onBatteryLevelChange(BatteryMeasurement batteryMeasurement) {
                    deviceState.batteryLevel = batteryMeasurement.getBatteryLevel();
                    String text = getBatteryLevelText(deviceState.getBatteryLevel(true));
                    int color = getBatteryLevelColor(deviceState.getBatteryLevel(true));
                    showBatteryLevel(text, color);
                }
            });
            batteryFeature.setFeatureEnabled(true);
        }
    }

    private void disableFeatureNotifications() {
        if (heartRateFeature != null) {
            // Teardown runs in the reverse order of enableFeatureNotifications: measurement is
            // stopped first, then the callback is removed.
            heartRateFeature.disableHeartRateMeasurement();
            heartRateFeature.unregisterCallback();
        }

        if (batteryFeature != null) {
            batteryFeature.setFeatureEnabled(false);
            batteryFeature.unregisterCallback();

        }
    }

    /**
     * Holds the values read from the connected device; its fields are set directly by the
     * activity's callbacks.
     */
    public static class DeviceState {
        /**
         * Compared part by part as "6" and "6" after conversion to a string, not as a float.
         */
        public static final float LOW_FIRMWARE_VERSION = 6.6F;
        public static final int LOW_THRESHOLD = 20;
        public static final int NORMAL_THRESHOLD = 34;

        public String deviceName;
        public String deviceAddress;
        public String hardwareRevision;
        public String modelNumber;
        public String softwareRevision;
        public String firmwareRevision;
        public boolean audioPromptsEnabled;
        public byte featureFlags;
        public int batteryLevel;
        /**
         * Starts at 34 and stays there until a firmware revision is read and parsed.
         */
        public int batteryThreshold = NORMAL_THRESHOLD;

        protected DeviceState() {
        }

        public String getFirmwareRevision() {
            return firmwareRevision;
        }

        private void updateBatteryThreshold() {
            // The comparison is inclusive and compares each dotted part as a whole number, so
            // firmware 6.6 and newer (including 6.10) gets threshold 20, and 6.5 gets 34.
            if (parseFirmwareVersion() >= 0 && isAtLeastLowFirmwareVersion()) {
                batteryThreshold = LOW_THRESHOLD;
            } else {
                batteryThreshold = NORMAL_THRESHOLD;
            }
        }

        private boolean isAtLeastLowFirmwareVersion() {
            // split takes a regular expression, so the dot after "V0" matches any character; for
            // "V0.6.10" the text after the separator, "6.10", splits into "6" and "10".
            String[] version = getFirmwareRevision().split("V0.")[1].split("\\.");
            String[] low = String.valueOf(LOW_FIRMWARE_VERSION).split("\\.");
            try {
                for (int i = 0; i < low.length; i++) {
                    // Parts missing from the revision count as 0: "V0.6" gives 6 then 0, and 0 < 6
                    // makes the result false.
                    int part = i < version.length ? Integer.parseInt(version[i].trim()) : 0;
                    int lowPart = Integer.parseInt(low[i]);
                    if (part != lowPart) {
                        // The first unequal part decides: for 6.10, 6 equals 6, then 10 > 6
                        // returns true; for 6.5, 5 < 6 returns false.
                        return part > lowPart;
                    }
                }
            } catch (NumberFormatException e) {
                // A part that isn't a whole number means the version is treated as below 6.6.
                return false;
            }
            // Reached only when every part equals the reference, so exactly 6.6 counts as at least
            // 6.6.
            return true;
        }

        protected float parseFirmwareVersion() {
            // -1 is returned when the revision has no text after the separator or that text is not
            // a valid float, for example "6.1.2".
            float version = -1;
            String[] parts = getFirmwareRevision().split("V0.");
            if (parts.length >= 2) {
                try {
                    version = Float.parseFloat(parts[1]);
                } catch (Exception e) {
                    logFirmwareError(e);
                }
            } else {
                Log.e(LOG_TAG, "Error parsing firmware: " + getFirmwareRevision() + " incorrect format");
            }
            return version;
        }

        protected void logFirmwareError(Exception exception) {
            // A null exception adds an empty suffix instead of the text "null".
            String errorMessage = exception != null ? exception.getLocalizedMessage() : "";
            Log.e(LOG_TAG, "Error parsing firmware revision string" + errorMessage);
        }

        protected DeviceState.BatteryLevel getBatteryLevel(boolean driver) {
            if (driver) {
                // Values at or below the threshold are LOW: with threshold 20, a reading of 20 is
                // LOW and 21 is NORMAL; any negative reading is UNKNOWN.
                return batteryLevel < 0 ? BatteryLevel.UNKNOWN : batteryLevel <= batteryThreshold ? BatteryLevel.LOW : BatteryLevel.NORMAL;
            } else {
                return BatteryLevel.UNKNOWN;
            }
        }

        public enum BatteryLevel {
            UNKNOWN,
            LOW,
            NORMAL,
        }
    }
}
