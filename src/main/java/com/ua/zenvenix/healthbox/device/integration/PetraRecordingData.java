package com.ua.zenvenix.healthbox.device.integration;

/**
 * Declares no members, so receivers of onUpdate can only check its identity or type.
 */
public class PetraRecordingData {
    // Internal Use Only
}
