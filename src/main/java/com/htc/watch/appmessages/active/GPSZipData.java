/*
 * Active-app data message that carries one GPSZip string in its body.
 */
package com.htc.watch.appmessages.active;

import com.htc.watch.appmessages.AppMessageHeader;

public class GPSZipData extends AppMessageHeader {
    public static final String TYPE = "data.workout_mode_finish_gps_zip";

    public gpsZipData body;

    public GPSZipData() {
        dst = "active";
        body = new gpsZipData();
        type = TYPE;
    }

    /**
     * Non-static inner class, so it is created only through a GPSZipData instance.
     */
    public class gpsZipData {
        public String GPSZip;
    }
}
