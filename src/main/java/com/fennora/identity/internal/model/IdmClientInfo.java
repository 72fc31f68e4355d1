/*
 * Client configuration read through Gson: account domain, token lifetime, scopes, allowed grant
 * types, refresh permission and redirect URIs, exposed by getters only.
 */
package com.fennora.identity.internal.model;

import com.google.gson.annotations.Expose;

import io.uacf.core.app.UacfUserAccountDomain;

import java.util.List;

public class IdmClientInfo
{
    @Expose private UacfUserAccountDomain domain;
    /**
     * Kept as the raw String received; nothing here parses it into a duration.
     */
    @Expose private String tokenTTL;
    /**
     * The lists stay null rather than empty when the JSON omits them.
     */
    @Expose private List<String> scopes;
    @Expose private List<String> allowedGrantTypes;
    /**
     * A primitive, so it reads false when the JSON omits the key.
     */
    @Expose private boolean allowRefresh;
    @Expose private List<String> redirectUris;

    public List<String> getAllowedGrantTypes()
    {
        return allowedGrantTypes;
    }

    public String getTokenTTL()
    {
        return tokenTTL;
    }

    public UacfUserAccountDomain getDomain()
    {
        return domain;
    }

    public List<String> getScopes()
    {
        return scopes;
    }

    public boolean isAllowRefresh()
    {
        return allowRefresh;
    }

    public List<String> getRedirectUris()
    {
        return redirectUris;
    }
}
