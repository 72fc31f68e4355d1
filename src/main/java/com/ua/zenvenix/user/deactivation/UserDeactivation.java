package com.ua.zenvenix.user.deactivation;

import com.ua.zenvenix.Entity;
import com.ua.zenvenix.EntityRef;

/**
 * <p>
 * A resource container for deactivating a user account.
 * </p>
 */
public interface UserDeactivation extends Entity<EntityRef<UserDeactivation>> {

    /**
     * Gets the URI for the user to deactivate.
     * @return URI for the user to deactivate.
     */
    String getUserHref();

    /**
     * Gets the password for the user.
     *
     * @return The password for the user.
     */
    String getPassword();

}
