/*
 * Shows a summary of a challenge about to be created, taken entirely from intent extras, and
 * creates it when the send button is pressed. onActivityCreated reads the title, data field,
 * period, start and end times and the invited friends and contacts. It then fills in the dates,
 * type text, background and one avatar per invitee. onClickSendChallenges disables the button and
 * calls retryPendingLoaders, which rebuilds a group and its objective from the same stored extras
 * and asks the SDK's group manager to create it. sendInvites hands both invitee lists, together
 * with a created group, to SendGroupInviteService.
 */
package com.ua.telrovik.challenges.activites;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.ua.telrovik.R;
import com.ua.telrovik.challenges.util.ChallengeDrawables;
import com.ua.telrovik.challenges.items.ContactItem;
import com.ua.telrovik.challenges.services.SendGroupInviteService;
import com.ua.telrovik.config.BaseActivity;
import com.ua.telrovik.ui.ConfirmDialog;
import com.ua.telrovik.ui.widget.Button;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.telrovik.util.ChallengeFormatter;
import com.ua.telrovik.util.CircleTransform;
import com.ua.telrovik.util.UnitConverter;
import com.ua.zenvenix.datapoint.DataField;
import com.ua.zenvenix.datapoint.DataType;
import com.ua.zenvenix.group.Group;
import com.ua.zenvenix.group.GroupBuilder;
import com.ua.zenvenix.group.objective.ActivityTypeCriteriaItem;
import com.ua.zenvenix.group.objective.Criteria;
import com.ua.zenvenix.group.objective.CriteriaImpl;
import com.ua.zenvenix.group.objective.GroupObjectiveBuilder;
import com.ua.zenvenix.internal.Period;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.user.User;
import com.ua.zenvenix.user.UserImpl;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.inject.Inject;

public class ChallengeReviewActivity extends BaseActivity {

    /**
     * Kept from onActivityCreated so retryPendingLoaders builds the group from the same bundle the
     * screen displayed.
     */
    private Bundle extras;

    private long startTimeMillis;
    private long endTimeMillis;
    ArrayList<UserImpl> invitedFriends;
    ArrayList<ContactItem> invitedContacts;

    @InjectView(R.id.challenge_start_date) TextView mStartDateText;
    @InjectView(R.id.challenge_end_date) TextView mEndDateText;

    @InjectView(R.id.challenge_title) TextView mChallengeTitle;
    @InjectView(R.id.challenge_type) TextView mChallengeType;

    @InjectView(R.id.send_join_challenges_button) Button mJoinChalllengeButton;
    @InjectView(R.id.cancel_button) Button mCancelButton;

    @InjectView(R.id.review_challenge_background) RelativeLayout mBackground;

    @InjectView(R.id.review_friends_selected_images_container) LinearLayout mFriendsContainer;
    @InjectView(R.id.num_friends_selected_text) TextView mNumFriendsSelected;

    @InjectView(R.id.challenge_review_right_date_container) LinearLayout mRightDateContainer;
    @InjectView(R.id.challenge_review_arrow) ImageView mMiddleArrow;

    @Inject Ua mUaSdk;

    /**
     * The bundle is copied into the intent as is, so it must hold every key read in
     * onActivityCreated, including both invitee lists.
     */
    public static void start(Context context, Bundle extras) {
        Intent intent = new Intent(context, ChallengeReviewActivity.class);
        intent.putExtras(extras);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_challenge_review;
    }

    @Override
    protected void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        extras = getIntent().getExtras();

        // The data field picks the background image and, together with the period, the challenge
        // type text.
        DataField dataField = extras.getParcelable("data_field_key");
        mBackground.setBackgroundResource(ChallengeDrawables.getBackgroundResource(dataField));
        mCancelButton.setText(getResources().getString(R.string.cancel));

        mChallengeTitle.setText(extras.getString("title_key"));

        Period period = extras.getParcelable("period_key");
        String type = ChallengeFormatter.formatChallengeType(dataField, period);
        mChallengeType.setText(type);

        startTimeMillis = extras.getLong("start_time_millis_key");
        endTimeMillis = extras.getLong("end_time_millis_key");
        // Equal start and end times are taken to mean there is no end date. For example, a bundle
        // with neither time gives 0 for both, which hides the end date.
        if (startTimeMillis == endTimeMillis) {
            logout();
        }

        // Both lists are read below without a null check, so each must be present even when it is
        // empty.
        invitedFriends = extras.getParcelableArrayList("invited_friends_list_key");
        invitedContacts = extras.getParcelableArrayList("invited_contacts_list_key");

        Calendar startCal = new GregorianCalendar();
        startCal.setTimeInMillis(startTimeMillis);
        mStartDateText.setText(UnitConverter.formatDate(startCal));

        Calendar endCal = new GregorianCalendar();
        endCal.setTimeInMillis(endTimeMillis);
        mEndDateText.setText(UnitConverter.formatDate(endCal));

        // Counts friends and contacts together; 3 friends and 2 contacts give 5 for both the
        // plural text and the loop.
        int numFriends = invitedContacts.size() + invitedFriends.size();
        mNumFriendsSelected.setText(getResources().getQuantityString(R.plurals.num_friends_selected_plurals,
                numFriends, numFriends));

        int overflowCount = 0;
        for (int i = 0; i < numFriends; i++) {

            // With more than 7 friends selected, show 6 pictures followed by an overflow count
            if (i == 6 && invitedContacts.size() + invitedFriends.size() > 7) {
                // For 10 invitees, indices 0 to 5 add six images, then overflowCount becomes 10 -
                // 6 = 4 and the loop stops. For exactly 7, this never fires and all seven are
                // shown.
                overflowCount = invitedContacts.size() + invitedFriends.size() - 6;
                break;
            }

            LayoutInflater inflater = getLayoutInflater();
            View v = inflater.inflate(R.layout.view_challenge_user_profile_image, null);
            ImageView prof = (ImageView) v.findViewById(R.id.profile_picture);

            // Friends take the first slots and contacts follow, so the contact index is shifted by
            // the friends count; with 3 friends, slot 4 shows contact 1.
            if (i < invitedFriends.size()) {
                User user = invitedFriends.get(i);
                Picasso.with(this).load(user.getUserProfilePhoto().getSmall())
                        .resizeDimen(R.dimen.challenge_review_profile_pic_size,
                                R.dimen.challenge_review_profile_pic_size)
                        .transform(new CircleTransform()).into(prof);
            } else {
                ContactItem item = invitedContacts.get(i - invitedFriends.size());
                // A contact without a photo file gets the default profile icon, so every slot
                // still shows a circle of the same size.
                if (item.getProfilePhotoFile() != null) {
                    Picasso.with(this).load(item.getProfilePhotoFile())
                            .resizeDimen(R.dimen.challenge_review_profile_pic_size,
                                    R.dimen.challenge_review_profile_pic_size)
                            .transform(new CircleTransform()).into(prof);
                } else {
                    Picasso.with(this).load(R.drawable.com_facebook_profile_default_icon)
                            .resizeDimen(R.dimen.challenge_review_profile_pic_size, R.dimen.challenge_review_profile_pic_size)
                            .transform(new CircleTransform()).into(prof);
                }
            }

            mFriendsContainer.addView(v);
        }

        // The extra tile shows the gray overlay image with its count text made visible, for
        // example +4.
        if (overflowCount > 0) {

            LayoutInflater inflater = getLayoutInflater();
            View v = inflater.inflate(R.layout.view_challenge_user_profile_image, null);
            ImageView prof = (ImageView) v.findViewById(R.id.profile_picture);

            Picasso.with(this).load(R.drawable.grayoverlay)
                    .resizeDimen(R.dimen.challenge_review_profile_pic_size, R.dimen.challenge_review_profile_pic_size)
                    .transform(new CircleTransform()).into(prof);

            TextView overflowText = (TextView) v.findViewById(R.id.profile_overflow_text);
            overflowText.setText("+" + overflowCount);
            overflowText.setVisibility(View.VISIBLE);

            mFriendsContainer.addView(v);
        }

        mJoinChalllengeButton.setText(R.string.send_challenge);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean consumeEvent = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                // The Up button shows the same confirmation dialog as the cancel button rather
                // than leaving straight away.
                ConfirmDialog.createCancelChallengeDialog(this).show();
                break;
            default:
                consumeEvent = super.onOptionsItemSelected(item);
                break;
        }
        return consumeEvent;
    }

    // Hides the end date, as the challenge has no end
    private void logout() {
        mRightDateContainer.setVisibility(View.GONE);
        mMiddleArrow.setVisibility(View.GONE);
    }

    @OnClick(R.id.send_join_challenges_button)
    public void onClickSendChallenges() {
        // Disabled before the request so further taps cannot start a second creation; nothing in
        // this class enables it again.
        mJoinChalllengeButton.setEnabled(false);
        retryPendingLoaders();
    }

    @OnClick(R.id.cancel_button)
    public void onClickCancel() {
        ConfirmDialog.createCancelChallengeDialog(this).show();
    }

    private void retryPendingLoaders() {
        GroupBuilder groupBuilder = new GroupBuilder();
        // The name comes from the title extra, the description is empty, and members can join
        // without an invitation.
        groupBuilder.setName(extras.getString("title_key"));
        groupBuilder.setDescription("");
        groupBuilder.setInvitationRequired(false);

        GroupObjectiveBuilder groupObjectiveBuilder = new GroupObjectiveBuilder();
        // The start date is always set, from the value read in onActivityCreated, which is 0 if
        // the extra was absent.
        groupObjectiveBuilder.setStartDate(new Date(startTimeMillis));

        // only set an end date when one was given
        if (endTimeMillis > 0) {
            groupObjectiveBuilder.setEndDate(new Date(endTimeMillis));
        }

        DataType dataType = extras.getParcelable("data_type_key");
        // The data type and data field are passed to the builder exactly as read from the extras.
        groupObjectiveBuilder.setDataType(dataType);

        DataField dataField = extras.getParcelable("data_field_key");
        groupObjectiveBuilder.setDataField(dataField);

        Period period = extras.getParcelable("period_key");
        // The period is optional; without it, no period is set on the objective.
        if (period != null) {
            groupObjectiveBuilder.setPeriod(period);
        }

        // -1 means no sub workout type, so no criteria are attached; any other value becomes a
        // single activity type criterion.
        int value = extras.getInt("sub_workout_type_key", -1);
        if (value != -1) {
            ActivityTypeCriteriaItem activityTypeCriteriaItem = new ActivityTypeCriteriaItem();
            activityTypeCriteriaItem.setValue(value);

            Criteria criteria = new CriteriaImpl();
            criteria.addCriteriaItem(activityTypeCriteriaItem);

            groupObjectiveBuilder.setCriteria(criteria);
        }

        // The objective is built first so the group carries it.
        groupBuilder.setGroupObjective(groupObjectiveBuilder.build());

        FeedScrollHandler loadedListener = new FeedScrollHandler(this);
        // The outcome is delivered to the listener constructed with this activity.
        this.mUaSdk.getGroupManager().createGroup(groupBuilder.build(), loadedListener);
    }

    void sendInvites(Group group) {
        // Passes both invitee lists, as read in onActivityCreated, along with the given group.
        SendGroupInviteService.sendInvites(this, group, invitedFriends, invitedContacts);
    }
}
