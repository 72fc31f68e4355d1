/*
 * Builds an edit-notifications request addressed to the notifications destination. Its body holds
 * a list of entries, each naming an action, a notification id and a package. The constructor sets
 * the destination and type and starts with an empty list for callers to fill.
 */
package com.htc.watch.appmessages.notifications;

import com.htc.watch.appmessages.AppMessageHeader;

import java.util.ArrayList;
import java.util.List;

public class UpdateNotificationAppMessage extends AppMessageHeader {
    public static final String Type = "req.edit_notifications";

    public UpdateNotificationBody body;

    public UpdateNotificationAppMessage() {
        this.dst = "notifications";

        this.type = Type;

        this.body = new UpdateNotificationBody();
    }

    public static class UpdateNotificationBody {
        public List<UpdateNotification> list;

        public UpdateNotificationBody() {
            this.list = new ArrayList<UpdateNotification>();
        }
    }

    public static class UpdateNotification {
        public String packageName;
        public String action;
        public String id;

        /**
         * The parameters come in the order action, id, package name, which differs from the field
         * order.
         */
        public UpdateNotification(String action, String id, String packageName) {
            this.action = action;
            this.id = id;
            this.packageName = packageName;
        }
    }
}
