/*
 * Holds one user link as plain mutable fields. The application's client id, client access token
 * and advertised name come through the constructors; the user's details and tokens are set through
 * setters by the JSON adapter while reading a response. It also implements Android Parcelable,
 * where writeToParcel and the Parcel constructor must handle the same fields in the same order,
 * with -1 marking missing numbers.
 */
package com.ua.zenvenix.internal.userlink;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.user.Gender;

/**
 * The default base implementation of {@link UserLink}
 */
public class UserLinkImpl implements  Parcelable, UserLink {

    @Override
    public String getClientId() {
        return clientId;
    }

    @Override
    public String getClientAccessToken() {
        return client_access_token;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public Double getUserHeight() {
        return userHeight;
    }

    public void setUserHeight(Double userHeight) {
        this.userHeight = userHeight;
    }

    public Double getUserWeight() {
        return userWeight;
    }

    public void setUserWeight(Double userWeight) {
        this.userWeight = userWeight;
    }

    public String getUserBirthDate() {
        return userBirthDate;
    }

    public void setUserBirthDate(String userBirthDate) {
        this.userBirthDate = userBirthDate;
    }

    public String getUserAccessToken() {
        return userAccessToken;
    }

    public void setUserAccessToken(String userAccessToken) {
        this.userAccessToken = userAccessToken;
    }

    public String getUserRefreshToken() {
        return userRefreshToken;
    }

    public void setUserRefreshToken(String userRefreshToken) {
        this.userRefreshToken = userRefreshToken;
    }

    public String getDataPathId() {
        return dataPathId;
    }

    public void setDataPathId(String dataPathId) {
        this.dataPathId = dataPathId;
    }

    public Gender getUserGender() {
        return gender;
    }

    public void setUserGender(Gender gender) {
        this.gender = gender;
    }

    public String getUserFirstName() {
        return userFirstName;
    }

    public void setUserFirstName(String userFirstName) {
        this.userFirstName = userFirstName;
    }

    public String getUserLastName() {
        return userLastName;
    }

    public void setUserLastName(String userLastName) {
        this.userLastName = userLastName;
    }

    public Long getUserAccessTokenExpiration() {
        return userAccessTokenExpires;
    }

    public void setUserAccessTokenExpiration(Long userAccessTokenExpires) {
        this.userAccessTokenExpires = userAccessTokenExpires;
    }

    @Override
    public String getAdvertisedName() {
        return advertisedName;
    }

    public void setAdvertisedName(String advertisedName) {
        this.advertisedName = advertisedName;
    }


    /**
     * The client fields are the only values the adapter writes out, and only advertisedName has a
     * setter, so the other two are fixed at construction.
     */
    String clientId;
    String client_access_token;
    String advertisedName;

    // instance values
    String userId;
    /**
     * The user fields start null and are filled by UserLinkAdapter.read; any field missing from
     * the response stays null.
     */
    String userName;
    String userFirstName;
    String userLastName;
    /**
     * Boxed types let height, weight and expiration be null when unknown.
     */
    Double userHeight;
    Double userWeight;
    String userBirthDate;
    Gender gender;
    String userAccessToken;
    Long userAccessTokenExpires;
    String userRefreshToken;
    String dataPathId;
    
    /**
     * Used by the adapter, which then fills the user fields through setters.
     */
    public UserLinkImpl() {
        
    }
    
    /**
     * Leaves advertisedName null, so the adapter's write omits it.
     */
    public UserLinkImpl(String clientId, String clientAccessToken) {
        this.clientId = clientId;
        this.client_access_token = clientAccessToken;
    }
    
    public UserLinkImpl(String clientId, String clientAccessToken, String advertisedName) {
        this.clientId = clientId;
        this.client_access_token = clientAccessToken;
        this.advertisedName = advertisedName;
    }

    /**
     * Always returns null, so no reference can be taken from a link.
     */
    @Override
    public EntityRef<UserLink> getRef() {
        return null;
    }
    
    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order here must equal the read order in the Parcel constructor; a new field has to go
     * at the same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(clientId);
        dest.writeString(client_access_token);
        dest.writeString(userId);
        dest.writeString(userName);
        dest.writeString(userFirstName);
        dest.writeString(userLastName);
        // -1 marks a missing value
        dest.writeDouble(userHeight != null ? userHeight : -1d);
        dest.writeDouble(userWeight != null ? userWeight : -1d);
        dest.writeString(userBirthDate);
        dest.writeString(userAccessToken);
        dest.writeLong(userAccessTokenExpires != null ? userAccessTokenExpires : -1L);
        dest.writeString(userRefreshToken);
        dest.writeString(dataPathId);
        // writeValue can write null, so an unset gender survives the round trip as null.
        dest.writeValue(gender);
        dest.writeString(advertisedName);
    }

    /**
     * Android looks up this public static field to rebuild UserLinkImpl objects and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<UserLinkImpl> CREATOR = new Parcelable.Creator<UserLinkImpl>() {
        public UserLinkImpl createFromParcel(Parcel source) {
            return new UserLinkImpl(source);
        }

        public UserLinkImpl[] newArray(int size) {
            return new UserLinkImpl[size];
        }
    };

    /**
     * Reads the fields back in writeToParcel's order. -1 becomes null, so a real height, weight or
     * expiration of exactly -1 also comes back as null.
     */
    protected UserLinkImpl(Parcel in) {
        clientId = in.readString();
        client_access_token = in.readString();
        userId = in.readString();
        userName = in.readString();
        userFirstName = in.readString();
        userLastName = in.readString();
        Double height = in.readDouble();
        userHeight = height == -1d ? null : height;
        Double weight = in.readDouble();
        userWeight = weight == -1d ? null : weight;
        userBirthDate = in.readString();
        userAccessToken = in.readString();
        long expires = in.readLong();
        userAccessTokenExpires = expires == -1L ? null : expires;
        userRefreshToken = in.readString();
        dataPathId = in.readString();
        // Gender's class loader lets readValue resolve the type that writeValue recorded.
        gender = (Gender) in.readValue(Gender.class.getClassLoader());
        advertisedName = in.readString();
    }
}
