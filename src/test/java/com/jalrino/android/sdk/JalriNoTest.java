package com.jalrino.android.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;

import com.jalrino.android.b.AuthorizationException;
import com.jalrino.android.b.AuthorizationListener;
import com.jalrino.android.b.MfpAuthorizationException;
import com.jalrino.android.b.ResponseType;
import com.jalrino.android.b.Scope;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** The nutrition service's authorisation through its app, and the answers it can give. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JalriNoTest {

    private final Object[] outcome = new Object[1];
    private final AuthorizationListener listener = new AuthorizationListener() {
        @Override public void onComplete(Bundle values) { outcome[0] = values; }
        @Override public void onMfpError(MfpAuthorizationException error) { outcome[0] = error; }
        @Override public void onError(AuthorizationException error) { outcome[0] = error; }
        @Override public void onCancel(Bundle values) { outcome[0] = "cancel"; }
    };

    private static void installServiceApp(Activity activity) throws Exception {
        ComponentName serviceApp = new ComponentName("com.jalrino.android", "com.jalrino.android.Login");
        IntentFilter filter = new IntentFilter(JalriNo.ACTION_AUTHORIZE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(serviceApp);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(serviceApp, filter);
    }

    @Test
    public void authorisationGoesThroughTheServicesAppAndReturnsItsToken() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        JalriNo sdk = new JalriNo("client-1");

        sdk.authorize(activity, 7, Scope.Diary, ResponseType.Token, listener);
        assertEquals("no app installed", AuthorizationException.class, outcome[0].getClass());

        installServiceApp(activity);
        outcome[0] = null;
        sdk.authorize(activity, 7, Scope.Diary, ResponseType.Token, listener);
        ShadowActivity.IntentForResult sent = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(7, sent.requestCode);
        assertEquals("client-1", sent.intent.getStringExtra("client_id"));
        assertEquals("mfp-client-1://mfp/authorize/response", sent.intent.getStringExtra("redirect_uri"));

        sdk.onActivityResult(8, Activity.RESULT_OK, new Intent());
        assertNull("another request's answer is not ours", outcome[0]);
        sdk.onActivityResult(7, Activity.RESULT_OK, new Intent().setData(
                Uri.parse("mfp-client-1://mfp/authorize/response?access_token=T1&user_id=U1")));
        assertNotNull(outcome[0]);
        assertEquals("T1", ((Bundle) outcome[0]).getString("access_token"));
    }

    @Test
    public void anErrorAnswerAndACancelReachTheirCallbacks() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        installServiceApp(activity);
        JalriNo sdk = new JalriNo("client-1");

        sdk.authorize(activity, 7, Scope.Diary, ResponseType.Token, listener);
        sdk.onActivityResult(7, Activity.RESULT_OK, new Intent().putExtra("error", "access_denied"));
        assertEquals(MfpAuthorizationException.class, outcome[0].getClass());

        sdk.authorize(activity, 7, Scope.Diary, ResponseType.Token, listener);
        sdk.onActivityResult(7, Activity.RESULT_CANCELED, null);
        assertEquals("cancel", outcome[0]);
    }
}
