/*
 * Builds an update request for notification groups addressed to the notifications destination. Its
 * body carries an action string and three lists that start empty: groups, wrapped side-channel
 * items and notification page items. The nested item classes hold fields for missed calls, SMS,
 * mail and notification cards, and the toString methods give short readable descriptions.
 */
package com.htc.watch.appmessages.notifications;

import com.htc.watch.appmessages.AppMessageHeader;

import java.util.ArrayList;
import java.util.List;

public class UpdateNotificationGroupsAppMessage extends AppMessageHeader {
    public static final String Type = "req.update_notification_groups";

    public UpdateNotificationGroupsBody body;

    public UpdateNotificationGroupsAppMessage() {
        this.dst = "notifications";
        this.body = new UpdateNotificationGroupsBody();
        this.type = Type;
    }

    public static class UpdateNotificationGroupsBody {
        public String action;
        public List<NotificationGroup> groups;
        public List<SideChannelItem.SideChannelItemWrapper> side_channel;
        public List<PageItem> ntf_page;

        public UpdateNotificationGroupsBody() {
            this.groups = new ArrayList<NotificationGroup>();
            this.side_channel = new ArrayList<SideChannelItem.SideChannelItemWrapper>();
            this.ntf_page = new ArrayList<PageItem>();
        }
    }

    public static class NotificationGroup {
        public String key;
        /**
         * The list is typed as Object, so it accepts any of the item classes below as well as
         * other objects.
         */
        public List<Object> items;
        public Integer show_number;
        public String appName;
        public String id;
        public String openable;
        public String title;
        public String text;

        public NotificationGroup() {
            // Openable is a string flag that defaults to "0".
            this.openable = "0";
        }

        @Override
        public String toString() {
            // Only non-null fields are included; for example, title "A", text null, openable "0"
            // and show_number 3 give "(3) [title: A][openable: 0]".
            String result = "";

            if (this.title != null) {
                result += String.format("[title: %s]", this.title);
            }
            if (this.text != null) {
                result += String.format("[text: %s]", this.text);
            }
            if (this.openable != null) {
                result += String.format("[openable: %s]", this.openable);
            }

            // A null, zero or negative count drops the prefix.
            if (this.show_number != null && show_number > 0) {
                return String.format("(%d) %s", this.show_number, result);
            }
            else {
                return result;
            }
        }
    }

    public static class MissedCallItem {
        public String name;
        public String id;
        public long date;
        public String number;

        @Override
        public String toString() {
            // A null name or number prints as "null" through String.format.
            return String.format("Miss call from %s (%s)", name, number);
        }
    }

    public static class SmsItem {
        public String id;
        public long date;
        public String name;
        public String display_name;
        public String number;
        public String content;

        @Override
        public String toString() {
            return String.format("SMS from %s :%s", name, content);
        }
    }

    public static class MailItem {
        public String id;
        public String from;
        public String fromemail;
        public Long acc_id;
        public Long msg_id;
        public long date;
        public String preview;
        public String subject;
    }

    public static class NotificationCard {
        public String id;
        public String key;
        public String title;
        public String text;
    }
}
