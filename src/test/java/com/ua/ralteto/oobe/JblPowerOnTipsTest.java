package com.ua.ralteto.oobe;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.ua.ralteto.ui.R;
import com.ua.ralteto.ui.oobe.connection.JblPowerOnTipsActivity;
import com.ua.telrovik.onboarding.activities.JblHrmConnectionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The headphones' set-up offers power-on tips from its first screen; each tip page shows its
 * own title in the header.
 */
@RunWith(RobolectricTestRunner.class)
public class JblPowerOnTipsTest {

    @Test
    public void setUpOpensThePowerOnTipsPageByPage() {
        JblHrmConnectionActivity setUp = Robolectric.buildActivity(JblHrmConnectionActivity.class).setup().get();
        setUp.findViewById(R.id.connection_fragment_button).performClick();
        Intent tipsIntent = shadowOf(setUp).getNextStartedActivity();
        assertEquals(JblPowerOnTipsActivity.class.getName(), tipsIntent.getComponent().getClassName());

        JblPowerOnTipsActivity tips = Robolectric.buildActivity(JblPowerOnTipsActivity.class, tipsIntent).setup().get();
        TextView title = (TextView) tips.findViewById(R.id.header_frame).findViewById(R.id.connection_jbl_title);
        ViewPager pager = (ViewPager) tips.findViewById(R.id.tips_view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(tips.getString(R.string.power_on_tip_2_label), title.getText().toString());
        pager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(tips.getString(R.string.power_on_tip_1_label), title.getText().toString());
    }
}
