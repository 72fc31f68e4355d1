/*
 * Active-app response that carries a list of SleepDataInfo records.
 */
package com.htc.watch.appmessages.active;

import com.htc.watch.appmessages.AppMessageHeader;

import java.util.ArrayList;

public class UASleepDataMessage extends AppMessageHeader {
    public static final String TYPE = "resp.sleep_data";

    public SleepData body;

    public UASleepDataMessage() {
        dst = "active";
        type = TYPE;
        body = new SleepData();
    }

    public static class SleepData {
        public ArrayList<SleepDataInfo> data;

        /**
         * The list starts empty, so an empty response sends no records instead of a null list.
         */
        public SleepData() {
            data = new ArrayList<SleepDataInfo>();
        }
    }
}
