/*
 * Lets the user pick a workout on a watch screen and announces the choice on the WearBus. A
 * WatchViewStub supplies the layout; its inset listener records whether the screen is round, and
 * its inflate listener then fills a WearableListView with seven workout entries using either round
 * or square icons. The shared round field links the two listeners, and the inflate listener falls
 * back to MainActivity when insets have not arrived yet. A tap reads the tapped item view's
 * integer tag, maps it to a RemoteMessage.ActivityType and posts a WorkoutSelectedEvent.
 */
package com.ua.telrovik.wear.ui;

import android.app.Fragment;
import android.os.Bundle;
import android.support.wearable.view.WatchViewStub;
import android.support.wearable.view.WearableListView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import com.ua.telrovik.R;
import com.ua.telrovik.wear.common.RemoteMessage;
import com.ua.telrovik.wear.event.WearBus;
import com.ua.telrovik.wear.event.WorkoutSelectedEvent;
import com.ua.telrovik.wear.model.WorkoutListItem;
import com.ua.telrovik.wear.ui.adapter.WorkoutListAdapter;

public class SelectWorkoutFragment extends Fragment {

    /**
     * Boxed Boolean, so null means the inset callback has not run yet; it is written by the inset
     * listener and read by the inflate listener.
     */
    private Boolean round;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_workout, container, false);

        WatchViewStub watchViewStub = (WatchViewStub) view.findViewById(R.id.fragment_select_workout_stub);
        watchViewStub.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
            @Override
            public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                // Store round/square state
                round = insets.isRound();
                // call through to the view's default inset handling
                v.onApplyWindowInsets(insets);
                return insets;
            }
        });
        watchViewStub.setOnLayoutInflatedListener(new WatchViewStub.OnLayoutInflatedListener() {
            @Override
            public void onLayoutInflated(WatchViewStub stub) {
                WearableListView listView = (WearableListView) stub.findViewById(R.id.wearable_list);

                // The stub can inflate before insets are delivered. Without this fallback,
                // unboxing a null round in the ternary below would throw a NullPointerException.
                if (round == null) {
                    round = ((MainActivity) getActivity()).isRound();
                }

                // round is used twice: to choose the icon set here and to let the adapter pick its
                // own round or square presentation.
                listView.setAdapter(new WorkoutListAdapter(getActivity(), round ? getRoundDataSet() : getRectDataSet(), round));
                listView.setClickListener(new WorkoutListListener());
                listView.setGreedyTouchMode(true);
                // Opens the list on its second entry, the upper body workout, rather than on the
                // first.
                listView.scrollToPosition(1);
            }
        });

        return view;
    }

    /**
     * Seven entries, each an active and default icon pair plus a label. Their order matches the 0
     * to 6 cases in WorkoutListListener, so reordering one without the other changes which workout
     * is posted.
     */
    private WorkoutListItem[] getRoundDataSet() {
        WorkoutListItem[] items = {new WorkoutListItem(R.drawable.circle_icon_gym_active, R.drawable.circle_icon_gym_default, getString(R.string.activity_total_body)),
                new WorkoutListItem(R.drawable.circle_icon_gym_active, R.drawable.circle_icon_gym_default, getString(R.string.activity_upper_body)),
                new WorkoutListItem(R.drawable.circle_icon_gym_active, R.drawable.circle_icon_gym_default, getString(R.string.activity_legs)),
                new WorkoutListItem(R.drawable.circle_icon_gym_active, R.drawable.circle_icon_gym_default, getString(R.string.activity_abs_core)),
                new WorkoutListItem(R.drawable.circle_icon_run_active, R.drawable.circle_icon_run_default, getString(R.string.activity_run)),
                new WorkoutListItem(R.drawable.circle_icon_ride_active, R.drawable.circle_icon_ride_default, getString(R.string.activity_ride)),
                new WorkoutListItem(R.drawable.circle_icon_walk_active, R.drawable.circle_icon_walk_default, getString(R.string.activity_walk))
        };
        return items;
    }

    /**
     * Same seven labels in the same order as the round set, only with square icons.
     */
    private WorkoutListItem[] getRectDataSet() {
        WorkoutListItem[] items = {new WorkoutListItem(R.drawable.square_icon_gym_active, R.drawable.square_icon_gym_default, getString(R.string.activity_total_body)),
                new WorkoutListItem(R.drawable.square_icon_gym_active, R.drawable.square_icon_gym_default, getString(R.string.activity_upper_body)),
                new WorkoutListItem(R.drawable.square_icon_gym_active, R.drawable.square_icon_gym_default, getString(R.string.activity_legs)),
                new WorkoutListItem(R.drawable.square_icon_gym_active, R.drawable.square_icon_gym_default, getString(R.string.activity_abs_core)),
                new WorkoutListItem(R.drawable.square_icon_run_active, R.drawable.square_icon_run_default, getString(R.string.activity_run)),
                new WorkoutListItem(R.drawable.square_icon_ride_active, R.drawable.square_icon_ride_default, getString(R.string.activity_ride)),
                new WorkoutListItem(R.drawable.square_icon_walk_active, R.drawable.square_icon_walk_default, getString(R.string.activity_walk))
        };
        return items;

    }

    /**
     * Static, so it holds no reference to the fragment and reaches the rest of the app only
     * through the WearBus singleton.
     */
    public static class WorkoutListListener implements WearableListView.ClickListener {

        @Override
        public void onClick(WearableListView.ViewHolder viewHolder) {
            RemoteMessage.ActivityType activityType = null;
            // The item view's tag is expected to be an Integer; the switch below reads it as a
            // list index 0 to 6.
            int id = (Integer) viewHolder.itemView.getTag();
            switch (id) {
                case 0:
                    activityType = RemoteMessage.ActivityType.TOTAL_BODY;
                    break;
                case 1:
                    activityType = RemoteMessage.ActivityType.UPPER_BODY;
                    break;
                case 2:
                    activityType = RemoteMessage.ActivityType.LEGS;
                    break;
                case 3:
                    activityType = RemoteMessage.ActivityType.ABS_CORE;
                    break;
                case 4:
                    activityType = RemoteMessage.ActivityType.RUN;
                    break;
                case 5:
                    activityType = RemoteMessage.ActivityType.RIDE;
                    break;
                case 6:
                    activityType = RemoteMessage.ActivityType.WALK;
                    break;

            }
            // Tags outside 0 to 6 leave activityType null, so nothing is posted for them.
            if (activityType != null) {
                WearBus.get().post(new WorkoutSelectedEvent(activityType));
            }
        }

        /**
         * Taps on the empty area above the list are ignored.
         */
        @Override
        public void onTopEmptyRegionClick() {}
    }
}
