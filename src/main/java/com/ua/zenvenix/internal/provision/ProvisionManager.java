package com.ua.zenvenix.internal.provision;

import com.ua.zenvenix.CreateCallback;
import com.ua.zenvenix.Request;
import com.ua.zenvenix.UaException;

/**
 * The synchronous overloads block and throw UaException. The asynchronous overloads return at once
 * with a Request and report the result or error through the callback. The overloads taking an
 * advertised name treat a null or empty name the same as no name. A device uuid is required in
 * every case.
 */
public interface ProvisionManager {

    /**
     * <p>
     * Creates a device provision.
     * </p>
     * <p>
     * The returned provision will contain client credentials to use upstream services.
     * </p>
     *
     * @param devUuid The device uuid.
     * @return The requested {@link Provision}.
     * @throws UaException If an error occurred while creating the provision.
     */
    public Provision createProvision(String devUuid) throws UaException;

    /**
     * <p>
     * Creates a device provision.
     * </p>
     * <p>
     * The returned provision will contain client credentials to use upstream services.
     * </p>
     *
     * @param devUuid The device uuid.
     * @param advertisedName The advertised device name.
     * @return The requested {@link Provision}.
     * @throws UaException If an error occurred while creating the provision.
     */
    public Provision createProvision(String devUuid, String advertisedName) throws UaException;


    /**
     * <p>
     * Creates a provision asynchronously and return a {@link Provision} if
     * successful.
     * </p>
     * <p>
     * Provides updates on the status of the asynchronous operation.
     * </p>
     *
     * @param devUuid The device uuid.
     * @param callback The callback to call when the operation completes.
     * @return A request for the {@link Provision} created.
     */
    public Request createProvision(String devUuid, CreateCallback<Provision> callback);


    /**
     * <p>
     * Creates a provision asynchronously and return a {@link Provision} if
     * successful.
     * </p>
     * <p>
     * Provides updates on the status of the asynchronous operation.
     * </p>
     *
     * @param devUuid The device uuid.
     * @param advertisedName The advertised device name.
     * @param callback The callback to call when the operation completes.
     * @return A request for the {@link Provision} created.
     */
    public Request createProvision(String devUuid, String advertisedName, CreateCallback<Provision> callback);
}
