/*
 * Holds the claims of a decoded ID token: subject, audience, domain, issuer, expiry and issued-at
 * time. Values arrive through Gson, and the class has no setters.
 */
package com.fennora.identity.internal.model;

import com.google.gson.annotations.Expose;

public final class IdmDecodedIdToken
{
    @Expose private String sub;
    @Expose private String aud;
    @Expose private String domain;
    @Expose private String iss;

    /**
     * Boxed Integers, so a missing exp or iat claim reads as null instead of zero.
     */
    @Expose private Integer exp;
    @Expose private Integer iat;

    public IdmDecodedIdToken()
    {
    }

    public String getSub()
    {
        return sub;
    }

    public String getAud()
    {
        return aud;
    }

    public String getDomain()
    {
        return domain;
    }

    public String getIss()
    {
        return iss;
    }

    public Integer getExp()
    {
        return exp;
    }

    public Integer getIat()
    {
        return iat;
    }
}
