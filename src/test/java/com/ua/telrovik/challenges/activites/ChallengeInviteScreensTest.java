package com.ua.telrovik.challenges.activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ua.telrovik.R;
import com.ua.telrovik.challenges.items.ContactItem;
import com.ua.telrovik.challenges.services.SendGroupInviteService;
import com.ua.telrovik.config.LocalWebService;
import com.ua.telrovik.feed.activities.FeedActivity;
import com.ua.telrovik.onboarding.activities.OnboardingAddContactsActivityTest;
import com.ua.telrovik.social.ShownViews;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.LocalService;
import com.ua.zenvenix.activitystory.target.ActivityStoryGroupTarget;
import com.ua.zenvenix.datapoint.BaseDataTypes;
import com.ua.zenvenix.group.Group;
import com.ua.zenvenix.group.GroupBuilder;
import com.ua.zenvenix.group.GroupListRef;
import com.ua.zenvenix.group.GroupViewType;
import com.ua.zenvenix.group.invite.GroupInviteBuilder;
import com.ua.zenvenix.group.objective.GroupObjectiveBuilder;
import com.ua.zenvenix.group.user.GroupUser;
import com.ua.zenvenix.group.user.GroupUserImpl;
import com.ua.zenvenix.internal.Period;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.privacy.Privacy;
import com.ua.zenvenix.user.User;
import com.ua.zenvenix.user.UserImpl;
import com.ua.zenvenix.user.UserManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

/** Ann invites the app's user, Bob, to a steps challenge; Bob answers the invite and reads the challenge. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ChallengeInviteScreensTest {
    private LocalWebService service;
    private Ua bobsPhone;
    private EntityRef<User> bob;
    private Activity caller;

    @Before
    public void setUp() throws Exception {
        service = LocalWebService.start("challenge-invite");
        bobsPhone = service.signUp("bob@example.com", "secret-b");
        bobsPhone.login("bob@example.com", "secret-b");
        bob = bobsPhone.getUserManager().getCurrentUser().getRef();
        LocalWebService.logIn("bob@example.com", "secret-b");
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stop() {
        service.stop();
    }

    /** Ann's steps challenge from startDays to startDays + 7, with Bob invited; as Bob's list shows it. */
    private Group invite(int startDays) throws Exception {
        Ua ann = service.signUp("ann@example.com", "secret-a");
        ann.login("ann@example.com", "secret-a");
        long day = 86400000L;
        long start = System.currentTimeMillis() + startDays * day;
        Group group = ann.getGroupManager().createGroup(new GroupBuilder().setName("Step week").setGroupObjective(
                new GroupObjectiveBuilder().setDataType(BaseDataTypes.TYPE_STEPS_SUMMARY).setDataField(BaseDataTypes.FIELD_STEPS_SUM)
                        .setPeriod(Period.ONE_WEEK).setStartDate(new Date(start)).setEndDate(new Date(start + 7 * day)).build()).build());
        ann.getGroupInviteManager().patchGroupInvite(new GroupInviteBuilder().addGroupInvite(bob, group.getRef()).build());
        bobsPhone.login("bob@example.com", "secret-b");
        return bobsPhone.getGroupManager().fetchGroupList(
                GroupListRef.getBuilder().setUser(bob.getId()).setGroupViewType(GroupViewType.INVITED).build()).get(0);
    }

    private static void waitUntilFinishing(Activity screen) throws Exception {
        LocalWebService.waitFor(() -> screen.isFinishing());
    }

    /** My challenges open on the invites tab, which lists the challenge Bob was invited to. */
    @Test
    public void myChallengesListTheInvite() throws Exception {
        invite(-1);
        ChallengesActivity.start(caller);
        ChallengesActivity screen = Robolectric.buildActivity(ChallengesActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        LocalWebService.waitFor(() -> texts(screen.mViewPager).contains("Step week"));
        assertTrue(texts(screen.mViewPager).toString(), texts(screen.mViewPager).contains("Step week"));
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<String>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /** Joining from the invite screen makes Bob a member and tells the invite list so. */
    @Test
    public void invitedUserJoinsTheChallenge() throws Exception {
        Group invited = invite(-1);
        AcceptChallengeInviteActivity.start(caller, invited);
        AcceptChallengeInviteActivity screen = Robolectric.buildActivity(AcceptChallengeInviteActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        assertEquals("Step week", screen.mChallengeTitle.getText().toString());
        final UserManager users = screen.mUaSdk.getUserManager();
        LocalWebService.inBackground(new Callable<Object>() {
            @Override
            public Object call() {
                return users.getCurrentUser(); // as the app's start loads its user after the login
            }
        });

        screen.findViewById(R.id.send_join_challenges_button).performClick();
        waitUntilFinishing(screen);
        assertTrue(shadowOf(screen).getResultIntent().getBooleanExtra("CHALLENGE_ACCEPTED_KEY", false));
        assertEquals(Integer.valueOf(2), bobsPhone.getGroupManager().fetchGroupList(GroupListRef.getBuilder().setUser(bob.getId())
                .setGroupViewType(GroupViewType.IN_PROGRESS).build()).get(0).getMemberCount());
    }

    /** The other answer: "No thanks" deletes Bob's invite and names it in the result. */
    @Test
    public void invitedUserDeclinesTheChallenge() throws Exception {
        Group invited = invite(-1);
        AcceptChallengeInviteActivity screen = Robolectric.buildActivity(AcceptChallengeInviteActivity.class,
                AcceptChallengeInviteActivity.createIntent(caller, invited)).setup().get();

        screen.findViewById(R.id.cancel_button).performClick();
        waitUntilFinishing(screen);
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(invited.getGroupInviteRef().getId(), result.getStringExtra("DECLINE_CHALLENGE_INVITE_ID_KEY"));
        assertEquals(0, bobsPhone.getGroupManager().fetchGroupList(GroupListRef.getBuilder().setUser(bob.getId())
                .setGroupViewType(GroupViewType.INVITED).build()).getSize());
    }

    /** Creating a challenge, its last step: the review's send button makes the challenge, invites the friends and opens it. */
    @Test
    public void reviewedChallengeIsCreatedAndItsFriendsInvited() throws Exception {
        Ua ann = service.signUp("ann@example.com", "secret-a");
        ann.logout(); // the other device's session and cached user were Bob's
        ann.login("ann@example.com", "secret-a");
        ArrayList<UserImpl> friends = new ArrayList<UserImpl>();
        // As the friends tab lists her: fetched by Bob.
        friends.add((UserImpl) bobsPhone.getUserManager().fetchUser(ann.getUserManager().getCurrentUser().getRef()));
        long start = System.currentTimeMillis();
        Bundle extras = new Bundle();
        extras.putString("title_key", "Step week");
        extras.putParcelable("data_type_key", BaseDataTypes.TYPE_STEPS_SUMMARY);
        extras.putParcelable("data_field_key", BaseDataTypes.FIELD_STEPS_SUM);
        extras.putParcelable("period_key", Period.ONE_WEEK);
        extras.putLong("start_time_millis_key", start);
        extras.putLong("end_time_millis_key", start + 7 * 86400000L);
        extras.putParcelableArrayList("invited_friends_list_key", friends);
        extras.putParcelableArrayList("invited_contacts_list_key", new ArrayList<ContactItem>());
        ChallengeReviewActivity.start(caller, extras);
        ChallengeReviewActivity screen = Robolectric.buildActivity(ChallengeReviewActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        final UserManager users = screen.mUaSdk.getUserManager();
        LocalWebService.inBackground(new Callable<Object>() {
            @Override
            public Object call() {
                return users.getCurrentUser(); // as the app's start loads its user after the login
            }
        });

        screen.findViewById(R.id.send_join_challenges_button).performClick();
        waitUntilFinishing(screen);
        assertEquals(ChallengesActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        Intent invites = shadowOf(screen).getNextStartedService();
        while (!invites.getComponent().getClassName().equals(SendGroupInviteService.class.getName())) {
            invites = shadowOf(screen).getNextStartedService();
        }
        Robolectric.buildIntentService(SendGroupInviteService.class, invites).create().handleIntent();
        Group invited = ann.getGroupManager().fetchGroupList(GroupListRef.getBuilder()
                .setUser(ann.getUserManager().getCurrentUser().getId()).setGroupViewType(GroupViewType.INVITED).build()).get(0);
        assertEquals("Step week", invited.getName());
    }

    /** Creating a challenge, its first steps: each shows its choices and a labelled next button that opens the following step. */
    @Test
    public void newChallengeStepsShowTheirChoicesAndNextButtons() throws Exception {
        SelectNewChallengeActivity.start(caller);
        Activity step = Robolectric.buildActivity(SelectNewChallengeActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        assertEquals(step.getString(R.string.label_select_new_challenge), ((TextView) step.findViewById(R.id.toolbar_title)).getText().toString());
        for (int kind : new int[] {R.id.select_challenge_cell_1, R.id.select_challenge_cell_2, R.id.select_challenge_cell_3,
                R.id.select_challenge_cell_4, R.id.select_challenge_cell_5}) {
            View cell = step.findViewById(kind);
            ShownViews.assertLabelled("a challenge", cell.findViewById(R.id.challenge_cell_title));
            ShownViews.assertLabelled("its description", cell.findViewById(R.id.challenge_cell_description));
            assertTrue("its own background", cell.findViewById(R.id.cell_container).getBackground() instanceof GradientDrawable);
        }
        step.findViewById(R.id.select_challenge_cell_2).performClick();
        Activity type = Robolectric.buildActivity(ChallengeTypePickerActivity.class, shadowOf(step).getNextStartedActivity()).setup().get();
        ShownViews.assertShown("the workout types", type.findViewById(R.id.activity_types_scroller), null);
        ShownViews.assertShown("the workout sub-types", type.findViewById(R.id.sub_activity_types_scroller), null);
        next(type, R.id.challenge_type_picker_next_button, NameYourChallengeActivity.class);

        step.findViewById(R.id.select_challenge_cell_1).performClick();
        step = Robolectric.buildActivity(NameYourChallengeActivity.class, shadowOf(step).getNextStartedActivity()).setup().get();
        ((TextView) step.findViewById(R.id.edit_challenge_name)).setText("Step week");
        step = next(step, R.id.create_challenge_next_button, ChallengeDurationPickerActivity.class);
        ShownViews.assertShown("the duration", step.findViewById(R.id.challenge_duration_picker), null);
        ShownViews.assertShown("the recurrence", step.findViewById(R.id.challenge_recurring_picker), null);
        step = next(step, R.id.duration_picker_next_button, ChallengeDatePickerActivity.class);
        ShownViews.assertShown("the start date", step.findViewById(R.id.challenge_start_date_picker), null);
        next(step, R.id.date_picker_next_button, ChallengeSelectFriendsActivity.class);
    }

    /** Turning the phone on the workout type step: the types come back from the saved state and next opens the following step. */
    @Test
    public void typeStepOpensTheNextAfterTheScreenTurns() throws Exception {
        ChallengeTypePickerActivity.start(caller, new Bundle());
        ActivityController<ChallengeTypePickerActivity> type = Robolectric.buildActivity(ChallengeTypePickerActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup();
        type.recreate();
        next(type.get(), R.id.challenge_type_picker_next_button, NameYourChallengeActivity.class);
    }

    /** Taps the step's next button, which must show with a label, and opens the step that it starts. */
    private static Activity next(Activity step, int button, Class<? extends Activity> following) {
        ShownViews.assertLabelled("the next button", step.findViewById(button));
        step.findViewById(button).performClick();
        Intent started = shadowOf(step).getNextStartedActivity();
        assertEquals(following.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(following, started).setup().get();
    }

    /** A running challenge's screen shows its leaderboard and, in its chat, what a member posted there. */
    @Test
    public void challengeScreenShowsTheLeaderboardAndTheChat() throws Exception {
        Group running = invite(-1);
        Ua ann = bobsPhone;
        ann.login("ann@example.com", "secret-a");
        ann.getActivityStoryManager().createStatus("See you at the finish", Privacy.Level.PUBLIC, null, null,
                new ActivityStoryGroupTarget(running.getRef().getId()), null);
        ChallengeLeaderboardActivity.start(caller, running);
        ChallengeLeaderboardActivity screen = Robolectric.buildActivity(ChallengeLeaderboardActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        LocalWebService.waitFor(() -> texts(screen.mViewPager).contains("See you at the finish"));
        assertTrue(texts(screen.mViewPager).toString(), texts(screen.mViewPager).contains("Step week"));
        assertTrue(texts(screen.mViewPager).toString(), texts(screen.mViewPager).contains("See you at the finish"));
        // The poster by the name the service gives her (she has no last name).
        assertEquals("Ann", ((TextView) screen.mViewPager.findViewById(R.id.challenges_chat_message_username)).getText().toString());
    }

    /** A challenge that starts tomorrow shows no join button, and its menu opens the rules with its dates. */
    @Test
    public void notYetStartedChallengeShowsItsRules() throws Exception {
        Group upcoming = invite(1);
        FutureChallengeActivity.start(caller, upcoming);
        FutureChallengeActivity screen = Robolectric.buildActivity(FutureChallengeActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        assertEquals("Step week", screen.mChallengeTitle.getText().toString());
        assertEquals(View.GONE, screen.mJoinButton.getVisibility());
        assertEquals(View.VISIBLE, screen.mFutureChallengeText.getVisibility());

        screen.onOptionsItemSelected(new RoboMenuItem(R.id.action_bar_rules));
        ChallengeRulesActivity rules = Robolectric.buildActivity(ChallengeRulesActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        String howToWin = ((TextView) rules.findViewById(R.id.challenge_rules_how_to_win_body)).getText().toString();
        assertTrue(howToWin, howToWin.startsWith("Challenges rules how to win steps")
                && howToWin.contains(new SimpleDateFormat("MMMM d").format(upcoming.getGroupObjective().getStartDate())));
    }

    /**
     * An upcoming challenge's way in: the invite in Bob's feed, once he has joined the challenge that starts
     * tomorrow, opens its screen, whose Leave (and Yes) takes Bob out of the challenge.
     */
    @Test
    public void theFeedsInviteOpensTheJoinedUpcomingChallengeThatBobLeaves() throws Exception {
        Group upcoming = invite(1);
        LocalService.Wait<GroupUser> joined = new LocalService.Wait<GroupUser>();
        bobsPhone.getGroupUserManager().createGroupUser(new GroupUserImpl.Builder().setGroupRef(upcoming.getRef()).setUserRef(bob).build(), joined);
        joined.get();
        FeedActivity.start(caller);
        FeedActivity feed = Robolectric.buildActivity(FeedActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        View root = feed.getWindow().getDecorView();
        LocalWebService.waitFor(() -> texts(root).contains("Step week"));
        root.findViewById(R.id.feed_item_footer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(feed).getNextStartedActivity();
        assertEquals(FutureChallengeActivity.class.getName(), started.getComponent().getClassName());

        FutureChallengeActivity screen = Robolectric.buildActivity(FutureChallengeActivity.class, started).setup().get();
        RoboMenu menu = new RoboMenu(screen);
        screen.onCreateOptionsMenu(menu); // a member who doesn't own the challenge has Leave
        screen.onOptionsItemSelected(menu.findItem(R.id.action_bar_leave_challenge));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntilFinishing(screen);
        assertEquals(0, bobsPhone.getGroupManager().fetchGroupList(GroupListRef.getBuilder().setUser(bob.getId())
                .setGroupViewType(GroupViewType.UPCOMING).build()).getSize());
    }

    /**
     * Invite a phone contact (the find-friends fragments have no host; the contacts tab of
     * the challenge's friend picker is where the app invites contacts): the contact picked goes to
     * the review as an invite by email.
     */
    @Test
    public void pickedPhoneContactIsInvitedByEmail() throws Exception {
        Robolectric.setupContentProvider(OnboardingAddContactsActivityTest.AddressBook.class, ContactsContract.AUTHORITY);
        Bundle extras = new Bundle();
        extras.putString("title_key", "Step week");
        ChallengeSelectFriendsActivity.start(caller, extras);
        ChallengeSelectFriendsActivity screen = Robolectric.buildActivity(ChallengeSelectFriendsActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        ListView list = (ListView) screen.contactsFragment.getView().findViewById(R.id.select_friends_list_view);
        LocalWebService.waitFor(() -> list.getAdapter().getCount() != list.getFooterViewsCount());
        list.getAdapter().getView(0, null, list).findViewById(R.id.is_invited_icon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, screen.getSelectedCount());
        assertEquals("the contact stays one row", 1, list.getAdapter().getCount() - list.getFooterViewsCount());

        screen.findViewById(R.id.select_friends_next_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent review = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChallengeReviewActivity.class.getName(), review.getComponent().getClassName());
        ArrayList<ContactItem> contacts = review.getParcelableArrayListExtra("invited_contacts_list_key");
        assertEquals(1, contacts.size());
        assertEquals("bob@example.com", contacts.get(0).getEmail());
        assertEquals("Step week", review.getStringExtra("title_key"));
    }

    /** Back from the review: the friend picker still counts the contact picked, so 39 spots are left. */
    @Test
    public void pickedContactStillCountsAfterTheReview() throws Exception {
        Robolectric.setupContentProvider(OnboardingAddContactsActivityTest.AddressBook.class, ContactsContract.AUTHORITY);
        ChallengeSelectFriendsActivity.start(caller, new Bundle());
        ActivityController<ChallengeSelectFriendsActivity> picker = Robolectric.buildActivity(ChallengeSelectFriendsActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup();
        ListView list = (ListView) picker.get().contactsFragment.getView().findViewById(R.id.select_friends_list_view);
        LocalWebService.waitFor(() -> list.getAdapter().getCount() != list.getFooterViewsCount());
        list.getAdapter().getView(0, null, list).findViewById(R.id.is_invited_icon).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        picker.pause().stop().restart().resume();
        assertEquals(picker.get().getResources().getQuantityString(R.plurals.select_friends_spots_remaining_plurals, 39, 1, 39),
                picker.get().mNumSpotsText.getText().toString());
    }
}
