package com.ua.zenvenix.internal.client;

import com.ua.zenvenix.Entity;
import com.ua.zenvenix.EntityRef;

/**
 * A description of the device and client that opened a campaign.
 */
public interface Fingerprint extends Entity<EntityRef<Fingerprint>> {

    Campaign getCampaign();

    String getOs();

    String getOsVersion();

    String getBrowser();

    String getBrowserVersion();
}
