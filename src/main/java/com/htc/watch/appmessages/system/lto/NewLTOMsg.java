package com.htc.watch.appmessages.system.lto;

import com.htc.watch.appmessages.AppMessageHeader;

/**
 * Tells the band that new GPS assistance data (LTO) is ready on the phone: its file name, date,
 * MD5 and size. The band answers with GetLTOMsg.
 */
public class NewLTOMsg extends AppMessageHeader {

    public static final String TYPE = "data.new_lto";

    public static class NewLTOData {

        public String name;

        public String date;

        public String MD5;

        public String size;
    }

    public NewLTOData body;

    public NewLTOMsg() {
        type = TYPE;
        dst = "system";
        body = new NewLTOData();
    }
}
