/*
 * Builds the log-file request, addressed to "log" with type req.log_file and no body.
 */
package com.htc.watch.appmessages.log;

import com.htc.watch.appmessages.AppMessageHeader;

public class RequestLog extends AppMessageHeader{
    public static final String TYPE = "req.log_file";

    public RequestLog() {
        dst = "log";
        type = TYPE;
    }

}
