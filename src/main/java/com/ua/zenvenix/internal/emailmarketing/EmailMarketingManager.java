package com.ua.zenvenix.internal.emailmarketing;

import com.ua.zenvenix.CreateCallback;
import com.ua.zenvenix.Request;
import com.ua.zenvenix.Resource;
import com.ua.zenvenix.UaException;

/**
 * Subscribes the signed-in user to a marketing e-mail campaign.
 */
public interface EmailMarketingManager {

    void subscribeUser(String campaignId) throws UaException;

    Request subscribeUser(String campaignId, CreateCallback<Resource> callback);
}
