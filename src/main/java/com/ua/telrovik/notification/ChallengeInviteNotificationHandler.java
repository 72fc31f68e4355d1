/*
 * Adds Accept and View buttons to friend-challenge invite notifications. Each button's
 * PendingIntent starts UAGcmActionIntentService with one of this handler's two actions.
 * handleIntent routes them back: accept tries to join the challenge group, and view opens the
 * deeplink. Joining first fetches the group. A weight challenge for a user with no weight set
 * opens the deeplink flagged as accepting, and any other challenge creates the membership. Each
 * path ends with a message or a URI open.
 */
package com.ua.telrovik.notification;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.ua.telrovik.R;
import com.ua.telrovik.gcm.UAGcmActionIntentService;
import com.ua.telrovik.util.GroupUtil;
import com.ua.telrovik.util.ProfileUtils;
import com.ua.zenvenix.CreateCallback;
import com.ua.zenvenix.FetchCallback;
import com.ua.zenvenix.Resource;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.group.Group;
import com.ua.zenvenix.group.GroupRef;
import com.ua.zenvenix.group.user.GroupUser;
import com.ua.zenvenix.group.user.GroupUserImpl;
import com.ua.zenvenix.internal.notifications.NotificationCategory;
import com.ua.zenvenix.user.User;

import javax.inject.Inject;

/**
 * A handler for {@link NotificationCategory#FRIEND_CHALLENGE_INVITE} notifications. This allows
 * the user to join or view the challenge.
 *
 */
public class ChallengeInviteNotificationHandler extends NotificationHandler {

    /** The intent action for joining a challenge. */
    private static final String acceptChallengeAction = "gcm_accept_challenge";

    /** The intent action for viewing a challenge. */
    private static final String viewChallengeAction = "gcm_invite_view_challenge";

    /** The challenge ref intent extra, this should be a string. */
    private static final String challengeRefIdExtra = "challenge_ref_id";

    /** The challenge id extra, this should be a string. */
    private static final String challengeIdExtra = "challenge_id";

    /** The notification categories handled by {@link ChallengeInviteNotificationHandler}. */
    private static final String[] categories = new String[] {NotificationCategory.FRIEND_CHALLENGE_INVITE.getValue()};

    /** The actions supported for the notification categories above. */
    private static final String[] actions = new String[] { acceptChallengeAction, viewChallengeAction};

    @Inject
    public ChallengeInviteNotificationHandler() {
    }

    @Override
    String[] getCategories() {
        return categories;
    }

    @Override
    String[] getActions() {
        return actions;
    }

    @Override
    boolean handleIntent(@NonNull final Intent intent) {
        final String action = intent.getAction();
        boolean isHandled = true;
        // These are the action strings written onto the button intents in addActions; any other
        // action returns false.
        if (action.equals(acceptChallengeAction)) {
            joinChallenge(intent);
        } else if (action.equals(viewChallengeAction)) {
            openDeeplink(intent);
        } else {
            isHandled = false;
        }
        return isHandled;
    }

    @Override
    void addActions(@NonNull final NotificationContext notificationContext) {
        // The payload's "challenge_id" value is passed as the challenge_ref_id extra and later
        // used as the group id.
        final String challengeRefId = notificationContext.getPayload().getData("challenge_id");
        final String deeplink = notificationContext.getDeeplink(false);
        final Intent acceptIntent = new Intent(acceptChallengeAction, null, appContext, UAGcmActionIntentService.class)
                .putExtra(challengeRefIdExtra, challengeRefId)
                .putExtra("notification_id", notificationContext.getNotificationId())
                .putExtra("deeplink_uri", deeplink);
        // Both buttons share the notification id as request code, but their intent actions differ,
        // so they still get separate PendingIntents.
        final PendingIntent acceptContentIntent = PendingIntent.getService(appContext, notificationContext.getNotificationId(), acceptIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        notificationContext.getActionBuilder().addAction(R.drawable.ic_action_accept, getString(R.string.notifications_accept), acceptContentIntent);

        final Intent viewIntent = new Intent(viewChallengeAction, null, appContext, UAGcmActionIntentService.class)
                .putExtra("deeplink_uri", deeplink)
                .putExtra("notification_id", notificationContext.getNotificationId());
        final PendingIntent viewContentIntent = PendingIntent.getService(appContext, notificationContext.getNotificationId(), viewIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        notificationContext.getActionBuilder().addAction(R.drawable.ic_action_view_as_list, getString(R.string.notifications_view), viewContentIntent);
    }

    private void joinChallenge(final Intent intent) {
        final String challengeId = intent.getStringExtra(challengeRefIdExtra);
        final String deeplinkUri = intent.getStringExtra("deeplink_uri");

        // Built from the challenge_ref_id extra written in addActions.
        final GroupRef groupRef = GroupRef.getBuilder().setGroupId(challengeId).build();
        uaSdk.getGroupManager().fetchGroup(groupRef, new FetchCallback() {
            @Override
            public void onFetched(final Resource resource, final UaException e) {
                handleFetched((Group)resource, e);
            }

            public void handleFetched(final Group group, final UaException e) {
                if (e == null && group != null) {
                    final User currentUser = uaSdk.getUserManager().getCurrentUser();
                    // A weight challenge needs the user's weight, so a user without one is sent to
                    // the challenge screen instead of being joined here.
                    if (GroupUtil.isWeightChallenge(group.getGroupObjective().getDataField().getId()) && currentUser != null && !ProfileUtils.isWeightSet(currentUser)) {
                        final Uri uri = Uri.parse(deeplinkUri);
                        // Rebuilds the deeplink with isAcceptingChallenge=true first, then the
                        // original parameters, so ?x=1 becomes ?isAcceptingChallenge=true&x=1. A
                        // repeated parameter keeps only its first value.
                        final Uri.Builder builder = new Uri.Builder()
                                .scheme(uri.getScheme())
                                .path(uri.getPath())
                                .authority(uri.getAuthority())
                                .appendQueryParameter("isAcceptingChallenge", "true");
                        for (String paramter : uri.getQueryParameterNames()) {
                            builder.appendQueryParameter(paramter, uri.getQueryParameter(paramter));
                        }
                        final Uri enhancedUri = builder.build();
                        openUri(enhancedUri);
                    } else {
                        // Joins the current user to the group through a new group-user record.
                        final GroupUserImpl.Builder builder = new GroupUserImpl.Builder()
                                .setGroupRef(GroupRef.getBuilder().setGroupId(challengeId).build())
                                .setUserRef(uaSdk.getUserManager().getCurrentUserRef());
                        uaSdk.getGroupUserManager().createGroupUser(builder.build(), new CreateCallback() {
                            @Override
                            public void onCreated(final Resource resource, final UaException e) {
                                handleCreated((GroupUser)resource, e);
                            }

                            public void handleCreated(final GroupUser groupUser, final UaException e) {
                                // Shows the success text when creation returned no error, and the
                                // join-error text otherwise.
                                final int resId = e != null ? R.string.error_join_challenge : R.string.notifications_challenge_accept_success;
                                showMessage(resId);
                            }
                        });
                    }
                } else {
                    // A fetch error or a null group shows the same error as a failed join.
                    showMessage(R.string.error_join_challenge);
                }
            }

        });
    }

    private void openDeeplink(final Intent intent) {
        // Reads the deeplink stored on the View button's intent.
        final Uri uri = Uri.parse(intent.getStringExtra("deeplink_uri"));
        openUri(uri);
    }

}
