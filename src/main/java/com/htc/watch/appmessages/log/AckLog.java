package com.htc.watch.appmessages.log;

import com.htc.watch.appmessages.AppMessageHeader;

/**
 * Tells the band that its whole log arrived, so that it can drop its copy.
 */
public class AckLog extends AppMessageHeader {

    public static final String TYPE = "data.log_ack";

    public AckLog() {
        dst = "log";
        type = TYPE;
    }
}
