/*
 * Active-app request for stride data. Its only body field is an int reset value.
 */
package com.htc.watch.appmessages.active;

import com.htc.watch.appmessages.AppMessageHeader;

public class CalibrateStrideRequestMessage extends AppMessageHeader {
    public static final String TYPE_REQ = "req.stride_data";

    public CalibrateValue body;

    public CalibrateStrideRequestMessage() {
        dst = "active";
        type = TYPE_REQ;
        body = new CalibrateValue();
    }

    public class CalibrateValue {
        /**
         * Stays 0 unless the caller sets it.
         */
        public int reset;
    }
}
