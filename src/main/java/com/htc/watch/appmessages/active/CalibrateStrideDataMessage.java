/*
 * Data message to the active app that carries a single distance calibration factor as a double.
 */
package com.htc.watch.appmessages.active;

import com.htc.watch.appmessages.AppMessageHeader;

public class CalibrateStrideDataMessage extends AppMessageHeader {
    public static final String TYPE = "data.dist_calibration";

    public StrideLength body;

    public CalibrateStrideDataMessage() {
        dst = "active";
        type = TYPE;
        body = new StrideLength();
    }

    /**
     * Non-static inner class, so an instance can only be created through an enclosing message.
     */
    public class StrideLength {
        public double dist_factor;
    }
}
