/*
 * Sends challenge invites through an intent service. sendInvites packs the group ref, the chosen
 * friends and the chosen contacts into an Intent and starts the service. onHandleIntent unpacks
 * them into one GroupInviteBuilder and submits the result with a single patch call through the
 * injected Ua instance. Friends are invited by user ref, and contacts by email address.
 */
package com.ua.telrovik.challenges.services;

import android.app.Activity;
import android.content.Intent;

import com.ua.telrovik.challenges.items.ContactItem;
import com.ua.telrovik.config.BaseIntentService;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.group.Group;
import com.ua.zenvenix.group.invite.GroupInvite;
import com.ua.zenvenix.group.invite.GroupInviteBuilder;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.user.User;
import com.ua.zenvenix.user.UserImpl;

import java.util.ArrayList;

import javax.inject.Inject;

public class SendGroupInviteService extends BaseIntentService {

    @Inject
    Ua mUaSdk;

    public SendGroupInviteService() {
        super("SendGroupInviteService");
    }

    public static void sendInvites(Activity activity, Group group, ArrayList<UserImpl> invitedFriends, ArrayList<ContactItem> invitedContacts) {
        Intent intent = new Intent(activity, SendGroupInviteService.class);
        // These extra keys must match the ones read in onHandleIntent. Both lists must be
        // non-null, because onHandleIntent iterates them without checks.
        intent.putExtra("GroupRef", group.getRef());
        intent.putParcelableArrayListExtra("InvitedFriendsList", invitedFriends);
        intent.putParcelableArrayListExtra("InvitedContactsList", invitedContacts);

        activity.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        ArrayList<UserImpl> friends = intent.getParcelableArrayListExtra("InvitedFriendsList");
        ArrayList<ContactItem> contacts = intent.getParcelableArrayListExtra("InvitedContactsList");
        EntityRef<Group> groupRef = intent.getParcelableExtra("GroupRef");

        GroupInviteBuilder builder = new GroupInviteBuilder();
        for (User friend : friends) {
            builder.addGroupInvite(friend.getRef(), groupRef);
        }
        for (ContactItem contact : contacts) {
            builder.addGroupInvite(contact.getEmail(), groupRef);
        }

        GroupInvite invite = builder.build();
        try {
            // All invites go out in one request. A UaException is printed and the service returns
            // normally.
            mUaSdk.getGroupInviteManager().patchGroupInvite(invite);
        } catch (UaException e) {
            e.printStackTrace();
        }
    }
}
