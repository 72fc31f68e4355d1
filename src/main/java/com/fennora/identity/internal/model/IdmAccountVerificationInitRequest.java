/*
 * Request body carrying just the phone number for account verification, set by the constructor and
 * never read back.
 */
package com.fennora.identity.internal.model;

import com.google.gson.annotations.Expose;

public class IdmAccountVerificationInitRequest
{
    @Expose private String phoneNumber;

    public IdmAccountVerificationInitRequest(final String phoneNumber)
    {
        this.phoneNumber = phoneNumber;
    }
}
