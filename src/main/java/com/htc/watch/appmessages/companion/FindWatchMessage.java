/*
 * Builds the request that turns find-wearable on or off, addressed to "settings". true picks
 * req.find_wearable_on and false picks req.find_wearable_off; there is no body.
 */
package com.htc.watch.appmessages.companion;

import com.htc.watch.appmessages.AppMessageHeader;

public class FindWatchMessage extends AppMessageHeader{
    public static final String TYPE_FIND_WEARABLE_OFF  = "req.find_wearable_off";
    public static final String TYPE_FIND_WEARABLE_ON = "req.find_wearable_on";
    public FindWatchMessage(boolean on) {
        dst = "settings";
        if(on) {
            type = TYPE_FIND_WEARABLE_ON;
        }else {
            type = TYPE_FIND_WEARABLE_OFF;
        }
    }
}
