/*
 * Performs the work behind notification action buttons, which UAGcmIntentService builds as service
 * intents with matching action strings. Each intent first cancels the notification named by its
 * "notification_id" extra. It then dispatches on the action to accept or decline a friend request,
 * join a challenge, like an activity story, send a friend request, or open a deep link through
 * SplashActivity. SDK calls are asynchronous and get callback objects holding this service. Those
 * callbacks can use postOnMainThread to hand a string resource id to a MainThreadPostRunnable on
 * the main thread.
 */
package com.ua.telrovik.gcm;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseIntentService;
import com.ua.telrovik.config.SplashActivity;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.activitystory.ActivityStory;
import com.ua.zenvenix.friendship.FriendshipRef;
import com.ua.zenvenix.group.GroupRef;
import com.ua.zenvenix.group.user.GroupUserImpl;
import com.ua.zenvenix.internal.LinkEntityRef;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.user.User;

import javax.inject.Inject;

public class UAGcmActionIntentService extends BaseIntentService {
    @Inject Ua mUaSdk;

    /**
     * Created when the service is constructed, which Android does on the main thread. Posted
     * runnables therefore run there, not on the worker thread that runs onHandleIntent.
     */
    private final Handler mHandler = new Handler();

    public UAGcmActionIntentService() {
        super("UAGcmActionIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Every intent sent here must carry an action, since equals is called on it below. An
        // unknown action only cancels the notification.
        final String action = intent.getAction();

        // Cancel the notification

        int notificationId = intent.getIntExtra("notification_id", -1);
        UaLog.debug("TESTING Action start Notification Id" + notificationId);

        // The default of -1 marks an intent with no notification to cancel.
        if (notificationId >= 0) {
            final NotificationManager notificationManager = (NotificationManager) getSystemService(
                    Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(notificationId);
            UaLog.debug("TESTING Action deleting " + notificationId);
        }

        // Handle the action
        if (action.equals("gcm_accept_friend_request")) {
            String friendRequestFriendRefId = intent.getStringExtra("friend_request_friend_ref_id");
            // The friendship ref points from the requesting user, whose id is in the extra, to the
            // current user. The decline branch builds the same shape.
            FriendshipRef friendshipRef = FriendshipRef.getBuilder().setToUser(
                    mUaSdk.getUserManager().getCurrentUserRef()).setFromUser(friendRequestFriendRefId).build();

            mUaSdk.getFriendshipManager().approvePendingFriendRequest(friendshipRef, new AcceptFriendRequestCallback(this));
        }
        else if (action.equals("gcm_decline_friend_request")) {
            String friendRequestFriendRefId = intent.getStringExtra("friend_request_friend_ref_id");
            FriendshipRef friendshipRef = FriendshipRef.getBuilder().setToUser(
                    mUaSdk.getUserManager().getCurrentUserRef()).setFromUser(friendRequestFriendRefId).build();

            mUaSdk.getFriendshipManager().deleteOrDenyFriendship(friendshipRef, new DeclineFriendRequestCallback(this));
        }
        else if (action.equals("gcm_accept_challenge")) {
            //Accept challenge request
            String challengeRefId = intent.getStringExtra("challenge_ref_id");

            // Accepting a challenge means adding the current user as a member of the group whose
            // id is the challenge id.
            GroupUserImpl.Builder groupUserBuilder = new GroupUserImpl.Builder();
            groupUserBuilder.setGroupRef(GroupRef.getBuilder().setGroupId(challengeRefId).build());
            groupUserBuilder.setUserRef(mUaSdk.getUserManager().getCurrentUserRef());

            mUaSdk.getGroupUserManager().createGroupUser(groupUserBuilder.build(), new AcceptChallengeCallback(this));
        }
        else if (action.equals("gcm_view_challenge")) {
            //Open challenge Dynamic link
            Intent splashIntent = new Intent(this, SplashActivity.class);
            // NEW_TASK is set because the activity is started from a service context, not from an
            // activity.
            splashIntent.setAction(Intent.ACTION_VIEW)
                    .setData(Uri.parse(intent.getStringExtra("deeplink_uri")))
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(splashIntent);
        }
        else if (action.equals("gcm_view_challenge_member")) {
            //Open member profile Dynamic link
            String deeplink = "uarkrd://" + getApplication().getString(R.string.deeplink_profile) + "/" + intent.getStringExtra("member_ref_id");
            Intent splashIntent = new Intent(this, SplashActivity.class);
            splashIntent.setAction(Intent.ACTION_VIEW)
                    .setData(Uri.parse(deeplink))
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(splashIntent);
        }
        else if (action.equals("gcm_like_activity_story")) {
            String activityStoryRefId = intent.getStringExtra("activity_story_ref_id");
            UaLog.debug("Like Story intent: " + activityStoryRefId);
            LinkEntityRef<ActivityStory> activityStoryRef = new LinkEntityRef<>(activityStoryRefId, null);
            mUaSdk.getActivityStoryManager().createLike(activityStoryRef, null, new LikeActivityStoryCallback(this));
        }
        else if (action.equals("gcm_add_friend")) {
            String friendRequestFriendRefId = intent.getStringExtra("friend_request_friend_ref_id");
            LinkEntityRef<User> userRef = new LinkEntityRef<>(friendRequestFriendRefId, null);
            // Sends a new friend request to the user id from the extra, passing the friend_request
            // string resource along with it.
            mUaSdk.getFriendshipManager().createNewFriendRequest(userRef, getString(R.string.friend_request), new AddFriendCallback(this));
        }
        UaLog.debug("TESTING ACTION ENDED");
    }

    /**
     * Lets callbacks that may run off the main thread hand a string resource id to
     * MainThreadPostRunnable through mHandler.
     */
    final void postOnMainThread(final int stringResId) {
        mHandler.post(new MainThreadPostRunnable(this, stringResId));
    }
}
