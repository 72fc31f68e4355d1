/*
 * Active-app response that returns a distance factor. Its inner CalibrateValue is separate from
 * the request class's type of the same name.
 */
package com.htc.watch.appmessages.active;

import com.htc.watch.appmessages.AppMessageHeader;

public class CalibrateStrideResponseMessage extends AppMessageHeader {
    public static final String TYPE_RESP = "resp.stride_data";

    public CalibrateValue body;

    public CalibrateStrideResponseMessage() {
        dst = "active";
        type = TYPE_RESP;
        body = new CalibrateValue();
    }

    /**
     * Non-static, so an instance needs an enclosing response message.
     */
    public class CalibrateValue {
        public double dist_factor;
    }
}
