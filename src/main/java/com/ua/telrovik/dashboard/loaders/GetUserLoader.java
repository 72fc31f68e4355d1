package com.ua.telrovik.dashboard.loaders;

import android.content.Context;

import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dashboard.loaders.responses.UserResponse;
import com.ua.telrovik.loaders.BaseLoader;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.MeasurementSystem;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.user.User;

import javax.inject.Inject;

/**
 * Loads a user. When that user is the signed-in one, it also saves their display measurement
 * system to shared preferences as a side effect.
 */
public class GetUserLoader extends BaseLoader {

    @Inject SharedPreferencesUtils mSharedPreference;
    @Inject Ua mUaSdk;
    private EntityRef<User> userRef;

    /**
     * Constructor for {@code GetUserLoader}.
     *
     * @param context Context of the calling {@code Activity}/{@code Fragment}.
     * @param userRef {@code EntityRef} of the user from which to fetch the information.
     */
    public GetUserLoader(Context context, EntityRef<User> userRef) {
        super(context);

        BaseApplication.getInstance().getObjectGraph().inject(this);
        this.userRef = userRef;
    }

    @Override
    protected Object loadData() throws UaException {
        return loadUser();
    }

    protected UserResponse loadUser() throws UaException {
        User user;
        if (userRef == null) { // Default to current authenticated user.
            user = mUaSdk.getUserManager().fetchUser(mUaSdk.getUserManager().getCurrentUserRef());

            // If the API doesn't have a measurement system, make it default to imperial.
            MeasurementSystem measurementSystem = MeasurementSystem.IMPERIAL;
            if (user.getDisplayMeasurementSystem() != null) {
                measurementSystem = user.getDisplayMeasurementSystem();
            }
            // Loading the signed-in user always writes this preference, even when the user's own
            // value is missing.
            mSharedPreference.setMeasurementSystem(measurementSystem);
        } else { // Use the ref given.
            user = mUaSdk.getUserManager().fetchUser(userRef);

            // Compared by id, so a ref to the signed-in user that came from elsewhere still
            // updates the preference.
            if (mUaSdk.getUserManager().getCurrentUserRef().getId().equals(userRef.getId())) {
                // Unlike the null-ref branch, no imperial fallback applies here, so a missing
                // measurement system is stored as null.
                mSharedPreference.setMeasurementSystem(user.getDisplayMeasurementSystem());
            }
        }

        return new UserResponse(user);
    }
}
