/*
 * Binds the Google Fit details layout to its fragment. inject looks up six views by id and stores
 * them in the fragment's fields. It then puts click listeners on four more views, and each
 * listener wraps the fragment. reset nulls the six view fields. findRequiredView fails for an id
 * that is missing from source, and the quoted text names the field or method in that error.
 */
package com.ua.telrovik.settings.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.ua.telrovik.R;
import com.ua.telrovik.ui.widget.CheckBox;

public class GoogleFitSensorDetailsFragment$$ViewInjector {
    public static void inject(Finder finder, final com.ua.telrovik.settings.fragments.GoogleFitSensorDetailsFragment target, Object source) {
        target.recordsteps = (CheckBox) finder.findRequiredView(source, R.id.sensor_recordsteps, "field 'recordsteps'");
        target.syncworkouts = (CheckBox) finder.findRequiredView(source, R.id.sensor_syncworkouts, "field 'syncworkouts'");
        target.logo = (ImageView) finder.findRequiredView(source, R.id.sensor_logo, "field 'logo'");
        target.sensorSyncStatus = (TextView) finder.findRequiredView(source, R.id.sensor_syncstatus, "field 'sensorSyncStatus'");
        target.totalStepsValue = (TextView) finder.findRequiredView(source, R.id.total_steps_value, "field 'totalStepsValue'");
        target.totalWorkoutsValue = (TextView) finder.findRequiredView(source, R.id.total_workouts_value, "field 'totalWorkoutsValue'");
        View view;
        
        // The listener goes on the row's layer view, not on the checkbox, and the fragment's
        // handler flips the checkbox state itself.
        view = finder.findRequiredView(source, R.id.sensor_recordsteps_layer, "method 'onRecordStepsClicked'");
        ((android.view.View) view).setOnClickListener(new RecordStepsClickListener(target));
        view = finder.findRequiredView(source, R.id.sensor_syncworkouts_layer, "method 'onSyncWorkoutsClicked'");
        ((android.view.View) view).setOnClickListener(new SyncWorkoutsClickListener(target));
        view = finder.findRequiredView(source, R.id.disconnect_button, "method 'onDisconnectDevice'");
        ((android.view.View) view).setOnClickListener(new DisconnectDeviceClickListener(target));
        view = finder.findRequiredView(source, R.id.revokeAccess, "method 'onRevokeAccess'");
        ((android.view.View) view).setOnClickListener(new RevokeAccessClickListener(target));
    }

    /**
     * Only the six view fields are cleared; the click listeners set in inject stay on their views.
     */
    public static void reset(com.ua.telrovik.settings.fragments.GoogleFitSensorDetailsFragment target) {
        target.recordsteps = null;
        target.syncworkouts = null;
        target.logo = null;
        target.sensorSyncStatus = null;
        target.totalStepsValue = null;
        target.totalWorkoutsValue = null;
    }
}
