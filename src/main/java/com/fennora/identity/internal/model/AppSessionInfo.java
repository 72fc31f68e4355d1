package com.fennora.identity.internal.model;

/**
 * The session of one app of the account family, as Session keeps it by app id; no field of it is
 * read.
 */
public class AppSessionInfo
{
}
