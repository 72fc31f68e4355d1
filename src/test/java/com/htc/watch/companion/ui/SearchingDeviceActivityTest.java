package com.htc.watch.companion.ui;

import static com.htc.watch.companion.BandTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.htc.comm.bt.BandSimulator;
import com.htc.res.AppResources;
import com.htc.watch.companion.BandTests;
import com.htc.watch.companion.ForgetCbActivity;
import com.htc.watch.companion.settings.AppSettings;
import com.htc.watch.companion.utils.ConnectionUtils;
import com.ua.telrovik.config.LocalWebService;
import com.ua.zenvenix.actigraphy.datasource.DataSourceBuilder;
import com.ua.zenvenix.device.DeviceBuilder;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Reconnecting: the home screen's search for a lost band gives way after 12 s to the
 * disconnected screen; its connect leads to the connection tips, whose "Try again" connects anew
 * once the band is back, and the search closes with RESULT_OK. Its forget leads to the forget screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchingDeviceActivityTest {

    @Test
    public void aBandNotFoundLeadsToTheTipsWhoseRetryReconnects() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BandSimulator band = BandTests.connect(app);
        // The band out of reach: the stand-in reaches only a bonded band.
        band.setBonded(false);
        assertTrue(waitFor(() -> !ConnectionUtils.getInstance().isConnected()));

        SearchingDeviceActivity search = Robolectric.buildActivity(SearchingDeviceActivity.class,
                new Intent(app, SearchingDeviceActivity.class)).setup().get();
        View spinner = search.findViewById(AppResources.id.connecting_icon);
        assertEquals(View.VISIBLE, spinner.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        assertEquals("not found within the wait", View.INVISIBLE, spinner.getVisibility());
        assertFalse(search.isFinishing());

        search.findViewById(AppResources.id.add_another_button).performClick();
        assertEquals(ForgetCbActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
        search.findViewById(AppResources.id.next_button).performClick();
        Intent tipsIntent = shadowOf(search).getNextStartedActivityForResult().intent;
        assertEquals(CbConnectionTipsActivity.class.getName(), tipsIntent.getComponent().getClassName());

        band.setBonded(true);
        CbConnectionTipsActivity tips = Robolectric.buildActivity(CbConnectionTipsActivity.class, tipsIntent).setup().get();
        ArrayList<View> tryAgain = new ArrayList<>();
        tips.getWindow().getDecorView().findViewsWithText(tryAgain, "Try again", View.FIND_VIEWS_WITH_TEXT);
        tryAgain.get(0).performClick();
        assertTrue(tips.isFinishing());
        assertFalse("nothing else reconnected", ConnectionUtils.getInstance().isConnected());
        shadowOf(search).receiveResult(tipsIntent, shadowOf(tips).getResultCode(), shadowOf(tips).getResultIntent());

        assertTrue("reconnected", waitFor(search::isFinishing));
        assertTrue(ConnectionUtils.getInstance().isConnected());
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
    }

    /** Forgetting the band while the account's service is out of reach keeps the band and offers a retry. */
    @Test
    public void forgettingTheBandOfflineKeepsItAndOffersARetry() throws Exception {
        LocalWebService web = LocalWebService.start("SearchingDeviceActivityForget");
        BandTests.signIn("ash@example.com", "pw-ash");
        web.stop();
        AppSettings.GetInstance().setConnectedCB(new DataSourceBuilder()
                .setDevice(new DeviceBuilder().setManufacturer("HTC").setModel("Band").build()).build());

        ForgetCbActivity forget = Robolectric.buildActivity(ForgetCbActivity.class).setup().get();
        forget.onForgetClicked();
        final Dialog confirm = ShadowDialog.getLatestDialog();
        ((AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertTrue("a retry is offered", waitFor(() -> ShadowDialog.getLatestDialog() != confirm
                && ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()));
        assertFalse("the band is kept", forget.isFinishing());
        AppSettings.GetInstance().setConnectedCB(null);
    }
}
