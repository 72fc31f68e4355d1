/*
 * Active-app data message carrying a stride_length double that defaults to 0.0.
 */
package com.htc.watch.appmessages.active;

import com.htc.watch.appmessages.AppMessageHeader;

public class UAParameterMesage extends AppMessageHeader {
    public static final String TYPE = "data.parameter_settings";

    public parameterData body;

    public UAParameterMesage() {
        dst = "active";
        type = TYPE;
        body = new parameterData();
    }

    public static class parameterData {
        public double stride_length;
    }
}
