package com.htc.watch.companion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.htc.comm.bt.BandSimulator;
import com.htc.watch.companion.settings.AppSettings;
import com.htc.watch.companion.ui.HomeActivity;
import com.htc.watch.companion.ui.OOBECBWizardActivity;
import com.ua.zenvenix.healthbox.device.integration.Petra;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The bridge the app calls. With no band paired the app's "set up my band" opens the pairing
 * wizard; once a band is paired the same call opens the band's home screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PetraImplTest {

    @Test
    public void setUpOpensThePairingWizardUntilABandIsPairedThenTheHomeScreen() {
        Application app = RuntimeEnvironment.getApplication();
        PetraUtil.initApplication(app);
        Petra petra = PetraUtil.getPetra();
        AppSettings.GetInstance().setLastDeviceAddress("", false);

        assertFalse(petra.isBandPaired());
        petra.startOOBEWithCompletion(null, 0f, null, null, null);
        assertEquals(OOBECBWizardActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        AppSettings.GetInstance().setLastDeviceAddress(BandSimulator.ADDRESS, false);
        assertTrue(petra.isBandPaired());
        petra.startOOBEWithCompletion(null, 0f, null, null, null);
        assertEquals(HomeActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
