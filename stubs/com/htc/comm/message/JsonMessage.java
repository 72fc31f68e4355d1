/*
 * Part of the stand-in for HTC's band transport library (outside code, not served by any
 * registry): a channel message built from a JSON object.
 */
package com.htc.comm.message;

import org.json.JSONObject;

public class JsonMessage extends ChannelMessage {

    public JsonMessage(JSONObject json) {
        super(json);
    }

    public JSONObject getJson() {
        return mJson;
    }
}
