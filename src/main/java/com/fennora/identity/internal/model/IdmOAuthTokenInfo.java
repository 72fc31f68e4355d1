package com.fennora.identity.internal.model;

/**
 * The tokens of a merged identity; no field of it is read.
 */
public class IdmOAuthTokenInfo
{
}
