package com.ua.telrovik.onboarding.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.widget.GridView;

import com.facebook.internal.FacebookInitProvider;
import com.ua.telrovik.R;
import com.ua.telrovik.config.LocalWebService;
import com.ua.telrovik.dashboard.activities.MyDashboardActivity;
import com.ua.telrovik.login.loaders.LoginLoader;
import com.ua.telrovik.onboarding.listItems.OnboardingUserListItem;
import com.ua.telrovik.onboarding.services.MultiInviteFriendsService;
import com.ua.telrovik.social.ShownViews;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.user.User;
import com.ua.zenvenix.user.UserListRef;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

/**
 * Add friends from the phone's contacts: the contacts who have accounts are suggested; the
 * ones picked are sent friend requests, and the dashboard comes next.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class OnboardingAddContactsActivityTest {
    private LocalWebService service;
    private Ua bob;

    /** The phone's address book: one contact, Bob, with his email. */
    public static class AddressBook extends ContentProvider {
        static int contactReads;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            if (uri.getPath().contains("photo")) {
                return null;
            }
            boolean emails = uri.getPath().startsWith(ContactsContract.CommonDataKinds.Email.CONTENT_URI.getPath());
            contactReads += emails ? 0 : 1;
            MatrixCursor rows = new MatrixCursor(emails
                    ? new String[]{ContactsContract.CommonDataKinds.Email.CONTACT_ID, ContactsContract.CommonDataKinds.Email.ADDRESS}
                    : new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME});
            rows.addRow(new Object[]{7L, emails ? "bob@example.com" : "Bob"});
            return rows;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Before
    public void setUp() throws Exception {
        Robolectric.setupContentProvider(AddressBook.class, ContactsContract.AUTHORITY);
        AddressBook.contactReads = 0;
        // The Facebook tab: the SDK's init provider runs at the process start on a device; no Play services here.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        Robolectric.setupContentProvider(FacebookInitProvider.class);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        service = LocalWebService.start("add-contacts");
        bob = service.signUp("bob@example.com", "secret-2");
        service.signUp("ann@example.com", "secret-1");
        final LoginLoader login = new LoginLoader(RuntimeEnvironment.getApplication(), "ann@example.com", "secret-1", null);
        LocalWebService.inBackground(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                bob.login("bob@example.com", "secret-2");
                return login.loadInBackground();
            }
        });
    }

    @After
    public void tearDown() {
        service.stop();
    }

    /** Opens the screen and syncs the contacts until the people found show in the grid. */
    private static OnboardingAddContactsActivity openSynced() throws Exception {
        Activity follow = Robolectric.buildActivity(Activity.class).get();
        OnboardingAddContactsActivity.launch(follow);
        OnboardingAddContactsActivity screen = Robolectric.buildActivity(OnboardingAddContactsActivity.class,
                shadowOf(follow).getNextStartedActivity()).setup().get();

        ShownViews.assertLabelled("skip", screen.findViewById(R.id.skip_button)); // until the contacts are synced
        screen.emailFragment.getView().findViewById(R.id.sync_button).performClick();
        GridView grid = (GridView) screen.emailFragment.getView().findViewById(R.id.onboarding_add_contacts_grid);
        for (int i = 0; i < 500 && !(grid.getAdapter().getItem(0) instanceof OnboardingUserListItem); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return screen;
    }

    /** The address book's one page (fewer than 50 contacts) is the last: it is read once. */
    @Test
    public void theAddressBookIsReadOnce() throws Exception {
        openSynced();
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(1, AddressBook.contactReads);
    }

    @Test
    public void pickedContactGetsAFriendRequestThenTheDashboardIsNext() throws Exception {
        OnboardingAddContactsActivity screen = openSynced();
        GridView grid = (GridView) screen.emailFragment.getView().findViewById(R.id.onboarding_add_contacts_grid);
        // Of the service's accounts, the one in the address book: Bob's.
        assertEquals(1, grid.getAdapter().getCount());
        grid.getAdapter().getView(0, null, grid).performClick();
        assertEquals(1, screen.emailFragment.getSelectedUsers().size());

        ShownViews.assertShown("the people found", grid, null);
        ShownViews.assertLabelled("next", screen.findViewById(R.id.onboarding_next_button));
        screen.findViewById(R.id.onboarding_next_button).performClick();
        assertEquals(MyDashboardActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        Intent invite = shadowOf(screen).getNextStartedService();
        while (!invite.getComponent().getClassName().equals(MultiInviteFriendsService.class.getName())) {
            invite = shadowOf(screen).getNextStartedService();
        }
        Robolectric.buildIntentService(MultiInviteFriendsService.class, invite).create().handleIntent();

        List<User> askedBob = LocalWebService.inBackground(new Callable<List<User>>() {
            @Override
            public List<User> call() throws Exception {
                String bobId = bob.getUserManager().getCurrentUser().getId();
                return bob.getUserManager().fetchUserList(UserListRef.getBuilder().setRequestedFriendshipWith(bobId).build()).getAll();
            }
        });
        assertEquals(1, askedBob.size());
        assertEquals("ann@example.com", askedBob.get(0).getEmail());
    }
}
