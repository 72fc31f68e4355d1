package com.ua.telrovik.challenges.models;

import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.user.User;

import java.util.Date;

/**
 * A member's message in a challenge's chat.
 */
public class ChallengeChatMessage extends TalkbackMessageEvent {

    private final EntityRef<User> userRef;
    private final String username;
    private final String avatarUrl;
    private final String text;

    public ChallengeChatMessage(Date date, EntityRef<User> userRef, String username, String avatarUrl, String text) {
        super(date);
        this.userRef = userRef;
        this.username = username;
        this.avatarUrl = avatarUrl;
        this.text = text;
    }

    public EntityRef<User> getUserRef() {
        return userRef;
    }

    public String getUserId() {
        return userRef.getId();
    }

    public String getUsername() {
        return username;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getText() {
        return text;
    }
}
