package com.ua.zenvenix.bodymass;

import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.FetchCallback;
import com.ua.zenvenix.Request;
import com.ua.zenvenix.UaException;

/**
 * Sends, updates and lists the current user's weighings.
 */
public interface BodyMassManager {

    BodyMass createBodyMass(BodyMass bodyMass) throws UaException;

    BodyMass updateBodyMass(BodyMass bodyMass) throws UaException;

    EntityList<BodyMass> fetchBodyMassList(EntityListRef<BodyMass> ref) throws UaException;

    Request fetchBodyMassList(EntityListRef<BodyMass> ref, FetchCallback<EntityList<BodyMass>> callback);
}
