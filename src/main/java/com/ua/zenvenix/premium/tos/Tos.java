package com.ua.zenvenix.premium.tos;

import com.ua.zenvenix.Entity;

import java.util.Date;

/**
 * A version of the terms of service, with links to its text and to the privacy policy's.
 */
public interface Tos extends Entity<TosRef> {

    Boolean isLatest();

    /**
     * Dotted numbers, such as 1.2.0.
     */
    String getVersion();

    Date getCreatedDate();

    TosHtmlRef getTosHtmlRef();

    TosHtmlRef getPrivacyPolicyHtmlRef();
}
