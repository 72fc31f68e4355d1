/*
 * Changes one privacy level on the current user and saves it in the background. loadData returns a
 * PrivacyResult whose flag says whether that worked.
 */
package com.ua.telrovik.settings.loaders;

import android.content.Context;

import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.loaders.BaseLoader;
import com.ua.telrovik.settings.fragments.PrivacyCategory;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.privacy.Privacy;
import com.ua.zenvenix.user.User;

import javax.inject.Inject;

public class SetPrivacySettingsLoader extends BaseLoader {

    private static final String TAG = SetPrivacySettingsLoader.class.getSimpleName();

    @Inject Ua mUaSdk;

    private final PrivacyCategory settingType;
    private final Privacy.Level privacyLevel;

    public SetPrivacySettingsLoader(Context context, PrivacyCategory privacyCategory,
                                    Privacy.Level privacy) {
        super(context);
        this.settingType = privacyCategory;
        this.privacyLevel = privacy;
        // Injection runs in the constructor so mUaSdk is already set before loadData can run.
        BaseApplication.getInstance().getObjectGraph().inject(this);
    }

    @Override
    protected Object loadData() {
        return applyPrivacy();
    }

    protected PrivacyResult applyPrivacy() {
        boolean success = true;
        try {
            User user = mUaSdk.getUserManager().getCurrentUser();

            // STEPS maps to workout privacy and WEIGHT to body mass privacy; any other category
            // yields a false result.
            switch (settingType) {
                case STEPS:
                    user.setWorkoutPrivacy(privacyLevel);
                    break;
                case SLEEP:
                    user.setSleepPrivacy(privacyLevel);
                    break;
                case WEIGHT:
                    user.setBodyMassPrivacy(privacyLevel);
                    break;
                default:
                    success = false;
                    break;
            }

            mUaSdk.getUserManager().updateUser(user);
        } catch (Exception e) {
            // Any failure while reading, changing or saving the user is logged and becomes a false
            // result instead of being thrown to the loader.
            success = false;
            UaLog.error("Trying to set privacy settings failed", e);
        }

        return new PrivacyResult(success);
    }
}
