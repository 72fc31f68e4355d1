/*
 * Describes an app by its UacfAppId, package name and signature for JSON exchange through Gson.
 * The constructor sets all three values together, and afterwards they are only read back, since
 * the class offers no setters.
 */
package com.fennora.identity.internal.model;

import com.google.gson.annotations.Expose;

import io.uacf.core.app.UacfAppId;

public class IdmAppDescription
{
    @Expose private UacfAppId appId;
    @Expose private String packageName;
    @Expose private String signature;

    public IdmAppDescription(final UacfAppId appId, final String packageName, final String signature)
    {
        this.appId = appId;
        this.packageName = packageName;
        this.signature = signature;
    }

    public UacfAppId getAppId()
    {
        return appId;
    }

    public String getPackageName()
    {
        return packageName;
    }

    public String getSignature()
    {
        return signature;
    }
}
