package com.ua.dalvovex.hrm.ui.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanResult;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;
import android.os.Looper;
import android.view.View;

import com.ua.dalnelia.Device;
import com.ua.dalnelia.DeviceManager;
import com.ua.dalnelia.DiscoveryCallback;
import com.ua.dalnelia.DiscoveryResult;
import com.ua.dalnelia.ScanFailure;
import com.ua.dalnelia.ble.BleUtil;
import com.ua.dalnelia.core.database.DatabaseNotInitializedException;
import com.ua.dalnelia.ble.spec.CharacteristicSpec;
import com.ua.dalnelia.ble.spec.DescriptorSpec;
import com.ua.dalnelia.ble.spec.ServiceSpec;
import com.ua.dalnelia.ble.spec.ti.TiCharacteristicSpec;
import com.ua.dalvovex.hrm.ui.R;
import com.ua.dalvovex.hrm.ui.service.FotaService;
import com.ua.dalvovex.hrm.ui.settings.connection.commands.testmode.TestModeCommand;
import com.ua.dalvovex.hrm.ui.util.DeviceInfo;
import com.ua.dalvovex.hrm.ui.util.FirmwareManager;
import com.ua.dalvovex.hrm.ui.util.HrmDeviceUtils;
import com.ua.dalvovex.hrm.ui.util.SessionManager;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import server.WebService;

/**
 * The paired monitor's settings list their rows, each with room. Their Bluetooth settings
 * forget it; their firmware update row opens the update screen, which
 * checks in with the firmware host (the replacement in stubs/server, holding version 1.2.0),
 * downloads the package, switches the monitor to its updater and sends the image over TI's
 * over-the-air download. The monitor is a stand-in GATT server under Robolectric's shadows.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class CHSettingsActivityTest {

    private static final String ADDRESS = "00:11:22:AA:BB:05";
    private DeviceManager monitors;
    /** The update screen and service a test built; they share one connection to the strap. */
    private ActivityController<FotaActivity> updateScreen;
    private ServiceController<FotaService> updateService;

    /** The devices' database outlives the test's application: the strap is forgotten again. */
    @After
    public void forgetTheStrap() throws Exception {
        monitors.forgetAllDevices();
        if (updateScreen != null) {
            updateScreen.destroy();
            updateService.destroy();
        }
    }

    private static BluetoothGattCharacteristic add(BluetoothGattService service, UUID uuid, byte[] value) {
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(uuid, BluetoothGattCharacteristic.PROPERTY_READ
                | BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        c.addDescriptor(new BluetoothGattDescriptor(DescriptorSpec.CLIENT_CONFIG_CHAR.uuid, 0));
        c.setValue(value);
        service.addCharacteristic(c);
        return c;
    }

    private static void until(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 3000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue(what, condition.getAsBoolean());
    }

    /** Settings: the update row opens the update screen, bound to the update service. */
    private FotaActivity openUpdateScreen(Application app) {
        CHSettingsActivity settings = Robolectric.buildActivity(CHSettingsActivity.class).setup().get();
        settings.findViewById(R.id.ch_settings_update).performClick();
        Intent update = shadowOf(settings).getNextStartedActivity();
        updateService = Robolectric.buildService(FotaService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, FotaService.class), updateService.get().onBind(update));
        updateScreen = Robolectric.buildActivity(FotaActivity.class, update).setup();
        return updateScreen.get();
    }

    private static boolean remember(DeviceManager manager, Device device) {
        try {
            return manager.rememberDevice(device);
        } catch (DatabaseNotInitializedException notYet) {
            return false;
        }
    }

    /** The paired strap: found and remembered by the monitors' device manager, and stored as the user's. */
    private BluetoothDevice pairStrap(Application app) throws InterruptedException {
        BluetoothAdapter adapter = BleUtil.getBluetoothAdapter(app);
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice strap = adapter.getRemoteDevice(ADDRESS);
        shadowOf(strap).setName("UA HR 0B05");
        shadowOf(strap).setType(BluetoothDevice.DEVICE_TYPE_LE);
        monitors = SessionManager.getInstance().getDeviceManager();
        final List<Device> found = new ArrayList<>();
        monitors.discoverDevice(null, new DiscoveryCallback() {
            @Override public void onDeviceDiscovered(DiscoveryResult result) { found.add(result.getDevice()); }
            @Override public void onDeviceUpdated(DiscoveryResult result) { }
            @Override public void onScanStarted() { }
            @Override public void onScanFailed(ScanFailure scanFailure) { }
            @Override public void onScanStopped() { }
        }, -1);
        shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().iterator().next()
                .onScanResult(1, new ScanResult(strap, null, -50, 0L));
        until("the devices' database is loaded", () -> remember(monitors, found.get(0)));
        HrmDeviceUtils.savePairedDevice(ADDRESS, "UA HR 0B05");
        return strap;
    }

    @Test
    public void bluetoothSettingsForgetTheStrap() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        pairStrap(app);
        CHSettingsActivity settings = Robolectric.buildActivity(CHSettingsActivity.class).setup().get();
        assertEquals("UA HR 0B05", ((TextView) settings.findViewById(R.id.ch_settings_device_name)).getText().toString());
        assertTrue("each row has room", settings.findViewById(R.id.ch_settings_bluetooth).getHeight() > 0
                && settings.findViewById(R.id.ch_settings_learn_more).getHeight() > 0);
        settings.findViewById(R.id.ch_settings_bluetooth).performClick();
        ShadowActivity.IntentForResult toBluetooth = shadowOf(settings).getNextStartedActivityForResult();
        BluetoothSettingsActivity bluetooth = Robolectric.buildActivity(BluetoothSettingsActivity.class, toBluetooth.intent).setup().get();
        bluetooth.findViewById(R.id.forgetBtn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult toForget = shadowOf(bluetooth).getNextStartedActivityForResult();
        ForgetDeviceActivity forget = Robolectric.buildActivity(ForgetDeviceActivity.class, toForget.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertTrue(forget.isFinishing());
        assertTrue(monitors.getRememberedDevices().isEmpty());
        assertNull(DeviceInfo.getInstance().getDeviceAddress());
        shadowOf(bluetooth).receiveResult(toForget.intent, shadowOf(forget).getResultCode(), shadowOf(forget).getResultIntent());
        shadowOf(settings).receiveResult(toBluetooth.intent, shadowOf(bluetooth).getResultCode(), shadowOf(bluetooth).getResultIntent());
        assertTrue("the settings of a forgotten strap close", settings.isFinishing());
    }

    @Test
    public void updateFromSettingsChecksInDownloadsAndSendsTheImageOverTheAir() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The image: a TI header (version 1 for bank B, 72 words, so 18 blocks of 16 bytes) and its body.
        byte[] image = new byte[288];
        for (int i = 16; i < image.length; i++) {
            image[i] = (byte) i;
        }
        image[4] = 0x03;
        image[6] = 72;
        File folder = new File("target/devices-fota");
        File stored = new File(folder, "monitor-firmware/calypso_heartratemonitor/1.2.0");
        stored.getParentFile().mkdirs();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(stored))) {
            zip.putNextEntry(new ZipEntry("fota.bin"));
            zip.write(image);
        }
        WebService service = WebService.start(0, folder);
        service.trustInThisJvm();
        System.setProperty(FirmwareManager.CHECKIN_SERVER_PROPERTY, service.getBaseUrl());

        BluetoothDevice strap = pairStrap(app);

        FotaActivity screen = openUpdateScreen(app);
        FotaService fota = updateService.get();
        final List<FotaService.ResultType> results = new ArrayList<>();
        fota.addListener(new FotaService.StateListener() {
            @Override public void onStateChanged(FotaService.ServiceState state) { }
            @Override public void onProgress(FotaService.ProgressType type, int progress, int maxProgress) { }
            @Override public void onResult(FotaService.ResultType result) { results.add(result); }
        });

        // The strap runs its image (B): device information, battery and its control service.
        until("the update connects to the strap", () -> shadowOf(strap).getBluetoothGatts().size() == 1);
        BluetoothGatt running = shadowOf(strap).getBluetoothGatts().get(0);
        BluetoothGattService info = new BluetoothGattService(ServiceSpec.DEVICE_INFORMATION.uuid, 0);
        add(info, CharacteristicSpec.SERIAL_NUMBER_STRING.uuid, "SN0B05".getBytes("UTF-8"));
        add(info, CharacteristicSpec.FIRMWARE_REVISION_STRING.uuid, "1.0.0".getBytes("UTF-8"));
        BluetoothGattService battery = new BluetoothGattService(ServiceSpec.BATTERY_SERVICE.uuid, 0);
        add(battery, CharacteristicSpec.BATTERY_LEVEL.uuid, new byte[] {80});
        BluetoothGattService controlService = new BluetoothGattService(TestModeCommand.SERVICE_UUID, 0);
        BluetoothGattCharacteristic control = add(controlService, TestModeCommand.CONTROL_UUID, null);
        for (BluetoothGattService s : Arrays.asList(info, battery, controlService)) {
            shadowOf(running).addDiscoverableService(s);
        }
        shadowOf(running).notifyConnection(ADDRESS);

        // Asked for the updater (test mode 18), the strap answers bank B and restarts into it.
        until("the strap is asked for its updater", () -> Arrays.equals(new byte[] {18}, shadowOf(running).getLatestWrittenBytes()));
        control.setValue(new byte[] {1});
        shadowOf(running).getGattCallback().onCharacteristicChanged(running, control);
        until("the update reconnects to the updater", () -> shadowOf(strap).getBluetoothGatts().size() == 2);
        BluetoothGatt updater = shadowOf(strap).getBluetoothGatts().get(1);
        BluetoothGattService oad = new BluetoothGattService(ServiceSpec.TI_OAD.uuid, 0);
        BluetoothGattCharacteristic identify = add(oad, TiCharacteristicSpec.OAD_IDENTIFY.uuid, null);
        BluetoothGattCharacteristic block = add(oad, TiCharacteristicSpec.OAD_BLOCK.uuid, null);
        BluetoothGattService updaterBattery = new BluetoothGattService(ServiceSpec.BATTERY_SERVICE.uuid, 0);
        add(updaterBattery, CharacteristicSpec.BATTERY_LEVEL.uuid, new byte[] {80});
        shadowOf(updater).addDiscoverableService(oad);
        shadowOf(updater).addDiscoverableService(updaterBattery);
        shadowOf(updater).notifyConnection(ADDRESS);

        // The updater takes the image's identity (its version and length) and asks for block 0.
        until("the image's identity is offered", () -> identify.getValue() != null && identify.getValue().length > 0);
        assertArrayEquals(Arrays.copyOfRange(image, 4, 8), Arrays.copyOf(identify.getValue(), 4));
        block.setValue(new byte[] {0, 0});
        shadowOf(updater).getGattCallback().onCharacteristicChanged(updater, block);
        until("the update finishes", () -> results.contains(FotaService.ResultType.FINISHING_UPDATE_COMPLETED));
        byte[] last = shadowOf(updater).getLatestWrittenBytes();
        assertArrayEquals(new byte[] {17, 0}, Arrays.copyOf(last, 2));
        assertArrayEquals(Arrays.copyOfRange(image, 272, 288), Arrays.copyOfRange(last, 2, 18));
        // The screen tells that the monitor is up to date, with no new check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.upToDatePanel).getVisibility());
        assertEquals(FotaService.ServiceState.NOT_RUNNING, fota.getState());
        service.stop();
    }

    @Test
    public void installOnAConnectedStrapStartsTheDownload() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File folder = new File("target/devices-fota-install");
        File stored = new File(folder, "monitor-firmware/calypso_heartratemonitor/1.2.0");
        stored.getParentFile().mkdirs();
        new FileOutputStream(stored).close();
        WebService service = WebService.start(0, folder);
        service.trustInThisJvm();
        System.setProperty(FirmwareManager.CHECKIN_SERVER_PROPERTY, service.getBaseUrl());
        BluetoothDevice strap = pairStrap(app);
        com.ua.dalvovex.hrm.ui.settings.data.UpdateSettings.getSettings().setAutoUpdateEnabled(false);

        FotaActivity screen = openUpdateScreen(app);
        FotaService fota = updateService.get();
        until("the update connects to the strap", () -> shadowOf(strap).getBluetoothGatts().size() == 1);
        BluetoothGatt running = shadowOf(strap).getBluetoothGatts().get(0);
        BluetoothGattService info = new BluetoothGattService(ServiceSpec.DEVICE_INFORMATION.uuid, 0);
        add(info, CharacteristicSpec.SERIAL_NUMBER_STRING.uuid, "SN0B05".getBytes("UTF-8"));
        add(info, CharacteristicSpec.FIRMWARE_REVISION_STRING.uuid, "1.0.0".getBytes("UTF-8"));
        shadowOf(running).addDiscoverableService(info);
        shadowOf(running).notifyConnection(ADDRESS);
        until("the update is offered", () -> screen.findViewById(R.id.updateAvailablePanel).getVisibility() == View.VISIBLE);

        final List<FotaService.ServiceState> states = new ArrayList<>();
        fota.addListener(new FotaService.StateListener() {
            @Override public void onStateChanged(FotaService.ServiceState state) { states.add(state); }
            @Override public void onProgress(FotaService.ProgressType type, int progress, int maxProgress) { }
            @Override public void onResult(FotaService.ResultType result) { }
        });
        screen.findViewById(R.id.installButton).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the download started", states.contains(FotaService.ServiceState.DOWNLOADING_FIRMWARE));
        // The download, and the install step that follows it, run on the service's own thread: the
        // service is idle again before the host goes, so that no late result or error notification
        // of it reaches the next test.
        until("the download and the install step end", () -> fota.getState() == FotaService.ServiceState.NOT_RUNNING);
        service.stop();
    }
}
