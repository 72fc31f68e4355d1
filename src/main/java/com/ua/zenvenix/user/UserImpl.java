package com.ua.zenvenix.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.ImageUrl;
import com.ua.zenvenix.LocalDate;
import com.ua.zenvenix.MeasurementSystem;
import com.ua.zenvenix.authentication.OAuth2Credentials;
import com.ua.zenvenix.internal.LinkEntityRef;
import com.ua.zenvenix.internal.LinkListRef;
import com.ua.zenvenix.location.Location;
import com.ua.zenvenix.privacy.Privacy;
import com.ua.zenvenix.privacy.PrivacyHelper;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * A user. UserTO is its form on the wire; the fields are package-private for it and the builder.
 */
public class UserImpl implements User {

    /**
     * The pages that a user follows, when the server gives no "following" link.
     */
    static final String FOLLOWING_FORMAT = "/v7.1/page_follow/?user=%s";

    public static final Parcelable.Creator<UserImpl> CREATOR = new Parcelable.Creator<UserImpl>() {
        @Override
        public UserImpl createFromParcel(Parcel source) {
            return new UserImpl(source);
        }

        @Override
        public UserImpl[] newArray(int size) {
            return new UserImpl[size];
        }
    };

    String id;
    String uacfId;
    String username;
    String email;
    String firstName;
    String lastName;
    String lastInitial;
    String displayName;
    String introduction;
    String hobbies;
    String goalStatement;
    String profileStatement;
    LocalDate birthdate;
    Gender gender;
    Double height;
    Double weight;
    String timeZone;
    Date dateJoined;
    Date lastLogin;
    MeasurementSystem displayMeasurementSystem;
    UserCommunication communication;
    UserSharing sharing;
    Location location;
    String preferredLanguage;
    ImageUrl userProfilePhoto;
    Privacy profilePrivacy;
    Privacy workoutPrivacy;
    Privacy activityFeedPrivacy;
    Privacy foodLogPrivacy;
    Privacy emailSearchPrivacy;
    Privacy routePrivacy;
    Privacy sleepPrivacy;
    Privacy bodyMassPrivacy;
    OAuth2Credentials oAuth2Credentials;
    Integer mutualFriendCount;
    Long localId;
    String password;
    LinkEntityRef<User> selfRef;
    UserObjectState state;
    String followingHref;
    String consentMatrixVersion;
    Map<String, Boolean> consents;
    String gdprIsoCode;

    public UserImpl() {
    }

    public UserImpl(UserBuilderImpl builder) {
        this.id = builder.id;
        this.uacfId = builder.uacfId;
        this.username = builder.username;
        this.email = builder.email;
        this.firstName = builder.firstName;
        this.lastName = builder.lastName;
        this.lastInitial = builder.lastInitial;
        this.displayName = builder.displayName;
        this.introduction = builder.introduction;
        this.hobbies = builder.hobbies;
        this.goalStatement = builder.goalStatement;
        this.profileStatement = builder.profileStatement;
        this.birthdate = builder.birthdate;
        this.gender = builder.gender;
        this.height = builder.height;
        this.weight = builder.weight;
        this.timeZone = builder.timeZone;
        this.dateJoined = builder.dateJoined;
        this.lastLogin = builder.lastLogin;
        this.displayMeasurementSystem = builder.displayMeasurementSystem;
        this.communication = builder.communication;
        this.sharing = builder.sharing;
        this.location = builder.location;
        this.preferredLanguage = builder.preferredLanguage;
        this.userProfilePhoto = builder.userProfilePhoto;
        this.profilePrivacy = builder.profilePrivacy;
        this.workoutPrivacy = builder.workoutPrivacy;
        this.activityFeedPrivacy = builder.activityFeedPrivacy;
        this.foodLogPrivacy = builder.foodLogPrivacy;
        this.emailSearchPrivacy = builder.emailSearchPrivacy;
        this.routePrivacy = builder.routePrivacy;
        this.sleepPrivacy = builder.sleepPrivacy;
        this.bodyMassPrivacy = builder.bodyMassPrivacy;
        this.oAuth2Credentials = builder.oAuth2Credentials;
        this.mutualFriendCount = builder.mutualFriendCount;
        this.localId = builder.localId;
        this.password = builder.password;
        this.selfRef = builder.selfRef;
        this.state = builder.state;
        if (builder.id == null && builder.selfRef != null) {
            this.id = builder.selfRef.getId();
        }
    }

    @SuppressWarnings("unchecked")
    protected UserImpl(Parcel in) {
        ClassLoader loader = getClass().getClassLoader();
        id = in.readString();
        uacfId = in.readString();
        username = in.readString();
        email = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        lastInitial = in.readString();
        displayName = in.readString();
        introduction = in.readString();
        hobbies = in.readString();
        goalStatement = in.readString();
        profileStatement = in.readString();
        birthdate = in.readParcelable(loader);
        gender = (Gender) in.readValue(loader);
        height = (Double) in.readValue(loader);
        weight = (Double) in.readValue(loader);
        timeZone = in.readString();
        dateJoined = (Date) in.readValue(loader);
        lastLogin = (Date) in.readValue(loader);
        displayMeasurementSystem = (MeasurementSystem) in.readValue(loader);
        communication = in.readParcelable(loader);
        sharing = in.readParcelable(loader);
        location = in.readParcelable(loader);
        preferredLanguage = in.readString();
        userProfilePhoto = in.readParcelable(loader);
        profilePrivacy = in.readParcelable(loader);
        workoutPrivacy = in.readParcelable(loader);
        activityFeedPrivacy = in.readParcelable(loader);
        foodLogPrivacy = in.readParcelable(loader);
        emailSearchPrivacy = in.readParcelable(loader);
        routePrivacy = in.readParcelable(loader);
        sleepPrivacy = in.readParcelable(loader);
        bodyMassPrivacy = in.readParcelable(loader);
        oAuth2Credentials = in.readParcelable(loader);
        mutualFriendCount = (Integer) in.readValue(loader);
        localId = (Long) in.readValue(loader);
        password = in.readString();
        selfRef = in.readParcelable(loader);
        state = (UserObjectState) in.readValue(loader);
        followingHref = in.readString();
        consentMatrixVersion = in.readString();
        consents = (Map<String, Boolean>) in.readValue(loader);
        gdprIsoCode = in.readString();
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getUacfId() {
        return uacfId;
    }

    @Override
    public String getUsername() {
        return username;
    }

    @Override
    public String getEmail() {
        return email;
    }

    @Override
    public String getFirstName() {
        return firstName;
    }

    @Override
    public String getLastName() {
        return lastName;
    }

    @Override
    public String getLastInitial() {
        return lastInitial;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public String getIntroduction() {
        return introduction;
    }

    @Override
    public String getHobbies() {
        return hobbies;
    }

    @Override
    public String getGoalStatement() {
        return goalStatement;
    }

    @Override
    public String getProfileStatement() {
        return profileStatement;
    }

    @Override
    public LocalDate getBirthdate() {
        return birthdate;
    }

    @Override
    public Gender getGender() {
        return gender;
    }

    @Override
    public Double getHeight() {
        return height;
    }

    @Override
    public Double getWeight() {
        return weight;
    }

    @Override
    public String getTimeZone() {
        return timeZone;
    }

    @Override
    public Date getDateJoined() {
        return dateJoined;
    }

    @Override
    public Date getLastLogin() {
        return lastLogin;
    }

    @Override
    public MeasurementSystem getDisplayMeasurementSystem() {
        return displayMeasurementSystem;
    }

    @Override
    public UserCommunication getCommunication() {
        return communication;
    }

    @Override
    public UserSharing getSharing() {
        return sharing;
    }

    @Override
    public Location getLocation() {
        return location;
    }

    @Override
    public String getPreferredLanguage() {
        return preferredLanguage;
    }

    @Override
    public ImageUrl getUserProfilePhoto() {
        return userProfilePhoto;
    }

    @Override
    public Privacy getProfilePrivacy() {
        return profilePrivacy;
    }

    @Override
    public Privacy getWorkoutPrivacy() {
        return workoutPrivacy;
    }

    @Override
    public Privacy getActivityFeedPrivacy() {
        return activityFeedPrivacy;
    }

    @Override
    public Privacy getFoodLogPrivacy() {
        return foodLogPrivacy;
    }

    @Override
    public Privacy getEmailSearchPrivacy() {
        return emailSearchPrivacy;
    }

    @Override
    public Privacy getRoutePrivacy() {
        return routePrivacy;
    }

    @Override
    public Privacy getSleepPrivacy() {
        return sleepPrivacy;
    }

    @Override
    public Privacy getBodyMassPrivacy() {
        return bodyMassPrivacy;
    }

    @Override
    public OAuth2Credentials getOauth2Credentials() {
        return oAuth2Credentials;
    }

    @Override
    public Integer getMutualFriendsCount() {
        return mutualFriendCount;
    }

    @Override
    public EntityRef<User> getRef() {
        if (selfRef != null) {
            return selfRef;
        }
        return id == null ? null : new LinkEntityRef<User>(id, String.format(UserTO.USER_HREF_FORMAT, id));
    }

    @Override
    @SuppressWarnings("rawtypes")
    public EntityListRef getFollowingRef() {
        if (followingHref != null) {
            return new LinkListRef(followingHref);
        }
        return id == null ? null : new LinkListRef(String.format(FOLLOWING_FORMAT, id));
    }

    public Long getLocalId() {
        return localId;
    }

    public UserObjectState getObjectState() {
        return state;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getConsentMatrixVersion() {
        return consentMatrixVersion;
    }

    public Map<String, Boolean> getConsents() {
        return consents;
    }

    public String getGdprIsoCode() {
        return gdprIsoCode;
    }

    @Override
    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    @Override
    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    @Override
    public void setBirthdate(LocalDate birthdate) {
        this.birthdate = birthdate;
    }

    @Override
    public void setGender(Gender gender) {
        this.gender = gender;
    }

    @Override
    public void setHeight(Double height) {
        this.height = height;
    }

    @Override
    public void setWeight(Double weight) {
        this.weight = weight;
    }

    @Override
    public void setDisplayMeasurementSystem(MeasurementSystem displayMeasurementSystem) {
        this.displayMeasurementSystem = displayMeasurementSystem;
    }

    @Override
    public void setLocation(Location location) {
        this.location = location;
    }

    @Override
    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    @Override
    public void setHobbies(String hobbies) {
        this.hobbies = hobbies;
    }

    @Override
    public void setGoalStatement(String goalStatement) {
        this.goalStatement = goalStatement;
    }

    @Override
    public void setProfileStatement(String profileStatement) {
        this.profileStatement = profileStatement;
    }

    @Override
    public void setConsentMatrixVersion(String consentMatrixVersion) {
        this.consentMatrixVersion = consentMatrixVersion;
    }

    @Override
    public void setGdprIsoCode(String gdprIsoCode) {
        this.gdprIsoCode = gdprIsoCode;
    }

    @Override
    public void setConsents(Map<String, Boolean> consents) {
        this.consents = consents == null ? null : new HashMap<String, Boolean>(consents);
    }

    @Override
    public void setWorkoutPrivacy(Privacy.Level level) {
        this.workoutPrivacy = PrivacyHelper.getPrivacy(level);
    }

    @Override
    public void setSleepPrivacy(Privacy.Level level) {
        this.sleepPrivacy = PrivacyHelper.getPrivacy(level);
    }

    @Override
    public void setBodyMassPrivacy(Privacy.Level level) {
        this.bodyMassPrivacy = PrivacyHelper.getPrivacy(level);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(uacfId);
        dest.writeString(username);
        dest.writeString(email);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(lastInitial);
        dest.writeString(displayName);
        dest.writeString(introduction);
        dest.writeString(hobbies);
        dest.writeString(goalStatement);
        dest.writeString(profileStatement);
        dest.writeParcelable(birthdate, flags);
        dest.writeValue(gender);
        dest.writeValue(height);
        dest.writeValue(weight);
        dest.writeString(timeZone);
        dest.writeValue(dateJoined);
        dest.writeValue(lastLogin);
        dest.writeValue(displayMeasurementSystem);
        dest.writeParcelable(communication, flags);
        dest.writeParcelable(sharing, flags);
        dest.writeParcelable(location, flags);
        dest.writeString(preferredLanguage);
        dest.writeParcelable(userProfilePhoto, flags);
        dest.writeParcelable(profilePrivacy, flags);
        dest.writeParcelable(workoutPrivacy, flags);
        dest.writeParcelable(activityFeedPrivacy, flags);
        dest.writeParcelable(foodLogPrivacy, flags);
        dest.writeParcelable(emailSearchPrivacy, flags);
        dest.writeParcelable(routePrivacy, flags);
        dest.writeParcelable(sleepPrivacy, flags);
        dest.writeParcelable(bodyMassPrivacy, flags);
        dest.writeParcelable(oAuth2Credentials, flags);
        dest.writeValue(mutualFriendCount);
        dest.writeValue(localId);
        dest.writeString(password);
        dest.writeParcelable(selfRef, flags);
        dest.writeValue(state);
        dest.writeString(followingHref);
        dest.writeString(consentMatrixVersion);
        dest.writeValue(consents);
        dest.writeString(gdprIsoCode);
    }
}
