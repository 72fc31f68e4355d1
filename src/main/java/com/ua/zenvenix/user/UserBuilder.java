package com.ua.zenvenix.user;

import android.os.Parcelable;

import com.ua.zenvenix.ImageUrl;
import com.ua.zenvenix.LocalDate;
import com.ua.zenvenix.MeasurementSystem;
import com.ua.zenvenix.authentication.OAuth2Credentials;
import com.ua.zenvenix.location.Location;
import com.ua.zenvenix.privacy.Privacy;
import com.ua.zenvenix.internal.LinkEntityRef;

import java.util.Date;

/**
 * Builds a User for creation or update.
 */
public interface UserBuilder extends Parcelable {

    UserBuilder setId(String id);

    UserBuilder setLocalId(Long localId);

    UserBuilder setUacfId(String uacfId);

    UserBuilder setUsername(String username);

    UserBuilder setEmail(String email);

    UserBuilder setFirstName(String firstName);

    UserBuilder setLastName(String lastName);

    UserBuilder setLastInitial(String lastInitial);

    UserBuilder setDisplayName(String displayName);

    UserBuilder setPassword(String password);

    UserBuilder setBirthdate(LocalDate birthdate);

    UserBuilder setGender(Gender gender);

    UserBuilder setHeight(Double height);

    UserBuilder setWeight(Double weight);

    UserBuilder setTimeZone(String timeZone);

    UserBuilder setDateJoined(Date dateJoined);

    UserBuilder setLastLogin(Date lastLogin);

    UserBuilder setDisplayMeasurementSystem(MeasurementSystem displayMeasurementSystem);

    UserBuilder setCommunication(UserCommunication communication);

    UserBuilder setSharing(UserSharing sharing);

    UserBuilder setLocation(Location location);

    UserBuilder setPreferredLanguage(String preferredLanguage);

    UserBuilder setIntroduction(String introduction);

    UserBuilder setHobbies(String hobbies);

    UserBuilder setGoalStatement(String goalStatement);

    UserBuilder setProfileStatement(String profileStatement);

    UserBuilder setUserProfilePhoto(ImageUrl userProfilePhoto);

    UserBuilder setProfilePrivacy(Privacy profilePrivacy);

    UserBuilder setWorkoutPrivacy(Privacy workoutPrivacy);

    UserBuilder setActivityFeedPrivacy(Privacy activityFeedPrivacy);

    UserBuilder setFoodLogPrivacy(Privacy foodLogPrivacy);

    UserBuilder setEmailSearchPrivacy(Privacy emailSearchPrivacy);

    UserBuilder setRoutePrivacy(Privacy routePrivacy);

    UserBuilder setSleepPrivacy(Privacy sleepPrivacy);

    UserBuilder setBodyMassPrivacy(Privacy bodyMassPrivacy);

    UserBuilder setOauth2Credentials(OAuth2Credentials oAuth2Credentials);

    UserBuilder setMutualFriendsCount(Integer mutualFriendCount);

    UserBuilder setSelfRef(LinkEntityRef<User> selfRef);

    UserBuilder setObjectState(UserObjectState state);

    User build();
}
