/*
 * The constructor asks BaseApplication to inject the receiver, and onReceive depends on
 * sharedPreferencesUtils being set by then. Each broadcast reaches InstallTracking before any
 * parsing, so the tracker sees it even when the referrer cannot be read.
 */
package com.ua.telrovik.onboarding.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fiksu.asotracking.InstallTracking;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.util.SharedPreferencesUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import javax.inject.Inject;

/**
 * Receives the install referrer broadcast, forwards it to install tracking and stores
 * the utm_campaign value of the referrer.
 */
public class UaCampaignTrackingReceiver extends BroadcastReceiver {

    @Inject
    SharedPreferencesUtils sharedPreferencesUtils;

    public UaCampaignTrackingReceiver() {
        super();
        BaseApplication.inject(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        new InstallTracking().onReceive(context, intent);
        String referrerString;
        try {
            // A missing referrer makes decode throw NullPointerException, and a bad % escape
            // throws IllegalArgumentException. Both cases return without touching the stored id.
            referrerString = URLDecoder.decode(intent.getStringExtra("referrer"), "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException | NullPointerException e) {
            return;
        }
        // Decoding happens before the split, so an encoded referrer works:
        // utm_source%3Dx%26utm_campaign%3Dspring decodes to utm_source=x&utm_campaign=spring and
        // yields spring.
        String[] trackingParts = referrerString.split("&");
        String campaignId = "";
        for (String param : trackingParts) {
            if (param.startsWith("utm_campaign=")) {
                campaignId = param.substring("utm_campaign=".length());
                break;
            }
        }
        // With no utm_campaign parameter the empty starting value is saved, replacing any earlier
        // id; because of the break, only the first match counts.
        sharedPreferencesUtils.setCampaignTrackingId(campaignId);
    }
}
