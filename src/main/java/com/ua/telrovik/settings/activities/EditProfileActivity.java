package com.ua.telrovik.settings.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseActivity;
import com.ua.telrovik.settings.fragments.EditProfileFragment;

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

    @Override
    public void onBackPressed() {
        if (dataChanged && fragment != null) {
            fragment.saveProfile();
        } else {
            super.onBackPressed();
        }
    }
}
