package com.fennora.identity.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.fennora.identity.sdk.model.UacfAccountLink;
import com.fennora.identity.sdk.model.UacfLocation;
import com.fennora.identity.sdk.model.UacfSocialMediaLink;
import com.fennora.identity.sdk.model.UacfUser;
import com.fennora.identity.sdk.model.UacfVerticalAccountInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ua.zenvenix.user.User;
import com.ua.zenvenix.user.UserManager;

import io.uacf.core.api.UacfApiException;
import io.uacf.core.app.UacfSocialNetworkProvider;
import io.uacf.core.app.UacfUserAccountDomain;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Stand-in for the account family's identity service: the signed-in account is the web service's
 * current user (through UserManager), and the accounts, account links and social links that were
 * used on this device are kept in a plain local store (SharedPreferences, as JSON). The id of the
 * signed-in account is kept with the app's default preferences, which logging out clears.
 */
@Singleton
public class UacfIdentitySdk {
    static final String PREFS_NAME = "uacf_identity";
    static final String KEY_USERS = "users";
    static final String KEY_CURRENT_USER_ID = "uacf_identity_current_user_id";

    private final SharedPreferences prefs;
    private final SharedPreferences session;
    private final UserManager userManager;
    private final Gson gson = new Gson();

    @Inject
    public UacfIdentitySdk(Context context, UserManager userManager) {
        this.prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        this.session = PreferenceManager.getDefaultSharedPreferences(context);
        this.userManager = userManager;
    }

    /**
     * The signed-in user's account, or null when nobody is signed in. The account is recorded in
     * the store, with its link to this app's domain (MMF), the first time it is seen.
     */
    public synchronized UacfVerticalAccountInfo getCurrentUserAccount() {
        User user = userManager.getCurrentUser();
        if (user == null) {
            session.edit().remove(KEY_CURRENT_USER_ID).apply();
            return null;
        }
        String userId = user.getUacfId() != null ? user.getUacfId() : user.getId();
        List<UacfUser> users = loadUsers();
        UacfUser record = find(users, userId);
        if (record == null) {
            record = new UacfUser(userId, user.getEmail(), UacfUserAccountDomain.UACF);
            record.getAccountLinks().add(new UacfAccountLink(UacfUserAccountDomain.MMF));
            users.add(record);
        }
        record.setEmailAddress(user.getEmail());
        saveUsers(users);
        session.edit().putString(KEY_CURRENT_USER_ID, userId).apply();
        UacfLocation location = user.getLocation() != null ? new UacfLocation(user.getLocation().getCountry()) : null;
        return new UacfVerticalAccountInfo(userId, user.getEmail(), user.getFirstName(), user.getLastName(),
                location, record.getAccountLinks());
    }

    /** The known users with this email address, compared without regard to case. */
    public synchronized List<UacfUser> findUserByEmailAddress(String emailAddress) throws UacfApiException {
        List<UacfUser> found = new ArrayList<UacfUser>();
        for (UacfUser user : loadUsers()) {
            if (user.getEmailAddress() != null && user.getEmailAddress().equalsIgnoreCase(emailAddress)) {
                found.add(user);
            }
        }
        return found;
    }

    /** Links the signed-in user to an account of the social network, for that network's app id. */
    public synchronized void addSocialLink(UacfSocialNetworkProvider provider, String appId, String accessToken)
            throws UacfApiException {
        List<UacfUser> users = new ArrayList<UacfUser>();
        UacfUser user = currentUser(users);
        removeLink(user, provider, appId);
        user.getSocialMediaLinks().add(new UacfSocialMediaLink(provider, appId));
        saveUsers(users);
    }

    public synchronized void removeSocialLink(UacfSocialNetworkProvider provider, String appId) throws UacfApiException {
        List<UacfUser> users = new ArrayList<UacfUser>();
        removeLink(currentUser(users), provider, appId);
        saveUsers(users);
    }

    /** Stores accountLink in place of the user's link of the same domain. */
    public synchronized void updateAccount(String uacfUserId, UacfAccountLink accountLink) throws UacfApiException {
        List<UacfUser> users = loadUsers();
        UacfUser user = find(users, uacfUserId);
        if (user == null) {
            throw new UacfApiException("Unknown user: " + uacfUserId);
        }
        Iterator<UacfAccountLink> links = user.getAccountLinks().iterator();
        while (links.hasNext()) {
            if (links.next().getDomain() == accountLink.getDomain()) {
                links.remove();
            }
        }
        user.getAccountLinks().add(accountLink);
        saveUsers(users);
    }

    /** The stored record of the signed-in user of this device, or null; read by the content provider. */
    public static UacfUser readCurrentUser(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String userId = PreferenceManager.getDefaultSharedPreferences(context).getString(KEY_CURRENT_USER_ID, null);
        return find(readUsers(prefs, new Gson()), userId);
    }

    /** The stored record of the signed-in user; getCurrentUserAccount has just recorded it. */
    private UacfUser currentUser(List<UacfUser> users) throws UacfApiException {
        UacfVerticalAccountInfo account = getCurrentUserAccount();
        if (account == null) {
            throw new UacfApiException("No signed-in account");
        }
        users.addAll(loadUsers());
        return find(users, account.getUacfUserId());
    }

    private static void removeLink(UacfUser user, UacfSocialNetworkProvider provider, String appId) {
        Iterator<UacfSocialMediaLink> links = user.getSocialMediaLinks().iterator();
        while (links.hasNext()) {
            UacfSocialMediaLink link = links.next();
            if (link.getProvider() == provider && (appId == null ? link.getAppId() == null : appId.equals(link.getAppId()))) {
                links.remove();
            }
        }
    }

    private static UacfUser find(List<UacfUser> users, String userId) {
        for (UacfUser user : users) {
            if (user.getUserId() != null && user.getUserId().equals(userId)) {
                return user;
            }
        }
        return null;
    }

    private List<UacfUser> loadUsers() {
        return readUsers(prefs, gson);
    }

    private static List<UacfUser> readUsers(SharedPreferences prefs, Gson gson) {
        List<UacfUser> users = gson.fromJson(prefs.getString(KEY_USERS, "[]"), new TypeToken<List<UacfUser>>() { }.getType());
        return users != null ? users : new ArrayList<UacfUser>();
    }

    private void saveUsers(List<UacfUser> users) {
        prefs.edit().putString(KEY_USERS, gson.toJson(users)).apply();
    }
}
