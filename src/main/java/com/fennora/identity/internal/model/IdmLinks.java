package com.fennora.identity.internal.model;

/**
 * The _links object of a response; no link of it is read.
 */
public class IdmLinks
{
}
