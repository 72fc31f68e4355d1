package com.ua.zenvenix.healthbox.device.integration;

import com.ua.zenvenix.heartrate.HeartRateZones;

/**
 * Its only supplier method returns HeartRateZones; adding methods breaks implementers.
 */
public interface UaDataProvider {
    /**
     * Returns the default {@link HeartRateZones} from the Platform services or a heartrate zone preference that was saved
     *
     * @return {@link HeartRateZones} to get set as the default from Platform
     */
    HeartRateZones getHeartRateZones();



}
