/*
 * Active-app message for resting heart rate data. The constructor chosen decides the type and
 * whether a body exists. A body holds lastTime and a list of readings that starts empty.
 */
package com.htc.watch.appmessages.active;

import com.htc.watch.appmessages.AppMessageHeader;

import java.util.ArrayList;

public class RestHeartRateMessage extends AppMessageHeader {
    public static final String TYPE_REQ = "req.rest_heart_rate";
    public static final String TYPE_RESP = "resp.rest_heart_rate";
    public static final String TYPE_DATA = "data.rest_heart_rate";

    public static final int REQUEST = 1;
    public static final int RESPONSE = 2;

    public restHeartRateData body;

    /**
     * The no-argument form builds the data variant, with a body.
     */
    public RestHeartRateMessage() {
        dst = "active";
        type = TYPE_DATA;
        body = new restHeartRateData();
    }

    /**
     * Chooses a variant by code. The parameter shadows the inherited field, which is why this.type
     * is used.
     */
    public RestHeartRateMessage(int type) {
        dst = "active";

        // Any code other than REQUEST or RESPONSE leaves both type and body null.
        switch (type) {
            case REQUEST:
                // The request variant has no body.
                this.type = TYPE_REQ;
                break;

            case RESPONSE:
                this.type = TYPE_RESP;
                body = new restHeartRateData();
                break;
        }
    }

    /**
     * Static nested class, so it can be created without an enclosing message.
     */
    public static class restHeartRateData {
        public String lastTime;
        public ArrayList<RestHeartRateInfo> data;

        public restHeartRateData() {
            data = new ArrayList<RestHeartRateInfo>();
        }
    }
}
