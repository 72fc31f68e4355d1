package com.ua.zenvenix.internal.client;

import com.ua.zenvenix.CreateCallback;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.FetchCallback;
import com.ua.zenvenix.Request;
import com.ua.zenvenix.UaException;

/**
 * Each operation comes in a blocking form that returns the result or throws, and a callback form
 * that returns a Request at once and reports through the callback. Creation takes only a campaign,
 * user agent, language and resolution. In the implementation all four must be non-null, and the
 * other fingerprint fields are left unset.
 */
public interface FingerprintManager {





    /**
     * Fetches a Fingerprint from the API.
     * <p/>
     *
     * @param fingerprintRef  reference to fingerprint
     * @return resulting Fingerprint
     * @throws com.ua.zenvenix.UaException
     */
    Fingerprint fetchFingerprint(EntityRef<Fingerprint> fingerprintRef)
            throws UaException;

    /**
     * Fetches a Fingerprint from the API.
     * <p/>
     *
     * @param fingerprintRef  reference to fingerprint.
     * @param callback                callback hook to receiving events
     */
    Request fetchFingerprint(EntityRef<Fingerprint> fingerprintRef,
                                         FetchCallback<Fingerprint> callback);

    /**
     * Fetches a list of Fingerprint from the API.
     * <p/>
     *
     * @param ref  reference to fingerprint list
     * @return list of fingerprint
     */
    EntityList<Fingerprint> fetchFingerprintList(EntityListRef<Fingerprint> ref);


    /**
     * Fetches a list of Fingerprint from the API.
     * <p/>
     *
     * @param ref  reference to fingerprint list.
     * @param callback  callback hook to receiving events
     */
    Request fetchFingerprintList(EntityListRef<Fingerprint> ref,
                                              FetchCallback<EntityList<Fingerprint>> callback);


    /**
     * Creates a Fingerprint in the API.
     * <p/>
     * @return created Fingerprint
     * @throws UaException
     */
    Fingerprint createFingerprint(Campaign campaign,
                                          String userAgent,
                                          String language,
                                          String resolution)
            throws UaException;

    /**
     * Creates a Fingerprint in the API.
     * <p/>
     * 
     * @param callback callback hook to receiving events
     */
    Request createFingerprint(Campaign campaign,
                                          String userAgent,
                                          String language,
                                          String resolution,
                                          CreateCallback<Fingerprint> callback);
}
