/*
 * Runs the onboarding step where the user picks interests. On creation it loads the user's photo,
 * starts the user loader, and fills a grid with interest types, preselecting one when the campaign
 * id matches. Next and skip both turn the parser's athlete lists into a set of names, from gender
 * and selected interests, and pass it to OnboardingFollowActivity. The event subscriber is
 * registered only between onStartChecks and onStopCleanup.
 */
package com.ua.telrovik.onboarding.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseActivity;
import com.ua.telrovik.dashboard.loaders.GetUserLoaderCallbacks;
import com.ua.telrovik.dashboard.loaders.UserLoaderCallback;
import com.ua.telrovik.onboarding.adapters.InterestsAdapter;
import com.ua.telrovik.onboarding.model.InterestAthletes;
import com.ua.telrovik.onboarding.model.InterestType;
import com.ua.telrovik.onboarding.parser.OnboardingInterestParser;
import com.ua.telrovik.otto.EventBus;
import com.ua.telrovik.util.CircleTransform;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.user.Gender;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class ChooseInterestsActivity extends BaseActivity {

    public static void start(final Context context) {
        Intent intent = new Intent(context, ChooseInterestsActivity.class);
        context.startActivity(intent);
    }

    @Inject
    SharedPreferencesUtils mSharedPreference;

    @Inject
    Ua mUaSdk;

    @Inject
    GetUserLoaderCallbacks mUserCallbacks;

    @InjectView(R.id.choose_interests_profile_picture_icon)
    ImageView mProfilePicture;

    @InjectView(R.id.choose_interests_gridview)
    GridView mGridView;

    @Inject
    EventBus mEventBus;

    @Inject
    OnboardingInterestParser mOnboardingInterestParser;

    InterestsAdapter interestsAdapter;
    /**
     * The same list is handed to the adapter in onActivityCreated and read again by onNextClicked.
     */
    List<String> selectedInterests;
    InterestsEventSubscriber eventSubscriber = new InterestsEventSubscriber(this);

    @Override
    public int getLayoutResId() {
        return R.layout.activity_onboarding_choose_interests;
    }

    @Override
    protected void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // No up arrow: this step has no way back (see onBackPressed).
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        try {
            // A UaException while reading the current user leaves the picture empty but does not
            // stop setup.
            Picasso.with(this).load(mUaSdk.getUserManager().getCurrentUser().getUserProfilePhoto().getSmall())
                    .transform(new CircleTransform())
                    .into(mProfilePicture);
        } catch (UaException e) {
            e.printStackTrace();
        }
        mUserCallbacks.setCallback(retryPendingLoaders());
        mUserCallbacks.startUserLoader(getSupportLoaderManager(), mUaSdk.getUserManager().getCurrentUserRef());

        interestsAdapter = new InterestsAdapter(this);
        List<InterestType> interestTypeList = mOnboardingInterestParser.getInterestTypes();
        // Starts empty unless one of the two campaign ids matches below, so a normal install opens
        // with nothing preselected.
        selectedInterests = new ArrayList<String>();
        // Campaign installs start with the campaign's interest preselected
        if (mSharedPreference.getCampaignTrackingId().equals("h12015_basketball")) {
            selectedInterests.add("basketball");
        } else if (mSharedPreference.getCampaignTrackingId().equals("h12015_run")) {
            selectedInterests.add("run");
        }


        interestsAdapter.setInterests(interestTypeList, selectedInterests);
        mGridView.setAdapter(interestsAdapter);
        // Records that the tour has reached the interests step.
        mSharedPreference.setChooseInterestsTourState(ChooseInterestsTourState.INTERESTS);
    }

    @Override
    public void onBackPressed() {
        // No back button
    }

    @Override
    protected void onStartChecks() {
        super.onStartChecks();
        mEventBus.register(eventSubscriber);
    }

    @Override
    protected void onStopCleanup() {
        // Unregistered before the superclass cleanup runs, mirroring the register made after super
        // in onStartChecks.
        mEventBus.unregister(eventSubscriber);
        super.onStopCleanup();
    }

    @OnClick(R.id.onboarding_next_button)
    public void onNextClicked() {
        // A set, so an athlete listed under both the gender key and a chosen interest appears
        // once; for example male [a, b] plus basketball [b, c] gives {a, b, c}.
        HashSet<String> interestsList = new HashSet<String>();

        Map<String, List<String>> athletesInterestTypeMap = logout();
        addGenderInterests(interestsList, athletesInterestTypeMap);

        for (String selectedInterest : selectedInterests) {
            // Each selected interest string is used directly as a key into the athlete map.
            interestsList.addAll(athletesInterestTypeMap.get(selectedInterest));
        }

        OnboardingFollowActivity.start(this, interestsList);

    }


    @OnClick(R.id.onboarding_skip_button)
    public void onSkipClicked() {
        HashSet<String> interestsList = new HashSet<String>();

        // Skip uses the gender lists only and ignores any selected interests.
        Map<String, List<String>> athletesInterestTypeMap = logout();
        addGenderInterests(interestsList, athletesInterestTypeMap);

        OnboardingFollowActivity.start(this, interestsList);

    }

    private void addGenderInterests(final HashSet<String>interestsList, final Map<String, List<String>> athletesInterestTypeMap) {
        try {
            // Campaign installs skip the gender lists and get only their chosen interests.
            if (!(mSharedPreference.getCampaignTrackingId().equals("h12015_basketball")) &&
                    !mSharedPreference.getCampaignTrackingId().equals("h12015_run")) {
                // Any gender other than FEMALE, including unknown, takes the "male" list; a
                // UaException here adds nothing, and the caller still moves on.
                interestsList.addAll(mUaSdk.getUserManager().getCurrentUser().getGender() == Gender.FEMALE ? athletesInterestTypeMap.get("female") : athletesInterestTypeMap.get("male"));
            }
        } catch (UaException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a map from interest type to athlete list; if two entries share a type, the later one
     * wins.
     */
    private Map<String, List<String>> logout() {
            List<InterestAthletes> interestAthletes = mOnboardingInterestParser.getInterestAthletes();
            Map<String, List<String>> athletesInterestTypeMap = new HashMap<String, List<String>>();
            for (InterestAthletes interestAthlete : interestAthletes) {
                athletesInterestTypeMap.put(interestAthlete.interestType, interestAthlete.athletes);
            }
        return athletesInterestTypeMap;
    }


    private UserLoaderCallback retryPendingLoaders() {
        // Each call returns a new callback bound to this activity.
        return new CurrentUserLoaderCallbacks(this);
    }
}
