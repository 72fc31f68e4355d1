package com.ua.telrovik.social.models;

import com.ua.zenvenix.place.Place;

/**
 * A row of the place picker: a place, or none (the row that clears the tagged place).
 */
public class PlaceItem {

    private final Place place;

    public PlaceItem() {
        this(null);
    }

    public PlaceItem(Place place) {
        this.place = place;
    }

    public Place getPlace() {
        return place;
    }
}
