package com.ua.telrovik.onboarding.services;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Install-campaign attribution: the install referrer's campaign is kept for the sign-up
 * that follows (EnterLogin and ChooseInterests read it).
 */
@RunWith(RobolectricTestRunner.class)
public class UaCampaignTrackingReceiverTest {

    @Test
    public void encodedReferrerCampaignIsStoredAndAReferrerWithoutOneClearsIt() {
        Application app = RuntimeEnvironment.getApplication();
        receive("utm_source%3Dstore%26utm_campaign%3Dh12015_run%26utm_campaign%3Dother");
        assertEquals("h12015_run", campaign(app));

        receive("utm_source%3Dstore");
        assertEquals("", campaign(app));
    }

    private static void receive(String referrer) {
        new UaCampaignTrackingReceiver().onReceive(RuntimeEnvironment.getApplication(),
                new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", referrer));
    }

    private static String campaign(Application app) {
        return PreferenceManager.getDefaultSharedPreferences(app).getString("campaignTrackingId", null);
    }
}
