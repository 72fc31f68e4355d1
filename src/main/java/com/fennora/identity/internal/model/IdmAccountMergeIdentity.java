package com.fennora.identity.internal.model;

/**
 * A merged identity; no field of it is read.
 */
public class IdmAccountMergeIdentity
{
}
