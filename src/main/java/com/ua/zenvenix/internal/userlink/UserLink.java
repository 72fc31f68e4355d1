package com.ua.zenvenix.internal.userlink;

import com.ua.zenvenix.Entity;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.user.Gender;

/**
 * An entity that provides links between your applications user and Under Armour UA users.
 * Allows retrieval of user demographics.
 */
public interface UserLink extends Entity<EntityRef<UserLink>> {

    /***
     * Get the id for the Under Armour UA user.
     * @return - the user id.
     */
    String getUserId();

    /**
     * Gets the user name.
     * @return the user name.
     */
    String getUserName();

    /***
     * Gets the height of the Under Armour UA user.
     * @return the height.
     */
    Double getUserHeight();

    /***
     * Gets the weight of the Under Armour UA user.
     * @return the weight.
     */
    Double getUserWeight();

    /***
     * Gets the user birth date.
     * @return the birth date of the user.
     */
    String getUserBirthDate();

    /***
     * Gets the access token for the logged in Under Armour UA user.
     * @return - the user access token.
     */
    String getUserAccessToken();

    /***
     * Get's the access token expiration time for the logged in Under Armour UA user.
     * @return The user access token expiration time.
     */
    Long getUserAccessTokenExpiration();

    /***
     * @return The client access token for your application.
     */
    String getClientAccessToken();

    /***
     * Gets the refresh token of the Under Armour UA user.
     * @return The user refresh token.
     */
    String getUserRefreshToken();

    /***
     * Identifier of the data path.
     * @return The identifier of the data path.
     */
    String getDataPathId();

    /***
     * Get the gender for the Under Armour UA user.
     * @return Gender.
     */
    Gender getUserGender();

    /***
     * Get the first name for the Under Armour UA user.
     * @return First name.
     */
    String getUserFirstName();

    /***
     * Get the last name for the Under Armour UA user.
     * @return Last name.
     */
    String getUserLastName();

    /**
     * Gets the client id.
     * @return the client id.
     */
    String getClientId();

    /**
     * Optional advertised name of your application.
     * @return the advertised name.
     */
    String getAdvertisedName();
}
