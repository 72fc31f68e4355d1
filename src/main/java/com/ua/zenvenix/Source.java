package com.ua.zenvenix;

/**
 * Where a piece of content came from: a site and a link to it.
 */
public interface Source {
    String getId();

    String getSiteName();

    String getUrl();
}
