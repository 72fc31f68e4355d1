package com.ua.zenvenix.internal.client;

import android.os.Parcelable;

/**
 * The marketing campaign that a client fingerprint belongs to.
 */
public interface Campaign extends Parcelable {

    String getCampaignId();

    String getFutureKey();
}
