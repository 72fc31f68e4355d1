package com.ua.zenvenix.internal.workoutrating;

import com.ua.zenvenix.Entity;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.ImageUrl;

import java.util.Date;
import java.util.List;

/**
 * A sponsor's campaign of workout rating badges, active between its start and end dates for the
 * activity types that it links.
 */
public interface RatingCampaign extends Entity<EntityRef<RatingCampaign>> {

    String getRemoteId();

    String getShortName();

    String getRateTitle();

    String getPreLogoText();

    String getNoBadgeSelectedText();

    ImageUrl getLogoUrl();

    String getNoteAutofillText();

    Date getStartDate();

    Date getEndDate();

    List<RatingBadge> getBadges();

    void setBadges(List<RatingBadge> badges);

    RatingBadgeListRef getBadgesRef();
}
