package com.ua.ralteto.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ua.dalnelia.Device;
import com.ua.dalnelia.DeviceManager;
import com.ua.dalnelia.DiscoveryCallback;
import com.ua.dalnelia.DiscoveryResult;
import com.ua.dalnelia.ScanFailure;
import com.ua.dalnelia.ble.BleUtil;
import com.ua.dalnelia.ble.spec.CharacteristicSpec;
import com.ua.dalnelia.ble.spec.ServiceSpec;
import com.ua.dalnelia.core.database.DatabaseNotInitializedException;
import com.ua.ralteto.JblFilter;
import com.ua.ralteto.ui.AppResources;
import com.ua.ralteto.ui.setting.JblQuickTipsActivity;
import com.ua.telrovik.config.ApiCredentials;
import com.ua.telrovik.config.module.ApplicationModule;
import com.ua.telrovik.settings.activities.JblHrmBluetoothSettingsActivity;
import com.ua.telrovik.settings.activities.JblHrmSettingsActivity;
import com.ua.dalnelia.ui.UiProgressDialog;
import com.ua.zenvenix.actigraphy.datasource.DataSourceManager;
import com.ua.zenvenix.internal.Ua;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The headphones' settings, as the apps and devices hub opens them with the app's device
 * manager. They connect to the remembered headphones and show their battery, judged against their
 * firmware's threshold (V0.6.6 and newer: low at 20 %, so 30 % is normal); their Bluetooth
 * settings forget them behind the UI kit's progress dialog; their quick tips are the tutorial's
 * pages with neither skip nor completion. Their texts name the paired headphones where they have
 * a place for the name.
 */
@RunWith(RobolectricTestRunner.class)
public class JblHrmSettingsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ApplicationModule module = new ApplicationModule(app);
    private BluetoothDevice headphones;
    private DeviceManager devices;

    /** The devices' database outlives the test's application: the headphones are forgotten again. */
    @After
    public void forgetTheHeadphones() throws Exception {
        devices.forgetAllDevices();
    }

    /** The headphones, found and remembered earlier in their set-up by the app's device manager. */
    private void rememberHeadphones() throws Exception {
        BluetoothAdapter adapter = BleUtil.getBluetoothAdapter(app);
        shadowOf(adapter).setEnabled(true);
        headphones = adapter.getRemoteDevice("00:11:22:AA:BB:06");
        shadowOf(headphones).setName("UA | JBL HR 01");
        shadowOf(headphones).setType(BluetoothDevice.DEVICE_TYPE_DUAL);
        shadowOf(adapter).setBondedDevices(Collections.singleton(headphones));
        devices = module.provideBluetoothDeviceManager(app);
        final List<Device> found = new ArrayList<>();
        devices.discoverDevice(new JblFilter(), new DiscoveryCallback() {
            @Override public void onDeviceDiscovered(DiscoveryResult result) { found.add(result.getDevice()); }
            @Override public void onDeviceUpdated(DiscoveryResult result) { }
            @Override public void onScanStarted() { }
            @Override public void onScanFailed(ScanFailure scanFailure) { }
            @Override public void onScanStopped() { }
        }, -1);
        shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().iterator().next()
                .onScanResult(1, new ScanResult(headphones, null, -50, 0L));
        boolean remembered = false;
        for (int i = 0; i < 500 && !remembered; i++) {
            try {
                remembered = devices.rememberDevice(found.get(0));
            } catch (DatabaseNotInitializedException notYetLoaded) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        assertTrue(remembered);
    }

    private DataSourceManager dataSources() {
        return module.provideDataSourceManager(Ua.getBuilder().setClientId(ApiCredentials.getClientId())
                .setClientSecret(ApiCredentials.getClientSecret()).setContext(app).build());
    }

    @Test
    public void settingsConnectToTheRememberedHeadphonesAndShowTheirBattery() throws Exception {
        rememberHeadphones();
        JblHrmSettingsActivity.setUserName("Ann");
        JblHrmSettingsActivity.setDeviceManager(devices);
        JblHrmSettingsActivity.setDataSourceManager(dataSources());
        JblHrmSettingsActivity settings = Robolectric.buildActivity(JblHrmSettingsActivity.class).setup().get();

        BluetoothGatt gatt = shadowOf(headphones).getBluetoothGatts().get(0);
        BluetoothGattService info = new BluetoothGattService(ServiceSpec.DEVICE_INFORMATION.uuid, 0);
        BluetoothGattCharacteristic firmware = new BluetoothGattCharacteristic(CharacteristicSpec.FIRMWARE_REVISION_STRING.uuid,
                BluetoothGattCharacteristic.PROPERTY_READ, 0);
        firmware.setValue("V0.6.6");
        info.addCharacteristic(firmware);
        BluetoothGattService battery = new BluetoothGattService(ServiceSpec.BATTERY_SERVICE.uuid, 0);
        BluetoothGattCharacteristic level = new BluetoothGattCharacteristic(CharacteristicSpec.BATTERY_LEVEL.uuid,
                BluetoothGattCharacteristic.PROPERTY_READ, 0);
        level.setValue(new byte[] {30});
        battery.addCharacteristic(level);
        shadowOf(gatt).addDiscoverableService(info);
        shadowOf(gatt).addDiscoverableService(battery);
        shadowOf(gatt).notifyConnection(headphones.getAddress());
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = (RecyclerView) settings.findViewById(com.ua.ralteto.ui.R.id.settings_list_recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView status = (TextView) list.findViewById(com.ua.ralteto.ui.R.id.settings_list_status_message);
        assertEquals(settings.getString(AppResources.StringResources.settings_battery_level_normal), status.getText().toString());
    }

    @Test
    public void forgettingShowsProgressAndForgetsTheHeadphones() throws Exception {
        rememberHeadphones();
        JblHrmBluetoothSettingsActivity.setDeviceManager(devices);
        JblHrmBluetoothSettingsActivity.setDataSourceManager(dataSources());
        JblHrmBluetoothSettingsActivity forget = Robolectric.buildActivity(JblHrmBluetoothSettingsActivity.class).setup().get();
        assertEquals("the forget step names the headphones", forget.getString(AppResources.StringResources.settings_forget_device_msg_no_product, "UA | JBL HR 01"),
                ((TextView) forget.findViewById(com.ua.ralteto.ui.R.id.connection_jbl_msg)).getText().toString());
        assertEquals(forget.getString(AppResources.StringResources.settings_forget_device_label),
                ((TextView) forget.findViewById(com.ua.ralteto.ui.R.id.connection_jbl_title)).getText().toString());
        forget.findViewById(com.ua.ralteto.ui.R.id.connection_button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the forgetting progress shows", ShadowDialog.getLatestDialog() instanceof UiProgressDialog
                && ShadowDialog.getLatestDialog().isShowing());

        // Forgetting connects to them first.
        shadowOf(shadowOf(headphones).getBluetoothGatts().get(0)).notifyConnection(headphones.getAddress());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(devices.getRememberedDevices(new JblFilter()).isEmpty());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(forget.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(forget).getResultCode());
    }

    @Test
    public void quickTipsRowOpensTheTipsWithoutSkipOrCompletion() throws Exception {
        rememberHeadphones();
        JblHrmSettingsActivity.setUserName("Ann");
        JblHrmSettingsActivity.setDeviceManager(devices);
        JblHrmSettingsActivity.setDataSourceManager(dataSources());
        JblHrmSettingsActivity settings = Robolectric.buildActivity(JblHrmSettingsActivity.class).setup().get();
        RecyclerView list = (RecyclerView) settings.findViewById(com.ua.ralteto.ui.R.id.settings_list_recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        String label = settings.getString(AppResources.StringResources.settings_list_quick_tips_label);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = (TextView) list.getChildAt(i).findViewById(com.ua.ralteto.ui.R.id.settings_list_switch_title);
            if (title != null && label.contentEquals(title.getText())) {
                list.getChildAt(i).performClick();
            }
        }
        Intent tipsIntent = shadowOf(settings).getNextStartedActivity();
        assertEquals(JblQuickTipsActivity.class.getName(), tipsIntent.getComponent().getClassName());

        JblQuickTipsActivity tips = Robolectric.buildActivity(JblQuickTipsActivity.class, tipsIntent).setup().get();
        ViewPager pager = (ViewPager) tips.findViewById(com.ua.dalnelia.ui.R.id.tutorial_view_pager);
        assertTrue(pager.getAdapter().getCount() >= 2);
        TextView useWithApp = (TextView) pager.getChildAt(1).findViewById(com.ua.ralteto.ui.R.id.tutorial_fragment_title);
        assertEquals("the tips name the headphones", tips.getString(AppResources.StringResources.tutorial_use_with_client_label_no_product, "UA | JBL HR 01"),
                useWithApp.getText().toString());
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(tips.findViewById(com.ua.dalnelia.ui.R.id.toolbar_right_button).isShown());
        assertFalse(tips.findViewById(com.ua.dalnelia.ui.R.id.tutorial_completion_button).isShown());
    }
}
