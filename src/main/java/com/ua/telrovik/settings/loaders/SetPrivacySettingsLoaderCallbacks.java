/*
 * Runs a privacy change through a loader. The caller builds the Bundle and passes it to
 * startLoader, createPrivacyLoader reads the category and level from it, and the loader's
 * PrivacyResult goes to the listener, which must implement PrivacyListener.
 */
package com.ua.telrovik.settings.loaders;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;

import com.ua.telrovik.loaders.BaseLoader;
import com.ua.telrovik.loaders.BaseLoaderCallbacks;
import com.ua.telrovik.settings.fragments.PrivacyCategory;
import com.ua.telrovik.settings.fragments.PrivacyFragment;
import com.ua.zenvenix.privacy.Privacy;

public class SetPrivacySettingsLoaderCallbacks extends BaseLoaderCallbacks {

    public SetPrivacySettingsLoaderCallbacks(Context context) {
        super(context);
    }

    @Override
    protected BaseLoader createLoader(Bundle args) {
        return createPrivacyLoader(args);
    }

    @Override
    public void deliverResult(Object result) {
        deliverPrivacyResult((PrivacyResult) result);
    }

    protected SetPrivacySettingsLoader createPrivacyLoader(Bundle args) {
        // Both values are Serializable entries under PrivacyFragment's keys; a missing one arrives
        // in the loader as null.
        PrivacyCategory privacyType = (PrivacyCategory) args.getSerializable(PrivacyFragment
                .privacyTypeKey);
        Privacy.Level privacyLevel = (Privacy.Level) args.getSerializable(PrivacyFragment
                .privacyLevelKey);

        return new SetPrivacySettingsLoader(mContext, privacyType, privacyLevel);
    }

    public void startLoader(LoaderManager fm, Bundle args) {
        super.initLoader(fm, args);
    }

    public void deliverPrivacyResult(PrivacyResult privacyResult) {
        if (mListener != null) {
            ((PrivacyListener) mListener).onPrivacyResult(privacyResult);
        }
    }

    @Override
    public void deliverError(Exception e) {
        // Errors become a PrivacyResult(false), so the listener sees them exactly like a failed
        // apply, through onPrivacyResult only.
        if (mListener != null) {
            ((PrivacyListener) mListener).onPrivacyResult(new PrivacyResult(false));
        }
    }
}
