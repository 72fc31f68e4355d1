package com.ua.zenvenix.healthbox.device.integration.multiplehrm;

import java.util.ArrayList;

/**
 *<p>
 *     the {@link com.ua.zenvenix.healthbox.device.integration.multiplehrm.MultipleHRMCallback} This allows Petra to get information about
 *     HRM's such as the {@link #onHRMUpdate(ArrayList)} callback and the {@link #onErrorUpdate(Exception)} callback. If either of
 *     these don't show up then its because the {@link Petra} library is not in a connected state.
 * </p>
 * <p>
 *     The {@link #onHRMUpdate(ArrayList)} callback allows the Petra library to notify a user when a HRM is
 *     good for recording purposes and therefor allowing a user to start recording Workouts.
 * </p>
 * <p>
 *     The {@link #onErrorUpdate(Exception)} callback allows the app to get an {@link Exception} when an
 *     error happens from Petra. This is usually when the app is trying to initiate a call from the
 *     {@link Petra} library and something goes wrong. This can happen for one of the following
 *     reasons: (1) Petra isn't connected, (2) other.
 * </p>
 */
public interface MultipleHRMCallback {
    /**
     * Current HRM update
     */
    void onHRMUpdate(ArrayList<MultipleHRMsInfo> multipleHRMsInfos);

    /**
     * Returns an {@link Exception} object denoting an error encountered during the lifetime of getting HRM's to the band
     * @param e an {@link Exception} that represents an {@link Petra} library error.
     */
    public void onErrorUpdate(Exception e);
}
