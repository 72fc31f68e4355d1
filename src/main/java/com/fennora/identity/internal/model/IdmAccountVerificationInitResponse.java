/*
 * Response read through Gson with the requestId and passcode; the same field names appear in
 * IdmAccountVerificationConfirmRequest.
 */
package com.fennora.identity.internal.model;

import com.google.gson.annotations.Expose;

public class IdmAccountVerificationInitResponse
{
    @Expose private String requestId;
    @Expose private String passcode;

    public String getRequestId()
    {
        return requestId;
    }

    public String getPasscode()
    {
        return passcode;
    }
}
