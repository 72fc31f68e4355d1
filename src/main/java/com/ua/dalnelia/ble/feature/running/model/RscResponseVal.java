package com.ua.dalnelia.ble.feature.running.model;

/** Response values of the SC control point. */
public enum RscResponseVal {
    SUCCESS(0x01),
    OP_CODE_NOT_SUPPORTED(0x02),
    INVALID_PARAMETER(0x03),
    OPERATION_FAILED(0x04);

    private final int mValue;

    RscResponseVal(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
