package com.ua.telrovik.dash.widgets;

import static org.junit.Assert.assertEquals;

import android.widget.RelativeLayout;

import com.ua.telrovik.R;
import com.ua.telrovik.dash.views.DashboardWheelWedgeView.WedgeOrientation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DashboardWheelWedgeContainerTest {

    /** A wedge turned from one corner to another puts its icon in the new corner alone. */
    @Test
    public void theIconFollowsTheWedgeToItsNewCorner() {
        DashboardWheelWedgeContainer wedge = new DashboardWheelWedgeContainer(RuntimeEnvironment.getApplication());
        wedge.setOrientation(WedgeOrientation.NORTHWEST);
        wedge.setOrientation(WedgeOrientation.SOUTHEAST);

        int[] rules = ((RelativeLayout.LayoutParams) wedge.findViewById(R.id.dashboard_wheel_wedge_icon).getLayoutParams()).getRules();
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_LEFT]);
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);
        assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_TOP]);
    }
}
