package com.htc.lib1.cc.widget.setupwizard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.htc.lib1.cc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The setup wizard's information page. */
@RunWith(RobolectricTestRunner.class)
public class HtcSpecialWizardActivityTest {

    @Test
    public void descriptionResourceZeroHidesTheDescription() {
        HtcSpecialWizardActivity page = Robolectric.buildActivity(HtcSpecialWizardActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        page.setDescriptionResource(0);
        assertEquals(View.GONE, page.findViewById(R.id.desc).getVisibility());
    }
}
