/*
 * Empty response type; with no fields, Gson ignores whatever body is deserialized into it.
 */
package com.fennora.identity.internal.model;

public class IdmConnectSocialResponse
{
    public IdmConnectSocialResponse()
    {
    }
}
