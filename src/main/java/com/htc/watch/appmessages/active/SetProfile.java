/*
 * Active-app request to write the profile. It uses the same ProfileInfo body as the read request.
 */
package com.htc.watch.appmessages.active;

import com.htc.watch.appmessages.AppMessageHeader;

public class SetProfile extends AppMessageHeader {
    public static final String TYPE = "req.set_profile";

    public ProfileInfo body;

    public SetProfile() {
        dst = "active";
        type = TYPE;
        body = new ProfileInfo();
    }
}
