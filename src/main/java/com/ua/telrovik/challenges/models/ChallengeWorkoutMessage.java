package com.ua.telrovik.challenges.models;

import com.ua.telrovik.dashboard.model.WorkoutHighlightItem;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.user.User;

import java.util.Date;
import java.util.List;

/**
 * A member's workout posted to a challenge's chat, with its highlights.
 */
public class ChallengeWorkoutMessage extends ChallengeChatMessage {

    private final String title;
    private final String iconUrl;
    private final List<WorkoutHighlightItem> highlights;

    public ChallengeWorkoutMessage(Date date, EntityRef<User> userRef, String username, String avatarUrl,
            String text, String title, String iconUrl, List<WorkoutHighlightItem> highlights) {
        super(date, userRef, username, avatarUrl, text);
        this.title = title;
        this.iconUrl = iconUrl;
        this.highlights = highlights;
    }

    public String getTitle() {
        return title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public List<WorkoutHighlightItem> getHighlights() {
        return highlights;
    }
}
