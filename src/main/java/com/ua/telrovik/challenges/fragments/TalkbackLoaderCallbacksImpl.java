package com.ua.telrovik.challenges.fragments;

import com.ua.telrovik.challenges.loaders.ChallengeTalkbackListener;
import com.ua.telrovik.challenges.loaders.GetChallengeTalkbackLoaderCallbacks;
import com.ua.telrovik.challenges.models.ChallengeChatMessage;
import com.ua.telrovik.challenges.models.ChallengeWorkoutMessage;
import com.ua.telrovik.dashboard.loaders.responses.FeedResponse;
import com.ua.telrovik.dashboard.model.WorkoutHighlightItem;
import com.ua.zenvenix.activitystory.ActivityStory;
import com.ua.zenvenix.activitystory.ActivityStoryActor;
import com.ua.zenvenix.activitystory.ActivityStoryHighlight;
import com.ua.zenvenix.activitystory.ActivityStoryObject;
import com.ua.zenvenix.activitystory.ActivityStoryStatusObject;
import com.ua.zenvenix.activitystory.ActivityStoryUserActor;
import com.ua.zenvenix.activitystory.ActivityStoryWorkoutObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The challenge's feed as its chat: each status a user posted to the group is a message, each
 * workout a workout card; the oldest comes first. Other stories are left out.
 */
public class TalkbackLoaderCallbacksImpl implements ChallengeTalkbackListener {

    private final ChallengesTalkbackFragment fragment;

    TalkbackLoaderCallbacksImpl(ChallengesTalkbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTalkbackLoaded(FeedResponse response) {
        List<ActivityStory> stories = response.getActivities().getAll();
        for (int i = stories.size() - 1; i >= 0; i--) {
            ChallengeChatMessage message = toMessage(stories.get(i));
            if (message != null) {
                fragment.handleTalkbackEvent(message);
            }
        }
        fragment.messageAdapter.notifyDataSetChanged();
        fragment.mMessageText.post(new ScrollToBottomRunnable(fragment));
    }

    @Override
    public void onTalkbackLoadFailed(Exception exception, GetChallengeTalkbackLoaderCallbacks callbacks) {
        fragment.handleNetworkErrors(exception, callbacks);
    }

    public static ChallengeChatMessage toMessage(ActivityStory story) {
        ActivityStoryActor actor = story.getActor();
        ActivityStoryObject object = story.getObject();
        if (!(actor instanceof ActivityStoryUserActor) || object == null) {
            return null;
        }
        ActivityStoryUserActor user = (ActivityStoryUserActor) actor;
        String name = user.getTitle();
        String avatar = user.getProfilePhoto() != null ? user.getProfilePhoto().getSmall() : null;
        if (object instanceof ActivityStoryStatusObject) {
            return new ChallengeChatMessage(story.getPublished(), user.getUserRef(), name, avatar,
                    ((ActivityStoryStatusObject) object).getText());
        }
        if (object instanceof ActivityStoryWorkoutObject) {
            ActivityStoryWorkoutObject workout = (ActivityStoryWorkoutObject) object;
            List<WorkoutHighlightItem> highlights = new ArrayList<WorkoutHighlightItem>();
            if (workout.getHighlights() != null) {
                for (ActivityStoryHighlight highlight : workout.getHighlights()) {
                    highlights.add(new WorkoutHighlightItem(workout, highlight));
                }
            }
            String icon = story.getTemplate() != null && story.getTemplate().getIconUrl() != null
                    ? story.getTemplate().getIconUrl().getSmall() : null;
            return new ChallengeWorkoutMessage(story.getPublished(), user.getUserRef(), name, avatar,
                    workout.getNotes(), workout.getTitle(), icon, highlights);
        }
        return null;
    }
}
