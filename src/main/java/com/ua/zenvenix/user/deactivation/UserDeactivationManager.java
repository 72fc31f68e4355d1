package com.ua.zenvenix.user.deactivation;

import com.ua.zenvenix.CreateCallback;
import com.ua.zenvenix.Request;
import com.ua.zenvenix.UaException;

/**
 * Creation is the only operation offered for deactivations.
 */
public interface UserDeactivationManager {

    /**
     * Blocking form that returns the created entity and throws UaException on failure.
     */
    public UserDeactivation createUserDeactivation(final UserDeactivation userDeactivation)
            throws UaException;

    /**
     * A request to create a new UserDeactivation.
     * 
     * @param userDeactivation
     *            The UserDeactivation to create.
     *
     * @param callback
     *            Callback to report the result.
     *
     * @return returns a request object.
     */
    public Request createUserDeactivation(final UserDeactivation userDeactivation,
            final CreateCallback<UserDeactivation> callback);

}
