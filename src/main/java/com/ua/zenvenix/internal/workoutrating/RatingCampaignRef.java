package com.ua.zenvenix.internal.workoutrating;

import com.ua.zenvenix.internal.LinkEntityRef;

public class RatingCampaignRef extends LinkEntityRef<RatingCampaign> {

    /**
     * Constructs a RatingCampaignRef.
     *
     * @param shortName the short name of the entity
     */
    public RatingCampaignRef(String shortName) {
        // The second argument of LinkEntityRef is always null here.
        super(shortName, null);
    }
}
