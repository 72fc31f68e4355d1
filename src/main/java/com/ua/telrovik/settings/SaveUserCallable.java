/*
 * Saves a user as a Callable. The constructor injects dependencies and keeps the user. call runs
 * saveUser, which sends the update through UserManager and, when a band is paired, pushes the
 * updated profile to it and records that save in shared preferences.
 */
package com.ua.telrovik.settings;

import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.petra.PetraManager;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.zenvenix.healthbox.device.integration.Petra;
import com.ua.zenvenix.user.User;
import com.ua.zenvenix.user.UserManager;

import java.util.concurrent.Callable;

import javax.inject.Inject;

public class SaveUserCallable implements Callable {

    @Inject UserManager userManager;
    @Inject Petra petra;
    @Inject PetraManager petraManager;
    @Inject SharedPreferencesUtils sharedPreferencesUtils;

    private User user;

    @Override
    public User call() throws Exception {
        return saveUser();
    }

    public SaveUserCallable(User user) {
        // Injection runs before the user is stored, so the fields are ready when call runs.
        BaseApplication.inject(this);

        this.user = user;
    }

    public User saveUser() throws Exception {
        User updatedUser;
        updatedUser = userManager.updateUser(user);

        // The band gets the user returned by updateUser, not the original. If updateUser throws,
        // the band and the saved flag are left untouched.
        if (petra.isBandPaired()) {
            petraManager.updateProfile(updatedUser);
            sharedPreferencesUtils.setUABandSuccessfullySaved(true);
        }

        return updatedUser;
    }
}
