package com.ua.zenvenix.internal.provision;

import com.ua.zenvenix.Entity;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.internal.userlink.UserLink;

/**
 * A Device Provision entity.
 */
public interface Provision extends Entity<EntityRef<Provision>> {

    /**
     * Gets the device uuid.
     *
     * @return the device uuid, or null if non available.
     */
    public String getDevUuid();

    /**
     * Get the client identifier.
     *
     * @return the client identifier.
     */
    public String getClientId();

    /**
     * Gets the client access token.
     *
     * @return the client access token.
     */
    public String getClientAccessToken();

    /**
     * Gets the client secret.
     *
     * @return the client secret.
     */
    public String getClientSecret();

    /**
     * Gets the advertised name.
     *
     * @return the advertised name.
     */
    public String getAdvertisedName();

    /**
     * Gets the user link.
     *
     * @return the user link.
     */
    public UserLink getUserLink();

    /**
     * Gets the Client access token absolute expiration time.
     *
     * @return the absolute expiration time in seconds since the epoch, or null if no expiration time.
     */
    public Long getClientAccessTokenExpiration();

}
