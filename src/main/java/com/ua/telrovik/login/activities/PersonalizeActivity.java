/*
 * Screen hosting PersonalizeFragment, which handles the results of taking or choosing a profile
 * photo. A camera result makes the fragment refresh its photo. A picker result is copied to a
 * cache file at once and passed to the fragment. A KitKat picker result is streamed in through the
 * injected CacheFileLoaderCallbacks loader while a spinner shows, and its outcome goes to a
 * FileCacheCallback bound to this activity. Back is disabled, the loader is destroyed on stop, and
 * failed results end in logout().
 */
package com.ua.telrovik.login.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseActivity;
import com.ua.telrovik.login.fragments.PersonalizeFragment;
import com.ua.telrovik.util.CacheFileLoaderCallbacks;
import com.ua.telrovik.util.CacheFileCallback;
import com.ua.telrovik.util.FileUtils;
import com.ua.telrovik.util.FileUtils.FileFromSuffix;
import com.ua.zenvenix.UaLog;

import java.io.FileNotFoundException;

import javax.inject.Inject;

public class PersonalizeActivity  extends BaseActivity {

    /**
     * Extra key written by start() and read in createUpgradeLoaderCallbacks.
     */
    private static final String EXTRA_IS_FACEBOOK_LOGIN = "bool_is_facebook_login";

    @Inject CacheFileLoaderCallbacks mCacheFileLoaderCallbacks;

    PersonalizeFragment personalizeFragment;

    /**
     * Start personalize activity.
     * @param context
     */
    public static void start(Context context, boolean isFacebookLogin) {
        Intent intent = new Intent(context, PersonalizeActivity.class);
        // With CLEAR_TOP, an existing instance in the task has the activities above it cleared.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(EXTRA_IS_FACEBOOK_LOGIN, isFacebookLogin);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_personalize;
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        View view = super.onCreateView(parent, name, context, attrs);
        // The inflater calls this for each view it creates, so the callback is reset and the
        // fragment looked up again each time; personalizeFragment is null until the fragment
        // exists.
        mCacheFileLoaderCallbacks.setCallback(createFileCacheCallback());
        personalizeFragment = (PersonalizeFragment)getSupportFragmentManager().findFragmentById(R.id.personalize_fragment);
        return view;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each of the three request codes is handled only for RESULT_OK; any other result code is
        // ignored.
        if (requestCode == PersonalizeFragment.cameraRequestCode && resultCode == RESULT_OK) {
            personalizeFragment.refreshPhoto();
        } else if (requestCode == PersonalizeFragment.pickPictureCode && resultCode == RESULT_OK) {
            if (data == null) {
                // data can be null
                logout();
                // Returning skips getData() on the null intent.
                return;
            }
            // retrieving picture from library
            Uri resultUri = data.getData();
            try {
                // retrieve file and load photo from it
                personalizeFragment.loadPhoto(FileUtils.cacheFile(this, resultUri));
            } catch (FileNotFoundException e) {
                // Clears the spinner in case one is showing before reporting the failure.
                hideSpinner();
                UaLog.error("Failed to cache file.", e.toString());
                logout();
            }
        } else if (requestCode == PersonalizeFragment.pickPictureKitkatCode && resultCode == RESULT_OK) {
            if (data == null) {
                // data can be null
                logout();
            } else {
                // selected a photo from kitkat mode
                Uri resultUri = data.getData();
                // stream in file
                showSpinner();
                // Asynchronous: the spinner stays up until the loader delivers to the
                // FileCacheCallback set in onCreateView.
                mCacheFileLoaderCallbacks.startLoad(getSupportLoaderManager(), resultUri, FileFromSuffix.EDIT_PROFILE);
            }
        }
    }

    /**
     * Creates the cache file callback.
     */
    private CacheFileCallback createFileCacheCallback() {
        // The callback holds this activity so the loader's outcome can reach it.
        return new FileCacheCallback(this);
    }

    @Override
    public void onBackPressed() {
        // Override to prevent back navigation from the activity
    }

    @Override
    protected void onStopCleanup() {
        // The loader is destroyed before the base cleanup, so no cached-file result is delivered
        // after stop.
        mCacheFileLoaderCallbacks.destroyLoader(getSupportLoaderManager());
        super.onStopCleanup();
    }

    /**
     * Check if currently in facebook login.
     */
    public boolean createUpgradeLoaderCallbacks() {
        boolean isFacebookLogin = false;
        Intent intent = getIntent();
        // Returns false when the fragment is not yet found, even if the extra is true.
        if (intent != null && personalizeFragment != null && intent.hasExtra(EXTRA_IS_FACEBOOK_LOGIN)) {
            isFacebookLogin = intent.getBooleanExtra(EXTRA_IS_FACEBOOK_LOGIN, false);
        }
        return isFacebookLogin;
    }

    /**
     * Shows the error for setting the profile image.
     */
    final void logout() {
        // Reached on null picker data or a failed cache copy; its only call is this debug toast.
        showDebugToast(R.string.personalize_error_setting_profile_image);
    }

}
