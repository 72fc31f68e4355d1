/*
 * Sleep record with a start time and an end time and a list of detail entries that starts empty.
 */
package com.htc.watch.appmessages.active;

import java.util.ArrayList;

public class SleepDataInfo {
    public long start_time;
    public long end_time;
    public ArrayList<SleepDetailInfo> sleep_info;

    public SleepDataInfo() {
        sleep_info = new ArrayList<SleepDetailInfo>();
    }

    /**
     * Non-static inner class, so a detail needs an enclosing record, for example info.new
     * SleepDetailInfo().
     */
    public class SleepDetailInfo {
        public long light_sleep;
        public long deep_sleep;
        public long wake;
    }
}
