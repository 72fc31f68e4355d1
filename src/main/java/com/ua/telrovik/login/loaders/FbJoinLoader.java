/*
 * Background loader that creates an account from Facebook sign-up data and then links it to the
 * Facebook access token. The constructor stores the profile values and injects the Ua SDK, and
 * loadData calls createUser. createUser builds a User from the manager, sets name, gender and
 * birthdate, registers it with a random password, and connects the token. The result reports
 * success only when both SDK calls finish without UaException.
 */
package com.ua.telrovik.login.loaders;

import android.content.Context;

import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.loaders.BaseLoader;
import com.ua.zenvenix.LocalDate;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.premium.user.UserManager;
import com.ua.zenvenix.user.Gender;
import com.ua.zenvenix.user.User;

import java.math.BigInteger;
import java.security.SecureRandom;

import javax.inject.Inject;

public class FbJoinLoader extends BaseLoader {

    @Inject Ua mUaSdk;
    
    private Context context;
    
    private String email;
    private String firstName;
    private String lastName;
    private String birthdate;
    private String accessToken;
    private Gender gender;
    
    public FbJoinLoader(final Context context, final String firstName,
            final String lastName, final String email, final String birthdate,
            final String accessToken, final Gender gender) {
        super(context);
        this.context = context;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.birthdate = birthdate;
        this.accessToken = accessToken;
        this.gender = gender;
        
        BaseApplication.getInstance().getObjectGraph().inject(this);
    }

    @Override
    protected Object loadData() {
        return createUser();
    }
    
    protected FbJoinResult createUser() {
        FbJoinResult result;
        result = new FbJoinResult();
        
        final UserManager userManager = mUaSdk.getUserManager();
        User user = userManager.newUser();
        user.setFirstName(firstName);
        user.setLastName(lastName);
        user.setGender(gender);
        
        // A null or empty birthdate fails the join without calling the SDK. Otherwise the value is
        // split on "/" as month/day/year, so "07/04/1990" gives 1990, 7 minus one = 6, and 4.
        // Fewer than three parts, or a non-numeric part, throws outside the try below.
        if(null != birthdate && birthdate.length() > 0) {
            final String[] birthdateParts = birthdate.split("/");
            user.setBirthdate(new LocalDate(Integer.parseInt(birthdateParts[2]), 
                Integer.parseInt(birthdateParts[0]) - 1, Integer.parseInt(birthdateParts[1])));
    
            // Generate random password
            final String password = new BigInteger(256, new SecureRandom()).toString(36);
            
            // The password is a random value below 2^256 written in base 36, so it has at most 50
            // characters. It is used only in this createUser call and is never stored.
            try {
                userManager.createUser(email, password, user);
                mUaSdk.getAuthenticationManager().connectWithFacebook(accessToken);
                result.success = true;
            } catch (UaException e) {
                UaLog.error("Facebook create user failed", e);
                result.success = false;
            }
        } else {
            result.success = false;
            UaLog.error("Facebook graph user - Missing birthday parameter");
        }
        return result;
    }
}
