package com.ua.zenvenix.premium.tos;

import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.FetchCallback;
import com.ua.zenvenix.Request;
import com.ua.zenvenix.UaException;

/**
 * Read access to Tos entries: one entry by ref, or a page of entries; each in a blocking and a
 * callback form.
 */
public interface TosManager {

    /**
     * Get the Tos for the provide ref.
     * @param ref
     * @return
     * @throws UaException
     */
    Tos getTos(TosRef ref) throws UaException;

    /**
     * Asynchronously get a Tos for the provided ref.
     *
     * @param ref
     * @param listener
     * @return
     */
    Request getTos(TosRef ref, FetchCallback<Tos> listener);

    /**
     * Get the Tos versions.
     * @param ref
     * @return
     */
    EntityList<Tos> getTosCollection(TosEntityListRef ref);

    /**
     * Get a page of Tos versions.
     * @param ref
     * @param listener
     * @return
     */
    Request getTosCollection(TosEntityListRef ref, FetchCallback<EntityList<Tos>> listener);
}
