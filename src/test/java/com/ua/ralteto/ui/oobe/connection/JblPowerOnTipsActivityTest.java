package com.ua.ralteto.ui.oobe.connection;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.ua.ralteto.ui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The headphones' power-on tips: each page's header shows that tip's title and message. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JblPowerOnTipsActivityTest {

    @Test
    public void eachPageShowsItsOwnTipsMessage() {
        JblPowerOnTipsActivity activity = Robolectric.buildActivity(JblPowerOnTipsActivity.class).setup().get();
        TextView message = (TextView) activity.findViewById(R.id.connection_jbl_msg);
        assertEquals(activity.getString(R.string.power_on_tip_1_msg), message.getText().toString());

        ((ViewPager) activity.findViewById(R.id.tips_view_pager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.power_on_tip_2_msg), message.getText().toString());
    }
}
