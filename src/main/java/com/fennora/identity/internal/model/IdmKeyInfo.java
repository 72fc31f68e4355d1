package com.fennora.identity.internal.model;

/**
 * One entry of the client keys list.
 */
public class IdmKeyInfo extends IdmKeyDesc
{
}
