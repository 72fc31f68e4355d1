package com.ua.telrovik.settings;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ua.telrovik.R;
import com.ua.telrovik.config.ApiCredentials;
import com.ua.telrovik.config.ServerHost;
import com.ua.telrovik.settings.activities.ManageAppsDevicesActivity;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.user.UserBuilderImpl;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.robolectric.RuntimeEnvironment;

/**
 * Test helper for the apps and devices hub on the web service replacement: a signed-in account,
 * what other apps and the service's own pages add to it (gear, connected services), what the
 * account holds, and the hub's rows once its fetch is done.
 */
public final class AppsAndDevicesHub {

    private AppsAndDevicesHub() {
    }

    /** Signs a new account up and in with the app's SDK session (the app's graph is rebuilt by the caller). */
    public static Ua signIn(String email) throws Exception {
        Ua ua = Ua.getBuilder().setClientId(ApiCredentials.getClientId()).setClientSecret(ApiCredentials.getClientSecret())
                .setContext(RuntimeEnvironment.getApplication()).build();
        ua.getUserManager().createUser(email, "pw-" + email, new UserBuilderImpl().setEmail(email).build());
        ua.login(email, "pw-" + email);
        return ua;
    }

    /** POSTs the entity to the resource path (e.g. /v7.1/user_gear/) as the user; returns the created entity. */
    public static JsonObject addToAccount(Ua ua, String path, String json) throws Exception {
        HttpURLConnection post = (HttpURLConnection) new URL(System.getProperty(ServerHost.LOCAL_URL_PROPERTY) + path).openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        post.setRequestProperty("Api-Key", ApiCredentials.getClientId());
        post.setRequestProperty("Authorization", "Bearer " + ua.getAuthenticationManager().getOAuth2Credentials().getAccessToken());
        post.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = post.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        return JsonParser.parseReader(new InputStreamReader(post.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** GETs the resource path as the user; returns the answer. */
    public static JsonObject fromAccount(Ua ua, String path) throws Exception {
        HttpURLConnection get = (HttpURLConnection) new URL(System.getProperty(ServerHost.LOCAL_URL_PROPERTY) + path).openConnection();
        get.setRequestProperty("Api-Key", ApiCredentials.getClientId());
        get.setRequestProperty("Authorization", "Bearer " + ua.getAuthenticationManager().getOAuth2Credentials().getAccessToken());
        return JsonParser.parseReader(new InputStreamReader(get.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The first row whose view (by id) is shown, waiting up to 10 s for the hub's fetch; null if none. */
    public static View rowShowing(ManageAppsDevicesActivity hub, int viewId) throws InterruptedException {
        return row(hub, viewId, 0);
    }

    /** The first row that shows the logo, waiting up to 10 s for the hub's fetch; null if none. */
    public static View rowWithLogo(ManageAppsDevicesActivity hub, int logoResId) throws InterruptedException {
        return row(hub, R.id.connection_imageview, logoResId);
    }

    private static View row(ManageAppsDevicesActivity hub, int viewId, int logoResId) throws InterruptedException {
        RecyclerView list = (RecyclerView) hub.findViewById(R.id.manage_devices_recyclerview);
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (int c = 0; c < list.getChildCount(); c++) {
                View view = list.getChildAt(c).findViewById(viewId);
                // Shown, not just VISIBLE: the spinner row keeps its (hidden) row views.
                if (view.isShown() && (logoResId == 0 || (((ImageView) view).getDrawable() != null
                        && shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId() == logoResId))) {
                    return list.getChildAt(c);
                }
            }
            Thread.sleep(10);
        }
        return null;
    }
}
