/*
 * Shows one workout statistic at a time and pages through them by vertical swipes, refreshing
 * values from WorkoutStatUpdateEvents on the WearBus. Swipes call flip, which changes currentStat
 * and runs a slide out animation; when that ends, updateView redraws icon, name, value, arrows,
 * unit and caret, and the page slides in. Taps on the time or distance page with a goal toggle
 * between elapsed and remaining amounts. The event handler is registered only between onResume and
 * onPause. It replaces stats, widens maxStat once a heart rate appears, and rewrites just the
 * value and caret of the current page.
 */
package com.ua.telrovik.wear.ui;

import android.app.Fragment;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.ua.telrovik.R;
import com.ua.telrovik.wear.ActivityUtil;
import com.ua.telrovik.wear.common.Stats;
import com.ua.telrovik.wear.event.WearBus;
import com.ua.telrovik.wear.event.WorkoutStatUpdateEvent;
import com.ua.telrovik.wear.ui.format.Format;

public class StatFragment extends Fragment {

    /**
     * Placeholder built from zeros, false and an empty string, so fields can be read before the
     * first update event. With no goals set, taps do not toggle and no caret shows.
     */
    private Stats stats = new Stats(0, 0f, 0f, 0, 0, 0f, 0f, false, "", 0f, 0, 0);
    /**
     * Starts on TIME, matching the labels onCreateView sets directly.
     */
    private Stat currentStat = Stat.TIME;
    /**
     * The last page reachable by swiping forward. It stays CALORIES until a heart rate is
     * reported, then becomes WILLPOWER, which unlocks HEART_RATE, INTENSITY and WILLPOWER.
     */
    private Stat maxStat = Stat.CALORIES;
    private EventHandler handler;
    /**
     * When true and a goal exists, TIME and DISTANCE show the amount remaining to the goal with
     * the caret turned 180 degrees; each qualifying tap inverts it.
     */
    private boolean toggleState = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stat, container, false);

        // Draws the TIME page without a value, since no stats exist yet.
        view.findViewById(R.id.fragmentStatPageUp).setVisibility(View.INVISIBLE);
        ((ImageView)view.findViewById(R.id.fragmentStatImage)).setImageResource(R.drawable.stat_icon_track_duration);
        ((TextView)view.findViewById(R.id.fragmentStatName)).setText(R.string.stat_duration);

        view.setOnTouchListener(new View.OnTouchListener() {
            private Point swipeStart;
            private int scrollDistance;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // Consuming ACTION_DOWN is what makes the view receive the later ACTION_UP or
                    // ACTION_CANCEL of the same gesture.
                    case MotionEvent.ACTION_DOWN: {
                        setSwipeStartPosition((int) event.getX(), (int) event.getY());
                        return true;
                    }
                    case MotionEvent.ACTION_UP: {
                        // A positive scrollDistance means the finger moved down, which pages back
                        // toward TIME. For example, a press at y=100 released at y=140 gives 40
                        // and calls flip(true).
                        if (isVerticalScroll(event)) {
                            flip(scrollDistance > 0);
                        }
                        else if ((currentStat == Stat.TIME && stats.goalDuration > 0)
                                || (currentStat == Stat.DISTANCE && stats.goalDistance > 0)){
                            toggleState = !toggleState;
                            updateView();
                        }
                        else {
                            return false;
                        }
                        return true;
                    }
                    // A cancelled gesture still pages if it was a vertical swipe; otherwise
                    // control falls out of the switch to return false.
                    case MotionEvent.ACTION_CANCEL: {
                        if (isVerticalScroll(event)) {
                            flip(scrollDistance > 0);
                            return true;
                        }
                    }
                }

                return false;
            }

        // Resets scrollDistance with the start point so a new gesture never reuses the previous
        // one's distance.
        private void setSwipeStartPosition(int x, int y) {
            swipeStart = new Point(x, y);
            scrollDistance = 0;
        }

        private boolean isVerticalScroll(MotionEvent event) {
            // Also stores scrollDistance as a side effect, so it must run before scrollDistance is
            // read. A swipe needs more than 10 pixels of vertical travel, and more vertical than
            // horizontal travel. For example, dx=8 and dy=-30 is vertical, giving scrollDistance
            // -30.
            scrollDistance = (int) event.getY() - swipeStart.y;

            float verticalDistance = Math.abs(scrollDistance);
            float horizontalDistance = Math.abs(event.getX() - swipeStart.x);

            return horizontalDistance < verticalDistance && verticalDistance > 10;
        }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Pairs with onPause, so stat updates reach the fragment only while it is resumed. A fresh
        // handler is made each time.
        handler = new EventHandler();
        WearBus.get().register(handler);
    }

    @Override
    public void onPause() {
        if (handler != null) {
            WearBus.get().unregister(handler);
            handler = null;
        }

        super.onPause();
    }

    /**
     * Redraws every element of the page for currentStat, whereas the event handler touches only
     * value and caret. TIME hides the up arrow as the first page, and WILLPOWER hides the down
     * arrow as the last.
     */
    private void updateView() {
        View view = getView();
        if (view != null) {
            switch (currentStat) {
                case TIME:
                    view.findViewById(R.id.fragmentStatPageUp).setVisibility(View.INVISIBLE);
                    ((ImageView) view.findViewById(R.id.fragmentStatImage)).setImageResource(R.drawable.stat_icon_track_duration);
                    ((TextView) view.findViewById(R.id.fragmentStatName)).setText(R.string.stat_duration);
                    ((TextView) view.findViewById(R.id.fragmentStatValue)).setText(Format.formatTime(stats.duration.intValue()));
                    view.findViewById(R.id.fragmentStatPageDown).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.fragmentStatUnit).setVisibility(View.GONE);
                    view.findViewById(R.id.fragmentStatCaret).setVisibility(View.GONE);
                    // Runs after the elapsed value is written, so with a goal it can overwrite
                    // that value with the remaining time.
                    updateGoalDurationViewIfNecessary(view);
                    break;
                case DISTANCE:
                    view.findViewById(R.id.fragmentStatPageUp).setVisibility(View.VISIBLE);
                    ((ImageView) view.findViewById(R.id.fragmentStatImage)).setImageResource(R.drawable.stat_icon_track_distance);
                    ((TextView) view.findViewById(R.id.fragmentStatName)).setText(R.string.stat_distance);
                    ((TextView) view.findViewById(R.id.fragmentStatValue)).setText(Format.formatDistance(stats.distance.doubleValue(), stats.isMetric));
                    view.findViewById(R.id.fragmentStatPageDown).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.fragmentStatUnit).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.fragmentStatCaret).setVisibility(View.GONE);
                    ((TextView) view.findViewById(R.id.fragmentStatUnit)).setText(stats.isMetric ? getString(R.string.kilometer) : getString(R.string.mile));
                    updateGoalDistanceViewIfNecessary(view);
                    break;
                case PACE:
                    ((ImageView) view.findViewById(R.id.fragmentStatImage)).setImageResource(R.drawable.stat_icon_track_average_pace);
                    ((TextView) view.findViewById(R.id.fragmentStatName)).setText(R.string.stat_pace);
                    ((TextView) view.findViewById(R.id.fragmentStatValue)).setText(Format.formatTime(stats.pace.floatValue()));
                    view.findViewById(R.id.fragmentStatPageDown).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.fragmentStatUnit).setVisibility(View.GONE);
                    view.findViewById(R.id.fragmentStatCaret).setVisibility(View.GONE);
                    // Runs after the pace text and unit visibility are set, so a speed based
                    // activity overrides both.
                    updatePaceViewForSpeedIfNecessary(view);
                    break;
                case CALORIES:
                    view.findViewById(R.id.fragmentStatPageUp).setVisibility(View.VISIBLE);
                    ((ImageView) view.findViewById(R.id.fragmentStatImage)).setImageResource(R.drawable.summary_icon_track_calories_burned);
                    ((TextView) view.findViewById(R.id.fragmentStatName)).setText(R.string.stat_calories);
                    // CALORIES is the last page until a heart rate is seen, and it then needs no
                    // down arrow.
                    if (maxStat == Stat.CALORIES) {
                        view.findViewById(R.id.fragmentStatPageDown).setVisibility(View.INVISIBLE);
                    }
                    else {
                        view.findViewById(R.id.fragmentStatPageDown).setVisibility(View.VISIBLE);
                    }
                    ((TextView) view.findViewById(R.id.fragmentStatValue)).setText(Format.formatCalories(stats.calories));
                    view.findViewById(R.id.fragmentStatUnit).setVisibility(View.GONE);
                    view.findViewById(R.id.fragmentStatCaret).setVisibility(View.GONE);
                    break;
                case HEART_RATE:
                    ((ImageView) view.findViewById(R.id.fragmentStatImage)).setImageResource(R.drawable.stat_icon_track_heart_rate);
                    view.findViewById(R.id.fragmentStatPageDown).setVisibility(View.VISIBLE);
                    ((TextView) view.findViewById(R.id.fragmentStatName)).setText(R.string.stat_heart_rate);
                    ((TextView) view.findViewById(R.id.fragmentStatValue)).setText(Format.formatHeartRate(stats.heartRate));
                    view.findViewById(R.id.fragmentStatUnit).setVisibility(View.GONE);
                    view.findViewById(R.id.fragmentStatCaret).setVisibility(View.GONE);
                    break;
                case INTENSITY:
                    // WILLPOWER hides the image, and INTENSITY is the page reached from it, so the
                    // image must be shown again here.
                    view.findViewById(R.id.fragmentStatImage).setVisibility(View.VISIBLE);
                    ((ImageView) view.findViewById(R.id.fragmentStatImage)).setImageResource(R.drawable.stat_icon_track_intensity);
                    ((TextView) view.findViewById(R.id.fragmentStatName)).setText(R.string.stat_intensity);
                    ((TextView) view.findViewById(R.id.fragmentStatValue)).setText(Format.formatIntensity(stats.intensity));
                    view.findViewById(R.id.fragmentStatPageDown).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.fragmentStatUnit).setVisibility(View.GONE);
                    view.findViewById(R.id.fragmentStatCaret).setVisibility(View.GONE);
                    break;
                case WILLPOWER:
                    view.findViewById(R.id.fragmentStatImage).setVisibility(View.GONE);
                    ((TextView) view.findViewById(R.id.fragmentStatName)).setText(R.string.stat_willpower);
                    view.findViewById(R.id.fragmentStatPageDown).setVisibility(View.INVISIBLE);
                    ((TextView) view.findViewById(R.id.fragmentStatValue)).setText(Format.formatWillPower(stats.willpower));
                    view.findViewById(R.id.fragmentStatUnit).setVisibility(View.GONE);
                    view.findViewById(R.id.fragmentStatCaret).setVisibility(View.GONE);
                    break;
            }
        }
    }


    /**
     * true pages back toward TIME and false pages forward; the guard blocks back from TIME and
     * forward from maxStat. With distance under 1, PACE is skipped, and without a distance goal
     * DISTANCE is skipped too. For example, forward from TIME with distance 0.4 and goalDistance 0
     * gives ordinal 0+3=3, CALORIES. Back from CALORIES with distance 0.4 and goalDistance 5 gives
     * 3-2=1, DISTANCE.
     */
    public void flip(boolean direction) {
        if ((direction || currentStat != maxStat) && (!direction || currentStat != Stat.TIME)) {
            if (direction) {
                if (currentStat == Stat.CALORIES && stats.distance < 1 && stats.goalDistance < 1) {
                    currentStat = Stat.values()[currentStat.ordinal() - 3];
                }
                else if (currentStat == Stat.CALORIES && stats.distance < 1) {
                    currentStat = Stat.values()[currentStat.ordinal() - 2];
                }
                else {
                    currentStat = Stat.values()[currentStat.ordinal() - 1];
                }
                // currentStat is already changed here, but the screen is redrawn only when the
                // hide animation ends.
                runDownAnim();
            } else {
                if (currentStat == Stat.TIME && stats.distance < 1 && stats.goalDistance < 1) {
                    currentStat = Stat.values()[currentStat.ordinal() + 3];
                }
                else if (currentStat == Stat.DISTANCE && stats.distance < 1) {
                    currentStat = Stat.values()[currentStat.ordinal() + 2];
                }
                else {
                    currentStat = Stat.values()[currentStat.ordinal() + 1];
                }
                runUpAnim();
            }
        }
    }

    /**
     * Slides the old page out, redraws it for the new currentStat while hidden, then slides it
     * back in. runUpAnim does the same with the upward animations.
     */
    private void runDownAnim() {
        final View view = getView();
        if (view != null) {
            Animation out = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down_hide);
            out.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    updateView();

                    Animation in = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down_show);
                    view.startAnimation(in);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            view.startAnimation(out);
        }
    }

    private void runUpAnim() {
        final View view = getView();
        if (view != null) {
            Animation out = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up_hide);
            out.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    updateView();

                    Animation in = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up_show);
                    view.startAnimation(in);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            view.startAnimation(out);
        }
    }

    /**
     * Declaration order is the page order. flip moves by fixed ordinal offsets of 1, 2 and 3, so
     * inserting or reordering constants changes which pages are skipped.
     */
    public enum Stat {
        TIME,
        DISTANCE,
        PACE,
        CALORIES,
        HEART_RATE,
        INTENSITY,
        WILLPOWER,
    }

    /**
     * Resets the caret to 0 first so a 180 degree turn from an earlier call does not linger. For
     * example, goalDuration 1800 and duration 600 with toggleState true shows 1200. The caret is
     * shown whenever a goal exists, whatever the toggle.
     */
    private void updateGoalDurationViewIfNecessary(View view) {
        (view.findViewById(R.id.fragmentStatCaret)).setRotation(0);

        if (toggleState && stats.goalDuration > 0) {
            ((TextView) view.findViewById(R.id.fragmentStatValue)).setText(Format.formatTime(stats.goalDuration - stats.duration));
            view.findViewById(R.id.fragmentStatCaret).setRotation(180);
        }

        if (stats.goalDuration > 0) {
            view.findViewById(R.id.fragmentStatCaret).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same pattern for distance. For example, goalDistance 5.0 and distance 3.2 shows 1.8,
     * formatted by isMetric.
     */
    private void updateGoalDistanceViewIfNecessary(View view) {
        (view.findViewById(R.id.fragmentStatCaret)).setRotation(0);

        if (toggleState && stats.goalDistance > 0) {
            ((TextView) view.findViewById(R.id.fragmentStatValue)).setText(Format.formatDistance(stats.goalDistance.doubleValue() - stats.distance.doubleValue(), stats.isMetric));
            view.findViewById(R.id.fragmentStatCaret).setRotation(180);
        }

        if (stats.goalDistance > 0) {
            view.findViewById(R.id.fragmentStatCaret).setVisibility(View.VISIBLE);
        }
    }

    private void updatePaceViewForSpeedIfNecessary(View view) {
        // For other activities the pace text and unit are left as the caller set them.
        if (ActivityUtil.isWorkoutUsingSpeedAsPace(stats.activityId)) {
            ((TextView) view.findViewById(R.id.fragmentStatValue))
                    .setText(Format.formatSpeed(ActivityUtil.calculateSpeed(stats.distance, stats.duration, stats.isMetric)));

            ((TextView) view.findViewById(R.id.fragmentStatUnit))
                    .setText(stats.isMetric ? getString(R.string.kilometer_per_hour) : getString(R.string.mile_per_hour));

            view.findViewById(R.id.fragmentStatUnit).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Otto subscriber registered on the WearBus; it writes the fragment's stats and maxStat
     * through the outer instance.
     */
    class EventHandler {
        @Subscribe
        public void updateWorkoutStats(WorkoutStatUpdateEvent event) {
            StatFragment.this.stats = event.stats;

            // maxStat only changes once, from CALORIES to WILLPOWER, and never shrinks back.
            if (maxStat == Stat.CALORIES && StatFragment.this.stats.heartRate > 0) {
                maxStat = Stat.WILLPOWER;
            }

            // update view
            View view = getView();
            // Page icons, names and arrows stay as updateView left them. The caret is hidden first
            // and then re-shown by the goal helpers, so it follows a goal that appears or
            // disappears.
            if (view != null) {
                switch (currentStat) {
                    case TIME:
                        ((TextView) view.findViewById(R.id.fragmentStatValue)).setText(Format.formatTime(stats.duration.intValue()));
                        view.findViewById(R.id.fragmentStatCaret).setVisibility(View.GONE);
                        updateGoalDurationViewIfNecessary(view);
                        break;
                    case DISTANCE:
                        ((TextView) view.findViewById(R.id.fragmentStatValue)).setText(Format.formatDistance(stats.distance.doubleValue(), stats.isMetric));
                        ((TextView) view.findViewById(R.id.fragmentStatUnit)).setText(stats.isMetric ? getString(R.string.kilometer) : getString(R.string.mile));
                        view.findViewById(R.id.fragmentStatCaret).setVisibility(View.GONE);
                        updateGoalDistanceViewIfNecessary(view);
                        break;
                    case PACE:
                        ((TextView) view.findViewById(R.id.fragmentStatValue)).setText(Format.formatTime(stats.pace.floatValue()));
                        // Comes after the pace text so speed based activities overwrite it with
                        // speed.
                        updatePaceViewForSpeedIfNecessary(view);
                        view.findViewById(R.id.fragmentStatCaret).setVisibility(View.GONE);
                        break;
                    case CALORIES:
                        ((TextView) view.findViewById(R.id.fragmentStatValue)).setText(Format.formatCalories(stats.calories));
                        view.findViewById(R.id.fragmentStatCaret).setVisibility(View.GONE);
                        break;
                    case HEART_RATE:
                        ((TextView) view.findViewById(R.id.fragmentStatValue)).setText(Format.formatHeartRate(stats.heartRate));
                        view.findViewById(R.id.fragmentStatCaret).setVisibility(View.GONE);
                        break;
                    case INTENSITY:
                        ((TextView) view.findViewById(R.id.fragmentStatValue)).setText(Format.formatIntensity(stats.intensity));
                        view.findViewById(R.id.fragmentStatCaret).setVisibility(View.GONE);
                        break;
                    case WILLPOWER:
                        ((TextView) view.findViewById(R.id.fragmentStatValue)).setText(Format.formatWillPower(stats.willpower));
                        view.findViewById(R.id.fragmentStatCaret).setVisibility(View.GONE);
                        break;
                }

            }
        }
    }
}
