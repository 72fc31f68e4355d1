/*
 * Maps a response keyed by _embedded and _links, exposing the client keys nested inside _embedded.
 */
package com.fennora.identity.internal.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IdmClientKeyContainer
{
    @Expose
    @SerializedName("_embedded")
    private IdmKeyEmbedded embedded;

    @Expose
    @SerializedName("_links")
    private IdmLinks links;

    public List<IdmKeyInfo> getKeys()
    {
        // Returns null, not an empty list, when either _embedded or its clientKeys entry is
        // absent, so callers must check for null.
        return (embedded != null && embedded.clientKeys != null ? embedded.clientKeys : null);
    }

    public IdmLinks getLinks()
    {
        return links;
    }

    private static final class IdmKeyEmbedded
    {
        @Expose private IdmKeyList clientKeys;
    }
}
