/*
 * Holds, as one shared singleton, the values collected across sign-up steps: user, names, email
 * and password, social login details, consent choices and location, avatar file and the created
 * user. Nothing here validates or clears these values; each stays until its setter replaces it, so
 * a later sign-up in the same process sees earlier values unless callers reset them. Some setters
 * return this for chaining, while others return void. getAgeInYears reads the stored user and
 * needs setUser called first.
 */
package com.ua.telrovik.dataprivacy;

import com.ua.zenvenix.user.User;
import com.ua.zenvenix.user.UserImpl;

import io.uacf.consentservices.sdk.UacfConsentLocation;
import io.uacf.core.app.UacfSocialNetworkProvider;

import java.io.File;
import java.sql.Date;
import java.util.Calendar;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * User creation state holder that temporarily holds all necessary fields for creating a user.
 */
@Singleton
public class UserCreationModelManager {

    private User user;
    private String firstName;
    private String lastName;
    private Map<String, Boolean> consentChoices;
    private UacfConsentLocation consentLocation;
    private String socialUserId;
    private String socialAccessToken;
    private UacfSocialNetworkProvider socialNetworkProvider;
    private File avatarFile;
    private boolean consentAccepted;
    private User createdUser;
    private String email;
    private String password;
    @Inject UserLocationStore userLocationStore;

    public UacfSocialNetworkProvider getSocialNetworkProvider() {
        return socialNetworkProvider;
    }

    public void setSocialNetworkProvider(UacfSocialNetworkProvider socialNetworkProvider) {
        this.socialNetworkProvider = socialNetworkProvider;
    }

    public String getSocialAccessToken() {
        return socialAccessToken;
    }

    public void setSocialAccessToken(String socialAccessToken) {
        this.socialAccessToken = socialAccessToken;
    }

    public String getSocialUserId() {
        return socialUserId;
    }

    public void setSocialUserId(String socialUserId) {
        this.socialUserId = socialUserId;
    }

    public User getUser() {
        return user;
    }

    /**
     * Returns this so calls can be chained, as in setUser(u).setFirstName(f).setLastName(l).
     */
    public UserCreationModelManager setUser(User user) {
        this.user = user;
        return this;
    }

    public String getFirstName() {
        return firstName;
    }

    public UserCreationModelManager setFirstName(String firstName) {
        this.firstName = firstName;
        return this;
    }

    public String getLastName() {
        return lastName;
    }

    public UserCreationModelManager setLastName(String lastName) {
        this.lastName = lastName;
        return this;
    }

    public UacfConsentLocation getConsentLocation()
    {
        return consentLocation;
    }

    public UserCreationModelManager setConsentLocation(UacfConsentLocation consentLocation)
    {
        this.consentLocation = consentLocation;
        return this;
    }

    public UserCreationModelManager setConsentChoices(Map<String, Boolean> consentChoices)
    {
        this.consentChoices = consentChoices;
        return this;
    }

    public Map<String, Boolean> getConsentChoices()
    {
        return consentChoices;
    }

    public File getAvatarFile()
    {
        return avatarFile;
    }

    public void setAvatarFile(File avatarFile)
    {
        this.avatarFile = avatarFile;
    }

    public void setConsentAccepted(boolean consentAccepted) {
        this.consentAccepted = consentAccepted;
    }

    public boolean isConsentAccepted() {
        return consentAccepted;
    }

    /**
     * Returns the age of the user in years, based on the user's birthdate.
     *
     * @return age of the user
     */
    public int getAgeInYears() {
        // Goes through the birthdate's string form: Date.valueOf accepts only yyyy-[m]m-[d]d and
        // throws IllegalArgumentException otherwise. A null user or birthdate throws
        // NullPointerException.
        Date dob = Date.valueOf(user.getBirthdate().toString());

        Calendar today = Calendar.getInstance();
        Calendar birthday = Calendar.getInstance();
        birthday.setTime(dob);
        if (birthday.after(today)) {
            throw new IllegalArgumentException("Can't be born in the future");
        }

        // Example: born 20 years back in the current month on day 20, with today being day 10.
        // yearDiff starts at 20, the months are equal, and 20 > 10, so the result is 19. On day 20
        // itself it stays 20.
        int yearDiff = today.get(Calendar.YEAR) - birthday.get(Calendar.YEAR);

        // If the birthday has not occurred yet this year, subtract one.
        int monthToday = today.get(Calendar.MONTH);
        int monthBday = birthday.get(Calendar.MONTH);

        // Calendar months are zero-based on both sides, so comparing them directly still orders
        // them correctly.
        if (monthBday > monthToday) {
            yearDiff--;
        } else if (monthToday == monthBday) {
            int dayOfMonthToday = today.get(Calendar.DAY_OF_MONTH);
            int dayOfMonthBday = birthday.get(Calendar.DAY_OF_MONTH);

            if (dayOfMonthBday > dayOfMonthToday) { // Day not reached yet
                yearDiff--;
            }
        }

        return yearDiff;
    }

    public User getCreatedUser()
    {
        return createdUser;
    }

    /**
     * Takes a UserImpl but stores and returns it as a User.
     */
    public void setCreatedUser(UserImpl createdUser)
    {
        this.createdUser = createdUser;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
