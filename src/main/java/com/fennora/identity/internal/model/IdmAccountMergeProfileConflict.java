/*
 * Names the profile attribute reported in an account-merge conflict, mapped by Gson from the JSON
 * key attribute_name.
 */
package com.fennora.identity.internal.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IdmAccountMergeProfileConflict
{
    @Expose
    @SerializedName("attribute_name")
    private String attributeName;

    public String getAttributeName()
    {
        return attributeName;
    }
}
