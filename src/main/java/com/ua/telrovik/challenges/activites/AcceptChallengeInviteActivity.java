/*
 * Shows a challenge the user was invited to and lets them join or decline it. Callers start it
 * through the static helpers, and each of them puts the challenge, wrapped in a RecordGroup, under
 * "groupItemKey"; one of them also puts the owner under "groupOwnerItemKey". onActivityCreated
 * fills the views from challengeGroup, a field inherited from UnstartedChallengeActivity, and
 * starts a loader for member pictures. Joining creates a group user for the current user, while
 * declining deletes the invite or first fetches the group. finishWithResult packs an outcome into
 * the result Intent and closes the screen.
 */
package com.ua.telrovik.challenges.activites;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;



import butterknife.InjectView;
import butterknife.OnClick;

import com.ua.telrovik.R;
import com.ua.telrovik.challenges.util.ChallengeDrawables;
import com.ua.telrovik.challenges.loaders.ChallengeUserImagesLoaderCallbacks;
import com.ua.telrovik.challenges.loaders.ChallengeUserImagesLoaderCallbacksBase;
import com.ua.telrovik.challenges.models.RecordGroup;
import com.ua.telrovik.ui.widget.Button;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.activitystory.ActivityStoryGroupObject;
import com.ua.zenvenix.group.Group;
import com.ua.zenvenix.group.invite.GroupInvite;
import com.ua.zenvenix.group.user.GroupUserImpl;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.user.User;

import java.text.SimpleDateFormat;

import javax.inject.Inject;

public class AcceptChallengeInviteActivity extends UnstartedChallengeActivity {

    @Inject Ua mUaSdk;

    @Inject ChallengeUserImagesLoaderCallbacks mUserImagesLoaderCallbacks;

    /**
     * Formats an abbreviated weekday, an abbreviated month and the day of the month without a
     * leading zero, in the default locale.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("EE, MMM d");

    @InjectView(R.id.challenge_title) TextView mChallengeTitle;
    @InjectView(R.id.challenge_type) TextView mChallengeType;
    @InjectView(R.id.challenge_start_date) TextView mStartDate;
    @InjectView(R.id.challenge_end_date) TextView mEndDate;
    @InjectView(R.id.num_friends_selected_text) TextView mNumFriendsSelected;
    @InjectView(R.id.review_friends_selected_images_container) LinearLayout mProfilePicturesContainer;
    @InjectView(R.id.send_join_challenges_button) Button mJoinChallengeButton;
    @InjectView(R.id.review_challenge_background) RelativeLayout mBackground;

    /**
     * Uses the given context, which must be an Activity,
     * to start the AcceptChallengeInviteActivity
     */
    public static void start(Context context, Group challenge) {
        // Any other Context makes the cast throw ClassCastException.
        context.startActivity(createIntent((Activity) context, challenge));
    }

    /**
     * Uses the given activity to start
     * the AcceptChallengeInviteActivity for a result with the given "owner"
     * extra.
     */
    public static void startForResult(Activity activity, Group challenge, User owner, int requestCode) {
        activity.startActivityForResult(createIntentWithOwner(activity, challenge, owner), requestCode);
    }

    /**
     * Creates an Intent used to start this activity, with an "owner" extra.
     */
    public static Intent createIntentWithOwner(Activity activity, Group challenge, User owner) {
        Intent intent = new Intent(activity, AcceptChallengeInviteActivity.class);
        intent.putExtra("groupItemKey", new RecordGroup(challenge));
        // Only this builder adds the owner; createIntent and startFromStory leave
        // "groupOwnerItemKey" unset.
        intent.putExtra("groupOwnerItemKey", owner);
        return intent;
    }

    /**
     * @return The intent used to start this activity.
     */
    public static Intent createIntent(Activity contextWrapper, Group challenge) {
        Intent intent = new Intent(contextWrapper, AcceptChallengeInviteActivity.class);
        intent.putExtra("groupItemKey", new RecordGroup(challenge));
        return intent;
    }

    public static void startFromStory(Activity contextWrapper, ActivityStoryGroupObject group) {
        Intent intent = new Intent(contextWrapper, AcceptChallengeInviteActivity.class);
        // The activity is started without a request code, so any result that finishWithResult sets
        // is not delivered back to this caller.
        intent.putExtra("groupItemKey", new RecordGroup(group));
        contextWrapper.startActivity(intent);
    }

    /**
     * Inflates the options menu in the actionbar from menu_challenges,
     * without the "new" item and the leaderboard group.
     */
    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_challenges, menu);
        // The shared menu is inflated whole and then trimmed, so an item added to menu_challenges
        // later also appears here unless it is removed.
        menu.removeItem(R.id.action_bar_new);
        menu.removeGroup(R.id.menu_leaderboard_group);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Listens for when the "Rules" item in the menu is clicked.
     */
    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed;
        switch (item.getItemId()) {
            case R.id.action_bar_rules_in_bar:
                ChallengeRulesActivity.start(this, challengeGroup);
                consumed = true;
                break;
            default:
                // Any other item goes to the superclass, and its answer is returned.
                consumed = super.onOptionsItemSelected(item);
        }
        return consumed;
    }

    @Override
    protected void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With no challenge the view fields keep the values from the layout, but the button label
        // below is still set.
        if(challengeGroup != null) {
            mBackground.setBackgroundResource(ChallengeDrawables.getBackgroundResource(challengeGroup.getDataField()));

            mChallengeType.setText(challengeGroup.getObjectiveDescription());
            mChallengeTitle.setText(challengeGroup.getName());

            String startDateString = dateFormat.format(challengeGroup.getStartTime());
            String endDateString = dateFormat.format(challengeGroup.getEndTime());
            mStartDate.setText(startDateString);
            mEndDate.setText(endDateString);

            // One is subtracted from the member count: 3 members give 2, and the plural string
            // uses quantity 2 both to pick its form and as its number; 1 member gives 0 and the
            // nobody_joined_challenge text.
            int numFriendsAlreadyJoined = challengeGroup.getMemberCount() - 1;

            if (numFriendsAlreadyJoined == 0) {
                mNumFriendsSelected.setText(R.string.nobody_joined_challenge);
            } else {
                mNumFriendsSelected.setText(getResources().getQuantityString(R.plurals.people_already_joined_challenge, numFriendsAlreadyJoined, numFriendsAlreadyJoined));
            }

            // The callbacks are set before load, so the loader's results go to the new
            // JoinedUserImagesCallbacks.
            mUserImagesLoaderCallbacks.setCallbacks(newUserImagesCallbacks());
            EntityRef<User> userRef = challengeGroup.getGroupOwnerRef();
            // The loader is keyed by the challenge's group ref and the owner's ref.
            mUserImagesLoaderCallbacks.load(getSupportLoaderManager(), challengeGroup.getGroupRef(), userRef);
        }

        mJoinChallengeButton.setText(R.string.join_button);
    }

    private ChallengeUserImagesLoaderCallbacksBase newUserImagesCallbacks() {
        return new JoinedUserImagesCallbacks(this);
    }

    /**
     * Reloads the profile images.
     */
    protected void reloadUserImages() {
        mUserImagesLoaderCallbacks.restartLoader(getSupportLoaderManager());
    }


    /**
     * Joins the challenge by creating a group user for the current user.
     */
    @OnClick(R.id.send_join_challenges_button)
    public void onJoinClicked() {
        GroupUserImpl.Builder aChallengeUser = new GroupUserImpl.Builder();
        // The group user pairs this challenge's group ref with the signed-in user's ref, taken
        // from mUserManager, a field this class inherits.
        aChallengeUser.setGroupRef(challengeGroup.getGroupRef());
        aChallengeUser.setUserRef(mUserManager.getCurrentUserRef());

        // The request is asynchronous, and JoinChallengeCallback is given this activity to act on
        // the outcome.
        mUaSdk.getGroupUserManager().createGroupUser(aChallengeUser.build(), new JoinChallengeCallback(this));
    }

    @OnClick(R.id.cancel_button)
    public void onNoThanksClicked() {
        EntityRef<GroupInvite> inviteToDelete = challengeGroup.getGroupInviteRef();
        // An invite ref carried by the group is deleted directly; without one, the group is
        // fetched first through FetchGroupCallback.
        if (inviteToDelete != null) {
            deleteInvite(inviteToDelete);
        } else {
            mUaSdk.getGroupManager().fetchGroup(challengeGroup.getGroupRef(), new FetchGroupCallback(this));
        }
    }

    void deleteInvite(EntityRef<GroupInvite> entity) {
        // The callback is given the same invite ref that is being deleted, together with the
        // activity.
        mUaSdk.getGroupInviteManager().deleteGroupInvite(entity,
                new DeleteInviteCallback(this, entity));
    }

    /**
     * Closes the screen with the extras that ChallengesInvitedFragment reads: whether the challenge
     * was joined, and the id of the invite accepted or declined.
     */
    void finishWithResult(boolean accepted, EntityRef<GroupInvite> invite) {
        // For example, accepting an invite with id X gives CHALLENGE_ACCEPTED_KEY true and
        // ACCEPT_CHALLENGE_INVITE_ID_KEY X; declining uses DECLINE_CHALLENGE_INVITE_ID_KEY
        // instead, and a null invite adds only the boolean.
        Intent data = new Intent();
        data.putExtra("CHALLENGE_ACCEPTED_KEY", accepted);
        if (invite != null) {
            data.putExtra(accepted ? "ACCEPT_CHALLENGE_INVITE_ID_KEY" : "DECLINE_CHALLENGE_INVITE_ID_KEY", invite.getId());
        }
        // The result code is RESULT_OK whether the challenge was joined or declined, so callers
        // must read CHALLENGE_ACCEPTED_KEY to tell the two apart.
        setResult(RESULT_OK, data);
        finish();
    }
}
