package com.htc.watch.companion.ui;

import static com.htc.watch.companion.BandTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.htc.comm.bt.BandSimulator;
import com.htc.resources.AppResources;
import com.htc.watch.companion.BandTests;
import com.htc.watch.companion.settings.AppSettings;
import com.ua.telrovik.config.LocalWebService;
import com.ua.zenvenix.actigraphy.datasource.DataSource;
import com.ua.zenvenix.actigraphy.datasource.DataSourceBuilder;
import com.ua.zenvenix.device.DeviceImpl;
import com.ua.zenvenix.internal.Ua;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Forgetting the band from its Bluetooth settings: after the confirmation its data source is
 * made inactive on the service, the band is disconnected and unbonded, and the companion forgets it.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class FactoryResetActivityTest {

    @Test
    public void forgettingTheBandDeactivatesItsSourceAndUnbondsIt() throws Exception {
        LocalWebService web = LocalWebService.start("FactoryResetActivityTest");
        try {
            final Ua ua = BandTests.signIn("kim@example.com", "pw-kim");
            final BandSimulator band = BandTests.connect(RuntimeEnvironment.getApplication());
            // The band's source, as the pairing wizard registers it.
            final DataSource source = LocalWebService.inBackground(() -> ua.getDataSourceManager().createDataSource(
                    new DataSourceBuilder().setActive(true).setAdvertisedName(BandSimulator.NAME)
                            .setBluetoothDeviceAddress(BandSimulator.ADDRESS)
                            .setDevice(new DeviceImpl(null, "underarmour", null, "band-v1")).build()));
            AppSettings.GetInstance().setConnectedCB(source);

            BluetoothSettingsActivity settings = Robolectric.buildActivity(BluetoothSettingsActivity.class).setup().get();
            settings.findViewById(AppResources.id.forgetBtn).performClick();
            Intent reset = shadowOf(settings).getNextStartedActivity();
            assertEquals(FactoryResetActivity.class.getName(), reset.getComponent().getClassName());
            final FactoryResetActivity screen = Robolectric.buildActivity(FactoryResetActivity.class, reset).setup().get();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

            assertTrue("the screen closes once the band is forgotten", waitFor(screen::isFinishing));
            assertFalse(band.isBonded());
            assertEquals("", AppSettings.GetInstance().getLastDeviceAddress());
            assertFalse(LocalWebService.inBackground(() -> ua.getDataSourceManager().fetchDataSource(source.getRef())).getActive());
        } finally {
            web.stop();
        }
    }
}
