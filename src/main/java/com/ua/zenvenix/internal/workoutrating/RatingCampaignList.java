/*
 * Campaign list type used by the JSON parser and the database; it only supplies AbstractEntityList
 * with the list key rating_campaigns.
 */
package com.ua.zenvenix.internal.workoutrating;

import com.ua.zenvenix.internal.AbstractEntityList;

/**
 * List of {@link RatingCampaign} entities.
 */

public class RatingCampaignList extends AbstractEntityList<RatingCampaign> {

    private static final String LIST_KEY = "rating_campaigns";

    /**
     * Constructor
     */
    public RatingCampaignList() {
        super();
    }

    @Override
    protected String getListKey() {
        return LIST_KEY;
    }
}
