/*
 * Part of the stand-in for HTC's band transport library (outside code, not served by any
 * registry): a message that the transport raises on the phone itself (a loop-back of one that
 * could not be sent), not one that came from the band.
 */
package com.htc.link.message;

import com.htc.comm.message.ChannelMessage;

import org.json.JSONObject;

public class LocalMessage extends ChannelMessage {

    public LocalMessage(JSONObject json) {
        super(json);
    }
}
