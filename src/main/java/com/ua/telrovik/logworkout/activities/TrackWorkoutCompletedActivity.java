package com.ua.telrovik.logworkout.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ua.telrovik.social.activity.CreatePostActivity;

/**
 * Reached when a tracked workout ends: hands the recording, with its activity type, to the post
 * screen, which turns it into the finished workout, and closes the progress screen.
 */
public class TrackWorkoutCompletedActivity extends Activity {

    public static void launch(TrackWorkoutProgressActivity fromActivity) {
        Intent intent = new Intent(fromActivity, TrackWorkoutCompletedActivity.class);
        intent.putExtra("activity_type_ref", fromActivity.getActivityTypeRef());
        fromActivity.startActivity(intent);
        fromActivity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CreatePostActivity.startWithActivityType(this, getIntent().getParcelableExtra("activity_type_ref"));
        finish();
    }
}
