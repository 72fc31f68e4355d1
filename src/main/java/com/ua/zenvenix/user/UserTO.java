package com.ua.zenvenix.user;

import com.google.gson.annotations.SerializedName;
import com.ua.zenvenix.LocalDate;
import com.ua.zenvenix.MeasurementSystem;
import com.ua.zenvenix.internal.ApiTransferObject;
import com.ua.zenvenix.internal.ImageUrlImpl;
import com.ua.zenvenix.internal.Link;
import com.ua.zenvenix.internal.LinkEntityRef;
import com.ua.zenvenix.location.LocationImpl;
import com.ua.zenvenix.privacy.Privacy;
import com.ua.zenvenix.privacy.PrivacyHelper;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * A user on the wire: snake_case fields, the gender as "M"/"F", the measurement system in lower
 * case, privacy as level ids by name, the photo as an image object, and _links.self and
 * _links.following. Only fields that are set are written.
 */
public class UserTO extends ApiTransferObject {

    static final String USER_HREF_FORMAT = "/v7.1/user/%s/";

    private static final String PRIVACY_PROFILE = "profile";
    private static final String PRIVACY_WORKOUT = "workout";
    private static final String PRIVACY_ACTIVITY_FEED = "activity_feed";
    private static final String PRIVACY_FOOD_LOG = "food_log";
    private static final String PRIVACY_EMAIL_SEARCH = "email_search";
    private static final String PRIVACY_ROUTE = "route";
    private static final String PRIVACY_SLEEP = "sleep";
    private static final String PRIVACY_BODY_MASS = "body_mass";

    @SerializedName("id")
    String id;
    @SerializedName("uacf_id")
    String uacfId;
    @SerializedName("username")
    String username;
    @SerializedName("email")
    String email;
    @SerializedName("password")
    String password;
    @SerializedName("first_name")
    String firstName;
    @SerializedName("last_name")
    String lastName;
    @SerializedName("last_initial")
    String lastInitial;
    @SerializedName("display_name")
    String displayName;
    @SerializedName("introduction")
    String introduction;
    @SerializedName("hobbies")
    String hobbies;
    @SerializedName("goal_statement")
    String goalStatement;
    @SerializedName("profile_statement")
    String profileStatement;
    @SerializedName("birthdate")
    LocalDate birthdate;
    @SerializedName("gender")
    String gender;
    @SerializedName("height")
    Double height;
    @SerializedName("weight")
    Double weight;
    @SerializedName("time_zone")
    String timeZone;
    @SerializedName("date_joined")
    Date dateJoined;
    @SerializedName("last_login")
    Date lastLogin;
    @SerializedName("display_measurement_system")
    String displayMeasurementSystem;
    @SerializedName("preferred_language")
    String preferredLanguage;
    @SerializedName("communication")
    UserCommunicationImpl communication;
    @SerializedName("sharing")
    UserSharingImpl sharing;
    @SerializedName("location")
    LocationImpl location;
    @SerializedName("profile_photo")
    ImageUrlImpl profilePhoto;
    @SerializedName("privacy")
    Map<String, Integer> privacy;
    @SerializedName("mutual_friends_count")
    Integer mutualFriendsCount;
    @SerializedName("consent_matrix_version")
    String consentMatrixVersion;
    @SerializedName("consents")
    Map<String, Boolean> consents;
    @SerializedName("gdpr_iso_code")
    String gdprIsoCode;

    public static UserTO toTransferObject(User user) {
        UserTO to = new UserTO();
        to.id = user.getId();
        to.uacfId = user.getUacfId();
        to.username = user.getUsername();
        to.email = user.getEmail();
        to.firstName = user.getFirstName();
        to.lastName = user.getLastName();
        to.lastInitial = user.getLastInitial();
        to.displayName = user.getDisplayName();
        to.introduction = user.getIntroduction();
        to.hobbies = user.getHobbies();
        to.goalStatement = user.getGoalStatement();
        to.profileStatement = user.getProfileStatement();
        to.birthdate = user.getBirthdate();
        to.gender = user.getGender() == null ? null : user.getGender().getValue();
        to.height = user.getHeight();
        to.weight = user.getWeight();
        to.timeZone = user.getTimeZone();
        to.dateJoined = user.getDateJoined();
        to.lastLogin = user.getLastLogin();
        to.displayMeasurementSystem = user.getDisplayMeasurementSystem() == null ? null
                : user.getDisplayMeasurementSystem().name().toLowerCase(Locale.US);
        to.preferredLanguage = user.getPreferredLanguage();
        to.communication = (UserCommunicationImpl) user.getCommunication();
        to.sharing = (UserSharingImpl) user.getSharing();
        if (user.getLocation() != null) {
            to.location = new LocationImpl();
            to.location.setCountry(user.getLocation().getCountry());
            to.location.setRegion(user.getLocation().getRegion());
            to.location.setLocality(user.getLocation().getLocality());
            to.location.setAddress(user.getLocation().getAddress());
        }
        to.privacy = new LinkedHashMap<String, Integer>();
        putPrivacy(to.privacy, PRIVACY_PROFILE, user.getProfilePrivacy());
        putPrivacy(to.privacy, PRIVACY_WORKOUT, user.getWorkoutPrivacy());
        putPrivacy(to.privacy, PRIVACY_ACTIVITY_FEED, user.getActivityFeedPrivacy());
        putPrivacy(to.privacy, PRIVACY_FOOD_LOG, user.getFoodLogPrivacy());
        putPrivacy(to.privacy, PRIVACY_EMAIL_SEARCH, user.getEmailSearchPrivacy());
        putPrivacy(to.privacy, PRIVACY_ROUTE, user.getRoutePrivacy());
        putPrivacy(to.privacy, PRIVACY_SLEEP, user.getSleepPrivacy());
        putPrivacy(to.privacy, PRIVACY_BODY_MASS, user.getBodyMassPrivacy());
        if (to.privacy.isEmpty()) {
            to.privacy = null;
        }
        if (user instanceof UserImpl) {
            UserImpl impl = (UserImpl) user;
            to.password = impl.getPassword();
            to.consentMatrixVersion = impl.getConsentMatrixVersion();
            to.consents = impl.getConsents();
            to.gdprIsoCode = impl.getGdprIsoCode();
        }
        if (user.getRef() != null && user.getRef().getHref() != null) {
            to.setLink("self", new Link(user.getRef().getHref(), user.getRef().getId()));
        }
        return to;
    }

    private static void putPrivacy(Map<String, Integer> privacy, String key, Privacy value) {
        if (value != null && value.getLevel() != null) {
            privacy.put(key, value.getLevel().getId());
        }
    }

    private Privacy getPrivacy(String key) {
        Integer level = privacy == null ? null : privacy.get(key);
        return level == null ? null : PrivacyHelper.getPrivacyFromId(level);
    }

    /**
     * The system with this name in any case; null for none or an unknown one.
     */
    private static MeasurementSystem toMeasurementSystem(String name) {
        for (MeasurementSystem system : MeasurementSystem.values()) {
            if (system.name().equalsIgnoreCase(name)) {
                return system;
            }
        }
        return null;
    }

    public UserImpl toUser() {
        UserImpl user = new UserImpl();
        Link self = getLink("self");
        user.id = id != null ? id : (self == null ? null : self.getId());
        user.uacfId = uacfId;
        user.username = username;
        user.email = email;
        user.firstName = firstName;
        user.lastName = lastName;
        user.lastInitial = lastInitial;
        user.displayName = displayName;
        user.introduction = introduction;
        user.hobbies = hobbies;
        user.goalStatement = goalStatement;
        user.profileStatement = profileStatement;
        user.birthdate = birthdate;
        user.gender = Gender.fromValue(gender);
        user.height = height;
        user.weight = weight;
        user.timeZone = timeZone;
        user.dateJoined = dateJoined;
        user.lastLogin = lastLogin;
        user.displayMeasurementSystem = toMeasurementSystem(displayMeasurementSystem);
        user.preferredLanguage = preferredLanguage;
        user.communication = communication;
        user.sharing = sharing;
        user.location = location;
        user.userProfilePhoto = profilePhoto;
        user.profilePrivacy = getPrivacy(PRIVACY_PROFILE);
        user.workoutPrivacy = getPrivacy(PRIVACY_WORKOUT);
        user.activityFeedPrivacy = getPrivacy(PRIVACY_ACTIVITY_FEED);
        user.foodLogPrivacy = getPrivacy(PRIVACY_FOOD_LOG);
        user.emailSearchPrivacy = getPrivacy(PRIVACY_EMAIL_SEARCH);
        user.routePrivacy = getPrivacy(PRIVACY_ROUTE);
        user.sleepPrivacy = getPrivacy(PRIVACY_SLEEP);
        user.bodyMassPrivacy = getPrivacy(PRIVACY_BODY_MASS);
        user.mutualFriendCount = mutualFriendsCount;
        user.consentMatrixVersion = consentMatrixVersion;
        user.consents = consents;
        user.gdprIsoCode = gdprIsoCode;
        if (self != null) {
            user.selfRef = new LinkEntityRef<User>(user.id, self.getHref());
        }
        Link following = getLink("following");
        user.followingHref = following == null ? null : following.getHref();
        user.state = UserObjectState.SYNCED;
        return user;
    }
}
