package com.ua.telrovik.dashboard.activities;

import android.view.View;

import com.ua.telrovik.challenges.activites.ChallengeLeaderboardActivity;
import com.ua.zenvenix.activitystory.ActivityStory;
import com.ua.zenvenix.activitystory.ActivityStoryGroupActor;

/**
 * A challenge's update opens the challenge's leaderboard.
 */
class GroupLeaderboardClickListener implements View.OnClickListener {

    private final SinglePostActivity activity;
    private final ActivityStory story;

    GroupLeaderboardClickListener(SinglePostActivity activity, ActivityStory story) {
        this.activity = activity;
        this.story = story;
    }

    @Override
    public void onClick(View v) {
        ChallengeLeaderboardActivity.start(activity, (ActivityStoryGroupActor) story.getActor());
    }
}
