/*
 * One email entry read through Gson: the address and whether it is primary, which reads false when
 * absent.
 */
package com.fennora.identity.internal.model;

import com.google.gson.annotations.Expose;

public class IdmEmail
{
    @Expose
    private boolean primary;

    @Expose
    private String email;

    public boolean isPrimary()
    {
        return primary;
    }

    public String getEmail()
    {
        return email;
    }
}
