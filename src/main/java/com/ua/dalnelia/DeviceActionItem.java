package com.ua.dalnelia;

/** A pending action for a device, named by a domain and a code. */
public class DeviceActionItem {

    private final String mDomain;
    private final Integer mCode;

    public DeviceActionItem(String domain, Integer code) throws DeviceActionItemException {
        if (domain == null) {
            throw new DeviceActionItemException("Action item domain is null");
        }
        mDomain = domain;
        mCode = code;
    }

    public String getDomain() {
        return mDomain;
    }

    public int getCode() {
        return mCode;
    }

    public boolean isValid() {
        return mDomain != null && !mDomain.isEmpty() && mCode != null;
    }
}
