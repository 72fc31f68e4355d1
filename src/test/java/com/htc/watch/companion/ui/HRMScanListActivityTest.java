package com.htc.watch.companion.ui;

import static com.htc.watch.companion.BandTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import com.htc.comm.bt.BandSimulator;
import com.htc.resources.AppResources;
import com.htc.watch.companion.BandTests;
import com.htc.watch.companion.settings.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The band scans for chest heart-rate monitors for the phone; the one it finds is listed, and
 * choosing it pairs it with the band, which the companion keeps among the band's monitors.
 */
@RunWith(RobolectricTestRunner.class)
public class HRMScanListActivityTest {

    @Test
    public void aMonitorTheBandFindsIsPairedWithIt() throws Exception {
        BandTests.connect(RuntimeEnvironment.getApplication()).putHeartRateMonitorInRange("HRM-7731", "UA Heart Rate");

        final HRMScanListActivity scan = Robolectric.buildActivity(HRMScanListActivity.class).setup().get();
        final ListView list = (ListView) scan.findViewById(AppResources.id.listview);
        // The scan row, the header of available monitors, then what the band found.
        assertTrue("the band's find is listed", waitFor(() -> list.getAdapter().getCount() == 3));
        list.performItemClick(null, 2, 0);

        assertTrue("the screen closes once paired", waitFor(scan::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        assertEquals("HRM-7731", shadowOf(scan).getResultIntent().getStringExtra("identifier"));
        assertTrue(AppSettings.GetInstance().getPairedHRMList(BandSimulator.ADDRESS).containsKey("HRM-7731"));
    }
}
