package com.ua.telrovik.social.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.social.privacy.PostPrivacyLevel;

/**
 * Keeps the privacy chosen in the spinner as the next post's default. The spinner's first
 * selection, the stored one, changes nothing; the first change by the user is tracked once.
 */
class PrivacyLevelSelectedListener implements AdapterView.OnItemSelectedListener {

    private final CreatePostFragment fragment;

    PrivacyLevelSelectedListener(CreatePostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        PostPrivacyLevel level = PostPrivacyLevel.values()[position];
        if (level != fragment.mSharedPreferences.getPostPrivacySettings()) {
            fragment.mSharedPreferences.setPostPrivacySettings(level);
            if (!fragment.logPrivacyAnalytic) {
                fragment.logPrivacyAnalytic = true;
                BaseApplication.getInstance().trackAction("select_privacy");
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
