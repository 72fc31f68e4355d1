/*
 * Builds the log-file response addressed to "log", with an empty body whose file_name and log_data
 * the caller fills in.
 */
package com.htc.watch.appmessages.log;

import com.htc.watch.appmessages.AppMessageHeader;

public class ResponseLog extends AppMessageHeader{

    public static final String TYPE = "resp.log_file";

    public class logInfo{
        public String file_name;
        public String log_data;
    }
    public logInfo body;
    public ResponseLog() {
        dst = "log";
        body = new logInfo();
        type = TYPE;
    }
    
}
