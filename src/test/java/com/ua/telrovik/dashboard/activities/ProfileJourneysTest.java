package com.ua.telrovik.dashboard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.config.ServerHost;
import com.ua.telrovik.graph.Actigraphy.ActigraphyDays;
import com.ua.zenvenix.internal.LinkEntityRef;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.activitytimeseries.ActivityTimeSeriesManager;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.page.Page;
import com.ua.zenvenix.page.PageRef;
import com.ua.zenvenix.user.User;
import com.ua.zenvenix.user.UserBuilderImpl;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowLooper;

import server.WebService;

/**
 * The profile screens through the real Application against the web service replacement: another
 * user's dashboard and a page's dashboard with follow. (The about screen's is AboutScreenTest.)
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ProfileJourneysTest {
    private static WebService service;
    private Ua ua;

    @BeforeClass
    public static void startWebService() throws Exception {
        service = WebService.start(0, new File("target/profile-journeys"));
        service.trustInThisJvm();
        System.setProperty(ServerHost.LOCAL_URL_PROPERTY, service.getBaseUrl());
    }

    @AfterClass
    public static void stopWebService() {
        service.stop();
    }

    @Before
    public void pointTheAppAtTheService() {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        // The developer option that points a non-release build at this machine's service.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putInt("devOptionServerHost", ServerHost.LOCAL.ordinal()).commit();
        app.setModuleConfig(app.createModuleConfig());
        // The app's own SDK instance (the one its screens use), as the about screen is given it.
        AboutActivity holder = new AboutActivity();
        app.getObjectGraph().plus(app.getModuleConfig().getActivityModules(holder)).inject(holder);
        ua = holder.mUaSdk;
    }

    private User signUp(String name) throws Exception {
        String email = name + System.nanoTime() + "@example.com";
        ua.getUserManager().createUser(email, "pw-secret", new UserBuilderImpl().setEmail(email).setFirstName(name).build());
        ua.login(email, "pw-secret");
        return ua.getUserManager().getCurrentUser();
    }

    /** Opens the screen and lets its loaders (real threads, the service) run until its header's button is there. */
    private static TextView openAtActionsButton(Class<? extends Activity> type, Intent intent) throws Exception {
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        for (int i = 0; i < 200 && activity.findViewById(R.id.actions_header_left_button) == null; i++) {
            settle();
        }
        return (TextView) activity.findViewById(R.id.actions_header_left_button);
    }

    /** Waits (ten seconds at most) for the loaders and requests to put the text on the button. */
    private static void assertShows(String text, TextView button) throws Exception {
        for (int i = 0; i < 200 && !text.equals(button.getText().toString()); i++) {
            settle();
        }
        assertEquals(text, button.getText().toString());
    }

    private static void settle() throws InterruptedException {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        Thread.sleep(50);
    }

    @Test
    public void userSendsAFriendRequestFromAnotherUsersDashboard() throws Exception {
        User bo = signUp("Bo");
        ua.logout();
        signUp("Ann");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserDashboardModalActivity.class).putExtra("key_user", bo.getRef());
        TextView addFriend = openAtActionsButton(UserDashboardModalActivity.class, intent);

        assertShows(addFriend.getContext().getString(R.string.profile_action_header_add_friend), addFriend);
        addFriend.performClick();
        assertShows(addFriend.getContext().getString(R.string.profile_action_header_requested), addFriend);
        assertEquals(1, ua.getFriendshipManager().fetchFriendList(com.ua.zenvenix.friendship.FriendshipListRef.getBuilder()
                .setToUser(bo.getRef()).setStatus(com.ua.zenvenix.friendship.FriendshipStatus.PENDING).build()).getSize());
    }

    @Test
    public void anotherUsersDashboardShowsTheirStepsToday() throws Exception {
        User bo = signUp("Bo");
        ActivityTimeSeriesManager series = ua.getActivityTimeSeriesManager();
        series.createTimeSeries(series.getActivityTimeSeriesBuilder().setRecorderTypeKey("underarmour_band-v1")
                .addSteps(System.currentTimeMillis() / 1000, 1234).build());
        ua.logout();
        signUp("Ann");
        Activity dashboard = Robolectric.buildActivity(UserDashboardModalActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserDashboardModalActivity.class).putExtra("key_user", bo.getRef())).setup().get();
        for (int i = 0; i < 200 && ActigraphyDays.stepsShown(dashboard) == null; i++) {
            settle();
        }
        assertEquals("1234", ActigraphyDays.stepsShown(dashboard));
    }

    /**
     * A profile link to no account: its dashboard stays up while its loads fail, and while the
     * user's own dashboard, opened next, asks for its friends (the request reaches every dashboard).
     */
    @Test
    public void anUnknownUsersDashboardStaysUpWhileFriendsLoadElsewhere() throws Exception {
        User ann = signUp("Ann");
        Activity unknown = Robolectric.buildActivity(UserDashboardModalActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserDashboardModalActivity.class)
                        .putExtra("key_user", new LinkEntityRef("987654321", null))).setup().get();
        Robolectric.buildActivity(UserDashboardModalActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserDashboardModalActivity.class).putExtra("key_user", ann.getRef())).setup();
        for (int i = 0; i < 40; i++) {
            settle();
        }
        assertFalse(unknown.isFinishing());
    }

    @Test
    public void userFollowsAnAthleteFromTheirDashboard() throws Exception {
        User ann = signUp("Ann");
        Page coach = ua.getPageManager().fetchPage(new PageRef("2", "/v7.1/page/2/"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AthleteDashboardModalActivity.class).putExtra("key_page", coach);
        TextView follow = openAtActionsButton(AthleteDashboardModalActivity.class, intent);
        AthleteDashboardModalActivity dashboard = (AthleteDashboardModalActivity) follow.getContext();

        assertShows(dashboard.getString(R.string.profile_action_header_follow), follow);
        follow.performClick();
        assertShows(dashboard.getString(R.string.profile_action_header_following), follow);
        EntityList<?> follows = ua.getPageManager().fetchIsFollowingPage(ann.getRef(), coach.getRef());
        assertEquals(1, follows.getSize());
        assertEquals(R.menu.menu_dashboard_unfollow, dashboard.getMenuResId());
    }

    /** Turning the phone re-creates the screen: the dashboard it restores is the one it goes on with. */
    @Test
    public void anAthletesDashboardStaysUpWhenThePhoneTurns() throws Exception {
        signUp("Ann");
        Page coach = ua.getPageManager().fetchPage(new PageRef("2", "/v7.1/page/2/"));
        ActivityController<AthleteDashboardModalActivity> screen = Robolectric.buildActivity(AthleteDashboardModalActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AthleteDashboardModalActivity.class).putExtra("key_page", coach)).setup();
        settle();

        screen.recreate();
        settle();
        assertFalse(screen.get().isFinishing());
    }
}
