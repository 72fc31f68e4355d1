package com.htc.watch.companion.apps.multiplehrm;

import com.ua.zenvenix.healthbox.device.integration.multiplehrm.MultipleHRMCallback;

/**
 * RequestHRMFromBand represents the HRM Data interaction with the band.
 **/
public interface RequestHRMFromBand {
    /**
     * register compatible HRM list callback
     * @param callback
     * @throws IllegalArgumentException if callback is null
     */
    public void registerHRMCallback(MultipleHRMCallback callback)
            throws IllegalArgumentException;

    /**
     * unregister compatible HRM list callback
     */
    public void unregisterHRMCallback();

    /**
     * request all currently HRM data from the band
     * @throws IllegalStateException If no callback registered
     */
    public void requestHRMList() throws IllegalStateException;
}
