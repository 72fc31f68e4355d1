/*
 * Shows a tabbed pager of contact lists during onboarding and sends invites for whoever the user
 * picked. On creation it attaches the pager adapter, styles the tab strip and records the
 * interests tour as being at the invite stage; the event subscriber is registered only between
 * start and stop. Next gathers the selected users from every contacts fragment, hands them to the
 * invite service, marks the tour finished and opens the dashboard, while skip does the same
 * without the invites. Both finish this activity, so it leaves the back stack.
 */
package com.ua.telrovik.onboarding.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.InjectView;
import butterknife.OnClick;

import com.astuetz.PagerSlidingTabStrip;
import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseActivity;
import com.ua.telrovik.dashboard.activities.MyDashboardActivity;
import com.ua.telrovik.onboarding.fragments.BaseOnboardingContactsFragment;
import com.ua.telrovik.onboarding.items.OnboardingUserItem;
import com.ua.telrovik.onboarding.fragments.OnboardingEmailContactsFragment;
import com.ua.telrovik.onboarding.fragments.OnboardingFacebookFriendsFragment;
import com.ua.telrovik.onboarding.services.MultiInviteFriendsService;
import com.ua.telrovik.ui.widget.Button;
import com.ua.telrovik.ui.widget.FontHelper;
import com.ua.telrovik.util.DisplayUtils;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.zenvenix.user.User;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Onboarding step in which the user can invite Facebook friends and e-mail contacts.
 */
public class OnboardingAddContactsActivity extends BaseActivity {
    @Inject
    SharedPreferencesUtils mSharedPreference;

    @InjectView(R.id.onboarding_add_contacts_view_pager)
    ViewPager mViewPager;

    @InjectView(R.id.skip_button)
    Button mSkipButton;

    private ContactsPagerAdapter pagerAdapter;

    List<OnboardingUserItem> contactItems;
    OnboardingFacebookFriendsFragment facebookFragment;
    OnboardingEmailContactsFragment emailFragment;

    ContactsEventSubscriber eventSubscriber = new ContactsEventSubscriber(this);

    /**
     * Starts OnboardingAddContactsActivity.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, OnboardingAddContactsActivity.class));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_onboarding_add_contacts;
    }

    @Override
    protected void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        pagerAdapter = new ContactsPagerAdapter(this, getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        // Filled on next with the friends picked in the tabs.
        contactItems = new ArrayList<OnboardingUserItem>();

        // Setup the tabs
        PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) findViewById(R.id.onboarding_add_contacts_tabs);
        tabs.setShouldExpand(true);
        tabs.setIndicatorColorResource(R.color.btn_red);
        // The strip's text size is given in pixels here, e.g. 18 dp at a density of 3 becomes 54
        // px.
        tabs.setTextSize(DisplayUtils.dpToPx(18, this));
        tabs.setTypeface(FontHelper.getTypeface(this, "Urbano-Cond.otf"), Typeface.NORMAL);
        tabs.setIndicatorHeight(getResources().getDimensionPixelSize(R.dimen.tab_indicator_height));
        tabs.setViewPager(mViewPager);
        tabs.setOnPageChangeListener(new ContactsPageChangeListener(this));

        // Saved on creation so the tour state points at this step; both exits later overwrite it
        // with FINISHED.
        mSharedPreference.setChooseInterestsTourState(ChooseInterestsTourState.INVITE);
    }

    @Override
    protected void onStartChecks() {
        super.onStartChecks();
        // Paired with the unregister in onStopCleanup, so the subscriber is never registered twice
        // across restarts.
        mEventBus.register(eventSubscriber);
    }

    @Override
    protected void onStopCleanup() {
        mEventBus.unregister(eventSubscriber);
        super.onStopCleanup();
    }

    @OnClick(R.id.onboarding_next_button)
    public void onNextClicked() {

        ArrayList<User> userList = new ArrayList<User>();
        // getFragments can return null when no fragment was added, hence the check; only fragments
        // of the contacts base type contribute, and any other fragments in the manager are
        // ignored.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof BaseOnboardingContactsFragment) {
                    contactItems.addAll(((BaseOnboardingContactsFragment) fragment).getSelectedUsers());
                }
            }
        }
        // Invites are sent for User objects, so each selected item is unwrapped; an empty list
        // still starts the service.
        for(OnboardingUserItem item : contactItems){
            userList.add(item.getUser());
        }
        MultiInviteFriendsService.startInviteFriends(this, userList);
        // Set before leaving, so later reads of the tour state see FINISHED.
        mSharedPreference.setChooseInterestsTourState(ChooseInterestsTourState.FINISHED);
        MyDashboardActivity.start(this, null);
        finish();
    }

    @OnClick(R.id.skip_button)
    public void onSkipClicked() {
        mSharedPreference.setChooseInterestsTourState(ChooseInterestsTourState.FINISHED);
        MyDashboardActivity.start(this, null);
        finish();
    }
}
