package com.ua.telrovik.settings.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseActivity;
import com.ua.telrovik.settings.fragments.EditProfileFragment;
import com.ua.telrovik.util.FileUtils;
import com.ua.zenvenix.UaLog;

import java.io.FileNotFoundException;

/**
 * Hosts the profile editor. Leaving with changes saves them; leaving without changes just closes.
 */
public class EditProfileActivity extends BaseActivity {

    private EditProfileFragment fragment;
    private boolean dataChanged;

    public static void start(Context context) {
        context.startActivity(new Intent(context, EditProfileActivity.class));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_base_simple;
    }

    @Override
    protected void onActivityCreated(Bundle savedState) {
        super.onActivityCreated(savedState);
        fragment = addFragmentIfAbsent(new EditProfileFragment(), R.id.fragment_container);
    }

    public void setDataChanged(boolean dataChanged) {
        this.dataChanged = dataChanged;
    }

    /** Opens the apps and devices hub, whose heart-rate sensor holds the heart-rate zones. */
    public void editMaxHeartRate() {
        ManageAppsDevicesActivity.launch(this);
    }

    /**
     * The photo that the profile editor asked for: a camera shot lands in the editor's own file, a
     * picked photo is copied into the cache first.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || fragment == null) {
            return;
        }
        if (requestCode == EditProfileFragment.EP_CAMERA_REQUEST) {
            fragment.showCurrentPhoto();
        } else if ((requestCode == EditProfileFragment.EP_SELECT_PROFILE_PICTURE_ACTION_CODE
                || requestCode == EditProfileFragment.EP_KITKAT_SELECT_PROFILE_PICTURE_ACTION_CODE)
                && data != null && data.getData() != null) {
            try {
                fragment.displayPhoto(FileUtils.cacheFile(this, data.getData()));
            } catch (FileNotFoundException e) {
                UaLog.error("The picked photo could not be read", e);
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (dataChanged && fragment != null) {
            fragment.saveProfile();
        } else {
            super.onBackPressed();
        }
    }
}
