package com.ua.zenvenix.device;

import com.ua.zenvenix.authentication.AuthenticationManager;
import com.ua.zenvenix.internal.ConnectionFactory;
import com.ua.zenvenix.internal.HrefResourceService;
import com.ua.zenvenix.internal.TypedGsonParser;
import com.ua.zenvenix.internal.net.UrlBuilder;
import com.ua.zenvenix.net.json.GsonFactory;

/**
 * Devices at /v7.1/device/ (read only).
 */
public class DeviceService extends HrefResourceService<Device> {

    public DeviceService(ConnectionFactory connFactory, AuthenticationManager authManager, UrlBuilder urlBuilder) {
        super(connFactory, authManager, urlBuilder,
                new TypedGsonParser<Device>(GsonFactory.newInstance(), Device.class), null, null, "/v7.1/device/");
    }
}
