/*
 * Shows the details of a challenge that has not started yet, from a RecordGroup built from a group
 * or from an activity story. onActivityCreated fills title, type, dates, member count and
 * background from challengeGroup, starts loading member images through the injected loader
 * callbacks, hides join and cancel and shows the future-challenge text. The options menu is
 * trimmed by ownership and group presence, leaving is confirmed through a dialog, and
 * removeCurrentUser deletes the current group user through the SDK. The image loader is destroyed
 * in onStopCleanup.
 */
package com.ua.telrovik.challenges.activites;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.InjectView;

import com.ua.telrovik.R;
import com.ua.telrovik.challenges.loaders.ChallengeUserImagesLoaderCallbacks;
import com.ua.telrovik.challenges.loaders.ChallengeUserImagesLoaderCallbacksBase;
import com.ua.telrovik.challenges.models.RecordGroup;
import com.ua.telrovik.challenges.util.ChallengeDrawables;
import com.ua.telrovik.ui.ConfirmDialog;
import com.ua.telrovik.ui.widget.Button;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.zenvenix.activitystory.ActivityStoryGroupObject;
import com.ua.zenvenix.group.Group;
import com.ua.zenvenix.internal.Ua;

import java.text.SimpleDateFormat;

import javax.inject.Inject;

/**
 * Activity to review challenge information
 * <p/>
 * This activity is given a {@link RecordGroup} to display the background and information
 * for a challenge that has not yet started
 */
public class FutureChallengeActivity extends UnstartedChallengeActivity {

    /**
     * The pattern gives abbreviated weekday, abbreviated month name and day of month with no year,
     * in the default locale.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("EE, MMM d");

    @InjectView(R.id.challenge_title)
    TextView mChallengeTitle;

    @InjectView(R.id.challenge_type)
    TextView mChallengeType;

    @InjectView(R.id.challenge_start_date)
    TextView mStartDate;

    @InjectView(R.id.challenge_end_date)
    TextView mEndDate;

    @InjectView(R.id.num_friends_selected_text)
    TextView mNumFriendsSelected;

    @InjectView(R.id.review_friends_selected_images_container)
    LinearLayout mProfilePicturesContainer;

    @InjectView(R.id.send_join_challenges_button)
    Button mJoinButton;

    @InjectView(R.id.cancel_button)
    Button mCancelButton;

    @InjectView(R.id.future_challenge_text)
    TextView mFutureChallengeText;

    @InjectView(R.id.review_challenge_background)
    RelativeLayout mBackground;

    @Inject
    ChallengeUserImagesLoaderCallbacks mUserImagesLoaderCallbacks;

    @Inject
    Ua mUaSdk;

    public static void start(Activity context, Group group) {
        Intent startIntent = new Intent(context, FutureChallengeActivity.class);
        // Both launchers wrap their source in a RecordGroup and store it under the same
        // groupItemKey extra.
        RecordGroup groupItem = new RecordGroup(group);
        startIntent.putExtra("groupItemKey", groupItem);
        context.startActivity(startIntent);
    }

    public static void startFromStory(Activity context, ActivityStoryGroupObject activityStory) {
        Intent startIntent = new Intent(context, FutureChallengeActivity.class);
        RecordGroup groupItem = new RecordGroup(activityStory);
        startIntent.putExtra("groupItemKey", groupItem);
        context.startActivity(startIntent);
    }

    @Override
    protected void onActivityCreated(Bundle b) {
        super.onActivityCreated(b);
        // Set views and clickables
        if (challengeGroup != null) {
            mBackground.setBackgroundResource
                    (ChallengeDrawables.getBackgroundResource(challengeGroup.getDataField()));

            mChallengeType.setText(challengeGroup.getActivityType());
            mChallengeTitle.setText(challengeGroup.getName());

            String startDate = dateFormat.format(challengeGroup.getStartTime());
            String endDate = dateFormat.format(challengeGroup.getEndTime());

            mStartDate.setText(startDate);
            mEndDate.setText(endDate);

            // The count is passed twice: first to pick the plural form, then as the format
            // argument, so 1 gives the singular string and 5 the plural one showing 5.
            mNumFriendsSelected.setText(getResources().getQuantityString(R.plurals.people_already_joined_challenge,
                    challengeGroup.getMemberCount(), challengeGroup.getMemberCount()));

            // load the images of the challenge's users
            mUserImagesLoaderCallbacks.setListener(createImagesLoaderCallbacks());
            // The listener is set on the line above before loading starts, so this load's results
            // reach UserImagesCallbacks; the load is keyed by the group and owner refs.
            mUserImagesLoaderCallbacks.load(getSupportLoaderManager(),
                    challengeGroup.getGroupRef(),
                    challengeGroup.getGroupOwnerRef());

            // Setup the views
            mJoinButton.setVisibility(View.GONE);
            // This screen only displays the challenge: join and cancel are hidden and the
            // future-challenge note is shown instead.
            mCancelButton.setVisibility(View.GONE);
            mFutureChallengeText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Create and return the user images callbacks for the Future Challenge
     *
     * @return UserImagesListener
     */
    private ChallengeUserImagesLoaderCallbacksBase createImagesLoaderCallbacks() {
        // A new callbacks object is created each time onActivityCreated runs.
        return new UserImagesCallbacks(this);
    }

    @Override
    protected void onStopCleanup() {
        super.onStopCleanup();
        // The loader started in onActivityCreated is destroyed here so it does not outlive the
        // visible screen.
        mUserImagesLoaderCallbacks.destroyLoader(getSupportLoaderManager());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_challenges, menu);
        // Starts from the shared challenges menu and strips the items that do not apply before a
        // challenge begins.
        menu.removeItem(R.id.action_bar_new);
        menu.removeItem(R.id.action_bar_rules_in_bar);
        menu.removeItem(R.id.action_bar_end_challenge);
        menu.removeItem(R.id.action_bar_share);

        boolean isUserChallengeOwner = false;
        // Assumes challengeGroup is set; ownership compares the owner ref id with the current
        // user's ref id, and with no owner ref both leave and end are removed.
        if (challengeGroup.getGroupOwnerRef() != null) {
            isUserChallengeOwner = challengeGroup.getGroupOwnerRef().getId().equals
                    (mUaSdk.getUserManager().getCurrentUserRef().getId());
        } else {
            menu.removeItem(R.id.action_bar_leave_challenge);
            menu.removeItem(R.id.action_bar_end_challenge);
        }
        // An owner keeps the end item but loses leave.
        if (isUserChallengeOwner) {
            // the owner can't leave their own challenge
            menu.removeItem(R.id.action_bar_leave_challenge);
        }
        // Without an underlying group the end item is removed whatever the ownership.
        if (!challengeGroup.hasGroup()) {
            menu.removeItem(R.id.action_bar_end_challenge);
        }
        return super.onCreateOptionsMenu(menu);
    }

    final void removeCurrentUser() {
        // Without a group user ref nothing is deleted and no callback runs; otherwise
        // RemoveGroupUserCallback receives the result.
        if (challengeGroup.getGroupUserRef() != null) {
            mUaSdk.getGroupUserManager().deleteGroupUser(challengeGroup.getGroupUserRef(),
                    new RemoveGroupUserCallback(this));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case R.id.action_bar_leave_challenge:
                // Leaving is carried out only through the dialog's listener, not directly from the
                // menu.
                ConfirmDialog.createLeaveChallengeDialog(this, new LeaveChallengeListener(this)).show();
                break;
            case R.id.action_bar_rules:
                // The rules screen opens with the same challenge record.
                ChallengeRulesActivity.start(this, challengeGroup);
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }
}
