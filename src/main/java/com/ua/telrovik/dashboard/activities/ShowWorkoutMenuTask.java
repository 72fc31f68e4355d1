package com.ua.telrovik.dashboard.activities;

import java.util.TimerTask;

/**
 * Runs a second after a create action opened its screen: closes the create menu and puts every
 * button back at the create button at once, so the home shows it closed on return.
 */
class ShowWorkoutMenuTask extends TimerTask {

    private final MyDashboardActivity activity;

    ShowWorkoutMenuTask(MyDashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MyDashboardActivity a = activity;
                a.closeCreateMenu();
                int x = a.getPostButtonX();
                int y = a.getPostButtonY();
                a.setSpringCurrentValues(a.button1XSpring, a.button1YSpring, x, y);
                a.setSpringCurrentValues(a.button2XSpring, a.button2YSpring, x, y);
                a.setSpringCurrentValues(a.button3XSpring, a.button3YSpring, x, y);
                a.setSpringCurrentValues(a.button4XSpring, a.button4YSpring, x, y);
                a.setSpringCurrentValues(a.button5XSpring, a.button5YSpring, x, y);
                int workoutX = a.getWorkoutButtonX();
                int workoutY = a.getWorkoutButtonY();
                a.setWorkoutSpringCurrentValues(a.logWorkoutXSpring, a.logWorkoutYSpring, a.logWorkoutScaleSpring, workoutX, workoutY, 0);
                a.setWorkoutSpringCurrentValues(a.trackWorkoutXSpring, a.trackWorkoutYSpring, a.trackWorkoutScaleSpring, workoutX, workoutY, 0);
            }
        });
    }
}
