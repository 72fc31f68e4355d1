package com.ua.telrovik.friendsfollowing.model;

/**
 * Two suggested friends shown side by side; either half may be null.
 */
public class FriendRowSuggestion {

    private final SuggestedFriend left;
    private final SuggestedFriend right;

    public FriendRowSuggestion(SuggestedFriend left, SuggestedFriend right) {
        this.left = left;
        this.right = right;
    }

    public SuggestedFriend getLeft() {
        return left;
    }

    public SuggestedFriend getRight() {
        return right;
    }
}
