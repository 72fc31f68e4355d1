package com.htc.watch.appmessages.system.lto;

import com.htc.watch.appmessages.AppMessageHeader;

/**
 * The band's answer to NewLTOMsg: status "ready" (send it, with this ticket, skipping the bytes it
 * has), "not_need" (it has this date already) or another status (try later).
 */
public class GetLTOMsg extends AppMessageHeader {

    public static final String TYPE = "req.get_lto";

    public static class GetLTOData {

        public String date;

        public String ticket;

        public String skip;

        public String status;
    }

    public GetLTOData body;

    public GetLTOMsg() {
        type = TYPE;
        dst = "system";
        body = new GetLTOData();
    }
}
