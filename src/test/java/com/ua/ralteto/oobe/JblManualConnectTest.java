package com.ua.ralteto.oobe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ua.ralteto.ui.R;
import com.ua.ralteto.ui.WebViewActivity;
import com.ua.telrovik.onboarding.activities.JblHrmConnectionActivity;
import com.ua.telrovik.settings.activities.JblHrmManualConnectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The headphones' manual connect, as the apps and devices hub opens it for headphones not yet
 * remembered: their picture under the step's title, a button to their product page and the
 * connect button, which opens the set-up.
 */
@RunWith(RobolectricTestRunner.class)
public class JblManualConnectTest {

    @Test
    public void manualConnectShowsTheHeadphonesWithItsButtons() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
        JblHrmManualConnectActivity screen = Robolectric.buildActivity(JblHrmManualConnectActivity.class).setup().get();

        assertEquals(app.getString(R.string.connection_manual_connect_label),
                ((TextView) screen.findViewById(R.id.connection_jbl_title)).getText().toString());
        ImageView image = (ImageView) screen.findViewById(R.id.connection_fragment_image);
        assertEquals(R.drawable.jbl_hr_render_2, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertTrue("the picture has room", image.getHeight() > 0);
        Button learnMore = (Button) screen.findViewById(R.id.connection_fragment_button);
        assertEquals(app.getString(R.string.connection_manual_learn_btn_text), learnMore.getText().toString());

        learnMore.performClick();
        assertEquals(WebViewActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.findViewById(R.id.connection_button).performClick();
        assertEquals(JblHrmConnectionActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
