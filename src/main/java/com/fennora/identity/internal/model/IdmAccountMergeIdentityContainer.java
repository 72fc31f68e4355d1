/*
 * Holds an account-merge identity together with its OAuth token info; with no setters or
 * constructor arguments, both fields are filled only through deserialization.
 */
package com.fennora.identity.internal.model;

import com.google.gson.annotations.Expose;

/**
 * Wrapper for IdmAccountMergeIdentity and its tokens
 */
public class IdmAccountMergeIdentityContainer
{
    @Expose private IdmAccountMergeIdentity identity;
    @Expose private IdmOAuthTokenInfo tokens;

    public IdmAccountMergeIdentity getIdentity()
    {
        return identity;
    }

    public IdmOAuthTokenInfo getTokens()
    {
        return tokens;
    }
}
