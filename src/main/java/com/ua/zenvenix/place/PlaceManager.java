package com.ua.zenvenix.place;

import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.FetchCallback;
import com.ua.zenvenix.Request;
import com.ua.zenvenix.UaException;

/**
 * Fetches places, and the places near a point.
 */
public interface PlaceManager {

    Place fetchPlace(EntityRef<Place> ref) throws UaException;

    EntityList<Place> fetchPlaceList(EntityListRef<Place> ref) throws UaException;

    Request fetchPlaceList(EntityListRef<Place> ref, FetchCallback<EntityList<Place>> callback);
}
