/*
 * Adds View and Profile buttons to notifications about a new challenge member. Both PendingIntents
 * start UAGcmActionIntentService with one of this handler's two actions, and handleIntent routes
 * them back. View opens the notification's deeplink, and Profile opens the member's profile
 * through a URI built from a string-resource scheme.
 */
package com.ua.telrovik.notification;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.ua.telrovik.R;
import com.ua.telrovik.gcm.UAGcmActionIntentService;
import com.ua.zenvenix.internal.notifications.NotificationCategory;

import javax.inject.Inject;

public class ChallengeNewMemberNotificationHandler extends NotificationHandler {

    /** The intent action for viewing a challenge. */
    private static final String viewChallengeAction = "gcm_view_challenge";

    /** The intent action for launching a profile view. */
    private static final String viewChallengeMemberAction = "gcm_view_challenge_member";

    /** The profile view intent extra, this should be a string. */
    private static final String memberViewExtra = "gcm_view_challenge_member";

    /** The member id extra, this should be a string. */
    private static final String memberIdExtra = "member_id";

    /** The notification categories handled by {@link ChallengeNewMemberNotificationHandler}. */
    private static final String[] categories = new String[] {NotificationCategory.FRIEND_CHALLENGE_NEW_MEMBER.getValue()};

    /** The actions supported for the notification categories above. */
    private static final String[] actions = new String[] { viewChallengeAction, viewChallengeMemberAction};

    @Inject
    public ChallengeNewMemberNotificationHandler() {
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
        // Matches the actions set on the button intents in addActions; anything else returns
        // false.
        if (action.equals(viewChallengeAction)) {
            openChallenge(intent);
        } else if (action.equals(viewChallengeMemberAction)) {
            openMemberProfile(intent);
        } else {
            isHandled = false;
        }
        return isHandled;
    }

    @Override
    void addActions(@NonNull final NotificationContext notificationContext) {
        // The same "member_id" key is read from the payload and written as the intent extra, so
        // openMemberProfile reads it back unchanged.
        final String memberId = notificationContext.getPayload().getData(memberIdExtra);

        final Intent viewIntent = new Intent(viewChallengeAction, null, appContext, UAGcmActionIntentService.class)
                .putExtra("deeplink_uri", notificationContext.getDeeplink(false))
                .putExtra("notification_id", notificationContext.getNotificationId());
        // Both buttons use the notification id as request code, but their differing actions keep
        // the two PendingIntents separate.
        final PendingIntent viewContentIntent = PendingIntent.getService(appContext, notificationContext.getNotificationId(), viewIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        notificationContext.getActionBuilder().addAction(R.drawable.ic_action_view_as_list, getString(R.string.notifications_view), viewContentIntent);

        final Intent profileIntent = new Intent(viewChallengeMemberAction, null, appContext, UAGcmActionIntentService.class)
                .putExtra(memberIdExtra, memberId)
                .putExtra("notification_id", notificationContext.getNotificationId());
        final PendingIntent profileContentIntent = PendingIntent.getService(appContext, notificationContext.getNotificationId(), profileIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        notificationContext.getActionBuilder().addAction(R.drawable.icon_friends, getString(R.string.notifications_view_profile), profileContentIntent);
    }

    private void openChallenge(final Intent intent) {
        final Uri uri = Uri.parse(intent.getStringExtra("deeplink_uri"));
        openUri(uri);
    }

    private void openMemberProfile(final Intent intent) {
        final String memberId = intent.getStringExtra(memberIdExtra);
        final String profileUrlScheme = appContext.getString(R.string.record_url_scheme_prefix);
        final String uriString = profileUrlScheme + "://profile/" + memberId;

        final Uri uri = Uri.parse(uriString);
        openUri(uri);
    }

}
