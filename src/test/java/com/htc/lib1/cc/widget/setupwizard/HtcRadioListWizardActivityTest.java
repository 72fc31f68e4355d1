package com.htc.lib1.cc.widget.setupwizard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;

import com.htc.lib1.cc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The setup wizard's two-choice page and its top image. */
@RunWith(RobolectricTestRunner.class)
public class HtcRadioListWizardActivityTest {

    @Test
    public void inPortraitTheImageSpansTheDisplayWidth() {
        HtcRadioListWizardActivity page = shown();
        page.setImageDrawable(new BitmapDrawable(page.getResources(), Bitmap.createBitmap(640, 160, Bitmap.Config.ARGB_8888)));
        Point display = new Point();
        page.getWindowManager().getDefaultDisplay().getSize(display);
        assertEquals(display.x / 4, page.findViewById(R.id.image).getLayoutParams().height);
    }

    @Test
    public void afterTurningToLandscapeTheImageKeepsItsOwnHeight() {
        HtcRadioListWizardActivity page = shown();
        page.setImageDrawable(new BitmapDrawable(page.getResources(), Bitmap.createBitmap(640, 160, Bitmap.Config.ARGB_8888)));
        Configuration landscape = new Configuration(page.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        page.onConfigurationChanged(landscape);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, page.findViewById(R.id.image).getLayoutParams().height);
    }

    private static HtcRadioListWizardActivity shown() {
        HtcRadioListWizardActivity page = Robolectric.buildActivity(HtcRadioListWizardActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }
}
