package com.ua.telrovik.shop.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;
import android.webkit.WebView;

import com.ua.telrovik.R;
import com.ua.telrovik.config.ApiCredentials;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.config.LocalWebService;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.user.Gender;
import com.ua.zenvenix.user.UserBuilderImpl;

import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

/**
 * The shop page, through the real Application against the web service replacement: the
 * page opens on the shop's address for the signed-in user's gender, last sport and season.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ShopPageTest {
    private LocalWebService service;

    @Before
    public void setUp() throws Exception {
        service = LocalWebService.start(getClass().getSimpleName());
    }

    @After
    public void tearDown() {
        service.stop();
    }

    private String shopPageFor(Gender gender, int workoutType, int subType) throws Exception {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        Ua ua = Ua.getBuilder().setClientId(ApiCredentials.getClientId()).setClientSecret(ApiCredentials.getClientSecret())
                .setContext(app).build();
        String email = gender + "" + subType + "@example.com";
        ua.getUserManager().createUser(email, "pw-shop", new UserBuilderImpl().setEmail(email).setGender(gender).build());
        ua.login(email, "pw-shop");
        app.setModuleConfig(app.createModuleConfig());
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putInt("LAST_WORKOUT_TYPE", workoutType).putInt("LAST_SUB_WORKOUT_TYPE", subType).commit();

        ShopWebViewActivity shop = Robolectric.buildActivity(ShopWebViewActivity.class).setup().get();
        WebView page = (WebView) shop.webViewFragment.getView().findViewById(R.id.base_webview);
        return shadowOf(page).getLastLoadedUrl();
    }

    @Test
    public void aMaleRunnerGetsTheRunningShopOfTheSeason() throws Exception {
        int month = Calendar.getInstance().get(Calendar.MONTH);
        String season = month >= Calendar.APRIL && month <= Calendar.SEPTEMBER ? "H" : "C";
        assertEquals("https://www.sportswear.example/en-us/ni/tracker/MR" + season + "?CID=VENDOR|REF|TrackerApp|App",
                shopPageFor(Gender.MALE, 16, 0));
    }

    /** A woman whose last sub type is golf or tennis gets that code alone, with no sport or season letter. */
    @Test
    public void aWomanGolferGetsTheGolfCodeWithoutSeason() throws Exception {
        assertEquals("https://www.sportswear.example/en-us/ni/tracker/WYH?CID=VENDOR|REF|TrackerApp|App",
                shopPageFor(Gender.FEMALE, 16, 78));
    }
}
