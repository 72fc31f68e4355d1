package com.ua.telrovik.social.receivers;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The upload notification's Cancel action (broadcast_cancel_intent) reaches the receiver that cancels the uploads. */
@RunWith(RobolectricTestRunner.class)
public class CancelMediaUploadBroadcastReceiverTest {

    @Test
    public void theCancelBroadcastReachesTheUploadCanceller() {
        boolean reached = false;
        for (BroadcastReceiver receiver : shadowOf(RuntimeEnvironment.getApplication())
                .getReceiversForIntent(new Intent("broadcast_cancel_intent"))) {
            reached |= receiver instanceof CancelMediaUploadBroadcastReceiver;
        }
        assertTrue(reached);
    }
}
