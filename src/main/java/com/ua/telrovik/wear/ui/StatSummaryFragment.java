/*
 * Shows a finished workout's summary on the watch: name, description and duration, plus distance
 * and pace or speed when the distance is positive. The layout is inflated asynchronously through a
 * WatchViewStub, so the stats message and the profile image may arrive before any view exists.
 * Both are kept in fields and applied in the inflation callback, or applied directly once views
 * are ready. onStart registers a bus handler and broadcasts a request for the profile image, and
 * onStop unregisters that handler.
 */
package com.ua.telrovik.wear.ui;

import android.app.Fragment;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.wearable.view.WatchViewStub;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.otto.Subscribe;
import com.ua.telrovik.R;
import com.ua.telrovik.wear.ActivityUtil;
import com.ua.telrovik.wear.common.RemoteMessage;
import com.ua.telrovik.wear.event.UserProfileImageEvent;
import com.ua.telrovik.wear.event.WearBus;
import com.ua.telrovik.wear.ui.format.Format;
import com.ua.telrovik.wear.ui.widget.TextView;

public class StatSummaryFragment extends Fragment {

    private ImageView profileImage;
    private TextView name;
    private TextView description;
    private TextView distValue, distUnit;
    private TextView durationValue;
    private TextView paceValue, paceUnit;

    private View distanceLabel, distanceGroup;
    private View paceLabel, paceGroup;
    private EventHandler handler;

    private RemoteMessage message;
    private BitmapDrawable profileDrawable;

    public StatSummaryFragment() {
    }

    @Override
    public void onStart() {
        super.onStart();
        // A new handler is created on each start and registered before the request is broadcast,
        // so an image event posted in response can already be received.
        this.handler = new EventHandler();
        WearBus.get().register(this.handler);
        // The cast requires the host activity to be MainActivity; any other host throws
        // ClassCastException here.
        MainActivity mainActivity = (MainActivity) getActivity();
        mainActivity.getRemoteCommunicator().broadcastMessage(new RemoteMessage.Builder().action(RemoteMessage.Action.REQUEST_USER_PROFILE_IMAGE).build());
    }

    @Override
    public void onStop() {
        super.onStop();
        // The null check tolerates onStop without a matching registration, and clearing the field
        // prevents a second unregister of the same handler.
        if (this.handler != null) {
            WearBus.get().unregister(this.handler);
            this.handler = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stat_summary, container, false);

        // Views exist only after the stub inflates its layout, so every view field is assigned
        // inside the callback below and stays null until then.
        WatchViewStub stub = (WatchViewStub) view.findViewById(R.id.fragment_stat_summary_stub);
        stub.setOnLayoutInflatedListener(new WatchViewStub.OnLayoutInflatedListener() {
            @Override
            public void onLayoutInflated(WatchViewStub stub) {
                profileImage = (ImageView) stub.findViewById(R.id.stat_summ_profile_image);
                name = (TextView) stub.findViewById(R.id.stat_summ_name);
                description = (TextView) stub.findViewById(R.id.stat_summ_description);
                distValue = (TextView) stub.findViewById(R.id.stat_summ_distance_value);
                distUnit = (TextView) stub.findViewById(R.id.stat_summ_distance_units);
                durationValue = (TextView) stub.findViewById(R.id.stat_summ_duration_value);
                paceValue = (TextView) stub.findViewById(R.id.stat_summ_pace_value);
                paceUnit = (TextView) stub.findViewById(R.id.stat_summ_pace_units);
                distanceLabel = stub.findViewById(R.id.stat_summ_distance_label);
                distanceGroup = stub.findViewById(R.id.stat_summ_distance_group);
                paceLabel = stub.findViewById(R.id.stat_summ_pace_label);
                paceGroup = stub.findViewById(R.id.stat_summ_pace_group);

                // Applies a profile image that the event handler received before the views
                // existed.
                if (profileDrawable != null) {
                    profileImage.setImageDrawable(profileDrawable);
                }

                // Replays stats that updateStats stored while the views were not yet inflated.
                if (message != null) {
                    displayValues(message);
                }
            }
        });
        return view;
    }

    /**
     * paceValue acts as the sentinel for inflation, since the callback assigns all view fields
     * together; a message displayed directly is not stored.
     */
    public void updateStats(RemoteMessage message) {
        if (paceValue != null) {
            displayValues(message);
        } else {
            // Views are not inflated yet; keep the message until the layout is inflated.
            this.message = message;
        }
    }

    /**
     * Requires inflated views and non-null stats fields, because duration, distance and pace are
     * unboxed.
     */
    private void displayValues(RemoteMessage message) {
        name.setText(message.name);
        durationValue.setText(Format.formatTime(message.stats.duration.intValue()));

        // A distance of 0 or less hides both the distance and the pace rows, and the description
        // then shows only the workout description.
        if (message.stats.distance > 0) {
            // The description uses the formatter overload that takes the activity, while the
            // distance value uses the overload without it and is trimmed.
            description.setText(message.workoutDescription + " " + Format.formatDistance(message.stats.distance.floatValue(), message.stats.isMetric, getActivity()));
            distValue.setText(Format.formatDistance(message.stats.distance.floatValue(), message.stats.isMetric).trim());
            distUnit.setText(message.stats.isMetric ? getString(R.string.kilometer) : getString(R.string.mile));
            // Pace is written first and is overwritten below for workouts that use speed.
            paceValue.setText(Format.formatTime(message.stats.pace.floatValue()));

            // Some activities show speed instead of pace
            if (ActivityUtil.isWorkoutUsingSpeedAsPace(message.stats.activityId)) {
                // Speed is derived from the distance and the integer duration, in the unit system
                // chosen by isMetric.
                paceValue.setText(Format.formatSpeed(ActivityUtil.calculateSpeed(message.stats.distance.floatValue(), message.stats.duration.intValue(), message.stats.isMetric)));
                paceUnit.setText(getString(message.stats.isMetric ? R.string.kilometer_per_hour : R.string.mile_per_hour));
                paceUnit.setVisibility(View.VISIBLE);
            } else {
                // A pace value is shown without a unit label.
                paceUnit.setVisibility(View.GONE);
            }

            // Visibility is restored explicitly because an earlier message with no distance may
            // have hidden these rows.
            distanceLabel.setVisibility(View.VISIBLE);
            distanceGroup.setVisibility(View.VISIBLE);
            paceLabel.setVisibility(View.VISIBLE);
            paceGroup.setVisibility(View.VISIBLE);
        } else {
            description.setText(message.workoutDescription);
            distanceLabel.setVisibility(View.GONE);
            distanceGroup.setVisibility(View.GONE);
            paceLabel.setVisibility(View.GONE);
            paceGroup.setVisibility(View.GONE);
        }
    }

    class EventHandler {
        @Subscribe
        public void userProfileImage(UserProfileImageEvent event) {
            // isAdded guards getActivity, which is null while the fragment is detached.
            if (isAdded()) {
                // The drawable is kept so that onLayoutInflated can apply it if the image view
                // does not exist yet.
                profileDrawable = new BitmapDrawable(getActivity().getResources(), event.getUserProfileImage());
                if (profileImage != null) {
                    profileImage.setImageDrawable(profileDrawable);
                }
            }
        }
    }
}
