/*
 * Active-app request to read the profile. It carries a ProfileInfo body whose int fields all start
 * at 0.
 */
package com.htc.watch.appmessages.active;

import com.htc.watch.appmessages.AppMessageHeader;

public class GetProfile extends AppMessageHeader {
    public static final String TYPE = "req.get_profile";

    public ProfileInfo body;

    public GetProfile() {
        dst = "active";
        type = TYPE;
        body = new ProfileInfo();
    }
}
