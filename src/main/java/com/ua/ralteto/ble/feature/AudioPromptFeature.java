package com.ua.ralteto.ble.feature;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import com.ua.dalnelia.DeviceLog;
import com.ua.dalnelia.ble.BleAction;
import com.ua.dalnelia.ble.BleConnection;
import com.ua.dalnelia.ble.BleConnectionCallback;
import com.ua.dalnelia.ble.BleFeature;
import com.ua.dalnelia.ble.FeatureNotSupportedException;

import java.util.UUID;
import java.util.concurrent.Executor;

/**
 * The headphones' vendor service: whether they speak heart-rate prompts (one byte, 1 on, 0 off)
 * and their feature flags (one byte; an empty value means the flags were reset). Both
 * characteristics notify their changes.
 */
public class AudioPromptFeature extends BleFeature<AudioPromptCallback> {

    public static final UUID SERVICE_UUID = UUID.fromString("7c0b0000-5a1e-4c0f-9a3e-0d2c1b3a4e50");
    public static final UUID AUDIO_PROMPTS_UUID = UUID.fromString("7c0b0001-5a1e-4c0f-9a3e-0d2c1b3a4e50");
    public static final UUID FEATURE_FLAGS_UUID = UUID.fromString("7c0b0002-5a1e-4c0f-9a3e-0d2c1b3a4e50");

    private AudioPromptCallback callback;
    private FeatureFlagsCallback featureFlagsCallback;

    public AudioPromptFeature(BluetoothGattService service, BleConnection connection, Executor callbackExecutor) {
        super(service, connection, callbackExecutor);
    }

    @Override
    public BleConnectionCallback getCallback() {
        return new BleConnectionCallback() {
            @Override
            public void onChanged(UUID uuid, final byte[] data) {
                if (AUDIO_PROMPTS_UUID.equals(uuid) && data != null && data.length > 0) {
                    final AudioPromptCallback listener = callback;
                    if (listener != null) {
                        mCallbackExecutor.execute(new Runnable() {
                            @Override
                            public void run() {
                                listener.onAudioPromptsChanged(data[0] != 0);
                            }
                        });
                    }
                } else if (FEATURE_FLAGS_UUID.equals(uuid)) {
                    final FeatureFlagsCallback listener = featureFlagsCallback;
                    if (listener != null) {
                        mCallbackExecutor.execute(new Runnable() {
                            @Override
                            public void run() {
                                if (data == null || data.length == 0) {
                                    listener.onReset();
                                } else {
                                    listener.onFeatureFlagsChanged(data[0]);
                                }
                            }
                        });
                    }
                }
            }
        };
    }

    @Override
    public void setCallback(AudioPromptCallback callback) {
        registerCallback(callback);
    }

    /** Listens to changes of the prompt setting, and reads it once. */
    @Override
    public void registerCallback(AudioPromptCallback callback) {
        this.callback = callback;
        enableNotifications(AUDIO_PROMPTS_UUID);
        read(AUDIO_PROMPTS_UUID);
    }

    @Override
    public void unregisterCallback() {
        callback = null;
        featureFlagsCallback = null;
    }

    public void setFeatureFlagsCallback(FeatureFlagsCallback callback) {
        featureFlagsCallback = callback;
        enableNotifications(FEATURE_FLAGS_UUID);
        read(FEATURE_FLAGS_UUID);
    }

    /** Turns the prompts on; the callback hears when the headphones have taken it. */
    public void addCallback(AudioPromptCallback callback) {
        writePrompts(true, callback);
    }

    /** Turns the prompts off; the callback hears when the headphones have taken it. */
    public void removeCallback(AudioPromptCallback callback) {
        writePrompts(false, callback);
    }

    private void writePrompts(final boolean enabled, final AudioPromptCallback result) {
        try {
            BluetoothGattCharacteristic characteristic = getCharacteristic(AUDIO_PROMPTS_UUID);
            characteristic.setValue(new byte[] {(byte) (enabled ? 1 : 0)});
            mConnection.sendBleAction(BleAction.createWriteAction(characteristic, new BleConnectionCallback() {
                @Override
                public void onWrite(UUID uuid, byte[] data, final int status) {
                    if (status != 0 || result == null) {
                        return;
                    }
                    mCallbackExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            if (enabled) {
                                result.onAudioPromptsEnabled();
                            } else {
                                result.onAudioPromptsDisabled();
                            }
                        }
                    });
                }
            }));
        } catch (FeatureNotSupportedException e) {
            DeviceLog.error("FeatureNotSupported: audio prompts. %s", e.getMessage());
        }
    }

    private void read(UUID uuid) {
        try {
            final BleConnectionCallback notify = getCallback();
            mConnection.sendBleAction(BleAction.createReadAction(getCharacteristic(uuid), new BleConnectionCallback() {
                @Override
                public void onRead(UUID uuid, byte[] data, int status) {
                    if (status == 0) {
                        notify.onChanged(uuid, data);
                    }
                }
            }));
        } catch (FeatureNotSupportedException e) {
            DeviceLog.error("FeatureNotSupported: %s", e.getMessage());
        }
    }

    private void enableNotifications(UUID uuid) {
        try {
            BluetoothGattCharacteristic characteristic = getCharacteristic(uuid);
            BluetoothGattDescriptor descriptor = getNotificationDescriptor(characteristic,
                    BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            mConnection.sendBleAction(BleAction.createNotificationAction(characteristic, true, descriptor,
                    new BleConnectionCallback()));
        } catch (FeatureNotSupportedException e) {
            DeviceLog.error("FeatureNotSupported: %s", e.getMessage());
        }
    }
}
