/*
 * Request and response for updating the user profile. The boolean decides both the type and
 * whether a body exists, and every profile field is a string.
 */
package com.htc.watch.appmessages.active;

import com.htc.watch.appmessages.AppMessageHeader;

public class UAUserProfileMessage extends AppMessageHeader {
    public static final String TYPE_REQ = "req.update_user_profile";
    public static final String TYPE_RESP = "resp.update_user_profile";

    public UserProfile body;

    public UAUserProfileMessage() {
        // The default is the response form, which has no body.
        this(false);    
    }
    
    public UAUserProfileMessage(boolean isRequest) {
        dst = "active";
        // Only the request gets a body. On a response, body stays null.
        if (isRequest) body = new UserProfile();
        type = isRequest ? TYPE_REQ : TYPE_RESP;
    }

    public class UserProfile {
        public String gender;
        public String age;
        public String height;
        public String weight;
        public String body_fat;
        public String user_name;
        public String unit;
    }
}
