/*
 * Introduces one workout sensor and starts connecting it through GoogleFitManager. The sensor
 * arrives as a parcelable in the arguments built by newArguments or buildArguments. It is read in
 * onCreateSafe and then picks the image or fallback name, plus the title and body, in
 * onCreateViewSafe. Tapping connect shows a spinner and asks the manager to connect.
 * onActivityResultSafe retries on RESULT_OK for its request code and otherwise backs out. An event
 * subscriber is registered on the event bus from start to stop, and the manager is disconnected on
 * every pause.
 */
package com.ua.telrovik.settings.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ua.telrovik.settings.models.SensorType;
import com.ua.telrovik.settings.models.Connection;
import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseFragment;
import com.ua.telrovik.sensor.managers.GoogleFitManager;
import com.ua.telrovik.settings.models.WorkoutSensor;
import com.ua.telrovik.util.SharedPreferencesUtils;

import javax.inject.Inject;

public class GoogleFitIntroFragment extends BaseFragment {

    @Inject
    SharedPreferencesUtils prefsUtil;

    @Inject
    GoogleFitManager googleFitManager;

    @InjectView(R.id.intro_imageview)
    ImageView mImageView;
    @InjectView(R.id.intro_textview) TextView mTextView;
    @InjectView(R.id.intro_title) TextView mIntroTitle;
    @InjectView(R.id.intro_body) TextView mIntroBody;

    WorkoutSensor workoutSensor;
    GoogleFitIntroListener callback;

    /**
     * Created once with the fragment and registered only between onStartSafe and onStopSafe, so it
     * hears events only while the fragment is started.
     */
    private GoogleFitEventSubscriber googlefitEventSubscriber = new GoogleFitEventSubscriber(this);

    /**
     * Creates the arguments bundle for a GoogleFitIntroFragment.
     * @param workoutSensor - the sensor this fragment introduces.
     * @return a bundle holding the given sensor.
     */
    public static Bundle newArguments(WorkoutSensor workoutSensor) {
        Bundle bundle = new Bundle();
        // The key "workoutsensorarg" must match the one read back in onCreateSafe.
        bundle.putParcelable("workoutsensorarg", workoutSensor);
        return bundle;
    }

    public void setCallback(GoogleFitIntroListener callback) {
        this.callback = callback;
    }

    @OnClick(R.id.intro_connect_button)
    void onConnectClicked() {
        connectGoogleFit();
    }

    @Override
    protected String getTrackViewAnalyticKey() {
        return "Device_Detail";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_connect_intro;
    }

    @Override
    public void onCreateSafe(Bundle savedInstanceState) {
        // The arguments must come from newArguments or buildArguments; the sensor is read here
        // because onCreateViewSafe needs it when filling the views.
        workoutSensor = getArguments().getParcelable("workoutsensorarg");
    }

    @Override
    public void onStartSafe() {
        mEventBus.register(this.googlefitEventSubscriber);
    }

    @Override
    public void onStopSafe() {
        mEventBus.unregister(this.googlefitEventSubscriber);
    }

    @Override
    public View onCreateViewSafe(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view fields used below must already be bound when the superclass call returns.
        View v = super.onCreateViewSafe(inflater, container, savedInstanceState);

        // When a sensor type has no image, the image view is hidden and the text view shows the
        // type's display name in its place.
        if(workoutSensor.getSensorType().hasImage()){
            mImageView.setImageResource(workoutSensor.getSensorType().getImageResource());
        } else {
            mImageView.setVisibility(View.GONE);
            mTextView.setVisibility(View.VISIBLE);
            mTextView.setText(workoutSensor.getSensorType().getDisplayName());
        }

        mIntroTitle.setText(workoutSensor.getSensorType().getIntroTitle());
        mIntroBody.setText(workoutSensor.getSensorType().getIntroBody());
        return v;
    }

    @Override
    public void onPauseSafe() {
        googleFitManager.disconnect();
    }

    @Override
    public void onActivityResultSafe(int requestCode, int resultCode, Intent data) {
        // Only this request code is handled; other codes fall through untouched. On RESULT_OK the
        // connection is retried, and any other result, such as RESULT_CANCELED, leaves the screen
        // through a back press.
        if (requestCode == 440552) {
            if (resultCode == Activity.RESULT_OK) {
                connectGoogleFit();
            } else {
                getActivity().onBackPressed();
            }
        }
    }

    private void connectGoogleFit(){
        showSpinner();
        googleFitManager.connectIfEnabled(getActivity(), true);
    }

    public static Bundle buildArguments(Connection connection) {
        // Wraps the connection's sensor type in a WorkoutSensor whose first flag is false, then
        // reuses newArguments so both builders store the sensor under the same key.
        return newArguments(new WorkoutSensor(false, SensorType.fromConnection(connection)));
    }

    /** Told when Google Fit has been connected. */
    public interface GoogleFitIntroListener {

        /**
         * Receives the Connection the intro screen was about.
         */
        void onConnectClicked(Connection connection);
    }
}
