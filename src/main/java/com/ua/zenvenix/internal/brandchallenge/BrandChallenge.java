package com.ua.zenvenix.internal.brandchallenge;

import com.ua.zenvenix.Entity;
import com.ua.zenvenix.EntityRef;

import java.util.Date;

/**
 * A challenge that a brand runs, with the texts for sharing it.
 */
public interface BrandChallenge extends Entity<EntityRef<BrandChallenge>> {

    String getName();

    String getDescription();

    Date getStartDate();

    Date getEndDate();

    Boolean isJoined();

    ShareContent getShareContent();
}
