package com.ua.zenvenix.user;

import com.ua.zenvenix.Entity;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.ImageUrl;
import com.ua.zenvenix.LocalDate;
import com.ua.zenvenix.MeasurementSystem;
import com.ua.zenvenix.authentication.OAuth2Credentials;
import com.ua.zenvenix.location.Location;
import com.ua.zenvenix.privacy.Privacy;

import java.util.Date;
import java.util.Map;

/**
 * A user of the web service, as the server describes it. Lengths are meters, masses kilograms.
 */
public interface User extends Entity<EntityRef<User>> {

    String getId();

    String getUacfId();

    String getUsername();

    String getEmail();

    String getFirstName();

    String getLastName();

    String getLastInitial();

    String getDisplayName();

    String getIntroduction();

    String getHobbies();

    String getGoalStatement();

    String getProfileStatement();

    LocalDate getBirthdate();

    Gender getGender();

    Double getHeight();

    Double getWeight();

    String getTimeZone();

    Date getDateJoined();

    Date getLastLogin();

    MeasurementSystem getDisplayMeasurementSystem();

    UserCommunication getCommunication();

    UserSharing getSharing();

    Location getLocation();

    String getPreferredLanguage();

    ImageUrl getUserProfilePhoto();

    Privacy getProfilePrivacy();

    Privacy getWorkoutPrivacy();

    Privacy getActivityFeedPrivacy();

    Privacy getFoodLogPrivacy();

    Privacy getEmailSearchPrivacy();

    Privacy getRoutePrivacy();

    Privacy getSleepPrivacy();

    Privacy getBodyMassPrivacy();

    OAuth2Credentials getOauth2Credentials();

    Integer getMutualFriendsCount();

    /**
     * The list of pages that the user follows.
     */
    EntityListRef getFollowingRef();

    void setEmail(String email);

    void setFirstName(String firstName);

    void setLastName(String lastName);

    void setBirthdate(LocalDate birthdate);

    void setGender(Gender gender);

    void setHeight(Double height);

    void setWeight(Double weight);

    void setDisplayMeasurementSystem(MeasurementSystem measurementSystem);

    void setLocation(Location location);

    void setIntroduction(String introduction);

    void setHobbies(String hobbies);

    void setGoalStatement(String goalStatement);

    void setProfileStatement(String profileStatement);

    void setWorkoutPrivacy(Privacy.Level level);

    void setSleepPrivacy(Privacy.Level level);

    void setBodyMassPrivacy(Privacy.Level level);

    void setConsentMatrixVersion(String consentMatrixVersion);

    void setConsents(Map<String, Boolean> consents);

    void setGdprIsoCode(String gdprIsoCode);
}
