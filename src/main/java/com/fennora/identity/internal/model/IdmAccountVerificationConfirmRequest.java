/*
 * Request body sending a requestId, like the one in IdmAccountVerificationInitResponse, together
 * with a passcode; only the constructor sets them.
 */
package com.fennora.identity.internal.model;

import com.google.gson.annotations.Expose;

public class IdmAccountVerificationConfirmRequest
{
    @Expose private String requestId;
    @Expose private String passcode;

    public IdmAccountVerificationConfirmRequest(final String requestId, final String passcode)
    {
        this.requestId = requestId;
        this.passcode = passcode;
    }
}
