package com.ua.telrovik.dashboard.loaders.responses;

import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.actigraphy.Actigraphy;

/**
 * The days of activity an actigraphy load fetched.
 */
public class ActigraphyResponse {

    public final EntityList<Actigraphy> actigraphy;

    public ActigraphyResponse(EntityList<Actigraphy> actigraphy) {
        this.actigraphy = actigraphy;
    }
}
