package com.htc.watch.stride.activity;

import static com.htc.watch.companion.BandTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;

import com.htc.comm.bt.BandSimulator;
import com.htc.watch.companion.BandTests;
import com.htc.watch.companion.settings.AppSettings;
import com.ua.telrovik.config.LocalWebService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The stride calibration screen reads the band's distance factor, the user moves it on the
 * adjust page and saves; the band gets the new factor (rounded to two places) and the screen
 * closes, the adjustment's time kept. A confirmed reset tells the band to go back to its own stride.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class StrideCalibrationActivityTest {

    /** The first view under root that is of the type and, for a button, has the text. */
    private static <T extends View> T find(View root, Class<T> type, String text) {
        if (type.isInstance(root) && (text == null || text.equals(((Button) root).getText().toString()))) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private LocalWebService web;
    private BandSimulator band;
    private StrideCalibrationActivity screen;
    private View page;

    /** A signed-in user, the band connected, and the calibration screen on its adjust page with the band's factor. */
    @Before
    public void openAdjustPage() throws Exception {
        web = LocalWebService.start("StrideCalibrationActivityTest");
        BandTests.signIn("sam@example.com", "pw-sam");
        band = BandTests.connect(RuntimeEnvironment.getApplication());

        screen = Robolectric.buildActivity(StrideCalibrationActivity.class).setup().get();
        assertTrue("the band's factor is read", waitFor(() -> screen.getCurrentCalibration() != null));
        page = screen.findViewById(com.htc.res.R.id.calibration_fragment_layout);
        find(page, Button.class, screen.getString(com.htc.res.R.string.stride_calibration_start)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void stop() {
        web.stop();
    }

    @Test
    public void aMovedFactorIsSavedToTheBand() throws Exception {
        float before = screen.getCurrentCalibration();
        SeekBar slider = find(page, SeekBar.class, null);
        slider.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        final float after = screen.getCurrentCalibration();
        assertNotEquals(before, after, 0.001f);
        find(page, Button.class, screen.getString(com.htc.res.R.string.va_ok)).performClick();

        assertTrue("the band got the factor", waitFor(() -> band.received("data.dist_calibration") != null
                && Math.abs(band.received("data.dist_calibration").getDouble("dist_factor") - Math.round(after * 100) / 100.0) < 1e-6));
        assertTrue(screen.isFinishing());
        assertTrue(AppSettings.GetInstance().getLastAdjustWorkoutTime() > 0);
    }

    @Test
    public void aConfirmedResetPutsTheBandBackToItsOwnStride() throws Exception {
        find(page, Button.class, screen.getString(com.htc.res.R.string.wardrobe_calibrate_menu_button_reset)).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertTrue("the band is told to reset", waitFor(() -> band.received("req.stride_data") != null
                && band.received("req.stride_data").optInt("reset") == 1));
        assertTrue(screen.isFinishing());
        assertEquals(0, AppSettings.GetInstance().getLastAdjustWorkoutTime());
    }
}
