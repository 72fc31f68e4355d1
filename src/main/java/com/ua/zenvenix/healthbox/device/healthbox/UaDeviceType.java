/*
 * Lists the known device types with the model string each reports; lookups compare that string
 * exactly.
 */
package com.ua.zenvenix.healthbox.device.healthbox;

public enum UaDeviceType {
    UA_HEALTHBOX("HealthBox"),
    UA_BAND("band-v1"),
    UA_SCALE("scale-v1"),
    UA_HRM("hrm-v1"),
    UA_JBL_HRM("jbl-hr-v1");

    public final String model;

    UaDeviceType(String model) {
        this.model = model;
    }

    /**
     * Returns null when no type matches, including for a null model.
     */
    public static UaDeviceType getUaDeviceTypeFromModel(String model) {
        for (UaDeviceType deviceType : UaDeviceType.values()) {
            if (deviceType.model.equals(model)) {
                return deviceType;
            }
        }

        return null;
    }
}
